// Stand-in for the ad SDK's request configuration holder.
package adsettings;

public final class AdSettingsHolder {
}
