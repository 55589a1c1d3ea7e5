// Stand-in for AndroidX's profile installer start-up component.
package androidx.profileinstaller;

public class ProfileInstallerInitializer {
}
