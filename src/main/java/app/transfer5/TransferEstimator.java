/*
 * Turns repeated (bytes done, total bytes) progress reports into a speed label and a time-left
 * label. It keeps a short-step speed and an average since the first report, blends them, and
 * refreshes the displayed values only after an interval that grows with the transfer size. Small
 * changes are suppressed so the labels do not flicker. The fields hold state between calls, so one
 * instance should follow one transfer.
 */
package app.transfer5;

import static app.platform.AppHelpers.getCurrentTimeSeconds;
import static app.platform.AppHelpers.getAppString;
import static app.util.AppUtils.formatFileSize;
import static app.util.AppUtils.getItemCountText;
import static app.util.AppUtils.logEventOnce;

import com.google.android.gms.internal.ads.H7;

public final class TransferEstimator {
    /**
     * speed2 and timeLeft2 hold the last values actually shown, and are reused whenever a call
     * yields no fresh sample.
     */
    public double lastSampleTime = 0;
    public double lastTime = 0;
    public long lastBytes = 0;
    public double roughEstimateTimeLeft = 0;
    public long totalSize = 0;
    public int roughEstimateSpeed = 0;
    public int speed2 = 0;
    public int timeLeft2 = 0;
    public double lastResetTime = 0;

    public H7 estimate(long totalDone, long total) {
        var speedStr = "";
        var timeLeftStr = "";
        // A first call, a shrinking byte count, a changed total, an overshoot or zero progress
        // restarts the baseline and returns empty labels.
        if (lastBytes == 0 || lastBytes > totalDone || totalSize != total || totalDone > total || totalDone == 0) {
            totalSize = total;
            lastBytes = totalDone;
            lastTime = (long) getCurrentTimeSeconds();
            lastSampleTime = (long) getCurrentTimeSeconds();
            roughEstimateSpeed = 0;
            return new H7(speedStr, timeLeftStr);
        }
        totalSize = total;

        double now = (long) getCurrentTimeSeconds();
        double stepTimeElapsed = now - lastTime;
        Integer speed = null;
        // The step speed is dropped when under a millisecond has passed or it exceeds 1 GiB/s, and
        // the last shown labels are returned instead.
        if (!(stepTimeElapsed < 0.001)) {
            var speedVal = (totalDone - lastBytes) / stepTimeElapsed;
            if (speedVal <= 1024 * 1024 * 1024) {
                speed = (int) speedVal;
            }
        }
        if (speed == null) {
            return new H7(formatSpeed(speed2), formatTimeLeft(timeLeft2));
        }
        // A running average of step speeds, for example 1000 and 3000 give 2000.
        roughEstimateSpeed = roughEstimateSpeed > 0 ? (int) ((roughEstimateSpeed + (double) speed) / 2) : speed;

        // Set once, at the first measured call, and never cleared afterwards, so rough below is
        // the average speed since then.
        if (roughEstimateTimeLeft == 0) {
            lastResetTime = now;
            roughEstimateTimeLeft = now;
        }

        Integer rough = null;
        if (now != roughEstimateTimeLeft) {
            var roughSpeedTimeElapsed = now - roughEstimateTimeLeft;
            if (!(roughSpeedTimeElapsed < 0.001)) {
                double roughSpeed = totalDone / roughSpeedTimeElapsed;
                if (!(roughSpeed > 1024 * 1024 * 1024)) {
                    rough = (int) roughSpeed;
                }
            }
        }
        if (rough == null) {
            return new H7(formatSpeed(speed2), formatTimeLeft(timeLeft2));
        }
        lastTime = now;
        lastBytes = totalDone;
        // A rough speed under a quarter of the estimate replaces it, for example 400 against 2000
        // gives 400, while 1000 against 2000 averages to 1500.
        speed = rough == 0 ? roughEstimateSpeed :
                (double) rough / roughEstimateSpeed < 0.25 ? rough : ((rough + roughEstimateSpeed) / 2);
        roughEstimateSpeed = speed;
        // Transfers over 500 MB refresh every 3 s, those over 100 MB every 2 s, and the rest every
        // 1 s. Before that interval passes, empty labels are returned.
        double estimateDifferenceSecs =
                totalSize > 1024 * 1024 * 1024 || totalSize > 100 * 1024 * 1024 * 5 ? 3 :
                totalSize > 100 * 1024 * 1024 ? 2 :
                1;

        if ((int) (now - lastSampleTime) > estimateDifferenceSecs) {
            // The displayed speed changes only on a difference above 5%, for example 1000 to 1040
            // gives about 3.8% and keeps 1000.
            var smoothSpeed = Math.abs((double) (speed2 - speed)) / Math.max(speed2, roughEstimateSpeed) > 0.05;
            if (smoothSpeed) {
                speedStr = formatSpeed(roughEstimateSpeed);
                speed2 = roughEstimateSpeed;
            } else {
                speedStr = formatSpeed(speed2);
            }
            var timeLeft = (double) (totalSize - totalDone) / roughEstimateSpeed;
            if (timeLeft < 60 * 60 * 24 * 365 /*year*/) {
                int timeLeftVal = (int) Math.ceil(timeLeft);
                boolean updateTimeLeft = true;
                if (timeLeft2 != 0) {
                    int timeLeftDifference = Math.abs(timeLeft2 - timeLeftVal);
                    // Time left must move by more than this many seconds to be updated, for
                    // example 120 to 125 on a 200 MB transfer stays at 120.
                    int timeLeftDiffDiffSecs = totalSize > 1024 * 1024 * 1024 ? 30 :
                            totalSize > 100 * 1024 * 1024 * 5 ? 15 :
                            totalSize > 100 * 1024 * 1024 ? 5 :
                            1;
                    updateTimeLeft = timeLeftDifference > timeLeftDiffDiffSecs;
                }
                if (updateTimeLeft) {
                    timeLeft2 = timeLeftVal;
                }
                timeLeftStr = formatTimeLeft(timeLeft2);
                lastSampleTime = now;
            } else {
                timeLeftStr = getAppString(2131821209) + ": ...";
                logEventOnce("Transfer_time_left_over_year");
            }

            double resetTimeDiffSecs = (int) (now - lastResetTime);
            int resetSecsMultiplier =
                    totalSize > 1024 * 1024 * 1024 || totalSize > 100 * 1024 * 1024 * 5 ? 3 :
                    totalSize > 100 * 1024 * 1024 ? 2 :
                    1;
            // Every 10, 20 or 30 s, depending on size, the step baseline and step average restart,
            // so old samples stop weighing on the speed.
            if (resetTimeDiffSecs > resetSecsMultiplier * 10) {
                lastResetTime = now;
                lastBytes = totalDone;
                lastTime = (long) getCurrentTimeSeconds();
                lastSampleTime = (long) getCurrentTimeSeconds();
                roughEstimateSpeed = 0;
            }
        }
        return new H7(speedStr, timeLeftStr);
    }

    public static String formatSpeed(int speedBytesPerSec) {
        // A zero speed gives an empty label, so nothing is shown before the first refresh.
        if (speedBytesPerSec == 0) {
            return "";
        }
        return getAppString(2131821217) + ": " + formatFileSize(speedBytesPerSec) + " / s";
    }

    public static String formatTimeLeft(int secs) {
        String timeLeftText = "";
        String timeLeftStr = getAppString(2131821209) + ": ";
        // Under a minute shows one fixed text. Otherwise 3900 s gives 1 hour, with its singular
        // text, plus 5 minutes.
        if (secs < 60) {
            timeLeftText = getAppString(2131820829);
        } else if (secs < 60*60) {
            timeLeftText += getItemCountText(secs/60);
        } else {
            int hours = secs/60/60;
            int minutes = (secs % (60*60)) / 60;
            timeLeftText += hours == 1 ? getAppString(2131821013) : hours + " " + getAppString(2131820808);
            timeLeftText += " " + getItemCountText(minutes) + "";
        }
        return timeLeftStr + timeLeftText;
    }
}
