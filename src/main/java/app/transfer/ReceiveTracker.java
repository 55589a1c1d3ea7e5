/*
 * Tracks one receive operation, web or not, through counters that callers fill in while files
 * arrive, and turns them into analytics events, boolean preferences and a result notification.
 * onStart logs the start events and stamps startTime. onMediaSaved and onLocationSaved update the
 * counters while holding a one-permit semaphore. onFinish reads the counters to log outcome, size
 * and count events and to set preferences, and reportResult shows one of four notifications.
 * isIncomplete is the shared test that separates the success path from the failure paths in both
 * onFinish and reportResult, while the web flag, fixed at construction, selects event names and
 * branches throughout.
 */
package app.transfer;

import static app.util.AppUtils.getFileName;
import static app.util.AppUtils.getLocalFilesDir;
import static app.util.AppUtils.logEvent;
import static app.util.AppUtils.logEventOnce;
import static app.util.AppUtils.logFileCountEvent;
import static app.util.AppUtils.logFileSizeEvent;
import static app.util.AppUtils.logTransferDurationEvent;
import static app.util.AppUtils.putBooleanPref;
import static app.platform.AppHelpers.getCurrentTimeSeconds;
import static app.platform.AppHelpers.getAppString;

import app.notify.DialogConfig;
import app.notify.Notifier;

import com.google.android.gms.internal.play_billing.d0_2;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

/**
 * Receive-side transfer tracking for web and non-web transfers:
 * counters, analytics events, preferences and the result dialog.
 */
public final class ReceiveTracker {

    public final boolean web;

    public int savedCount = 0;          // files saved
    public int expectedCount = 0;       // total files expected
    public long receivedBytes = 0;
    public long totalBytes = 0;
    public double startTime = 0;
    public String lastRequestName = ""; // name shown in the non-web status line
    public int missingCount = 0;
    public String lastSavedPath = "";   // start of the message shown when not all files were saved
    public String lastFileName = "";    // name of the last file saved
    public int lastErrorCode = 0;
    public boolean aborted = false;
    public int imageSavedCount = 0;
    public int videoSavedCount = 0;
    public int locationFileCount = 0;
    public boolean livePhotoSeen = false;
    public boolean livePhotoReceived = false;
    public boolean cancelled = false;
    public int finishedCount = 0;       // files received so far, saved or not
    /**
     * A single permit, so onMediaSaved and onLocationSaved update the counters and savedPaths one
     * thread at a time; only those two callbacks take it.
     */
    public final Semaphore lock = new Semaphore(1);

    // paths of files saved to the private folder, passed to the result dialog
    public final ArrayList savedPaths = new ArrayList();

    public ReceiveTracker(boolean web) {
        this.web = web;
    }

    /**
     * Must run before onFinish, since the web duration logged there is measured from the startTime
     * set here. In web mode the count and size events are skipped while expectedCount is still 0,
     * whereas non-web always logs the count, even 0.
     */
    public void onStart() {
        if (web) {
            if (expectedCount > 0) {
                logFileCountEvent(expectedCount, "receiving");
                logFileSizeEvent("receivingSz", totalBytes);
            }
            logEvent("files_upload_started");
            logEvent("Transfer_Started_WEB");
        } else {
            logEvent("files_upload_started_NonWeb");
            logEvent("Transfer_Started_NonWeb");
            logFileCountEvent(expectedCount, "receiving_NonWeb");
        }
        logEvent("Transfer_Started");
        // The time is truncated to whole seconds before it is stored in the double field.
        startTime = (long) getCurrentTimeSeconds();
    }

    /**
     * Image, video and location preferences are set the same way in both modes; the success events
     * go through logEventOnce, and all others go through logEvent.
     */
    public void onFinish() {
        if (!web && livePhotoSeen) {
            logEvent("recvLivePhoto_NonWeb");
            if (livePhotoReceived) {
                logEvent("receivedLivePhoto_NonWeb");
            }
        }

        if (imageSavedCount > 0 || videoSavedCount > 0) {
            putBooleanPref("imageOrVideoSaved", true);
            if (imageSavedCount > 0) putBooleanPref("imageSaved", true);
            if (videoSavedCount > 0) putBooleanPref("videoSaved", true);
        }

        if (locationFileCount > 0) {
            putBooleanPref("locFileSaved", true);
        }

        if (web) {
            if (savedCount > 0) {
                logEvent("files_uploaded");
                // Web success needs at least one save and isIncomplete returning false, while
                // files_uploaded and transferredAtLeastOneFile need only one save.
                if (!isIncomplete()) {
                    logEventOnce("Transferred_WEB");
                    logEventOnce("Transferred");
                }
                logEvent("sent_or_received_WEB");
                putBooleanPref("transferredAtLeastOneFile", true);
            }
        } else {
            // An incomplete non-web transfer logs the abort event only when aborted is set; a
            // plain partial failure logs nothing in this branch.
            if (!isIncomplete()) {
                logEventOnce("Transferred_NonWeb");
                logEventOnce("Transferred");
            } else if (aborted) {
                logEvent("NonWeb_Transfer_Aborted");
            }

            if (savedCount > 0) {
                logEvent("files_uploaded_NonWeb");
                putBooleanPref("transferredAtLeastOneFile", true);
            }
        }

        if (web) {
            logFileSizeEvent("receivedSz", receivedBytes);
            logFileCountEvent(savedCount, "received");
            // Example: a transfer started at 100 s and finished at 112 s gives a 12 s duration,
            // which is logged together with receivedBytes.
            double duration = (long) getCurrentTimeSeconds() - startTime;
            logTransferDurationEvent(receivedBytes, duration, "recvWeb");
        } else {
            logFileCountEvent(savedCount, "received_NonWeb");
        }
    }

