// Stand-in for Play Billing's ProxyBillingActivity, which would start the store's purchase screen
// from the BUY_INTENT extra. No store is reachable here, so it closes at once with
// RESULT_CANCELED (0): nothing is bought.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(0);
        finish();
    }
}
