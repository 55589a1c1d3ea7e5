/*
 * Reports a fragment that cannot be added to the given container and keeps that container; kind
 * selects which message is used.
 */
package app.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class InvalidContainerException extends FragmentException {
    public final ViewGroup container;

    public InvalidContainerException(Fragment fragment, ViewGroup viewGroup, int kind) {
        // Kind 1 gives the not-a-FragmentContainerView message; every other value gives the
        // <fragment> tag message, without the early fragment check.
        super(fragment, kind != 1 ? "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + viewGroup : notContainerViewMessage(fragment, viewGroup));
        this.container = viewGroup;
    }

    // Checks the fragment before the message is built, as the constructor cannot run statements before super.
    private static String notContainerViewMessage(Fragment fragment, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return "Attempting to add fragment " + fragment + " to container " + viewGroup + " which is not a FragmentContainerView";
    }
}
