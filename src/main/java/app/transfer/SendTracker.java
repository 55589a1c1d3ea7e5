/*
 * Tracks one send operation, web or not, from public fields that callers set as files go out, then
 * turns them into analytics events, preferences and notifications through onStart, onFinish and
 * reportResult, in that order. Together, success, aborted and connected choose the branch taken in
 * both onFinish and reportResult. The web flag, fixed at construction, selects event names and
 * branches. The counts, livePhotoCount, fileName and currentFile fields shape the wording of the
 * success message.
 */
package app.transfer;

import static app.util.AppUtils.getBooleanPref;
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

import callbacks.TransferCallback;

import app.devices.FileInfo;

import com.google.android.gms.internal.play_billing.d0_2;

import java.util.ArrayList;

/**
 * Send-side transfer tracking for web and non-web transfers:
 * counters, analytics events, preferences and the result dialog.
 */
public final class SendTracker {

    public final boolean web;

    public boolean success = false;
    public String fileName = "";
    public long totalBytes = 0;
    public int sentCount = 0;
    public long sentBytes = 0;
    public int totalFiles = 0;
    public boolean connected = false;
    public boolean hasName = false;
    public boolean aborted = false;
    public ArrayList failedNames = new ArrayList();
    public double startTime = 0;

    public TransferCallback counts = new TransferCallback();
    public FileInfo currentFile;
    public int livePhotoCount = 0;

    public SendTracker(boolean web) {
        this.web = web;
    }

    /**
     * startTime is set here for the web duration logged in onFinish. The web size event logs
     * sentBytes as it stands at this call.
     */
    public void onStart() {
        if (web) {
            logEvent("Transfer_Started_WEB");
            logEvent("sendFile_start");
            logFileSizeEvent("sendingSz", sentBytes);
            logFileCountEvent(totalFiles, "sendingWeb");
        } else {
            logEvent("Transfer_Started_NonWeb");
            logFileCountEvent(totalFiles, "sending_NonWeb");
        }
        logEvent("Transfer_Started");
        startTime = (long) getCurrentTimeSeconds();
    }

    public void onFinish() {
        if (web) {
            // A web run that never connected logs the header error in addition to the success or
            // data-error events below.
            if (!connected) {
                logEvent("sendFileHeader_error");
            }
            if (success) {
                logFileCountEvent(totalFiles, "sentWeb");
                logFileSizeEvent("sentSz", sentBytes);
                double duration = (long) getCurrentTimeSeconds() - startTime;
                logTransferDurationEvent(sentBytes, duration, "sendWeb");
                logEvent("sendFile_finish");
                // logged only the first time, tracked by a preference
                if (!getBooleanPref("transferred_web")) {
                    putBooleanPref("transferred_web", true);
                    logEvent("Transferred_WEB");
                }
                logEvent("sent_or_received_WEB");
            } else {
                logEvent("sendFileData_error");
                logEvent("WEB_Transfer_Error");
            }
        } else {
            if (success) {
                logFileCountEvent(sentCount, "sent_NonWeb");
                // Non-web success still separates full sends from partial sends by comparing
                // sentCount with totalFiles.
                if (sentCount == totalFiles) {
                    logEvent("XSender_all_files_sent");
                } else {
                    logEvent("XSender_not_all_files_sent");
                }
                logEventOnce("Transferred_NonWeb");
            } else if (aborted) {
                logEvent("NonWeb_Transfer_Aborted");
            } else {
                logEvent("NonWeb_Transfer_Error");
            }
        }

        // This step is the same in both modes and runs only on success.
        if (success) {
            logEventOnce("Transferred");
            putBooleanPref("transferredAtLeastOneFile", true);
        }
    }

    // status line shown mid-transfer
    public String getStatusText() {
        if (web) {
            // Web mode chooses between two strings by hasName. Non-web mode quotes the current
            // file's name after a label and otherwise falls back to the same string that web mode
            // shows when hasName is true.
            return !hasName ? getAppString(2131821159) : getAppString(2131821160);
        }
        if (currentFile != null) {
            return getAppString(2131821158) + " " + "\"" + currentFile.name + "\"";
        }
        return getAppString(2131821160);
    }

