/*
 * Helper whose three constructors set it up for three different jobs, reusing the same fields.
 * Built from an Activity and two listeners, it attaches a global layout listener once. Built from
 * a TextView, it applies button or check-mark tint, with tintOrState as the ColorStateList and
 * host as the PorterDuff mode. Built with no arguments, it works as a saved-state registry: view
 * is a key map, tintOrState the restored Bundle and host a recreation registry. Each method casts
 * the fields for its own job, so calling a method meant for another constructor throws
 * ClassCastException.
 */
package app.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.platform.AppHelpers;
import app.util.AppUtils;
import buttoncompat.ButtonTints;
import kotlin.jvm.internal.Intrinsics;
import app.tint.DrawableTint;
import recreation.RecreationRegistry;
import savedstate.StateProvider;
import styleable.Styleables;
import util.collection.LinkedEntry;
import util.collection.LinkedEntryMap;
import viewcompat.ViewAttributes;
import widget.TintModes;
import widget.TintedCheckedTextView;

import com.google.android.gms.internal.ads.Ud;
import com.google.android.gms.internal.ads.ef;

public final class CompoundButtonHelper {
    public boolean hasTint;
    public Object host;
    public boolean hasTintMode;
    public final Object view;
    public Object tintOrState;
    public boolean stateSaved;

    public CompoundButtonHelper(Activity activity, final ef ef, final ef ef2) {
        this.host = activity;
        this.view = ef;
        this.tintOrState = ef2;
    }

    /**
     * Starts with state saving allowed, so enableStateRestore works until stateSaved is cleared.
     */
    public CompoundButtonHelper() {
        this.view = new LinkedEntryMap();
        this.stateSaved = true;
    }

    /**
     * Tint flags start false, so neither tint method changes anything until hasTint or hasTintMode
     * is set.
     */
    public CompoundButtonHelper(final TextView view) {
        this.tintOrState = null;
        this.host = null;
        this.hasTint = false;
        this.hasTintMode = false;
        this.view = view;
    }