    // a media file was saved
    public void onMediaSaved(String path, boolean isVideo) {
        lock.acquireUninterruptibly();
        // Only paths under the app's private files directory go into savedPaths and set the
        // preference; files saved elsewhere still count toward the totals below.
        if (path.startsWith(getLocalFilesDir())) {
            recordPrivateSave(path);
        }
        lastFileName = getFileName(path);
        savedCount++;
        // When isVideo is false the save counts as an image, so every media save raises exactly
        // one of the two counters.
        if (isVideo) videoSavedCount++;
        else imageSavedCount++;
        lock.release();
    }

    public void onLocationSaved(String path) {
        lock.acquireUninterruptibly();
        if (path.startsWith(getLocalFilesDir())) {
            recordPrivateSave(path);
        }
        lastFileName = getFileName(path);
        savedCount++;
        locationFileCount++;
        lock.release();
    }

    // true if nothing was saved or any files are missing
    public boolean isIncomplete() {
        // Example: expected 5, saved 5 and missing 0 gives false, but saved 4 or missing 1 gives
        // true. With expectedCount 0, a single save is enough to count as complete.
        return savedCount == 0 || savedCount < expectedCount || missingCount > 0;
    }

    // status line shown mid-transfer
    public String getStatusText() {
        if (web) {
            // In web mode the cancelled flag alone chooses between the two strings.
            return !cancelled ? getAppString(2131821093) : getAppString(2131821094);
        }
        // Non-web mode quotes lastRequestName after a label; an empty name falls back to the same
        // string that web mode shows when cancelled.
        if (!lastRequestName.equals("")) {
            return getAppString(2131820740) + " " + "\"" + lastRequestName + "\"";
        }
        return getAppString(2131821094);
    }

    // result notification shown at the end of the transfer
    public void reportResult() {
        // The four cases are checked in order, so an aborted transfer that saved nothing gets the
        // abort dialog rather than the no-files dialog.
        if (!isIncomplete()) {
            String title = getAppString(2131820736);
            String tapMsg = getAppString(2131820591);
            // The success dialog receives the counters, the last file name and a reference to the
            // savedPaths list for its summary, with cancelable set to false.
            DialogConfig dc = new DialogConfig(2, title, tapMsg);
            dc.totalBytes = this.receivedBytes;
            dc.fileCount = this.savedCount;
            dc.imageCount = this.imageSavedCount;
            dc.videoCount = this.videoSavedCount;
            dc.locationCount = this.locationFileCount;
            dc.lastFileName = this.lastFileName;
            dc.showSummary = true;
            dc.savedPaths = this.savedPaths;
            dc.cancelable = false;
            Notifier.instance.show(dc);
        } else if (aborted) {
            Notifier.instance.show(DialogConfig.create(getAppString(2131821211), ""));
        } else if (savedCount == 0) {
            // no file was saved
            if (web) logEvent("FileGetter_NO_FILES_DOWNLOADED");
            Notifier.instance.show(DialogConfig.create(getAppString(2131820751), getAppString(2131820977)));
        } else {
            // some failed
            if (web) {
                logEvent("FileGetter_NotAllFilesSaved");
            } else {
                logEvent("XReceiver_NotAllFilesSaved");
            }
            String title = "";
            String msg = "" + lastSavedPath;
            // The not-saved count is the larger of expected minus saved and missingCount. Example:
            // expected 10, saved 7 and missing 2 gives 3; expected 10, saved 9 and missing 2 gives
            // 2.
            int tempNotSavedCount = expectedCount - savedCount;
            if (tempNotSavedCount < missingCount) tempNotSavedCount = missingCount;
            // The missing-file titles need at least one missing file and fewer than 100 not saved.
            // A count of 1 picks the singular string; otherwise the count is placed between two
            // strings.
            if (missingCount > 0 && tempNotSavedCount < 100) {
                if (tempNotSavedCount == 1) {
                    title = getAppString(2131821194);
                } else {
                    title = getAppString(2131821195) + " " + tempNotSavedCount + " " + getAppString(2131820772);
                }
            } else {
                if (tempNotSavedCount == 1) {
                    title = getAppString(2131821010);
                } else {
                    title = tempNotSavedCount + " " + getAppString(2131821170);
                }
            }
            // When missingCount covers only part of the unsaved files, one placeholder line is
            // added for each file it doesn't cover. Example: expected 10, saved 7 and missing 2
            // adds one line.
            if (missingCount < (expectedCount - savedCount) && missingCount > 0 && tempNotSavedCount < 100) {
                for (int i = 0 ; i < expectedCount - savedCount - missingCount; i++) {
                    msg = d0_2.e(msg, "<UNKNOWN FILE NAME>\n");
                }
            }
            // At 100 or more unsaved files the message body is dropped, leaving only the title.
            if (tempNotSavedCount >= 100) msg = "";
            Notifier.instance.show(DialogConfig.create(title, msg));
        }
    }

    // forget a private save, such as the temporary half of a live photo
    public void removeEntry(final String path) {
        // Removes the first entry equal to the path; a path that is not in the list leaves it
        // unchanged.
        savedPaths.remove(path);
    }

    // record a file saved to the private folder
    public void recordPrivateSave(final String path) {
        // The same path saved twice is listed twice, because nothing here checks for duplicates.
        putBooleanPref("savedToPrivateFolder", true);
        savedPaths.add(path);
    }
}
