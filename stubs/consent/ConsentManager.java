// Stand-in for the consent SDK's manager. The stand-in never shows a consent form.
package consent;

public final class ConsentManager {
    public static final ConsentManager INSTANCE = new ConsentManager();
}
