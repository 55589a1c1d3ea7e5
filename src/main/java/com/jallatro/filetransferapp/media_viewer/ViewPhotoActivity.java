/*
 * Shows images and videos one at a time, taken from one of two shared sources chosen by the
 * "assets" extra. onCreate builds the toolbar, overlay and views and attaches listeners. It then
 * picks FileBrowserAdapter.INSTANCE or MediaSource.INSTANCE together with its per-group flag
 * lists, sizes the paddings and calls showCurrentItem. showCurrentItem checks currentItemIndex
 * against the source, shows the flag status, stops any video, resets the controls, and then either
 * prepares the VideoView or asks the source to load the image. toggleControls switches between the
 * normal screen and a dark full-screen view, and the back key uses it to bring the controls back.
 */
package com.jallatro.filetransferapp.media_viewer;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import base.BaseActivity;

import bridge.ListenerBridge;

import com.jallatro.filetransferapp.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.internal.ads.uF;

import gestures.GestureHandler;

import app.handlers.ClickHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import media.BitmapCallback;
import media.CompletionListener;
import media.FileBrowserAdapter;
import media.GridSource;
import media.MediaSource;
import media.PlayerPreparedListener;
import media.SeekBarListener;
import media.TouchListener;
import media.ViewPhotoCallback;

import app.ui2.DatabaseViewHelper;

import app.platform.AppHelpers;

import app.transfer4.ItemPosition;



import toolbar.ToolbarHelper;

import app.util.AppUtils;

public class ViewPhotoActivity extends BaseActivity {
    /**
     * Set to 0 in the static block.
     */
    public static final int DEFAULT_FLAG;


    public ToolbarHelper toolbarHelper;
    /**
     * Wraps the art layout and image view pair, and is given a ViewPhotoCallback with tag 0.
     */
    public uF albumArtHolder;

    /**
     * Its extra view shows whether the current item is flagged. Its click callback is the
     * ViewPhotoCallback with tag 1.
     */
    public DatabaseViewHelper overlayHelper;

    public PhotoView photoView;
    public LinearLayout bottomControls;

    public LinearLayout topControls;

    public TextView currentTimeText;
    public TextView durationText;

    public ImageView playButton;
    public SeekBar progressBar;

    public ProgressBar loadingBar;

    public VideoView videoView;

    public GestureDetector gestureDetector;

    /**
     * One flag list per group. It is replaced in onCreate by the source's own flag lists, which
     * are the same object, not a copy.
     */
    public ArrayList<List<Boolean>> items = new ArrayList<>();
    /**
     * Replaced in onCreate by the "itemInd" parcelable. The other methods read and pass on this
     * object.
     */
    public ItemPosition currentItemIndex = new ItemPosition(0, 0);

    public GridSource mediaSource;

    public View overlayView;

    /**
     * Cancelled and cleared by stopVideo, so no scheduled task outlives the video it was made for.
     */
    public Timer hideTimer;

    /**
     * Released and set to null before each new video and in onDestroy.
     */
    public MediaPlayer mediaPlayer = null;
    /**
     * Set to true once a video item is set up and back to false when the next item is shown.
     * toggleControls uses it to decide whether topControls should follow the toolbar.
     */
    public boolean isVideoPrepared = false;

    static {
        DEFAULT_FLAG = 0;
    }


    /**
     * Both indexes are checked before get, so a position outside the flag lists gives false
     * instead of an exception. Example: with 2 groups and groupIndex 2, the first check returns
     * false. Otherwise the stored Boolean is returned.
     */
    public final boolean isCurrentItemFlagged(){


        //if out of range, return false
        if(currentItemIndex.groupIndex >= items.size()){
            return false;
        }
        if(currentItemIndex.childIndex >= items.get(currentItemIndex.groupIndex).size()){
            return false;
        }
        return items.get(currentItemIndex.groupIndex).get(currentItemIndex.childIndex);
    }

    /**
     * stopVideo is called from showCurrentItem, onPause and onDestroy. It cancels the hide timer,
     * shows the play icon and suspends the VideoView, which frees its decoder.
     */
    public final void stopVideo(){
        if(hideTimer != null){
            hideTimer.cancel();
            hideTimer = null;
        }

        playButton.setImageResource(R.drawable.ic_music_play_dark);

        videoView.suspend();
    }


