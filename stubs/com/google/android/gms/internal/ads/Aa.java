// Stand-in for the ad SDK's internal ad-flags client. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class Aa {
    // Fetches the flags for the given signals; without the SDK there is nothing to fetch
    public Object b(JSONObject signals) {
        return null;
    }
}
