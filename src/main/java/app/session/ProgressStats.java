package app.session;

import app.transfer5.TransferEstimator;

/**
 * Last progress a processing session reported, with the time estimate shown for it.
 */
public final class ProgressStats {
    public String statusText = "";
    public long done = 0;
    public long total = 0;
    public Object estimator = new TransferEstimator();
    public String lastText = "";
    public String lastDetail = "";
}
