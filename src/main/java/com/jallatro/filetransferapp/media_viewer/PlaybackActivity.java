/*
 * Shows the playback screen for a list of audio paths and updates it from results sent through
 * onActivityResult. onCreate copies and empties the shared PendingBatch.pendingFiles list, wires
 * the shuffle, next and play/pause buttons and the seek bar to listeners that hold this activity,
 * and sizes text and padding from screen info. It then posts an ActionRunnable with the start
 * index and the copied list on the main thread. Results with request code 100 then carry state by
 * result code: play/pause icon, track index, duration, position and metadata. onResume reapplies
 * colours through applyTheme, and onDestroy posts a TaskRunnable before the activity goes away.
 */
package com.jallatro.filetransferapp.media_viewer;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import base.BaseActivity;

import com.jallatro.filetransferapp.R;
import com.google.android.gms.internal.ads.uF;
import com.google.android.gms.internal.play_billing.C_2;

import app.files.saf.TaskRunnable;

import java.util.ArrayList;

import layouts.PercentLayoutParams;

import media.PendingBatch;
import media.PlaybackControlClickListener;
import media.PlaybackMenuCallback;
import media.SeekBarListener;

import app.files.model.AudioMetadata;

import app.platform.AppHelpers;

import app.transfer3.ActionRunnable;


import toolbar.ToolbarHelper;

import app.util.AppUtils;

public class PlaybackActivity extends BaseActivity {

    /**
     * Set to 0 in the static block. The code below uses PlayerService.DEFAULT_FLAG, also 0, as the
     * first argument of AppHelpers.runOnMainThreadDelayed.
     */
    public static final int DEFAULT_FLAG;

    public ImageView albumArtImage; //album art
    public ImageView playPauseButton;
    public ImageView nextButton;
    public ImageView shuffleButton;

    public TextView artistText;
    public TextView currentTimeText;
    public TextView durationText;
    public SeekBar progressBar;


    /**
     * Both holders are built the same way from a layout and image view pair. Their
     * PlaybackMenuCallback instances differ only by the int passed in, 0 for this one and 1 for
     * coverHolder.
     */
    public uF albumArtHolder;
    public uF coverHolder;

    public ToolbarHelper toolbarHelper;

