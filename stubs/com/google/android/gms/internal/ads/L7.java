// Stand-in for an ad SDK internal request type; ads never load, so the app never makes one. Only
// named by the code.
package com.google.android.gms.internal.ads;

public class L7 {
}
