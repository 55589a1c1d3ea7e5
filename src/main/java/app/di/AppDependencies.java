/*
 * Holds one eagerly built set of shared objects, reached through the static instance field. The
 * constructor builds each field in a fixed order, most from a constant argument, and a few objects
 * get fields set right after construction before they are stored. The only runtime choice is which
 * PlatformCompat subclass to use, picked from Build.VERSION.SDK_INT. All fields are final, so none
 * of these objects can be replaced after construction.
 */
package app.di;

import content.ContentResolverHelper;

import services.ServiceBuilder;
import services.ServiceFactory;
import services.StorageHelper;

import tasks.TaskQueue;

import android.os.Build;

import com.google.android.gms.internal.ads.Jd;
import com.google.android.gms.internal.ads.Ny;
import com.google.android.gms.internal.ads.T4;
import com.google.android.gms.internal.ads.T7;
import com.google.android.gms.internal.ads.hn;
import com.google.android.gms.internal.ads.i6;
import com.google.android.gms.internal.ads.kd;
import com.google.android.gms.internal.ads.od;
import com.google.android.gms.internal.ads.ve;
import com.google.android.gms.internal.ads.zs;

import support.SupportHandler;

import data.DataChunk;

import compat.CompatHelper;
import compat.PlatformCompat;
import compat.PlatformCompatApi24;
import compat.PlatformCompatApi26;
import compat.PlatformCompatApi28;
import compat.PlatformCompatApi30;
import compat.PlaybackSettings;

import defaults.DefaultProvider;

import state.SavedState;

public final class AppDependencies {
    /**
     * Built during class initialization, so the constructor runs on first use of the class, and an
     * exception it throws surfaces as an ExceptionInInitializerError.
     */
    public static final AppDependencies instance = new AppDependencies();

    public final ServiceFactory primaryFactory;
    public final ServiceFactory secondaryFactory;
    public final CompatHelper compatHelper;
    public final T7 adsRunner;
    public final PlatformCompat platformCompat;
    public final TaskQueue taskQueue;
    public final Jd adsConfig;
    public final PlaybackSettings playbackSettings;
    public final i6 adsLoader;
    public final DefaultProvider defaultProvider;
    public final StorageHelper storageHelper;
    public final Ny adsTracker;
    public final SupportHandler supportHandler;
    public final T4 adsMonitor;
    public final T7 adsScheduler;
    public final kd adsController;
    public final ContentResolverHelper contentResolverHelper;
    public final SavedState savedState;
    public final ServiceBuilder serviceBuilder;
    public final T7 adsExecutor;
    public final DataChunk dataChunk;
    public final hn adsCache;
    public final od adsRegistry;
    public final zs adsReporter;
    public final ve adsValidator;
    public final T7 adsDispatcher;

    public AppDependencies() {
        // The two service factories differ only in the constant passed to them, 19 and 20.
        this.primaryFactory = new ServiceFactory(19);
        this.secondaryFactory = new ServiceFactory(20);
        this.compatHelper = new CompatHelper();
        // adsRunner, adsScheduler, adsExecutor and adsDispatcher are four separate T7 instances,
        // built with 21, 16, 8 and 18 respectively.
        this.adsRunner = new T7(21);

        // Pick the platform-specific implementation for the running SDK level
        int sdkVersion = Build.VERSION.SDK_INT;
        PlatformCompat androidVersionedAdapter;
        // Thresholds are tested from the highest down, so the first one met wins. For example, SDK
        // 29 fails the 30 test and gets the API 28 variant, and anything below 24 gets the base
        // PlatformCompat.
        if (sdkVersion >= 30) {
            androidVersionedAdapter = new PlatformCompatApi30();
        } else if (sdkVersion >= 28) {
            androidVersionedAdapter = new PlatformCompatApi28();
        } else if (sdkVersion >= 26) {
            androidVersionedAdapter = new PlatformCompatApi26();
        } else if (sdkVersion >= 24) {
            androidVersionedAdapter = new PlatformCompatApi24();
        } else {
            androidVersionedAdapter = new PlatformCompat();
        }
        this.platformCompat = androidVersionedAdapter;

        this.taskQueue = new TaskQueue(1);
        this.adsConfig = new Jd();
        PlaybackSettings settings = new PlaybackSettings();
        settings.enabled = false;
        settings.scale = 1.0f;
        this.playbackSettings = settings;
        this.adsLoader = new i6(0);
        // Stores the shared DefaultProvider.INSTANCE rather than a new object, so any state in it
        // is shared with every other user of that singleton.
        this.defaultProvider = DefaultProvider.INSTANCE;
        StorageHelper storageHelper = new StorageHelper(9, false);
        storageHelper.counter = 0L;
        this.storageHelper = storageHelper;
        this.adsTracker = new Ny(29);
        this.supportHandler = new SupportHandler(2);
        this.adsMonitor = new T4(15);
        this.adsScheduler = new T7(16);
        this.adsController = new kd(7);
        ContentResolverHelper contentResolverHelper = new ContentResolverHelper();
        // Every reference field and the initialized flag are set explicitly before the helper is
        // stored, so it starts with no listener, source, callback or target.
        contentResolverHelper.listener = null;
        contentResolverHelper.initialized = false;
        contentResolverHelper.source = null;
        contentResolverHelper.callback = null;
        contentResolverHelper.target = null;
        this.contentResolverHelper = contentResolverHelper;
        this.savedState = new SavedState(3);
        this.serviceBuilder = new ServiceBuilder(19);
        this.adsExecutor = new T7(8);
        this.dataChunk = new DataChunk(3);
        this.adsCache = new hn(0, (byte) 0);
        this.adsRegistry = new od();
        this.adsReporter = new zs();
        this.adsValidator = new ve();
        this.adsDispatcher = new T7(18);
    }
}