    /**
     * Starts at -1 and is only written by result codes 3 and 2 in onActivityResult. onCreate reads
     * the start index into a local of the same name, so this field stays -1 until one of those
     * results arrives.
     */
    public int selectedIndex = -1;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.player);

        toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setTitle("");



        {
            albumArtHolder = new uF((ViewGroup) findViewById(R.id.artImageLayout), (ImageView) findViewById(R.id.artImageView));

            albumArtHolder.g(new PlaybackMenuCallback(this, 0));
        }

        {
            coverHolder = new uF((ViewGroup) findViewById(R.id.coverImageLayout), (ImageView) findViewById(R.id.coverImageView));

            coverHolder.g(new PlaybackMenuCallback(this, 1));
        }

        progressBar = findViewById(R.id.progressBar);

        currentTimeText = findViewById(R.id.currentTime);
        durationText = findViewById(R.id.duration);

        albumArtImage = findViewById(R.id.albumArt);



        playPauseButton = findViewById(R.id.pausePlay);

        nextButton = findViewById(R.id.next);
        shuffleButton = findViewById(R.id.shuffle);

        artistText = findViewById(R.id.currentArtist);

        // The list is copied and then cleared. PlayerService.onStartCommand also copies and clears
        // this same static list, so whichever of the two reads it first gets the tracks and the
        // other sees an empty list.
        ArrayList<String> arrayOfSongs = new ArrayList<>(PendingBatch.pendingFiles);
        PendingBatch.pendingFiles.clear();

        // A missing "ind" extra gives index 0, the first track.
        int selectedIndex = getIntent().getIntExtra("ind", 0);

        int size = arrayOfSongs.size();

        // All three buttons share one listener class and are told apart by its int: 0 for shuffle,
        // 1 for next, 2 for play/pause.
        shuffleButton.setOnClickListener(new PlaybackControlClickListener(this, 0));

        nextButton.setOnClickListener(new PlaybackControlClickListener(this, 1));
        playPauseButton.setOnClickListener(new PlaybackControlClickListener(this, 2));

        progressBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));

        // These set-up calls run only after every view has been found and its listener attached.
        toolbarHelper.init();
        albumArtHolder.d();
        coverHolder.d();

        {
            // The same base size in sp is applied to all three labels so that they match.
            float baseTextSize = AppHelpers.getBaseTextSize();
            durationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize);
            currentTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize);
            artistText.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize);
        }


        // These are the defaults, which the branches below always overwrite. If
        // shouldDismissPlaceholder is false, the padding is 5 top and 5 bottom. If it is true, it
        // is 15/7, or 20/7 when offsetX is above 7.5, or 25/10 when offsetX is above 8.8. Example:
        // offsetX 8.0 takes the middle branch and gives 20 dp top and 7 dp bottom.
        int progressPaddingTop = AppHelpers.dpToPx(15);
        int progressPaddingBottom = AppHelpers.dpToPx(5);
        if(AppHelpers.shouldDismissPlaceholder()){
            progressPaddingTop = AppHelpers.dpToPx(15);
            progressPaddingBottom = AppHelpers.dpToPx(7);

            if(AppHelpers.getScreenInfo().offsetX > 8.8){
                progressPaddingTop = AppHelpers.dpToPx(25);
                progressPaddingBottom = AppHelpers.dpToPx(10);
            }
            else if(AppHelpers.getScreenInfo().offsetX > 7.5){
                progressPaddingTop = AppHelpers.dpToPx(20);
            }
        }
        else{
            progressPaddingTop = AppHelpers.dpToPx(5);
        }

        progressBar.setPadding(0, progressPaddingTop, 0, progressPaddingBottom);

        LinearLayout playbackControls = findViewById(R.id.playbackControls);

        // This is a layout weight, not padding: 3 when shouldDismissPlaceholder is true, otherwise
        // 2.
        int paddingLarge = AppHelpers.shouldDismissPlaceholder() ? 3 : 2;

        // When offsetY is below 1.6, the album art is limited to 60% through its
        // PercentLayoutParams.
        if(AppHelpers.getScreenInfo().offsetY < 1.6){
            ((PercentLayoutParams)albumArtImage.getLayoutParams()).percent = 0.6f;
        }

        ((LinearLayout.LayoutParams)playbackControls.getLayoutParams()).weight = paddingLarge;


        // Runs on the main thread with the local start index and the copied track list. The
        // trailing 7 selects what the ActionRunnable does.
        AppHelpers.runOnMainThreadDelayed(PlayerService.DEFAULT_FLAG, new ActionRunnable(this, selectedIndex, arrayOfSongs, 7));

        int permissionResult;
        // The check only runs on Android 13 and later, and only once per install: the preference
        // is written before C_2.l is called, so later launches skip it. In every other case
        // permissionResult is -1.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !AppUtils.getBooleanPref("bCheckedNotificationPermissionAudio")){
            AppUtils.putBooleanPref("bCheckedNotificationPermissionAudio", true);

            permissionResult = C_2.l(this, AppHelpers.getAppString(R.string.notification_permission_rationale));
        }
        else{
            permissionResult = -1;
        }

        // Only a return value of 0 from C_2.l sends the pause broadcast. A -1 from the skipped
        // check sends nothing.
        if(permissionResult == 0){
            sendBroadcast(new Intent().setAction("com.example.filetransferapp.playback.pause"));
        }
    }

    /**
     * Called from onResume, so colour changes made while the screen was hidden take effect when it
     * returns.
     */
    public final void applyTheme(){
        AppHelpers.applyWindowBarColors(getWindow());

        findViewById(R.id.playerActivityBackground).setBackgroundColor(helpers.AppUtils.getSurfaceColor());

        int tintColor = helpers.AppUtils.getTextColor();
        playPauseButton.setColorFilter(tintColor);
        nextButton.setColorFilter(tintColor);
        shuffleButton.setColorFilter(tintColor);

        toolbarHelper.applyTheme();
        // The two holders receive the same text colour that tints the three control buttons.
        albumArtHolder.l(tintColor);
        coverHolder.l(tintColor);

        currentTimeText.setTextColor(helpers.AppUtils.getOnSurfaceColor());
        durationText.setTextColor(helpers.AppUtils.getOnSurfaceColor());
        artistText.setTextColor(helpers.AppUtils.getOnSurfaceColor());

        SeekBar pb = progressBar;

        ColorStateList accent = ColorStateList.valueOf(helpers.AppUtils.getAccentColor());
        ColorStateList colorStateList = ColorStateList.valueOf(helpers.AppUtils.getDividerColor());
        // The thumb and the filled part of the bar use the accent colour, and the track behind
        // them uses the divider colour.
        pb.setThumbTintList(accent);
        pb.setProgressTintList(accent);
        pb.setBackgroundTintList(colorStateList);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 10001 is ignored, 10000 passes its data to C_2.N, and every code other than
        // 100 stops here. Only code 100 reaches the result-code cases below.
        if(requestCode == 10001){
            return;
        }
        if(requestCode == 10000){
            C_2.N(this, data);
            return;
        }

        if(requestCode != 100){
            return;
        }

        // Result code 0 shows the play icon and 1 shows the pause icon. Neither needs the data
        // intent, so both run before any null check.
        if(resultCode == 0){
            playPauseButton.setImageResource(R.drawable.ic_music_play_dark);
            return;
        }
        if(resultCode == 1){
            playPauseButton.setImageResource(R.drawable.ic_music_pause_dark);
            return;
        }

        // Code 3 marks a track change: it needs a valid index and resets both time labels to
        // formatDuration(0). The seek bar position is left as it is.
        if(resultCode == 3){
            if(data == null){
                return;
            }

            // The -1 default stands for a missing extra, and in that case nothing is updated.
            int selectedIndex = data.getIntExtra("ind", -1);

            if(selectedIndex == -1){
                return;
            }

            this.selectedIndex = selectedIndex;

            durationText.setText(AppUtils.formatDuration(0));
            currentTimeText.setText(AppUtils.formatDuration(0));

            return;
        }
        // Code 2 needs both an index and a duration. With both present it shows the duration and
        // switches to the pause icon.
        if(resultCode == 2){
            if(data == null){
                return;
            }

            int selectedIndex = data.getIntExtra("ind", -1);
            int duration = data.getIntExtra("duration", -1);
            if(selectedIndex == -1 || duration == -1){
                return;
            }

            this.selectedIndex = selectedIndex;

            durationText.setText(AppUtils.formatDuration(duration));

            playPauseButton.setImageResource(R.drawable.ic_music_pause_dark);
            return;
        }
        // Code 5 resets both time labels and changes nothing else.
        if(resultCode == 5){
            durationText.setText(AppUtils.formatDuration(0));
            currentTimeText.setText(AppUtils.formatDuration(0));

            return;
        }

        if(resultCode == 4){
            if(data == null){
                return;
            }

            int curr = data.getIntExtra("cur", -1);
            int total = data.getIntExtra("total", -1);
            // A total of 0 is rejected before the division. Example: curr 30000, total 120000
            // gives progress 25. curr * 100 is worked out as a long, so long tracks do not overflow.
            if(curr == -1 || total == -1 || total == 0){
                return;
            }

            progressBar.setProgress((int) ((long) curr * 100 / total));

            currentTimeText.setText(AppUtils.formatDuration(curr));

            return;
        }

        if(resultCode == 6){
            if(data == null){
                return;
            }

            // Code 6 carries an AudioMetadata parcelable together with the track index. Both must
            // be present before any view is touched.
            AudioMetadata data1 = data.getParcelableExtra("metadata");
            int selectedIndex = data.getIntExtra("ind", -1);
            if(data1 == null || selectedIndex == -1){
                return;
            }

            String title = data1.getDisplayTitle();
            String subtitle = data1.artist;
            // An empty artist string is shown as "<unknown artist>" instead of a blank line.
            if(subtitle.equals("")){
                subtitle = "<unknown artist>";
            }

            toolbarHelper.setTitle(title);
            artistText.setText(subtitle);

            // A duration of -1 leaves the current duration label unchanged. Any other value is
            // cast from its stored type to int for formatDuration.
            if(data1.duration != -1){
                durationText.setText(AppUtils.formatDuration((int)data1.duration));
            }

            // Further work on the metadata runs off the main thread, in an ActionRunnable with the
            // metadata, the index and the code 5.
            AppHelpers.runInBackground(new ActionRunnable(this, data1, selectedIndex, 5));

            return;
        }

    }

    @Override
    public final void onDestroy() {
        // The TaskRunnable is posted before super.onDestroy, so it is queued while the activity is
        // still alive. It runs afterwards on the main thread.
        AppHelpers.runOnMainThreadDelayed(PlayerService.DEFAULT_FLAG, new TaskRunnable(this, 22));

        super.onDestroy();
    }


    @Override
    public final void onResume(){
        super.onResume();

        // Colours are reapplied on every resume, including the first one after onCreate.
        applyTheme();
    }


}
