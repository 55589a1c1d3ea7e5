/*
 * Fills a root view with centred oval views in two phases that share one TransferViewState. Mode 0
 * polls until the root view has a width and then posts a mode 1 instance. That instance sizes and
 * adds the ovals and shows the loader when NetScanner is listening. Mode 0 sleeps while it waits,
 * so it blocks whatever thread runs it.
 */
package app.shimmer;

import android.view.View;
import android.view.ViewGroup;

import app.common.UiSizes;
import app.layout.ConstraintParams;
import app.netsend.NetScanner;
import app.platform.AppHelpers;
import utils.AppUtils;

public final class LayoutPopulator implements Runnable {
    public final int mode;
    public final TransferViewState state;

    public LayoutPopulator(TransferViewState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Wait until the root view has a width, then fill it on the main thread.
                while (this.state.rootView.getWidth() <= 0) {
                    // A screen closed before it was laid out ends the wait, and the views are not
                    // added.
                    if (this.state.activity.isDestroyed()) {
                        return;
                    }
                    try {
                        // Polls every 100 ms; an interrupt is swallowed and the loop just checks
                        // again.
                        Thread.sleep(100L);
                    } catch (Exception ignored) {
                    }
                }
                AppHelpers.runOnMainThreadDelayed(0, new LayoutPopulator(this.state, 1));
                return;
            default:
                ViewGroup rootView = this.state.rootView;
                int max = Math.max(rootView.getHeight(), rootView.getWidth());
                TransferViewState transferViewState = this.state;
                int minScreenDimension = (int) AppHelpers.getMinScreenDimension();
                int dotSize = UiSizes.getDotSize();
                // Integer division happens before the conversion: a screen of 1000 and a dot of 40
                // give step ((500 - 20) / 2) = 240.
                double step = ((minScreenDimension / 2) - (dotSize / 2)) / 2;
                // With max 2000 this is (2000 - 40 - 240) / 240 = 7.16, truncated to 7, so limit
                // is 8.
                int count = (int) ((max - dotSize - step) / step);
                int limit = count + 1;
                int dialogScrimColor = AppHelpers.getDialogScrimColor();
                int shrinkIndex = 0;
                int index = 0;
                // Adds square views that grow down to the screen size, then shrink below it.
                do {
                    index++;
                    // Before limit each view is 2*step smaller than the last, from 1000 + 7*480 =
                    // 4360 at index 1 down to 1480 at index 7; index 8 is the screen size 1000 and
                    // index 9 is 520.
                    int size = index < limit ? (int) (minScreenDimension + ((limit - index) * step * 2.0d)) : (int) (minScreenDimension - ((shrinkIndex * step) * 2.0d));
                    if (index >= limit) {
                        shrinkIndex++;
                    }
                    View view = new View(transferViewState.activity);
                    view.setBackgroundDrawable(AppUtils.createOvalDrawable(dialogScrimColor, true));
                    ConstraintParams layoutParams = new ConstraintParams(size, size);
                    layoutParams.leftToLeft = 0;
                    layoutParams.topToTop = 0;
                    layoutParams.rightToRight = 0;
                    layoutParams.bottomToBottom = 0;
                    view.setLayoutParams(layoutParams);
                    view.setTag(1000);
                    rootView.addView(view);
                } while (index < count + 2);
                if (NetScanner.INSTANCE.isListening()) {
                    this.state.loader.show();
                    return;
                }
                return;
        }
    }
}