    public final void showCurrentItem(){
        // An index the source does not hold leaves the screen exactly as it was.
        boolean correctIndex = mediaSource.hasItemAt(currentItemIndex);
        if(!correctIndex){

            return;
        }


        //отображение статуса просмотренности
        if(isCurrentItemFlagged()){
            ((TextView)overlayHelper.extra).setText(R.string.keep);
        }
        else{
            ((TextView)overlayHelper.extra).setText(R.string.didnt_look);
        }

        // The previous video is stopped and the video flag cleared before anything for the new
        // item is shown.
        stopVideo();
        isVideoPrepared = false;

        // Every control is hidden here. The loading bar alone is then made visible again once the
        // toolbar shows the new item.
        loadingBar.setVisibility(View.GONE);
        photoView.setVisibility(View.GONE);

        bottomControls.setVisibility(View.GONE);

        topControls.setVisibility(View.GONE);

        String path = mediaSource.getDisplayName(currentItemIndex);




        toolbarHelper.showItem(path, albumArtHolder, overlayHelper);

        loadingBar.setVisibility(View.VISIBLE);


        // The source decides the item type, and only the video branch touches the VideoView.
        if(mediaSource.isVideo(currentItemIndex)) { // isVideo

            // The current position is kept in a final local, and that local is used for the URI
            // lookup below.
            final ItemPosition pos = currentItemIndex;

            if(mediaPlayer != null){
                mediaPlayer.release();
                mediaPlayer = null;
            }

            // The screen stays on only from the point a video item is shown.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


            // The loading bar is hidden at once in the video case. Readiness is reported later
            // through the PlayerPreparedListener with tag 1.
            loadingBar.setVisibility(View.GONE);

            bottomControls.setVisibility(View.VISIBLE);

            // topControls start out matching the toolbar, so a video opened in full-screen mode
            // keeps them hidden.
            topControls.setVisibility(((ViewGroup)toolbarHelper.root).getVisibility() == View.VISIBLE? View.VISIBLE : View.GONE);


            currentTimeText.setText("00:00");
            durationText.setText("00:00");

            isVideoPrepared = true;

            videoView.setOnPreparedListener(new PlayerPreparedListener(this, 1));


            videoView.setOnCompletionListener(new CompletionListener());

            String uri = mediaSource.getUriString(pos);

            // When the source supports thumbnails, its string is parsed as a URI. Otherwise it is
            // passed as a file path.
            if(mediaSource.supportsThumbnails()){
                videoView.setVideoURI(Uri.parse(uri));
            }
            else{
                videoView.setVideoPath(uri);
            }

        }
        else { // Image

            {
                // The source loads the image with a BitmapCallback that holds this activity.
                // Whatever loadThumbnail returns is kept as the photo view's tag.
                photoView.setTag(mediaSource.loadThumbnail(currentItemIndex, new BitmapCallback(this)));
            }

        }

    }

    /**
     * visible is read before the flip. A shown toolbar is hidden, the window goes full screen and
     * the background turns dark #0f0f0f, with the navigation bar also dark on API 26+. A hidden
     * toolbar is shown again with the surface colour and the normal bar colours.
     */
    public final void toggleControls(){
        boolean visible = ((ViewGroup)toolbarHelper.root).getVisibility() == View.VISIBLE;



        ((ViewGroup)toolbarHelper.root).setVisibility(!visible ? View.VISIBLE : View.GONE);

        Window window = getWindow();
        if(window != null){
            View view = window.getDecorView();


            view.setSystemUiVisibility(!visible? View.SYSTEM_UI_FLAG_VISIBLE : View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        if(visible){
            findViewById(R.id.photoActivityRootView).setBackgroundColor(helpers.AppUtils.parseColor("0f0f0f"));

            Window window1 = getWindow();
            if(window1 != null && Build.VERSION.SDK_INT >= 26){
                AppUtils.setLightNavigationBar(window1, false);

                window1.setNavigationBarColor(helpers.AppUtils.parseColor("#0f0f0f"));
            }
        }
        else{
            findViewById(R.id.photoActivityRootView).setBackgroundColor(helpers.AppUtils.getSurfaceColor());

            AppHelpers.applyWindowBarColors(this.getWindow());
        }

        // topControls only follow the toggle while a video item is showing.
        if(isVideoPrepared){
            topControls.setVisibility(visible? View.GONE : View.VISIBLE);
        }

    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with the toolbar hidden only brings the controls back and consumes the key. Back
        // with the toolbar shown goes to the default handling, which leaves the screen.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (toolbarHelper != null && ((ViewGroup)toolbarHelper.root).getVisibility() != View.VISIBLE) {
                    toggleControls();

                    return true;
                }


                break;
            }
        }

        // Invoke the superclass to handle it
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the view lookups below.
        setContentView(R.layout.gallery_photo);

        toolbarHelper = new ToolbarHelper(this);

        {
            overlayHelper = new DatabaseViewHelper((ViewGroup) findViewById(R.id.downloaded_meta), 0, (TextView) findViewById(R.id.databaseRemoveButton));

            albumArtHolder = new uF((ViewGroup) findViewById(R.id.artImageLayout), (ImageView) findViewById(R.id.artImageView));

            albumArtHolder.g(new ViewPhotoCallback(this, 0));


            overlayHelper.setClickCallback(new ViewPhotoCallback(this, 1));
        }

        photoView = findViewById(R.id.photoView);
        photoView.setZoomable(true);

        bottomControls = findViewById(R.id.bottomControls);
        topControls = findViewById(R.id.topControls);

        videoView = findViewById(R.id.videoView);
        playButton = findViewById(R.id.pausePlay);
        durationText = findViewById(R.id.duration);
        currentTimeText = findViewById(R.id.currentTime);
        progressBar = findViewById(R.id.progressBar);

