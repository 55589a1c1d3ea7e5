package app.consent;

/**
 * The outcome of the consent request as the ad setup reads it: status (3 means ads are refused),
 * whether personalized ads are allowed, whether ads may be shown at all (adFree is the name the
 * consent form gives that flag) and whether analytics collection is refused.
 */
public final class ConsentState {
    public final int status;
    public final boolean personalized;
    public final boolean adFree;
    public final boolean analyticsDisabled;

    public ConsentState(int status, boolean personalized, boolean adFree, boolean analyticsDisabled) {
        this.status = status;
        this.personalized = personalized;
        this.adFree = adFree;
        this.analyticsDisabled = analyticsDisabled;
    }
}
