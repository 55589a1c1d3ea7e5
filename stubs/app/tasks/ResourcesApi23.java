// Stand-in for AndroidX ResourcesCompat's API 23 colour-list lookup.
package app.tasks;

import android.content.res.ColorStateList;
import android.content.res.Resources;

public final class ResourcesApi23 {
    public static ColorStateList getColorStateList(Resources resources, int id, Resources.Theme theme) {
        return resources.getColorStateList(id, theme);
    }
}