        // The play button uses a ClickHandler with tag 6, and the seek bar uses a SeekBarListener
        // with tag 1. PlaybackActivity uses tag 0 for its seek bar.
        playButton.setOnClickListener(new ClickHandler(this, 6));

        progressBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));



        overlayView = findViewById(R.id.imageOverlayView);
        // The overlay starts hidden.
        overlayView.setVisibility(View.GONE);


        // One GestureHandler serves both the GestureDetector and the fling bridge on the photo
        // view.
        GestureHandler gestureHandler = new GestureHandler(this, 1);
        gestureDetector = new GestureDetector(this, gestureHandler);


        // Touches on the bottom controls go to a TouchListener with tag 0. BitmapCallback also
        // handles taps on the photo.
        bottomControls.setOnTouchListener(new TouchListener(this, 0));
        photoView.setOnPhotoTapListener(new BitmapCallback(this));
        photoView.setOnSingleFlingListener(new ListenerBridge(gestureHandler, 22));
        // The photo can be zoomed up to 16 times.
        photoView.setMaximumScale(16);

        loadingBar = findViewById(R.id.loadingProgress);


        Intent startIntent = getIntent();


        currentItemIndex = startIntent.getParcelableExtra("itemInd");

        // "assets" chooses between the two shared sources. Each branch also takes that source's
        // own flag lists, so isCurrentItemFlagged reads the source's live state.
        boolean isAsset = startIntent.getBooleanExtra("assets", false);
        if(isAsset){
            FileBrowserAdapter source = FileBrowserAdapter.INSTANCE;
            items = source.selectedItems;

            mediaSource = source;
        }
        else{
            MediaSource source = MediaSource.INSTANCE;
            items = source.sections;

            mediaSource = source;
        }



        // These set-up calls run after mediaSource is chosen and before the first item is shown.
        toolbarHelper.init();
        albumArtHolder.d();

        overlayHelper.updatePadding();


        {
            float baseTextSize = AppHelpers.getBaseTextSize();
            durationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize);
            currentTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize);
        }


        // These defaults are 15 and 5 dp. When shouldDismissPlaceholder is true the player padding
        // becomes 20 dp, or 25 dp with a progress padding of 10 dp when offsetX is above 8.8.
        // Example: offsetX 9 gives 25 and 10.
        int playerPadding = AppHelpers.dpToPx(15);

        int progressPadding = AppHelpers.dpToPx(5);
        if(AppHelpers.shouldDismissPlaceholder()){
            playerPadding = AppHelpers.dpToPx(20);

            if(AppHelpers.getScreenInfo().offsetX > 8.8){
                playerPadding = AppHelpers.dpToPx(25);

                progressPadding = AppHelpers.dpToPx(10);
            }
            else if(AppHelpers.getScreenInfo().offsetX > 7.5){
                playerPadding = AppHelpers.dpToPx(20);
            }
        }



        // The same padding goes above and below topControls, left of the play button and on both
        // sides of the player bar.
        topControls.setPadding(0, playerPadding, 0, playerPadding);

        playButton.setPadding(playerPadding, 0,
                0, 0);

        findViewById(R.id.playerBarLayout).setPadding(playerPadding, 0, playerPadding, 0);

        progressBar.setPadding(0, 0, 0, progressPadding);



        // The first item is shown only after every view, listener and source is in place.
        showCurrentItem();


    }

    @Override
    public final void onDestroy() {
        // Video resources are freed in this order: stopVideo, then stopPlayback, then releasing
        // any MediaPlayer, and only then the superclass call.
        stopVideo();

        if(videoView != null){
            videoView.stopPlayback();
        }

        if(mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }

        super.onDestroy();
    }


    @Override
    public final void onResume(){
        super.onResume();

        // Colours are reapplied on every resume, so theme changes made elsewhere show up here.
        AppHelpers.applyWindowBarColors(this.getWindow());


        findViewById(R.id.photoActivityRootView).setBackgroundColor(helpers.AppUtils.getSurfaceColor());

        toolbarHelper.applyTheme();
        albumArtHolder.l(helpers.AppUtils.getTextColor());

        overlayHelper.applyStyle();

        utils.AppUtils.tintProgressBar(loadingBar);



        SeekBar pb = progressBar;

        ColorStateList accent = ColorStateList.valueOf(helpers.AppUtils.getAccentColor());
        ColorStateList colorStateList = ColorStateList.valueOf(helpers.AppUtils.getDividerColor());
        pb.setThumbTintList(accent);
        pb.setProgressTintList(accent);
        pb.setBackgroundTintList(colorStateList);



        albumArtHolder.l(helpers.AppUtils.getTextColor());

        overlayHelper.applyStyle();


    }

    @Override
    public final void onPause() {
        // Leaving the screen always stops the video and its timer, and returning does not restart
        // playback.
        stopVideo();


        super.onPause();
    }





}
