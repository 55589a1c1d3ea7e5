/*
 * Holds a view together with a map of captured values and a list of transitions that target it.
 * Equality and hashing depend on the view's identity and on the map.
 */
package transition;

import android.view.View;

import com.google.android.gms.internal.play_billing.d0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {
    public final HashMap values = new HashMap();
    public final ArrayList targetedTransitions = new ArrayList();
    public final View view;

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TransitionValues)) {
            return false;
        }
        TransitionValues transitionValues = (TransitionValues) obj;
        // Views compare by identity while the maps compare by contents. The targeted-transitions
        // list plays no part in equality.
        return this.view == transitionValues.view && this.values.equals(transitionValues.values);
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: only the values map and the view feed the hash.
        return this.values.hashCode() + (this.view.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TransitionValues@");
        sb.append(Integer.toHexString(hashCode()));
        sb.append(":\n");
        String result = d0_2.e(sb.toString() + "    view = " + this.view + "\n", "    values:");
        HashMap hashMap = this.values;
        // Each key adds one indented line, key then value, after the header and view lines.
        for (String key : (Set<String>) hashMap.keySet()) {
            result = result + "    " + key + ": " + hashMap.get(key) + "\n";
        }
        return result;
    }
}
