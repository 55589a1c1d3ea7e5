/*
 * Plays a queue of audio paths as a foreground service and shows a custom notification with
 * previous, play/pause and next buttons. onCreate registers controlReceiver for four broadcast
 * actions. It also builds the NotificationHelper: RemoteViews, button PendingIntents, colours that
 * follow night mode, a silent ongoing notification and, from Android O, its channel. Each
 * onStartCommand takes the tracks from PendingBatch.pendingFiles, installs a new PlaybackQueue in
 * player, enters the foreground with notification id 1 and calls play. shutdown, reached through
 * actionCode 2 or a null intent, undoes this and stops the service.
 */
package com.jallatro.filetransferapp.media_viewer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import api.ApiHelper;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;

import compat.AudioAttributesHelper;
import compat.CustomViewStyle;
import compat.NotificationBuilder;
import app.files.saf.PlaybackQueue;

import java.util.ArrayList;
import java.util.Timer;

import media.NotificationHelper;
import media.PendingBatch;

import app.platform.AppHelpers;

import receivers.ActionReceiver;

import app.util.AppUtils;

public class PlayerService extends Service {
  /**
   * Set to 0 in the static block. PlaybackActivity passes it as the first argument of
   * AppHelpers.runOnMainThreadDelayed.
   */
  public static final int DEFAULT_FLAG;

  /**
   * Created once per service instance, so the object registered in onCreate is the same one
   * shutdown unregisters.
   */
  public final ActionReceiver controlReceiver = new ActionReceiver(this, 10);
  /**
   * Null until the first onStartCommand. shutdown checks for null before touching it.
   */
  public PlaybackQueue player = null;
  public PendingIntent contentIntent = null;

  /**
   * Set only after startForeground succeeds, so shutdown calls stopForeground only when the
   * service really is in the foreground.
   */
  public boolean isForeground = false;

  public NotificationHelper notificationState;

  static {
    DEFAULT_FLAG = 0;
  }

  /**
   * Relies on onCreate having set notificationState. It cancels notification id 1, the same id
   * that startForeground uses, so the player notification disappears.
   */
  public final void shutdown(){
    NotificationHelper notificationHelper = notificationState;
    notificationHelper.paused = true;
    notificationHelper.notificationManager.cancel(1);

    unregisterReceiver(controlReceiver);

    PlaybackQueue queue = player;
    if(queue != null){
      // The timer is cancelled and cleared before the MediaPlayer is released.
      Timer timer = (Timer) queue.timer;
      if(timer != null){
        timer.cancel();
        queue.timer = null;
      }

      // The queue is stopped first, then its MediaPlayer is released and the reference cleared, so
      // no later call reaches a released player.
      if(queue.player != null){
        queue.stop();
        ((MediaPlayer) queue.player).release();
        queue.player = null;
      }
    }

    if(isForeground) {
      stopForeground(true);
      isForeground = false;
    }


    // stopSelf ends the service whatever start ids are still pending.
    stopSelf();

  }

  @Override
  public final IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public final void onCreate() {
    super.onCreate();

    // These are the four actions the notification buttons and other senders use to control
    // playback.
    IntentFilter intentFilter = new IntentFilter();

    intentFilter.addAction("com.example.filetransferapp.playback.toggle");
    intentFilter.addAction("com.example.filetransferapp.playback.next");
    intentFilter.addAction("com.example.filetransferapp.playback.prev");
    intentFilter.addAction("com.example.filetransferapp.playback.seek");

    // On Android 13 and later the receiver is registered through ApiHelper.registerReceiver, and
    // on older versions through the plain call.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
      ApiHelper.registerReceiver(this,
              controlReceiver, intentFilter
      );
    }
    else{
      registerReceiver(controlReceiver, intentFilter);
    }


    NotificationHelper notificationHelper = new NotificationHelper();

    notificationHelper.hasBitmap = false;
    notificationHelper.paused = false;
    notificationHelper.notificationManager =
            (NotificationManager) getSystemService(android.app.Service.NOTIFICATION_SERVICE);



    RemoteViews view = new RemoteViews(getPackageName(), R.layout.notification);

    notificationHelper.contentView = view;

    //prepare buttons
    Intent intent = new Intent();

    // One Intent object is reused and only its action changes. All three use request code 0, but
    // because the actions differ the system keeps three distinct PendingIntents instead of merging
    // them.
    PendingIntent playPauseIntent = PendingIntent.getBroadcast(this,
            0, intent.setAction("com.example.filetransferapp.playback.toggle"),
            PendingIntent.FLAG_IMMUTABLE);

    PendingIntent forwardIntent = PendingIntent.getBroadcast(this,
            0, intent.setAction("com.example.filetransferapp.playback.next"),
            PendingIntent.FLAG_IMMUTABLE);

    PendingIntent backwardIntent = PendingIntent.getBroadcast(this,
            0, intent.setAction("com.example.filetransferapp.playback.prev"),
            PendingIntent.FLAG_IMMUTABLE);

    //set them up
    view.setOnClickPendingIntent(R.id.shuffle, backwardIntent);
    // The view with the shuffle id sends the prev action, pausePlay sends toggle, and next sends
    // next.
    view.setOnClickPendingIntent(R.id.pausePlay, playPauseIntent);
    view.setOnClickPendingIntent(R.id.next, forwardIntent);

    // setThumbnail(null) runs before the hasBitmap check below, which decides whether the
    // thumbnail gets tinted.
    notificationHelper.setThumbnail(null);


