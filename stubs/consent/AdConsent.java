// Stand-in for the consent SDK's answer to whether ads may be requested. The stand-in never shows
// a consent form, so consent is never given and ads are never allowed.
package consent;

public final class AdConsent {
    public static boolean isAllowed() {
        return false;
    }
}
