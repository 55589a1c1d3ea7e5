/*
 * Calls the estimator three times with the same 100 of 1000 bytes, across two wall-clock second
 * boundaries. It checks that the third result still carries a per-second speed text, although no
 * bytes arrived after the first call.
 */
package app.transfer5;

import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.ads.H7;
import com.jallatro.filetransferapp.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransferEstimatorTest {

    // The estimator counts whole seconds of the wall clock.
    private static void waitForNextSecond() throws InterruptedException {
        long second = System.currentTimeMillis() / 1000;
        // Polls every 10 ms until the whole-second count changes, so each following call falls in
        // a new second.
        while (System.currentTimeMillis() / 1000 == second) {
            Thread.sleep(10);
        }
    }

    @Test
    public void aTransferThatStallsAtItsStartStillGetsASpeed() throws Exception {
        TestDevice.prepare();
        TransferEstimator estimator = new TransferEstimator();
        estimator.estimate(100, 1000);
        waitForNextSecond();
        estimator.estimate(100, 1000);
        waitForNextSecond();
        H7 shown = estimator.estimate(100, 1000);
        // The checked text doubles as the failure message.
        assertTrue(shown.a, shown.a.endsWith(" / s"));
    }
}