    /**
     * For the listener job, hasTint marks that the listener is attached, so only the first call
     * does any work.
     */
    public void addLayoutListenerOnce() {
        if (this.hasTint) {
            return;
        }
        final Activity activity = (Activity) this.host;
        final ef layoutListener = (ef) this.tintOrState;
        ViewTreeObserver viewTreeObserver;
        ViewTreeObserver viewTreeObserver2;
        // Each link (activity, window, decor view) may be absent; a missing one skips attaching to
        // the window and moves on to the tracked view.
        if (activity != null) {
            final Window window = activity.getWindow();
            if (window != null) {
                final View decorView = window.getDecorView();
                if (decorView != null) {
                    viewTreeObserver = decorView.getViewTreeObserver();
                }
                else {
                    viewTreeObserver = null;
                }
            }
            else {
                viewTreeObserver = null;
            }
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
            }
        }
        final Ud ud = new Ud((ef) this.view, layoutListener);
        final View trackedView = (View) ud.s.get();
        if (trackedView != null) {
            final ViewTreeObserver viewTreeObserver4 = trackedView.getViewTreeObserver();
            // An observer that is no longer alive is not used, so ud.e1 runs only with a live
            // observer.
            if (viewTreeObserver4 != null && viewTreeObserver4.isAlive()) {
                viewTreeObserver2 = viewTreeObserver4;
            }
            else {
                viewTreeObserver2 = null;
            }
        }
        else {
            viewTreeObserver2 = null;
        }
        if (viewTreeObserver2 != null) {
            ud.e1(viewTreeObserver2);
        }
        // The flag is set even when neither observer was found, so later calls will not try again.
        this.hasTint = true;
    }

    public void applyButtonTint() {
        final CompoundButton compoundButton = (CompoundButton)this.view;
        final Drawable buttonDrawable = AppUtils.getButtonDrawable(compoundButton);
        // Works only when there is a drawable and at least one of tint or mode is set; otherwise
        // the button keeps its drawable unchanged.
        if (buttonDrawable != null && (this.hasTint || this.hasTintMode)) {
            // Mutating the wrapped drawable keeps the tint from reaching other users of the same
            // drawable resource.
            final Drawable mutate = AppHelpers.wrapForTinting(buttonDrawable).mutate();
            if (this.hasTint) {
                DrawableTint.setTintList(mutate, (ColorStateList) this.tintOrState);
            }
            if (this.hasTintMode) {
                DrawableTint.setTintMode(mutate, (PorterDuff.Mode) this.host);
            }
            // Copying the button's drawable state makes a stateful tint show the current checked
            // or pressed colour at once.
            if (mutate.isStateful()) {
                mutate.setState(compoundButton.getDrawableState());
            }
            compoundButton.setButtonDrawable(mutate);
        }
    }

    /**
     * Works the same way as applyButtonTint, but on the check mark of a TintedCheckedTextView.
     */
    public void applyCheckMarkTint() {
        final TintedCheckedTextView checkedTextView = (TintedCheckedTextView)this.view;
        final Drawable checkMarkDrawable = checkedTextView.getCheckMarkDrawable();
        if (checkMarkDrawable != null && (this.hasTint || this.hasTintMode)) {
            final Drawable mutate = AppHelpers.wrapForTinting(checkMarkDrawable).mutate();
            if (this.hasTint) {
                DrawableTint.setTintList(mutate, (ColorStateList) this.tintOrState);
            }
            if (this.hasTintMode) {
                DrawableTint.setTintMode(mutate, (PorterDuff.Mode) this.host);
            }
            if (mutate.isStateful()) {
                mutate.setState(checkedTextView.getDrawableState());
            }
            checkedTextView.setCheckMarkDrawable(mutate);
        }
    }

    /**
     * Returns the restored sub-bundle for a key and removes it, so a second call for the same key
     * returns null. When the last key is taken the whole bundle is dropped: with keys a and b,
     * taking a leaves b, and taking b nulls tintOrState.
     */
    public Bundle consumeRestoredStateForKey(final String s) {
        // hasTintMode is the restored flag here; calling too early throws IllegalStateException.
        if (!this.hasTintMode) {
            throw new IllegalStateException("You can consumeRestoredStateForKey only after super.onCreate of corresponding component");
        }
        final Bundle bundle = (Bundle)this.tintOrState;
        if (bundle != null) {
            final Bundle bundle2 = bundle.getBundle(s);
            final Bundle bundle3 = (Bundle) this.tintOrState;
            if (bundle3 != null) {
                bundle3.remove(s);
            }
            final Bundle bundle4 = (Bundle) this.tintOrState;
            if (bundle4 == null || bundle4.isEmpty()) {
                this.tintOrState = null;
            }
            return bundle2;
        }
        return null;
    }

    /**
     * Resolves the button drawable from attribute index 1, falling back to index 0 when 1 is
     * absent, is 0, or names a missing resource.
     */
    public void loadFromAttributes(final AttributeSet set, final int defStyleAttr) {
        final CompoundButton compoundButton = (CompoundButton)this.view;
        final Context context = compoundButton.getContext();
        final int[] styleable = Styleables.COMPOUND_BUTTON;
        final TypedArrayWrapper obtainStyled = TypedArrayWrapper.obtainStyled(context, set, styleable, defStyleAttr);
        final TypedArray typedArray = (TypedArray)obtainStyled.primary;
        // The attribute data is saved on the view before any attributes are applied.
        ViewAttributes.saveAttributeData(compoundButton, compoundButton.getContext(), styleable, set, (TypedArray) obtainStyled.primary, defStyleAttr);
        try {
            // Every path applies the tint attributes (indices 2 and 3) once the button drawable is resolved.
        applyTint:
            {
            fallbackApplied: {
                buttonApplied: {
                    tryFallback: {
                        if (!typedArray.hasValue(1)) {
                            break tryFallback;
                        }
                        final int resourceId = typedArray.getResourceId(1, 0);
                        if (resourceId == 0) {
                            break tryFallback;
                        }
                        try {
                            compoundButton.setButtonDrawable(AppUtils.getDrawableCompat(compoundButton.getContext(), resourceId));
                            break buttonApplied;
                        }
                        catch (Resources.NotFoundException ex) {
                            // A missing resource is not an error here; the index 0 drawable is
                            // tried next.
                            break tryFallback;
                        }
                    }
                    if (typedArray.hasValue(0)) {
                        final int resourceId2 = typedArray.getResourceId(0, 0);
                        if (resourceId2 != 0) {
                            compoundButton.setButtonDrawable(AppUtils.getDrawableCompat(compoundButton.getContext(), resourceId2));
                            break fallbackApplied;
                        }
                    }
                    break applyTint;
                }
                if (typedArray.hasValue(2)) {
                    ButtonTints.setButtonTintList(compoundButton, obtainStyled.getColorStateList(2));
                }
                if (typedArray.hasValue(3)) {
                    // An unknown mode value (-1 when absent) is parsed with null as the fallback.
                    ButtonTints.setButtonTintMode(compoundButton, TintModes.parseTintMode(typedArray.getInt(3, -1), null));
                }
                return;
            }
            if (typedArray.hasValue(2)) {
                ButtonTints.setButtonTintList(compoundButton, obtainStyled.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                ButtonTints.setButtonTintMode(compoundButton, TintModes.parseTintMode(typedArray.getInt(3, -1), null));
            }
            return;
        }
        if (typedArray.hasValue(2)) {
            ButtonTints.setButtonTintList(compoundButton, obtainStyled.getColorStateList(2));
        }
        if (typedArray.hasValue(3)) {
            ButtonTints.setButtonTintMode(compoundButton, TintModes.parseTintMode(typedArray.getInt(3, -1), null));
        }
    }
        finally {
            // The styled attributes are recycled in finally, so this runs on every return path and
            // on exceptions too.
            obtainStyled.recycle2();
        }
    }

    /**
     * Registers a provider under a key in the map view. A key that is already registered throws
     * IllegalArgumentException and leaves the map unchanged.
     */
    public void registerSavedStateProvider(final String s, final StateProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        final Object value = ((LinkedEntryMap)this.view).get(s);
        Object existing;
        if (value != null) {
            existing = ((LinkedEntry) value).value;
        }
        else {
            final LinkedEntryMap entryMap = (LinkedEntryMap) this.view;
            // A new key is appended by hand at the tail: the size goes up, and an empty map gets
            // the entry as its start as well as its end.
            final LinkedEntry entry = new LinkedEntry(s, provider);
            ++entryMap.mSize;
            final LinkedEntry tail = entryMap.mEnd;
            if (tail == null) {
                entryMap.mStart = entry;
            }
            else {
                tail.next = entry;
                entry.previous = tail;
            }
            entryMap.mEnd = entry;
            existing = null;
        }
        if (existing == null) {
            return;
        }
        throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
    }

    /**
     * Marks a class for automatic recreation and creates the recreation registry on first use.
     */
    public void enableStateRestore() {
        // Throws once stateSaved is false, since after the state is saved no more classes can be
        // added.
        if (!this.stateSaved) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        final RecreationRegistry registry = (RecreationRegistry)this.host;
        if (registry == null) {
            this.host = new RecreationRegistry(this);
        }
        try {
            // Reflection checks for a no-argument constructor; without one the class cannot be
            // recreated, so the call fails with IllegalArgumentException.
            androidx.lifecycle.i_2.class.getDeclaredConstructor();
        }
        catch (NoSuchMethodException ex) {
            throw new IllegalArgumentException("Class " + androidx.lifecycle.i_2.class.getSimpleName() + " must have default constructor in order to be automatically recreated", ex);
        }
        final RecreationRegistry currentRegistry = (RecreationRegistry) this.host;
        if (currentRegistry != null) {
            // The fully qualified class name is what is recorded, not the simple name used in the
            // error text.
            currentRegistry.classNames.add(androidx.lifecycle.i_2.class.getName());
        }
    }
}