    // result notification shown at the end of the transfer
    public void reportResult() {
        // The lost-connection dialog covers any non-aborted non-web failure and any web failure
        // after connecting. A web failure before connecting skips it and gets the Unknown Error
        // dialog below instead.
        if (!success && (!web || connected) && !aborted) {
            Notifier.instance.show(DialogConfig.create(getAppString(2131820751), "Lost Connection"));
        }

        if (web) {
            if (success) {
                // Any failed names replace the success dialog with a list built from failedNames
                // in order, with a separator between entries but not after the last one, and the
                // method then returns.
                if (failedNames.size() > 0) {
                    logEvent("notAllFilesImportedMsg");
                    Notifier notifier = Notifier.instance;
                    ArrayList failed = failedNames;
                    String title = getAppString(2131820702);
                    String msg = "";
                    for (int i = 0; i < failed.size(); i++) {
                        msg = d0_2.g(msg, "\"", (String) failed.get(i), "\"");
                        if (i < failed.size() - 1) {
                            msg = d0_2.e(msg, ",\n");
                        }
                    }
                    notifier.show(DialogConfig.create(title, msg));
                    return;
                }
                String msgTitle = getAppString(2131821212);
                // Web titles count totalFiles, whereas the non-web title below adds the three
                // per-type counters.
                String unit = totalFiles == 1 ? getAppString(2131820761) : getAppString(2131820739);
                msgTitle = msgTitle + " (" + totalFiles + " " + unit + ")";

                String msgText = "";
                boolean sentOneFile = totalFiles == 1;
                // Live photos take priority over the category counts. Only-primary and
                // only-secondary sends get their own strings, and a mix or zero of both falls back
                // to one generic string that has no single-file form.
                if (livePhotoCount > 0) {
                    msgText = sentOneFile ? getAppString(2131820769) : getAppString(2131820596);
                } else if (counts.primaryCount > 0 && counts.secondaryCount == 0) {
                    msgText = sentOneFile ? getAppString(2131821041) : getAppString(2131820598);
                } else if (counts.primaryCount == 0 && counts.secondaryCount > 0) {
                    msgText = sentOneFile ? getAppString(2131821243) : getAppString(2131820602);
                } else {
                    msgText = getAppString(2131820600);
                }

                String filenameStr = "\"" + fileName + "\"";
                // Any (filename) placeholder in the chosen string is replaced by the quoted
                // fileName; strings without the placeholder are unchanged.
                msgText = msgText.replace("(filename)", filenameStr);

                msgText = msgText + " " + getAppString(2131820778);

                DialogConfig dc = new DialogConfig(1, msgTitle, msgText);
                Notifier.instance.show(dc);
                return;
            }

            if (!connected) {
                Notifier.instance.show(DialogConfig.create(getAppString(2131820751), "Unknown Error"));
                return;
            }
        } else {
            // The non-web success dialog needs sentCount to be at least totalFiles, so a partial
            // non-web success shows no dialog here.
            if (success && sentCount >= totalFiles) {
                Notifier notifier = Notifier.instance;
                String msgTitle = getAppString(2131821212);
                // Example: primary 2, secondary 0 and live 1 gives 3 with the plural unit and,
                // since livePhotoCount is positive, the plural live-photo string.
                int fileCount = counts.primaryCount + counts.secondaryCount + livePhotoCount;
                String unit = (fileCount == 1) ? getAppString(2131820761) : getAppString(2131820739);
                msgTitle = msgTitle + " (" + fileCount + " " + unit + ")";
                String msg = "";
                boolean onlyOne = (counts.primaryCount + counts.secondaryCount + livePhotoCount == 1);
                if (livePhotoCount > 0) {
                    msg = onlyOne ? getAppString(2131820768) : getAppString(2131820595);
                } else if (counts.primaryCount > 0 && counts.secondaryCount == 0) {
                    msg = onlyOne ? getAppString(2131821040) : getAppString(2131820597);
                } else if (counts.primaryCount == 0 && counts.secondaryCount > 0) {
                    msg = onlyOne ? getAppString(2131821242) : getAppString(2131820601);
                } else {
                    msg = getAppString(2131820599);
                }
                String fname = "";
                if (currentFile != null) {
                    fname = currentFile.name;
                }
                // The current file's name is appended only when currentFile is set and its name is
                // non-empty.
                if (!fname.equals("")) {
                    msg = d0_2.g(msg, " \"", fname, "\".");
                }
                // The (filename) placeholder is filled in only when exactly one file was counted.
                if (onlyOne) {
                    String filenameStr = "\"" + fileName + "\"";
                    msg = msg.replace("(filename)", filenameStr);
                }
                DialogConfig dc = new DialogConfig(1, msgTitle, msg);
                notifier.show(dc);
            }
            // This is checked separately from the success branch, so in non-web mode the abort
            // dialog appears whenever aborted is set.
            if (aborted) {
                Notifier.instance.show(DialogConfig.create(getAppString(2131821211), ""));
            }
        }
    }
}
