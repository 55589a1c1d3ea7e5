// Stand-in for AndroidX's ComponentActivity (named n_2 by the app): an activity with a lifecycle
// registry its observers are added to, and an activity-result registry its result launchers
// register with; answers to permission requests go to that registry too.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.t_2;

import app.files.saf.PermissionResultCallback;
import app.registry.PendingCallback;
import app.registry.ResultHandler;
import app.result.DialogHost;

import contracts.PickerContract;

import launcher.ActivityLauncher;

public class n_2 extends Activity implements PermissionResultCallback {
    // Version marker of the activity class.
    public static int K;

    public final t_2 s = new t_2();
    // the activity-result registry
    public final l_2 results = new l_2();

    /**
     * Registers the contract under a request code of its own; the launcher starts the contract's
     * activity, and the callback receives the items it returned (none when cancelled).
     */
    public final ActivityLauncher registerForResult(PickerContract contract, ResultHandler callback) {
        // Above 0xffff, clear of the request codes the app picks itself.
        int requestCode = 65536 + this.results.a.size();
        String key = "activity_rq#" + requestCode;
        this.results.a.put(requestCode, key);
        this.results.e.put(key, new PendingCallback(result -> callback.handle(
                contract.parseResult(((DialogHost) result).resultCode, ((DialogHost) result).data))));
        return new ActivityLauncher() {
            @Override
            public void launch(Object input) {
                results.d.add(key);
                startActivityForResult(contract.createIntent(n_2.this, input), requestCode);
            }
        };
    }

    /**
     * Registers a request under a request code of its own; the launcher asks for the permissions
     * of a String[] input or starts the activity of an Intent input, and the callback hears each
     * answer.
     */
    public final ActivityLauncher registerForAnswer(ResultHandler callback) {
        int requestCode = 65536 + this.results.a.size();
        String key = "activity_rq#" + requestCode;
        this.results.a.put(requestCode, key);
        this.results.e.put(key, new PendingCallback(callback));
        return new ActivityLauncher() {
            @Override
            public void launch(Object input) {
                results.d.add(key);
                if (input instanceof String[]) {
                    requestPermissions((String[]) input, requestCode);
                } else {
                    startActivityForResult((Intent) input, requestCode);
                }
            }
        };
    }

    // The user's answer to a permission request goes to its callback like an activity result,
    // the permissions and their grant results in the data.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        this.results.a(requestCode, -1, new Intent().putExtra("permissions", permissions).putExtra("grantResults", grantResults));
    }

    // Results of registered requests go to their callbacks.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!this.results.a(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
