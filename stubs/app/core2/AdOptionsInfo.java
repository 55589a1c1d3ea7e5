// Stand-in for the ad SDK's native ad options of a request.
package app.core2;

public final class AdOptionsInfo {
}
