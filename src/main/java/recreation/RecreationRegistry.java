package recreation;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.ui.holder.CompoundButtonHelper;
import savedstate.StateProvider;

/**
 * Names of the classes to create again when the owner is recreated, saved with its state.
 */
public final class RecreationRegistry implements StateProvider {
    public final LinkedHashSet classNames = new LinkedHashSet();

    public RecreationRegistry(CompoundButtonHelper registry) {
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("classes_to_restore", new ArrayList<String>(classNames));
        return bundle;
    }
}
