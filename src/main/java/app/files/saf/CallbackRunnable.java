/*
 * Wraps one deferred call as a Runnable whose kind picks what run() does, with first, second and
 * number supplying the receiver and arguments, each cast in its branch to the type that branch
 * expects. Kind 0 reports permission states to an activity, kind 1 forwards a request code and
 * Intent to a ResultDispatcher, kind 2 hands a notification and number to a foreground service,
 * kind 3 passes a view and state to a bottom sheet behavior, and every other kind sets a typeface
 * on a TextView.
 */
package app.files.saf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import app.results.ResultDispatcher;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class CallbackRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;

    public final Object first;

    public final int number;

    public final Object second;


    /**
     * Takes second before first; a kind outside 0 to 3, negative values included, selects the
     * typeface branch.
     */
    public CallbackRunnable(Object second, Object first, int number, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.number = number;
    }

    @Override
    public void run() {
        switch (this.kind) {

            case 0:

                String[] permissions = (String[]) this.second;
                // Holds one result per permission at the same index, so an empty array yields an
                // empty result array and still reaches the callback.
                int[] grantResults = new int[permissions.length];
                // The activity must also implement PermissionResultCallback, since the results are
                // delivered by casting it to that type.
                Activity activity = (Activity) this.first;
                PackageManager packageManager = activity.getPackageManager();
                String packageName = activity.getPackageName();
                int permissionCount = permissions.length;
                for (int i = 0; i < permissionCount; i++) {
                    // checkPermission reports the state the package already holds,
                    // PERMISSION_GRANTED or PERMISSION_DENIED, without prompting the user.
                    grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
                }
                ((PermissionResultCallback) activity).onRequestPermissionsResult(
                        this.number, permissions, grantResults);

                break;


            case 1:
                Intent intent = (Intent) this.first;
                int requestCode = this.number;
                ((ResultDispatcher) this.second).dispatch(requestCode, intent);
                break;

            case 2:
                SystemForegroundService systemForegroundService = (SystemForegroundService) this.first;
                systemForegroundService.w.notify(this.number, (Notification) this.second);
                break;

            case 3:
                View view = (View) this.second;
                int state = this.number;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.first;
                bottomSheetBehavior.E(view, state, false);
                break;

            // Reached by every kind not handled above; number is passed straight through as the
            // typeface style.
            default:

                Typeface typeface = (Typeface) this.first;
                int style = this.number;
                TextView textView = (TextView) this.second;
                    textView.setTypeface(typeface, style);
                break;

        }
    }

    /**
     * Fixes kind at 2; the parameter order here differs from the general constructor.
     */
    public CallbackRunnable(SystemForegroundService first, int number, Notification second) {
        this.kind = 2;
        this.first = first;
        this.number = number;
        this.second = second;
    }

    /**
     * Fixes kind at 3, with the view as second and the state as number.
     */
    public CallbackRunnable(BottomSheetBehavior first, View second, int number) {
        this.kind = 3;
        this.first = first;
        this.second = second;
        this.number = number;
    }
}