    // The notification background is made fully transparent. Text and icons are white in night
    // mode and #0f0f0f otherwise, based on the application's current uiMode.
    int transparent = Color.parseColor("#00000000");
    int foreground = Color.parseColor(
            (App.instance.getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES?
                    "#ffffff" : "#0f0f0f"
    );

    view.setInt(R.id.light_notification_background, "setBackgroundColor", transparent);
    view.setInt(R.id.info_title, "setTextColor", foreground);
    view.setInt(R.id.info_status, "setTextColor", foreground);
    view.setInt(R.id.info_artist, "setTextColor", foreground);

    if(!notificationHelper.hasBitmap){ //no bitmap thumbnail set
      view.setInt(R.id.thumbnail, "setColorFilter", foreground);
    }

    view.setInt(R.id.pausePlay, "setColorFilter", foreground);
    view.setInt(R.id.shuffle, "setColorFilter", foreground);
    view.setInt(R.id.next, "setColorFilter", foreground);


    NotificationBuilder notification = new NotificationBuilder(this, "player_channel_id");

    notification.notification.icon = R.drawable.ic_audio_notification;

    // FLAG_ONLY_ALERT_ONCE keeps later updates to the same notification from alerting again.
    notification.priority = 0;
    notification.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);

    // Sound is turned off on the notification itself, and silent is also set on the builder.
    notification.notification.sound = null;
    notification.notification.audioStreamType = -1;

    notification.notification.audioAttributes = AudioAttributesHelper.build(
            AudioAttributesHelper.setUsage(
                    AudioAttributesHelper.setContentType(
                            AudioAttributesHelper.newBuilder(),
                            4
                    ),
                    5
            )
    );

    notification.silent = true;

    // The notification does not disappear when tapped and is marked ongoing, so the user cannot
    // swipe it away during playback.
    notification.setFlag(Notification.FLAG_AUTO_CANCEL, false);
    notification.setFlag(Notification.FLAG_ONGOING_EVENT, true);
    notification.setStyle(
            new CustomViewStyle()
    );



    notificationHelper.notificationBuilder = notification;

    // Notification channels exist only from Android O, so older versions skip this block.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
      ApiHelper.prepareChannels();

      NotificationChannel channel = ApiHelper.createChannel(NotificationHelper.CHANNEL_ID);

      ApiHelper.configureChannel(channel);

      channel.setDescription(AppHelpers.getAppString(R.string.media_controls_channel));

      notificationHelper.notificationManager.createNotificationChannel(channel);
    }

    // Assigned only after the notification is fully built. onStartCommand and shutdown read it
    // from here.
    notificationState = notificationHelper;
  }



  @Override
  public final int onStartCommand(Intent intent, int flags, int startId) {
    // An actionCode of 2 asks the service to stop. A null intent, as Android delivers when it
    // restarts a sticky service, is logged and also leads to shutdown.
    if(intent != null && intent.getIntExtra("actionCode", -1) == 2) {
      shutdown();

      return START_NOT_STICKY;
    }


    if(intent == null){
      AppUtils.logEvent("PlayerService_start_err_intent_is_null");

      shutdown();

      return START_NOT_STICKY;
    }

    // A missing "ind" extra gives index 0.
    int fileIndex = intent.getIntExtra("ind", 0);

    // Copied and then cleared, in the same way PlaybackActivity.onCreate does with the same static
    // list.
    ArrayList<String> arrayOfSongs = new ArrayList<>(PendingBatch.pendingFiles);
    PendingBatch.pendingFiles.clear();

    int size = arrayOfSongs.size();



    // Stored from the "pi" extra. The notification below takes its content intent from piResult
    // instead.
    contentIntent = intent.getParcelableExtra("pi");

    // New tracks stop the queue that plays; a start with none (the notification reopening the
    // player screen) leaves it playing.
    PlaybackQueue oldQueue = player;
    if(oldQueue != null && size > 0){
      oldQueue.stop();
      oldQueue.releasePlayer();
    }

    // A new queue replaces player on every start. Its fields are cleared first, and then service,
    // items and index are set.
    PlaybackQueue queue = new PlaybackQueue();
    queue.player = null;
    queue.timer = null;
    queue.service = null;
    new ArrayList<>();
    queue.listener = null;
    queue.service = this;
    queue.items = arrayOfSongs;
    queue.index = fileIndex;
    player = queue;

    // Tapping the notification opens PlaybackActivity. FLAG_IMMUTABLE stops the receiver of the
    // PendingIntent from changing it.
    Intent resultIntent = new Intent(this, PlaybackActivity.class);

    PendingIntent piResult = PendingIntent.getActivity(this, 0, resultIntent,
            PendingIntent.FLAG_IMMUTABLE);

    NotificationHelper notificationHelper = notificationState;



    NotificationBuilder builder = notificationHelper.notificationBuilder;



    builder.contentIntent = piResult;

    // If startForeground throws, the failure is only logged and isForeground stays false. Playback
    // still starts below.
    try{
      builder.contentView = notificationHelper.contentView;

      startForeground(1, builder.build());

      isForeground = true;
    }
    catch(Exception e){
      AppUtils.logEvent("PlayerService_startForeground_err1");
    }

    // play runs after the foreground attempt, whether or not that attempt succeeded.
    player.play();

    // The superclass result, START_STICKY by default, decides whether Android restarts the
    // service. A restart arrives here with a null intent.
    return super.onStartCommand(intent, flags, startId);
  }


}
