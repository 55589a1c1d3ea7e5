/*
 * A grab-bag object whose behaviour is chosen by the kind fixed in its constructor, with five
 * untyped Object slots (primary, guard, target, helper, holder) that mean something different for
 * each kind. Kinds 8 to 12 and the default branch handle success and failure callbacks from ad and
 * signal requests, routed through o and u. Kind 19 keeps RecyclerView update ops, postponed and
 * pending, and translates positions across them. Kinds 18, 20 and 21 wire the photo gallery's
 * selection model, adapter and loader together. Kind 26 parses HTTP request chunks from one socket
 * and routes each path. Other kinds cover a semaphore-guarded progress relay, a keyed
 * primitive-set builder, subtitle cue extraction, a cached file reader and a remote-service client
 * on its own HandlerThread.
 */
package app.core2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.buffer.ByteArrayBuffer;
import app.core.ByteBuf;
import app.core.ForwardingCallback;
import app.core.ResultCallback;
import app.dialog.DialogListener;
import app.dialog.ProgressListener;
import app.dialog.ProcessingSession;
import app.files.saf.TaskRunnable;
import app.files.source.FileItem;
import app.files.source.MediaFile;
import app.files.source.MediaFile2;
import app.gallery.ActionHandler;
import app.gallery.GalleryController;
import app.gallery.SetTrueTask;
import app.net.connection.HttpServerConnection;
import app.net.connection.SocketConnection;
import app.netsend.DispatchRunnable;
import app.holders.AssetViewHolder;
import app.loading.LoadListener;
import app.platform.AppHelpers;
import app.selection.SelectionAdapter;
import app.transfer.SendTracker;
import app.transfer.session.AppSettings;
import app.transfer.session.TransferListener;
import app.transfer.session.TransferOptions;
import app.transfer.session.TransferServer;
import app.transfer.session.TransferTasks;
import app.transfer4.ItemPosition;
import app.transfer4.SelectionState;
import app.transfer4.TransferIndex;
import app.ui.SpacingItemDecoration;
import app.ui.actions.DeferredTask;
import app.ui.holder.TypedArrayWrapper;
import app.ui2.DatabaseViewHelper;
import app.upload.UploadHandler;
import app.util.AppUtils;

import com.jallatro.filetransferapp.activities.MainActivity;
import com.jallatro.filetransferapp.media_viewer.ViewPhotoActivity;
import com.google.android.gms.internal.ads.A7;
import com.google.android.gms.internal.ads.Aa;
import com.google.android.gms.internal.ads.Ar;
import com.google.android.gms.internal.ads.As;
import com.google.android.gms.internal.ads.B5;
import com.google.android.gms.internal.ads.Bd;
import com.google.android.gms.internal.ads.Bm;
import com.google.android.gms.internal.ads.Bs;
import com.google.android.gms.internal.ads.Cg;
import com.google.android.gms.internal.ads.Cs;
import com.google.android.gms.internal.ads.Dq;
import com.google.android.gms.internal.ads.E7;
import com.google.android.gms.internal.ads.Ef;
import com.google.android.gms.internal.ads.FA;
import com.google.android.gms.internal.ads.Fn;
import com.google.android.gms.internal.ads.Fo;
import com.google.android.gms.internal.ads.G8;
import com.google.android.gms.internal.ads.H8;
import com.google.android.gms.internal.ads.HA;
import com.google.android.gms.internal.ads.Hf;
import com.google.android.gms.internal.ads.I8;
import com.google.android.gms.internal.ads.Iq;
import com.google.android.gms.internal.ads.Jf;
import com.google.android.gms.internal.ads.Ko;
import com.google.android.gms.internal.ads.Lf;
import com.google.android.gms.internal.ads.Mf;
import com.google.android.gms.internal.ads.Ms;
import com.google.android.gms.internal.ads.Nh;
import com.google.android.gms.internal.ads.Nk;
import com.google.android.gms.internal.ads.Ns;
import com.google.android.gms.internal.ads.Nz;
import com.google.android.gms.internal.ads.Of;
import com.google.android.gms.internal.ads.Ok;
import com.google.android.gms.internal.ads.Os;
import com.google.android.gms.internal.ads.Pd;
import com.google.android.gms.internal.ads.Ps;
import com.google.android.gms.internal.ads.Qd;
import com.google.android.gms.internal.ads.Qy;
import com.google.android.gms.internal.ads.RA;
import com.google.android.gms.internal.ads.T4;
import com.google.android.gms.internal.ads.Tq;
import com.google.android.gms.internal.ads.U1_2;
import com.google.android.gms.internal.ads.Uz;
import com.google.android.gms.internal.ads.Vm;
import com.google.android.gms.internal.ads.Xv;
import com.google.android.gms.internal.ads.Y7;
import com.google.android.gms.internal.ads.YA;
import com.google.android.gms.internal.ads.Yg;
import com.google.android.gms.internal.ads.Yi;
import com.google.android.gms.internal.ads.Yp;
import com.google.android.gms.internal.ads.Zb;
import com.google.android.gms.internal.ads.aq;
import com.google.android.gms.internal.ads.aw;
import com.google.android.gms.internal.ads.bq;
import com.google.android.gms.internal.ads.bt;
import com.google.android.gms.internal.ads.dh;
import com.google.android.gms.internal.ads.ej;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.f8;
import com.google.android.gms.internal.ads.fq;
import com.google.android.gms.internal.ads.i6;
import com.google.android.gms.internal.ads.iA;
import com.google.android.gms.internal.ads.j9;
import com.google.android.gms.internal.ads.kB;
import com.google.android.gms.internal.ads.kh;
import com.google.android.gms.internal.ads.my;
import com.google.android.gms.internal.ads.ne;
import com.google.android.gms.internal.ads.o2_2;
import com.google.android.gms.internal.ads.om;
import com.google.android.gms.internal.ads.pi;
import com.google.android.gms.internal.ads.q2;
import com.google.android.gms.internal.ads.qi;
import com.google.android.gms.internal.ads.ro;
import com.google.android.gms.internal.ads.s4_2;
import com.google.android.gms.internal.ads.sc;
import com.google.android.gms.internal.ads.t2_2;
import com.google.android.gms.internal.ads.ud;
import com.google.android.gms.internal.ads.uq;
import com.google.android.gms.internal.ads.vl;
import com.google.android.gms.internal.ads.vq;
import com.google.android.gms.internal.ads.vs;
import com.google.android.gms.internal.ads.wq;
import com.google.android.gms.internal.ads.wr;
import com.google.android.gms.internal.ads.ws;
import com.google.android.gms.internal.ads.xA;
import com.google.android.gms.internal.ads.xq;
import com.google.android.gms.internal.ads.yb;
import com.google.android.gms.internal.ads.yk;
import com.google.android.gms.internal.ads.yq;
import com.google.android.gms.internal.ads.yr;
import com.google.android.gms.internal.ads.z5;
import com.google.android.gms.internal.ads.zf;
import com.google.android.gms.internal.ads.zm;
import com.google.android.gms.internal.ads.zr;
import com.google.android.gms.internal.measurement.w_2;
import com.google.android.gms.internal.play_billing.C_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import app.transfer5.ProgressCallback;

import adsclient.AdConfig;

import base.BaseActivity;

import callbacks.TransferCallback;

import connection.ConnectionState;

import data.DataChunk;

import futures.ListenableFuture;

import http.HttpRequest;
import http.Request;

import media.FileBrowserAdapter;
import media.TaskRunner;

import server.HttpResponse;
import server.RequestParser;
import server.UserAgentInfo;

import transfer.CancelAction;
import transfer.FileImporter;
import transfer.ImportStatus;

import zip.ZipJob;
import zip.ZipManager;

public final class CompositeTask implements O1.b_2, U1_2, d2.c_2, Xv, A2.b_2, A2.c_2, TransferListener,
        LoadListener {
    /**
     * The slots are shared by every kind, and each method assumes the matching constructor or
     * wiring code filled them. For example, kind 19 keeps its op pool in target and its postponed
     * ops in holder, while kind 26 keeps the current RequestParser in target and the connection in
     * guard. Calling a method on the wrong kind fails with a ClassCastException at the first cast.
     */
    public Object primary;
    public Object guard;
    /**
     * Fixed at construction. f, o, u and toString switch on it directly, and most other methods
     * only work for the kind whose slots they cast.
     */
    public final int kind;
    public Object target;
    public Object helper;
    public Object holder;

    /**
     * Leaves every slot null. The kind-18 constructor uses this form for kinds 20 and 21 and then
     * fills their slots by direct field writes.
     */
    public CompositeTask(int kind_) {
        kind = kind_;
    }

    // Picks the text size from the text's length
    public static void setTextAndSize(TextView tv_, String msg_) {
        int len_ = msg_.length();
        // The size is recomputed only when the new text's length differs from what the view
        // already shows, so a same-length update keeps the current size. Example: 31 characters
        // gives the base size, 30 gives the base size plus 2 sp. A null msg_ throws at length().
        if (tv_.getText().length() != len_) {
            float size_ = len_ > 30
                    ? AppHelpers.getBaseTextSize()
                    : AppHelpers.getBaseTextSize() + 2;
            tv_.setTextSize(TypedValue.COMPLEX_UNIT_SP, size_);
        }
        // The text is set even when the size was left alone.
        tv_.setText(msg_);
    }

    /**
     * Builds an s4_2 through its builder and sets one field to 32768 via I0. Q, U and the failure
     * path of S queue this value whenever the remote call yields nothing.
     */
    public static s4_2 buildDefaultRequest() {
        YA builder_ = s4_2.X();
        builder_.e();
        s4_2.I0((s4_2) builder_.t, 32768L);
        return (s4_2) builder_.c();
    }

    /**
     * Reached from u for kind 10. It builds an error object from the throwable with vl.u, using an
     * extra value read through primary (a Jf), and does the rest while holding the monitor of the
     * fq in guard.
     */
    private final void onBannerAdFailure(Throwable error_) {
        z0_2 adError_ = vl.u(error_, ((kh) ((Jf) primary).r1.g()).l);
        // onBannerAdLoaded locks the same object, so a success and a failure for the same guard
        // never interleave. The pending field l is cleared first, and the error is handed to the
        // Nh from primary's a1.
        synchronized ((fq) this.guard) {
            ((fq) this.guard).l = null;
            ((Nh) ((Jf) primary).a1.g()).I(adError_);
            // The extra yb task is queued on the guard's executor only when flag E7.k7 is on. The
            // same flag gates the listener wiring in onBannerAdLoaded.
            A7 flag_ = E7.k7;
            if ((Boolean) AdConfig.instance.flags.a(flag_)) {
                ((fq) this.guard).b.execute(new yb(this, adError_, 17, false));
            }
            fq loader_ = (fq) this.guard;
            // The h object's e1 receives j.a() here, where the success path passes the ad's b()
            // instead. The Ko in target then gets a() after Vm.z is called with the error's s
            // value, the throwable and a fixed tag.
            loader_.h.e1(loader_.j.a());
            Vm.z(adError_.s, error_, "BannerAdLoader.onFailure");
            ((Ko) target).a();
            // There are two reporting routes. When Y7.c is true and helper holds a zr, the error
            // and the report from holder go through that tracker. Otherwise the report is
            // completed with the error, built with n() and passed to the guard's Ar. Both routes
            // mark the report with h(false). Every other ad callback in this class repeats this
            // choice, with h(true) on success.
            zr tracker_;
            if ((Boolean) Y7.c.t() && (tracker_ = (zr) this.helper) != null) {
                tracker_.c(adError_);
                wr report_ = (wr) this.holder;
                report_.f(error_);
                report_.h(false);
                tracker_.a(report_);
                tracker_.h();
            } else {
                Ar reporter_ = ((fq) this.guard).i;
                wr report_ = (wr) this.holder;
                report_.g(adError_);
                report_.f(error_);
                report_.h(false);
                reporter_.b(report_.n());
            }
        }
    }

    /**
     * Reached from u for kind 11. It mirrors onBannerAdFailure against the vq in guard, clearing i
     * rather than l. With flag E7.m7 on it queues two tasks (ne variant 15 and yb variant 18), and
     * it makes no e1 call.
     */
    private final void onInterstitialAdFailure(Throwable error_) {
        z0_2 adError_ = vl.u(error_, ((kh) ((Mf) primary).i1.g()).l);
        synchronized ((vq) guard) {
            ((vq) guard).i = null;
            ((Nh) ((Mf) primary).T0.g()).I(adError_);
            A7 flag_ = E7.m7;
            if ((Boolean) AdConfig.instance.flags.a(flag_)) {
                ((vq) guard).b.execute(new ne(this, 15, adError_));
                ((vq) guard).b.execute(new yb(this, adError_, 18, false));
            }
            Vm.z(adError_.s, error_, "InterstitialAdLoader.onFailure");
            ((Ko) target).a();
            zr tracker_;
            if ((Boolean) Y7.c.t() && (tracker_ = (zr) this.helper) != null) {
                tracker_.c(adError_);
                wr report_ = (wr) this.holder;
                report_.f(error_);
                report_.h(false);
                tracker_.a(report_);
                tracker_.h();
            } else {
                Ar reporter_ = ((vq) guard).g_2;
                wr report_ = (wr) this.holder;
                report_.g(adError_);
                report_.f(error_);
                report_.h(false);
                reporter_.b(report_.n());
            }
        }
    }

    private final void onRewardedAdFailure(Throwable error_) {
        // Reached from u for kind 12. The current ad is read from the yq's e before locking. When
        // it is null the error is built without the ad's extra value.
        Of ad_ = (Of) ((yq) guard).e.i();
        z0_2 adError_;
        if (ad_ == null) {
            adError_ = vl.u(error_, null);
        } else {
            adError_ = vl.u(error_, ad_.g().l);
        }
        synchronized ((yq) guard) {
            // With an ad present, the error goes to the ad's Nh and an ne task (variant 16) is
            // queued. Without one, it goes to the loader's own d, and a builder chain started from
            // primary (an xq) ends in a call to f.d().
            if (ad_ != null) {
                ((Nh) ad_.h1.g()).I(adError_);
                ((yq) guard).b.execute(new ne(this, 16, adError_));
            } else {
                ((yq) guard).d.I(adError_);
                ((yq) guard).b((xq) primary).b().g().f.d();
            }
            Vm.z(adError_.s, error_, "RewardedAdLoader.onFailure");
            ((Ko) target).a();
            zr tracker_;
            if ((Boolean) Y7.c.t() && (tracker_ = (zr) this.helper) != null) {
                tracker_.c(adError_);
                wr report_ = (wr) this.holder;
                report_.f(error_);
                report_.h(false);
                tracker_.a(report_);
                tracker_.h();
            } else {
                Ar reporter_ = ((yq) guard).g_2;
                wr report_ = (wr) this.holder;
                report_.g(adError_);
                report_.f(error_);
                report_.h(false);
                reporter_.b(report_.n());
            }
        }
    }

    /**
     * Reached from o for kind 9. Under the bq lock it clears j and, only when E7.l7 is on, wires
     * the guard's d into the ad's config. It then delivers the ad to the Ko in target and records
     * success with the ad's a.b and f.s values.
     */
    private final void onAppOpenAdLoaded(Object result_) {
        Yg ad_ = (Yg) result_;
        synchronized ((bq) guard) {
            ((bq) guard).j = null;
            A7 flag_ = E7.l7;
            if ((Boolean) AdConfig.instance.flags.a(flag_)) {
                T4 config_ = ad_.g_2.s;
                aq listener_ = ((bq) guard).d;
                ((pi) config_.t).v = listener_;
            }
            ((Ko) target).w(ad_);
            zr tracker_;
            if ((Boolean) Y7.c.t() && (tracker_ = (zr) this.helper) != null) {
                tracker_.g(ad_.a.b);
                tracker_.f(ad_.f.s);
                wr report_ = (wr) this.holder;
                report_.h(true);
                tracker_.a(report_);
                tracker_.h();
            } else {
                Ar reporter_ = ((bq) guard).h;
                wr report_ = (wr) this.holder;
                report_.b(ad_.a.b);
                report_.F(ad_.f.s);
                report_.h(true);
                reporter_.b(report_.n());
            }
        }
    }

    /**
     * Reached from o for kind 10. Under the same fq lock as onBannerAdFailure, it clears the
     * pending field and empties container f so that exactly one ad view is shown after this call.
     */
    private final void onBannerAdLoaded(Object result_) {
        Cg ad_ = (Cg) result_;
        synchronized ((fq) this.guard) {
            fq loader_ = (fq) this.guard;
            loader_.l = null;
            loader_.f.removeAllViews();
            // Android throws IllegalStateException when a view that still has a parent is added to
            // another ViewGroup, so the view is detached from its old parent first and a message
            // is logged.
            if (ad_.c() != null) {
                ViewParent parent_ = ad_.c().getParent();
                if (parent_ instanceof ViewGroup) {
                    i2.g.i("Banner view provided from " + ad_.f.s
                            + " already has a parent view. Removing its old parent.");
                    ((ViewGroup) parent_).removeView(ad_.c());
                }
            }
            // When E7.k7 is on, the ad's config receives the guard's d and e before the view is
            // attached, and a zm task for d (variant 6) is queued after delivery. requireNonNull
            // makes a missing d throw before the task is queued.
            A7 flag_ = E7.k7;
            AdConfig flags_ = AdConfig.instance;
            if ((Boolean) flags_.flags.a(flag_)) {
                T4 config_ = ad_.g_2.s;
                fq current_ = (fq) this.guard;
                Fo listener_ = current_.d;
                pi settings_ = (pi) config_.t;
                settings_.t = listener_;
                settings_.u = current_.e;
            }
            ((fq) this.guard).f.addView(ad_.c());
            ((Ko) this.target).w(ad_);
            if ((Boolean) flags_.flags.a(flag_)) {
                fq current_ = (fq) this.guard;
                Executor executor_ = current_.b;
                Fo listener_ = current_.d;
                Objects.requireNonNull(listener_);
                executor_.execute(new zm(listener_, 6));
            }
            ((fq) this.guard).h.e1(ad_.b());
            zr tracker_;
            if ((Boolean) Y7.c.t() && (tracker_ = (zr) this.helper) != null) {
                tracker_.g(ad_.a.b);
                tracker_.f(ad_.f.s);
                wr report_ = (wr) this.holder;
                report_.h(true);
                tracker_.a(report_);
                tracker_.h();
            } else {
                Ar reporter_ = ((fq) this.guard).i;
                wr report_ = (wr) this.holder;
                report_.b(ad_.a.b);
                report_.F(ad_.f.s);
                report_.h(true);
                reporter_.b(report_.n());
            }
        }
    }

    /**
     * Reached from o for kind 11. It follows the same order as onBannerAdLoaded without the view
     * handling, and the result is read as an ej. With E7.m7 on, the listener fields t and w are
     * set and, after delivery, two uq tasks (variants 0 and 1) are queued.
     */
    private final void onInterstitialAdLoaded(Object result_) {
        Yg ad_ = (ej) result_;
        synchronized ((vq) this.guard) {
            ((vq) this.guard).i = null;
            A7 flag_ = E7.m7;
            AdConfig flags_ = AdConfig.instance;
            if ((Boolean) flags_.flags.a(flag_)) {
                T4 config_ = ad_.g_2.s;
                vq current_ = (vq) this.guard;
                Fo listener_ = current_.d;
                pi settings_ = (pi) config_.t;
                settings_.t = listener_;
                settings_.w = current_.e;
            }
            ((Ko) this.target).w(ad_);
            if ((Boolean) flags_.flags.a(flag_)) {
                ((vq) this.guard).b.execute(new uq(this, 0));
                ((vq) this.guard).b.execute(new uq(this, 1));
            }
            zr tracker_;
            if ((Boolean) Y7.c.t() && (tracker_ = (zr) this.helper) != null) {
                tracker_.g(ad_.a.b);
                tracker_.f(ad_.f.s);
                wr report_ = (wr) this.holder;
                report_.h(true);
                tracker_.a(report_);
                tracker_.h();
            } else {
                Ar reporter_ = ((vq) this.guard).g_2;
                wr report_ = (wr) this.holder;
                report_.b(ad_.a.b);
                report_.F(ad_.f.s);
                report_.h(true);
                reporter_.b(report_.n());
            }
        }
    }

    /**
     * Reached from o for kind 12. Unlike the other success paths, the listener wiring and the zm
     * task (variant 9) are not flag-gated. d.a() is also called directly on the calling thread
     * after that task is queued.
     */
    private final void onRewardedAdLoaded(Object result_) {
        yq loader_ = (yq) this.guard;
        Yg ad_ = (Nk) result_;
        synchronized (loader_) {
            T4 config_ = ad_.g_2.s;
            wq listener_ = ((yq) this.guard).d;
            ((pi) config_.t).w = listener_;
            ((Ko) target).w(ad_);
            yq current_ = (yq) this.guard;
            Executor executor_ = current_.b;
            wq currentListener_ = current_.d;
            Objects.requireNonNull(currentListener_);
            executor_.execute(new zm(currentListener_, 9));
            ((yq) this.guard).d.a();
            zr tracker_;
            if ((Boolean) Y7.c.t() && (tracker_ = (zr) this.helper) != null) {
                tracker_.g(ad_.a.b);
                tracker_.f(ad_.f.s);
                wr report_ = (wr) this.holder;
                report_.h(true);
                tracker_.a(report_);
                tracker_.h();
            } else {
                Ar reporter_ = ((yq) this.guard).g_2;
                wr report_ = (wr) this.holder;
                report_.b(ad_.a.b);
                report_.F(ad_.f.s);
                report_.h(true);
                reporter_.b(report_.n());
            }
        }
    }

    /**
     * Builds a flat JSON object. All the put calls share one try block, so a JSONException keeps
     * the keys added before it and the object is still returned. Only dynamite_version is looked
     * up at call time through H2.f_2.d; every other value comes from constants, the request's s
     * field or f8.c.
     */
    public static JSONObject buildSignalJson(Context ctx_, i2.a_2 req_) {
        JSONObject root_ = new JSONObject();
        try {
            // package_name is included only when f8.b is true.
            if ((boolean) f8.b.t()) {
                root_.put("package_name", ctx_.getPackageName());
            }

            root_.put("js", req_.s);
            root_.put("mf", f8.c.t());
            root_.put("cl", "619949182");
            root_.put("rapid_rc", "dev");
            root_.put("rapid_rollup", "HEAD");
            root_.put("admob_module_version", 12451000);
            root_.put("dynamite_local_version", 241199800);
            root_.put("dynamite_version",
                    H2.f_2.d(ctx_, "com.google.android.gms.ads.dynamite", false));
            root_.put("container_version", 12451000);
        } catch (JSONException ignored_) {
        }

        return root_;
    }

    private final void doNothing() {
    }

    /**
     * Builds a kind-14 instance and hangs two chains on it that run on implClock_. guard always
     * gets a chain. primary gets one only when settings_.b is true, and otherwise holds the value
     * from H2.h_2.y(Bs.a). Each chain starts from an As task (variant 1 for guard, variant 0 for
     * primary), links a Yi task (variant 23) through b.f, and then calls i().
     */
    public static CompositeTask createLoader(Context context_,
            ExecutorService implClock_,
            vs options_,
            ws settings_) {
        CompositeTask result_ = new CompositeTask(
                context_,
                implClock_,
                options_,
                settings_,
                new Bs(),
                new Cs());

        if (settings_.b) {
            T2.l_2 head_
                    = H2.h_2.i(implClock_,
                            new As(result_, 0));
            Yi task_ = new Yi(result_, 23);
            T2.j_2 linked_ = new T2.j_2(implClock_,
                    task_);
            head_.b.f(linked_);
            head_.i();
            result_.primary = head_;
        } else {
            result_.primary
                    = H2.h_2.y(Bs.a);
        }

        T2.l_2 head2_
                = H2.h_2.i(implClock_,
                        new As(result_, 1));
        Yi task2_ = new Yi(result_, 23);
        T2.j_2 linked2_ = new T2.j_2(implClock_,
                task2_);
        head2_.b.f(linked2_);
        head2_.i();
        result_.guard = head2_;
        return result_;
    }

    /**
     * Sends a Bundle with action no_ads_fallback and flow set to adSource_ through i2.d_2.l, using
     * the id in p_2.f's d.s. client_.getClass() acts as a null check, so a missing client throws
     * before anything is sent.
     */
    public static void sendNoAdsFallback(Context ctx_, String adSource_) {
        Bundle bundle_ = new Bundle();
        bundle_.putString("action", "no_ads_fallback");
        bundle_.putString("flow", adSource_);
        p_2 ads_ = p_2.f;
        i2.d_2 client_ = ads_.a;
        String id_ = ads_.d.s;
        client_.getClass();
        i2.d_2.l(ctx_, id_, bundle_, new Q2.B_2(client_));
    }

    /**
     * Runs on the kind-20 gallery controller built by the kind-18 constructor. It first marks
     * every group in the shared SelectionState. It then refreshes only the rows the adapter can
     * currently reach: item overlays through the kind-21 controller in helper, and header
     * checkboxes through findHolder, which may return null for unbound rows. Finally it pushes the
     * new counts out with updateSelectionState.
     */
    public void setAllSelected(boolean status_) {
        SelectionState state_ = ((TransferIndex) this.target).transferData;
        for (int i_ = 0; i_ < state_.groups.size(); i_++) {
            state_.setGroupSelected(i_, status_);
        }

        CompositeTask adapterCtl_ = (CompositeTask) this.helper;
        w_2 binding_ = (w_2) adapterCtl_.target;

        // Positions from b() are handled as item rows and those from c() as section headers.
        // updateItemSelection recomputes each item's flat adapter position itself.
        for (ItemPosition entry_ : binding_.b()) {
            adapterCtl_.updateItemSelection(entry_, status_);
        }

        for (ItemPosition entry_ : binding_.c()) {
            int index_ = entry_.groupIndex;
            j1.d_2 header_ = (j1.d_2) ((SelectionAdapter) adapterCtl_.helper).findHolder(index_);
            if (header_ != null) {
                header_.setChecked(status_);
            }
        }

        updateSelectionState();
    }

    /**
     * Runs on the kind-21 controller. It converts a (group, child) pair into a flat adapter
     * position and, if the RecyclerView has a holder bound there, shows or hides its overlay. The
     * section header's checkbox is then resynced from isGroupFull, so a header becomes checked
     * exactly when its last item is selected.
     */
    public void updateItemSelection(ItemPosition session_, boolean show_) {
        w_2 binding_ = (w_2) this.target;
        SelectionState info_ = (SelectionState) binding_.t;
        // Adapter position: one header row per section plus its items
        int offset_ = 0;
        // Example with groups of sizes 3 and 5 and position (1, 2): group 0 contributes 3 + 1 = 4,
        // then group 1 adds 2 + 1 = 3, giving 7 (header 0, items 1 to 3, header 4, items 5 to 7).
        // If groupIndex never matches, the result is the total row count.
        for (int i_ = 0; i_ < info_.groups.size(); i_++) {
            if (session_.groupIndex == i_) {
                offset_ += session_.childIndex + 1;
                break;
            }

            offset_ = info_.groups.get(i_).size() + offset_ + 1;
        }

        // E returns null when no holder is bound at that position, for example for an off-screen
        // row. The model was already updated by the caller, so the row picks up its state when it
        // is bound later.
        RecyclerView.ViewHolder row_ = ((RecyclerView) binding_.s).E(offset_);

        AssetViewHolder slot_;
        if (row_ != null && row_ instanceof AssetViewHolder) {
            slot_ = (AssetViewHolder) row_;
        } else {
            slot_ = null;
        }
        if (slot_ != null) {
            // 0 and 8 are View.VISIBLE and View.GONE.
            int visibility_ = (show_)
                    ? 0
                    : 8;
            slot_.overlayView.setVisibility(visibility_);

            int index_ = session_.groupIndex;
            boolean all_ = ((SelectionState) this.holder).isGroupFull(index_);

            j1.d_2 group_ = (j1.d_2) ((SelectionAdapter) this.helper).findHolder(index_);
            if (group_ != null) {
                group_.setChecked(all_);
            }
        }
    }

    /**
     * Runs on the kind-18 instance, whose holder is the gallery controller. It does nothing when
     * selectAll already equals on_. Turning the mode off first clears every selection through
     * setAllSelected. Each visible header is then rebound with its label, checked state and
     * section tag, and its checkbox shows only while selectAll is true.
     */
    public void setSectionsEnabled(boolean on_) {
        CompositeTask parent_ = (CompositeTask) this.holder;

        SelectionState info_ = ((TransferIndex) parent_.target).transferData;
        if (info_.selectAll != on_) {
            info_.selectAll = on_;
            if (!on_) {
                parent_.setAllSelected(false);
            }

            CompositeTask child_ = (CompositeTask) parent_.helper;
            for (ItemPosition row_ : ((w_2) child_.target).c()) {
                int index_ = row_.groupIndex;
                j1.d_2 header_ = (j1.d_2) ((SelectionAdapter) child_.helper).findHolder(index_);

                if (header_ != null) {
                    SelectionState state_ = (SelectionState) child_.holder;
                    List names_ = state_.headers;
                    int section_ = row_.groupIndex;
                    header_.r((String) names_.get(section_));

                    header_.setChecked(state_.isGroupFull(section_));

                    header_.u.setTag(section_);

                    // INVISIBLE rather than GONE keeps the checkbox's space in the header layout,
                    // so the label does not move when selection mode toggles.
                    int vis_
                            = (state_.selectAll)
                                    ? View.VISIBLE
                                    : View.INVISIBLE;
                    header_.u.setVisibility(vis_);
                }
            }

            parent_.updateSelectionState();
        }
    }

    /**
     * Runs on the kind-21 controller. It replaces the groups and headers in the adapter's
     * SelectionState and resets every counter and the selected-item set, so any earlier selection
     * is dropped. The adapter refresh (TaskRunnable variant 19) is posted to the main thread
     * afterwards.
     */
    public void updateSections(List groups_, List labels_) {
        SelectionAdapter adapter_ = (SelectionAdapter) this.helper;
        SelectionState info_ = adapter_.selection;

        info_.groups = groups_;
        info_.headers = labels_;

        SparseArray marks_ = info_.holderCache;
        marks_.clear();
        info_.counter = 0;

        // holderCache gets one Q2.y_2 per section, keyed by the number of items before that
        // section plus the section index, which is the header's adapter position. Example: sizes 3
        // and 5 give keys 0 and 4, and counter ends at 8.
        for (int i_ = 0; i_ < groups_.size(); i_++) {
            int size_
                    = ((List) groups_.get(i_)).size();
            marks_.put(info_.counter + i_, new Q2.y_2(24));
            info_.counter += size_;
        }

        info_.fullGroupCount = 0;
        info_.selectedFileCount = 0;
        info_.selectedFolderCount = 0;

        // One zero per group, so the per-group counts can be indexed by group number.
        info_.countsPerGroup = new ArrayList<>();
        int count_ = info_.groups.size();
        for (int i_ = 0; i_ < count_; i_++) {
            info_.countsPerGroup.add(Integer.valueOf(0));
        }

        info_.selectedItems.clear();

        AppHelpers.runOnMainThreadDelayed(0,
                new TaskRunnable(adapter_, 19));
    }

    /**
     * Part of the kind-23 progress relay. Every setter takes the one-permit semaphore in guard, so
     * calls from different threads reach the listener one at a time. A null listener makes the
     * call a no-op. This one forwards to the ProgressListener in helper as onMessage.
     */
    public void setTitle(String payload_) {
        Semaphore sem_
                = (Semaphore) this.guard;
        sem_.acquireUninterruptibly();
        ProgressListener target_ = (ProgressListener) this.helper;
        if (target_ != null) {
            target_.onMessage(payload_);
        }
        sem_.release();
    }

    /**
     * Views may only be touched on the main thread, so a call from another thread reposts itself
     * through DeferredTask variant 5 with the same flag. On the main thread it returns early when
     * the view is already in the wanted state. An INVISIBLE view counts as hidden, so hiding it
     * leaves it INVISIBLE rather than GONE.
     */
    public void setViewVisible(boolean show_) {
        if (AppHelpers.isMainThread()) {
            View bar_
                    = (ViewGroup) this.holder;
            if ((bar_.getVisibility() == 0) == show_) {
                return;
            }

            bar_.setVisibility((show_)
                    ? 0 : 8);
        } else {
            AppHelpers.runOnMainThreadDelayed(0,
                    new DeferredTask(this, show_, 5));
        }
    }

    /**
     * Like setTitle, but it delivers to the DialogListener in target through showMessage.
     */
    public void setSubtitle(String payload_) {
        Semaphore sem_
                = (Semaphore) guard;
        sem_.acquireUninterruptibly();
        DialogListener target_
                = (DialogListener) target;
        if (target_ != null) {
            target_.showMessage(payload_);
        }
        sem_.release();
    }

    /**
     * Same relay pattern, forwarding value_ to the ProgressListener in helper as onProgressStep.
     */
    public void setMax(int value_) {
        Semaphore sem_
                = (Semaphore) guard;
        sem_.acquireUninterruptibly();
        ProgressListener target_
                = (ProgressListener) helper;
        if (target_ != null) {
            target_.onProgressStep(value_);
        }
        sem_.release();
    }

    // Gallery (kind 18): shows a held-back album list (kept in primary) and drops it.
    public void deliver(transfer.PendingResult result_) {
        this.primary = null;
        // The held-back result is dropped before the cache update, so a later call does not replay
        // it.
        CompositeTask grid_ = (CompositeTask) this.holder;
        ((DatabaseViewHelper) grid_.holder).updateCache(result_.albumId, result_.files);
    }

    /**
     * Switches the gallery to the key taken from file_.timestamp. It keeps file_ in guard, lets
     * the controller switch to cached data with loadSection(false, key), and records the key as
     * taskId under the selection lock. A background load starts only when neither map in the
     * loader's core marks the key yet.
     */
    public void selectFile(FileItem file_) {
        this.guard = file_;

        CompositeTask controller_
                = (CompositeTask) this.holder;
        controller_.getClass();
        controller_.loadSection(false,
                file_.timestamp);

        TransferIndex store_
                = (TransferIndex) controller_.target;
        // hasFiles is called for its effect on the index; its result is not used here.
        long dir_ = file_.timestamp;
        store_.hasFiles(dir_);

        SelectionState info_
                = store_.transferData;

        Semaphore mutex_
                = info_.lock;
        mutex_.acquireUninterruptibly();
        info_.taskId = dir_;
        mutex_.release();

        TypedArrayWrapper runner_
                = (TypedArrayWrapper) controller_.primary;
        if (runner_ == null) {
            return;
        }

        TypedArrayWrapper core_
                = (TypedArrayWrapper) runner_.secondary;
        Semaphore cache_
                = (Semaphore) core_.primary;
        cache_.acquireUninterruptibly();

        HashMap first_
                = (HashMap) core_.secondary;
        // Missing map entries count as false.
        boolean cached_ = first_.get(dir_) != null
                ? (Boolean) first_.get(dir_) : false;

        HashMap second_
                = (HashMap) core_.tertiary;
        boolean temp_ = second_.get(dir_) != null
                ? (Boolean) second_.get(dir_) : false;

        // Neither loaded nor loading yet: start loading this folder
        boolean busy_ = !cached_ && !temp_;

        // The first map is set true when the key was already marked there or a load starts now. A
        // second selectFile for the same key before the load finishes therefore sees cached_ true
        // and starts nothing. The check and the update both happen under the cache semaphore, so
        // two threads cannot both start a load.
        boolean next_
                = cached_ || busy_;
        first_.put(dir_, next_);

        cache_.release();
        // The load runs in the background as app.tasks.TaskRunnable variant 19 with a DataChunk
        // that points at the loader, while SetTrueTask posts the key to the LoaderState on the
        // main thread.
        if (busy_) {
            DataChunk wrapper_
                    = new DataChunk();
            wrapper_.value = runner_;

            AppHelpers.runInBackground(new app.tasks.TaskRunnable(wrapper_, 19, file_));

            LoaderState engine_
                    = (LoaderState) runner_.primary;
            engine_.getClass();

            AppHelpers.runOnMainThreadDelayed(0,
                    new SetTrueTask(engine_, dir_));
        }
    }

    /**
     * Opens ViewPhotoActivity for the clicked position within the current key's grouped files.
     * Nothing happens when that key has no list yet, or when isValidPosition rejects the position,
     * although the zoomIn event is logged and the intent is built before that check.
     */
    public void openZoomView(ItemPosition mark_) {
        TransferIndex src_ = (TransferIndex) ((CompositeTask) this.holder).target;
        List list_ = src_.groupedFiles.get(src_.transferData.getTaskId());

        if (list_ == null) {
            return;
        }

        // The shared FileBrowserAdapter singleton receives this as selector, the sections, and a
        // parallel list of lists holding each file's selected flag. That same list is also passed
        // as the selectedInds extra.
        FileBrowserAdapter inst_ = FileBrowserAdapter.INSTANCE;
        inst_.getClass();
        AppUtils.logEvent("zoomIn");
        inst_.selector = this;
        inst_.sections = list_;

        ArrayList groups_ = new ArrayList<>();
        for (int i_ = 0; i_ < list_.size(); i_++) {
            ArrayList gaps_ = new ArrayList<>();
            for (int j_ = 0; j_ < ((List) list_.get(i_)).size(); j_++) {
                boolean use_ = ((MediaFile2) ((List) list_.get(i_)).get(j_)).selected;
                gaps_.add(Boolean.valueOf(use_));
            }
            groups_.add(gaps_);
        }
        inst_.selectedItems = groups_;

        Context ctx_
                = (MainActivity) this.target;
        Intent req_ = new Intent(
                ctx_,
                ViewPhotoActivity.class);

        req_.putExtra("itemInd", mark_);

        req_.putExtra("assets", true);

        req_.putParcelableArrayListExtra(
                "selectedInds",
                inst_.selectedItems);

        if (FileBrowserAdapter.isValidPosition(mark_, inst_.sections)) {
            ctx_.startActivity(req_);
        }
    }

    /**
     * Returns true only when the adapter was switched to new data. The key must differ from the
     * current taskId, or force_ must be set, and getGroup must return data for it. Example:
     * calling with the current key and force_ false returns false without touching anything. A key
     * with no data yet also returns false and leaves taskId unchanged.
     */
    public boolean loadSection(boolean force_,
            long dir_) {
        TransferIndex src_ = (TransferIndex) this.target;
        if (src_.transferData.getTaskId() != dir_ || force_) {
            TypedArrayWrapper data_
                    = src_.getGroup(dir_);
            if (data_ != null) {
                SelectionState list_ = src_.transferData;
                Semaphore mutex_
                        = list_.lock;
                // taskId is written under the selection lock because selectFile and other threads
                // read it. updateSections then resets every selection for the new data.
                mutex_.acquireUninterruptibly();
                list_.taskId = dir_;
                mutex_.release();

                CompositeTask group_
                        = (CompositeTask) this.helper;
                group_.getClass();
                List left_
                        = (List) data_.secondary;
                group_.updateSections((List) data_.primary, left_);

                return true;
            }
        }
        return false;
    }

    // Shifts a position through the postponed ops (1 add, 2 remove, 4 update, 8 move)
    public int adjustPosition(int id_, int op_) {
        // Walks the postponed ops from newest to oldest. Each step translates id_ back across that
        // op, and the op's own bounds are shifted as if an op of type op_ had been inserted before
        // it at id_. Adds at or before the position subtract their count and removes add it back.
        // Ops that start after the position move by one, forward for op_ 1 and back for op_ 2.
        // Update (4) ops never shift.
        ArrayList tasks_
                = (ArrayList) this.holder;

        for (int i_ = tasks_.size() - 1; i_ >= 0; i_--) {
            l0.a_2 forward_
                    = (l0.a_2) tasks_.get(i_);

            int type_ = forward_.a;

            // For a move, low_ and high_ bound the span between its two ends. Inside the span the
            // position steps one place, the far end absorbing op_. Example: a postponed move from
            // 2 to 6 with id_ 4 gives 5, and with op_ 2 the move's c becomes 5. Before the span,
            // both ends shift.
            if (type_ == 8) {

                int from_ = forward_.b;
                int len_ = forward_.c;

                int low_;
                int high_;
                if (from_ < len_) {
                    low_ = from_;
                    high_ = len_;
                } else {
                    high_ = from_;
                    low_ = len_;
                }

                if (id_ >= low_ && id_ <= high_) {

                    if (low_ == from_) {

                        if (op_ == 1) {
                            forward_.c = (len_ + 1);
                        } else if (op_ == 2) {
                            forward_.c = (len_ - 1);
                        }

                        id_ += 1;
                    } else {

                        if (op_ == 1) {
                            forward_.b = (from_ + 1);
                        } else if (op_ == 2) {
                            forward_.b = (from_ - 1);
                        }

                        id_ -= 1;
                    }
                } else if (id_ < from_) {

                    if (op_ == 1) {
                        forward_.b = (from_ + 1);
                        forward_.c = (len_ + 1);
                    } else if (op_ == 2) {
                        forward_.b = (from_ - 1);
                        forward_.c = (len_ - 1);
                    }
                }

            } else {

                int start_ = forward_.b;

                // Example: a postponed add at b 2 with c 3 and id_ 5 gives start 2 <= 5, so id_
                // becomes 2, the position it had before those three items were added.
                if (start_ <= id_) {

                    if (type_ == 1) {
                        id_ -= forward_.c;
                    } else if (type_ == 2) {
                        id_ += forward_.c;
                    }
                } else if (op_ == 1) {
                    forward_.b = (start_ + 1);
                } else if (op_ == 2) {
                    forward_.b = (start_ - 1);
                }
            }
        }

        // The second pass drops ops the first pass made empty: moves whose ends now coincide or
        // whose c went negative, and other ops with a count of zero or less. They go back to the
        // pool in target. Walking backwards keeps remove(i_) from shifting entries not yet
        // visited.
        for (int i_ = tasks_.size() - 1; i_ >= 0; i_--) {
            l0.a_2 merged_
                    = (l0.a_2) tasks_.get(i_);

            int type_ = merged_.a;

            K.c_2 pool_
                    = (K.c_2) this.target;

            if (type_ == 8) {

                int to_ = merged_.c;

                if (to_ == merged_.b || to_ < 0) {

                    tasks_.remove(i_);
                    pool_.c(merged_);
                }

            } else if (merged_.c <= 0) {

                tasks_.remove(i_);
                pool_.c(merged_);
            }
        }

        return id_;
    }

    /**
     * Kind 5. It lazily opens the google_ads_flags_meta preferences under the lock object in
     * target, so concurrent callers open them once. When js_last_update is younger than f8.d
     * milliseconds it returns aw.t without fetching. Otherwise it sends buildSignalJson through
     * the Aa in primary and chains an sc callback on Pd.f.
     */
    public ListenableFuture loadFlagsConfig() {
        Object guard_ = this.target;

        synchronized (guard_) {
            if ((SharedPreferences) this.holder == null) {
                this.holder = ((Context) this.helper).getSharedPreferences("google_ads_flags_meta", 0);
            }
        }

        SharedPreferences store_
                = (SharedPreferences) this.holder;

        // A missing stamp reads as 0, which makes the elapsed time the whole epoch time, so a
        // fetch happens unless the interval is longer than that.
        long stamp_ = store_ != null
                ? store_.getLong("js_last_update", 0L)
                : 0L;

        d2.j_2.A.j.getClass();
        if (System.currentTimeMillis() - stamp_ < (Long) f8.d.t()) {
            return aw.t;
        }

        Context ctx_ = (Context) this.helper;
        i2.a_2 info_ = (i2.a_2) this.guard;

        return Vm.V(((Aa) primary).b(buildSignalJson(ctx_, info_)),
                new sc(this, 0),
                Pd.f);
    }

    /**
     * Kind-13 connection callback. Together with U and the failure path of S, it makes sure the
     * queue in primary receives an entry even when the connection is suspended or fails. If the
     * put is interrupted, the value is dropped.
     */
    @Override
    public void Q(int cause_) {
        try {
            ((LinkedBlockingQueue) primary).put(buildDefaultRequest());
        } catch (InterruptedException ignored_) {
        }
    }

    /**
     * Runs on the HandlerThread once connected. It gets the service from t(); an
     * IllegalStateException or DeadObjectException leaves it null, and in that case nothing is
     * queued and neither f() nor quit() runs. Otherwise it sends one Ns request built from the
     * package name in helper and the version in holder, and queues the decoded result.
     */
    @Override
    public void S() {
        LinkedBlockingQueue box_
                = (LinkedBlockingQueue) this.primary;
        HandlerThread thread_
                = (HandlerThread) this.guard;
        K2.a_2 service_ = null;
        try {
            service_ = (Ps) ((Ms) target).t();
        } catch (IllegalStateException | DeadObjectException ignored_) {
        }

        if (service_ != null) {
            try {
                Ns request_ = new Ns(1, (String) helper, (String) holder);
                Parcel send_ = service_.U();
                B5.c(send_, request_);
                Parcel recv_ = service_.J2(send_, 1);
                Os remote_ = (Os) B5.a(recv_, Os.CREATOR);
                recv_.recycle();
                // A response that arrived only as raw bytes in u is parsed into t once and u is
                // cleared, so c() and the queue see the parsed form. A parse failure becomes an
                // IllegalStateException, which the outer catch turns into the default request.
                if (remote_.t == null) {
                    try {
                        remote_.t = s4_2.t0(remote_.u, RA.b);
                        remote_.u = null;
                    } catch (kB | NullPointerException error_) {
                        throw new IllegalStateException(error_);
                    }
                }
                remote_.c();
                box_.put(remote_.t);
            } catch (Throwable error_) {
                try {
                    box_.put(buildDefaultRequest());
                } catch (InterruptedException ignored_) {
                } catch (Throwable fatal_) {
                    // If even the fallback put throws something other than InterruptedException,
                    // the connection and thread are torn down before the error is rethrown.
                    f();
                    thread_.quit();
                    throw fatal_;
                }
            }
            // After either outcome the client is disconnected and the thread quits, so each
            // kind-13 instance serves a single request.
            f();
            thread_.quit();
        }
    }

    @Override
    public void U(x2.b_2 connectionResult_) {
        try {
            ((LinkedBlockingQueue) primary).put(buildDefaultRequest());
        } catch (InterruptedException ignored_) {
        }
    }

    /**
     * Number of distinct event times collected by the kind-3 constructor. w(i) returns the i-th
     * time in ascending order.
     */
    @Override
    public int a() {
        return ((long[]) helper).length;
    }

    /**
     * Kind-26 teardown. An import still marked running is stopped, and an active upload handler
     * gets appendLog. Each flag is read under its own semaphore, but the follow-up call runs after
     * that semaphore is released.
     */
    @Override
    public void onComplete() {
        FileImporter source_
                = (FileImporter) holder;
        Semaphore guard_
                = source_.runLock;

        guard_.acquireUninterruptibly();
        boolean running_
                = source_.running;
        guard_.release();
        if (running_) {
            source_.onStopped(null, false);
        }

        UploadHandler uploader_
                = (UploadHandler) this.primary;
        Semaphore guard2_
                = uploader_.activeLock;
        guard2_.acquireUninterruptibly();
        boolean ready_
                = uploader_.active;
        guard2_.release();
        if (ready_) {
            uploader_.appendLog();
        }
    }

    // Handles one chunk of an incoming HTTP request
    @Override
    public void onChunk(DataChunk req_) {
        // Request state lives in the RequestParser in target and survives between chunks. closed
        // means a header was seen and body bytes are still due, startTime counts the body bytes
        // received, and endTime holds the Content-Length value. Bytes past the current request end
        // up in extra_ and are fed back into this method at the end, so several requests in one
        // chunk are handled in order.
        ByteArrayBuffer parsed_ = new ByteArrayBuffer(req_);
        RequestParser parser_ = (RequestParser) this.target;
        String password_ = "";
        ByteArrayBuffer extra_;

        if (parser_.closed) {
            // Still reading the body of the current request
            parser_.complete = false;
            parser_.overflowBuffer = parsed_;
            extra_ = new ByteArrayBuffer(4);
            // Example: with Content-Length 100 and 90 bytes already received, a 30-byte chunk
            // makes total 120, so closed turns false and the chunk is split after 30 - 20 = 10
            // bytes, leaving 20 bytes in extra_. parsed keeps its value from the header chunk, so
            // each body chunk is also routed below.
            int gain_ = ((ByteBuf) ((DataChunk) parsed_.content).data).length();
            long total_ = parser_.startTime + gain_;
            parser_.startTime = total_;
            long limit_ = parser_.endTime;
            parser_.closed = total_ < limit_;
            if (total_ > limit_) {
                extra_ = parser_.overflowBuffer.split(gain_ - (int) (total_ - limit_));
            }
        } else {
            // Otherwise the chunk is appended to the header bytes collected so far. C_2.Q decides
            // whether a complete header is present, and until it is, parsed stays false and
            // nothing is answered.
            extra_ = new ByteArrayBuffer(4);
            ByteArrayBuffer left_ = parser_.requestBytes;
            left_.getClass();
            DataChunk right_ = (DataChunk) parsed_.content;
            ByteBuf dst_ = (ByteBuf) ((DataChunk) left_.content).data;
            ByteBuf src_ = (ByteBuf) right_.data;
            dst_.getClass();
            byte[] bytes_ = src_.data;
            dst_.appendBytes(src_.length(), bytes_);
            if (C_2.Q(left_.toByteArray())) {
                parser_.complete = true;
                parser_.parsed = true;
                byte[] body_ = C_2.G(left_.toByteArray());
                // startTime starts as the number of body bytes that arrived together with the
                // header.
                parser_.startTime = body_ == null ? 0 : body_.length;
                String key_ = C_2.K("Content-Length", left_.toByteArray());
                long size_;
                // A missing Content-Length header counts as 0.
                if (!key_.equals("")) {
                    size_ = Long.parseLong(key_);
                } else {
                    size_ = 0L;
                }
                parser_.endTime = size_;
                long sum_ = parser_.startTime;
                if (sum_ < size_ && parser_.getRequestPath().equals("/check_password")) {
                    // the password form is answered once the body Content-Length announces is in
                    parser_.parsed = false;
                } else if (sum_ < size_) {
                    // Other requests whose body is still due are routed now, and the remaining
                    // body arrives through the closed branch on later chunks.
                    parser_.closed = true;
                } else if (sum_ > size_) {
                    // Example: a 500-byte buffer holding 20 body bytes against a Content-Length of
                    // 10 is split after 500 - (20 - 10) = 490 bytes, and the last 10 bytes go to
                    // extra_.
                    extra_ = left_.split(((ByteBuf) ((DataChunk) left_.content).data).length() - (int) (parser_.startTime - parser_.endTime));
                }
            } else {
                parser_.parsed = false;
            }
        }

        // Routing happens only once a complete header is parsed. While an upload is in progress,
        // every request on this connection goes to handleUpload.
        RequestParser state_ = (RequestParser) this.target;
        if (state_.parsed) {
            UploadHandler stream_ = (UploadHandler) this.primary;
            HttpServerConnection user_ = (HttpServerConnection) this.guard;
            HttpResponse reply_;
            if (stream_.uploading) {
                reply_ = stream_.handleUpload(user_, state_);
            } else {
                G1.a_2 host_ = (G1.a_2) this.helper;
                host_.getClass();
                boolean locked_;
                // A request is locked out when it is not /check_password and not an asset, the
                // set_password preference is on, this connection has not passed the check
                // (host_.t), and the client's host is not in the server's remembered list, which
                // is read under that list's semaphore.
                if (!state_.getRequestPath().equals("/check_password") && !state_.isAssetPath() && AppUtils.getBooleanPref("set_password") && !host_.t) {
                    TransferServer single_ = TransferServer.INSTANCE;
                    String address_ = user_.host;
                    CompositeTask trusted_ = single_.clients;
                    Semaphore trustedLock_ = (Semaphore) trusted_.primary;
                    trustedLock_.acquireUninterruptibly();
                    boolean known_ = ((ArrayList) trusted_.holder).contains(address_);
                    trustedLock_.release();
                    locked_ = !known_;
                } else {
                    locked_ = false;
                }
                if (locked_) {
                    Request cmd_ = new Request("password");
                    cmd_.htmlPage = true;
                    reply_ = HttpResponse.fromRequest(cmd_, state_);
                } else {
                    // Dispatch order: upload paths first, then the three download paths, then /
                    // and assets, /dark_mode_is_on, /check_password and /device_name. Any other
                    // path is redirected.
                    boolean upload_ = state_.getRequestPath().equals("/upload") || state_.getRequestPath().startsWith("/check_size_for_upload");
                    ByteArrayBuffer pkg_ = state_.requestBytes;
                    String no_ = "no";
                    if (!upload_) {
                        if (!state_.getRequestPath().equals("/download") && !state_.getRequestPath().startsWith("/download_check")
                                && !state_.getRequestPath().startsWith("/has_files_for_download")) {
                            state_.getRequestPath();
                            // The index page also logs which client kind parseUserAgent found,
                            // checking android, macintosh, mobile and msie in that order, so only
                            // the first match is logged.
                            if (state_.getRequestPath().equals("/") || state_.isAssetPath()) {
                                Request cmd_ = new Request(state_.getRequestPath());
                                if (cmd_.isIndex()) {
                                    UserAgentInfo agent_ = state_.parseUserAgent();
                                    if (agent_.android) {
                                        AppUtils.logEvent("Android_detected");
                                    } else if (agent_.macintosh) {
                                        AppUtils.logEvent("Mac_detected");
                                    } else if (agent_.mobile) {
                                        AppUtils.logEvent("Mobile_detected");
                                    } else if (agent_.msie) {
                                        AppUtils.logEvent("MSIE_detected");
                                    }
                                }
                                reply_ = HttpResponse.fromRequest(cmd_, state_);
                            } else if (!state_.getRequestPath().startsWith("/dark_mode_is_on")) {
                                if (state_.getRequestPath().equals("/check_password")) {
                                    String stored_ = AppUtils.getStringPref("password");
                                    // The form body is decoded as ISO-8859-1, and everything after
                                    // the first password= becomes the candidate. It is then
                                    // compared byte for byte against the stored preference with
                                    // MessageDigest.isEqual. A missing stored password never
                                    // matches.
                                    byte[] auth_ = C_2.G(pkg_.toByteArray());
                                    DataChunk body_ = new DataChunk(new ByteBuf(auth_));
                                    new DataChunk(13);
                                    String plain_ = new String(((ByteBuf) body_.data).data, StandardCharsets.ISO_8859_1);
                                    if (plain_.startsWith("password=")) {
                                        int spot_ = plain_.indexOf("password=");
                                        if (spot_ != -1) {
                                            spot_ += 9;
                                            password_ = plain_.substring(spot_);
                                        }
                                    }
                                    if (stored_ != null && MessageDigest.isEqual(password_.getBytes(StandardCharsets.UTF_8),
                                            stored_.getBytes(StandardCharsets.UTF_8))) {
                                        // On a match, host_.t unlocks this connection at once, and
                                        // TaskRunner variant 8 on a new thread adds the client's
                                        // host to the remembered list so later connections from it
                                        // skip the form.
                                        host_.t = true;
                                        TransferServer link_ = TransferServer.INSTANCE;
                                        String address_ = user_.host;
                                        CompositeTask trusted_ = link_.clients;
                                        trusted_.getClass();
                                        TaskRunner remember_ = new TaskRunner(trusted_, 8, address_);
                                        new Thread(remember_).start();
                                    }
                                    // A correct password, or one entered earlier on this
                                    // connection, answers with a redirect. Otherwise the
                                    // password_incorrect page is served.
                                    if (host_.t) {
                                        reply_ = HttpResponse.createRedirect();
                                    } else {
                                        Request cmd_ = new Request("password_incorrect");
                                        cmd_.htmlPage = true;
                                        reply_ = HttpResponse.fromRequest(cmd_, state_);
                                    }
                                } else if (state_.getRequestPath().startsWith("/device_name")) {
                                    reply_ = HttpResponse.fromAsset("DeviceName=\"" + AppHelpers.getDeviceName() + "\";");
                                } else {
                                    reply_ = HttpResponse.createRedirect();
                                }
                            } else {
                                // Answers yes or no from the isDarkMode preference and keeps the
                                // connection open unless the request asked to close it.
                                boolean dark_ = AppUtils.getBooleanPref("isDarkMode");
                                reply_ = HttpResponse.fromAsset(dark_ ? "yes" : no_);
                                if (reply_ != null) {
                                    reply_.closeConnection = state_.isConnectionClose();
                                }
                            }
                        } else {
                            // Download paths write their responses straight to the connection, so
                            // reply_ ends up null for them.
                            FileImporter sender_ = (FileImporter) this.holder;
                            sender_.getClass();
                            if (!state_.getRequestPath().startsWith("/has_files_for_download")) {
                                boolean checking_ = state_.getRequestPath().startsWith("/download_check");
                                ProcessingSession progress_ = sender_.progressNotifier;
                                Semaphore senderLock_ = sender_.runLock;
                                // For /download_check, if AppSettings.debug is set the result is
                                // reported at once. Otherwise this importer registers as
                                // ZipManager's owner through a WeakReference, so the manager does
                                // not keep it alive. When the progress session's start returns
                                // true, the importer is marked running and a task is started with
                                // the preparing message.
                                if (checking_) {
                                    AppSettings conf_ = AppSettings.INSTANCE;
                                    Semaphore block_ = conf_.lock;
                                    block_.acquireUninterruptibly();
                                    boolean prepared_ = conf_.debug;
                                    block_.release();
                                    if (prepared_) {
                                        FileImporter.reportImportResult(user_);
                                    } else {
                                        ZipManager owner_ = ZipManager.instance;
                                        Semaphore ownerLock_ = owner_.lock;
                                        ownerLock_.acquireUninterruptibly();
                                        owner_.owner = new WeakReference<>(sender_);
                                        ownerLock_.release();
                                        if (progress_.start(TransferServer.INSTANCE.getSession().getSource(), new CancelAction(sender_, user_, 1))) {
                                            senderLock_.acquireUninterruptibly();
                                            sender_.running = true;
                                            senderLock_.release();
                                            AppUtils.logEvent("showPreparingProgressDlg");
                                            String msg_ = AppHelpers.getAppString(2131821074);
                                            TransferOptions spec_ = new TransferOptions(true);
                                            spec_.done = true;
                                            spec_.message = msg_;
                                            sender_.taskId = TransferTasks.startTask(spec_);
                                        }
                                        progress_.setMessage(AppHelpers.getAppString(2131821074));
                                        progress_.complete();
                                        ImportStatus status_ = sender_.statusStore;
                                        Semaphore firstLock_ = status_.lock;
                                        firstLock_.acquireUninterruptibly();
                                        String current_ = status_.message;
                                        firstLock_.release();
                                        boolean empty_ = current_.equals("");
                                        Semaphore statusLock_ = status_.lock;
                                        // Wait up to 4 seconds for a new status before answering
                                        if (empty_ || current_ == status_.lastMessage && !((long) AppHelpers.getCurrentTimeSeconds() - status_.progress >= 4.0)) {
                                            // Example: 1 second after the last reported status,
                                            // delay_ is 3.0, so pending is set and the thread
                                            // waits up to 3000 ms on waitSemaphore. After 4 or
                                            // more seconds delay_ is not positive and there is no
                                            // wait.
                                            double delay_ = 4.0 - ((long) AppHelpers.getCurrentTimeSeconds() - status_.progress);
                                            if (delay_ > 0.0) {
                                                statusLock_.acquireUninterruptibly();
                                                status_.pending = true;
                                                statusLock_.release();
                                                long millis_ = (long) (delay_ * 1000.0);
                                                try {
                                                    status_.waitSemaphore.tryAcquire(millis_, TimeUnit.MILLISECONDS);
                                                } catch (Exception ignored_) {
                                                }
                                            }
                                        }
                                        statusLock_.acquireUninterruptibly();
                                        String latest_ = status_.message;
                                        statusLock_.release();
                                        // A Ready status reports the import result. Any other
                                        // status is sent as plain text and stored, with the time,
                                        // as the last reported one, which is what the 4-second
                                        // check above compares against.
                                        if (latest_.equals("Ready")) {
                                            FileImporter.reportImportResult(user_);
                                        } else {
                                            statusLock_.acquireUninterruptibly();
                                            String reported_ = status_.message;
                                            statusLock_.release();
                                            status_.progress = (long) AppHelpers.getCurrentTimeSeconds();
                                            status_.lastMessage = reported_;
                                            user_.sendTextResponse(reported_);
                                        }
                                    }
                                } else if (state_.getRequestPath().equals("/download")) {
                                    // /download serves the single file kept in AppSettings.config.
                                    // config and the file reference are read under the settings
                                    // lock.
                                    AppSettings box_ = AppSettings.INSTANCE;
                                    box_.getClass();
                                    new ArrayList<>();
                                    Semaphore lane_ = box_.lock;
                                    lane_.acquireUninterruptibly();
                                    ZipJob info_ = box_.config;
                                    // with nothing selected in this session, no earlier session's file is served
                                    MediaFile last_ = box_.enabled ? null : info_.file;
                                    lane_.release();
                                    // fileCount is copied into every HttpRequest built below. Each
                                    // HttpRequest is a new wrapper over info_.file, so with a file
                                    // present pane_, mark_ and sizeEntry_ are all non-null.
                                    int dock_ = info_.fileCount;
                                    HttpRequest pane_;
                                    if (last_ != null) {
                                        pane_ = new HttpRequest(last_);
                                        pane_.fileCount = dock_;
                                    } else {
                                        pane_ = null;
                                    }
                                    if (pane_ != null) {
                                        AppUtils.getBooleanPref("transferredAtLeastOneFile");
                                        AdManager.instance.getClass();
                                        MediaFile target_ = info_.file;
                                        HttpRequest mark_;
                                        if (target_ != null) {
                                            mark_ = new HttpRequest(target_);
                                            mark_.fileCount = dock_;
                                        } else {
                                            mark_ = null;
                                        }
                                        if (mark_ != null) {
                                            SendTracker transfer_ = new SendTracker(true);
                                            sender_.progressTracker = transfer_;
                                            MediaFile described_ = info_.file;
                                            HttpRequest sizeEntry_;
                                            if (described_ != null) {
                                                sizeEntry_ = new HttpRequest(described_);
                                                sizeEntry_.fileCount = dock_;
                                            } else {
                                                sizeEntry_ = null;
                                            }
                                            boolean filled_;
                                            // The tracker gets the file's name, its size in
                                            // sentBytes, the file count and a copy of the entry
                                            // list. The image, video and skip counts come from the
                                            // same ZipJob.
                                            if (sizeEntry_ != null) {
                                                MediaFile file_ = (MediaFile) sizeEntry_.file;
                                                transfer_.fileName = file_.getName();
                                                transfer_.sentBytes = file_.getSize();
                                                transfer_.totalFiles = sizeEntry_.fileCount;
                                                transfer_.failedNames = new ArrayList<>(info_.entries);
                                                filled_ = true;
                                            } else {
                                                filled_ = false;
                                            }
                                            TransferCallback counts_ = info_.callback;
                                            transfer_.counts = counts_;
                                            transfer_.livePhotoCount = info_.skipCount;
                                            counts_.primaryCount = info_.image;
                                            counts_.secondaryCount = info_.video;
                                            if (filled_) {
                                                sender_.progressTracker.hasName = state_.parseUserAgent().mobile;
                                                SendTracker active_ = sender_.progressTracker;
                                                active_.getClass();
                                                sender_.progressTracker.onStart();
                                                // When start returns true, the importer is marked
                                                // running under its lock and a task is started with
                                                // the tracker's status text.
                                                if (progress_.start(TransferServer.INSTANCE.getSession().getSource(), new CancelAction(sender_, user_, 2))) {
                                                    senderLock_.acquireUninterruptibly();
                                                    sender_.running = true;
                                                    senderLock_.release();
                                                    TransferOptions spec_ = new TransferOptions(true);
                                                    spec_.message = sender_.progressTracker.getStatusText();
                                                    sender_.taskId = TransferTasks.startTask(spec_);
                                                }
                                                progress_.fail();
                                                progress_.setMessage(sender_.progressTracker.getStatusText());
                                                String name_ = mark_.getFileName();
                                                long total_ = sender_.progressTracker.sentBytes;
                                                // The first progress report is 0 of sentBytes. The
                                                // response header carries status 200, the file size
                                                // and an attachment filename. The body is streamed
                                                // with copyStream only if the header was written;
                                                // otherwise onStopped ends the transfer.
                                                sender_.progressNotifier.reportProgress(0L, total_, name_);
                                                MediaFile sent_ = (MediaFile) mark_.file;
                                                HttpResponse fileReply_ = new HttpResponse(200, sent_.getSize(),
                                                        "multipart/form-data");
                                                fileReply_.closeConnection = state_.isConnectionClose();
                                                fileReply_.reason = "attachment; filename=" + sent_.getName();
                                                sender_.progressTracker.connected = user_.writeResponse(fileReply_);
                                                if (sender_.progressTracker.connected) {
                                                    user_.copyStream(mark_, sender_, -1L);
                                                } else {
                                                    sender_.onStopped(mark_, false);
                                                }
                                            }
                                        }
                                    } else {
                                        Request cmd_ = new Request("no_files_selected");
                                        cmd_.htmlPage = true;
                                        HttpResponse fail_ = HttpResponse.fromRequest(cmd_, state_);
                                        if (fail_ != null) {
                                            user_.writeResponse(fail_);
                                        }
                                        AppUtils.logEvent("sendFile_NoFileSelected");
                                    }
                                }
                                reply_ = null;
                            } else {
                                // /has_files_for_download answers yes when AppSettings.enabled is
                                // false and no when it is true.
                                AppSettings conf_ = AppSettings.INSTANCE;
                                Semaphore block_ = conf_.lock;
                                block_.acquireUninterruptibly();
                                boolean flag_ = conf_.enabled;
                                block_.release();
                                reply_ = HttpResponse.fromAsset(!flag_ ? "yes" : no_);
                                if (reply_ != null) {
                                    reply_.closeConnection = state_.isConnectionClose();
                                }
                            }
                        }
                    } else if (state_.getRequestPath().startsWith("/check_size_for_upload")) {
                        // The free-space check adds 128 bytes per item plus 4 items' worth and
                        // 4096 bytes to the payload. Example: 10 items totalling 1,000,000 bytes
                        // need (10 + 4) * 128 + 1,000,000 + 4096 = 1,005,888 bytes.
                        long bytes_ = Long.parseLong(C_2.K("filesSz", state_.requestBytes.toByteArray()));
                        long items_ = Long.parseLong(C_2.K("numOfItems", state_.requestBytes.toByteArray()));
                        if (AppUtils.hasEnoughFreeSpace((items_ + 4L) * 128L + bytes_ + 4096L)) {
                            user_.sendTextResponse("ok");
                        } else {
                            user_.sendTextResponse("no");
                            AppUtils.logEvent("Upload_NotEnoughFreeSpaceErr");
                        }
                        reply_ = null;
                    } else if (state_.getRequestPath().equals("/upload")) {
                        AppUtils.getBooleanPref("transferredAtLeastOneFile");
                        AdManager.instance.getClass();
                        // The boundary is everything after boundary= in Content-Type, with
                        // surrounding quotes removed when both are present. Example:
                        // multipart/form-data; boundary="abc" yields abc.
                        String ctype_ = C_2.K("Content-Type", pkg_.toByteArray());
                        int bound_ = ctype_.indexOf("boundary=");
                        String boundary_;
                        if (bound_ != -1) {
                            bound_ += 9;
                            boundary_ = ctype_.substring(bound_);
                            if (boundary_.length() > 1 && boundary_.startsWith("\"") && boundary_.endsWith("\"")) {
                                AppUtils.logEvent("boundary_with_quotes");
                                boundary_ = boundary_.substring(1, boundary_.length() - 1);
                            }
                        } else {
                            boundary_ = "";
                        }
                        // A missing or empty boundary answers 400 and closes the connection
                        // without entering upload mode.
                        if (boundary_.equals("")) {
                            AppUtils.logEvent("NO_BOUNDARY_ERROR");
                            reply_ = new HttpResponse(400, 0L, "text/html");
                            reply_.closeConnection = true;
                        } else {
                            // Setting uploading sends every later request on this connection
                            // straight to handleUpload. The boundary bytes are stored in the
                            // session's primary before the first call so the handler can find part
                            // edges.
                            stream_.uploading = true;
                            TypedArrayWrapper core_ = stream_.session;
                            core_.getClass();
                            core_.primary = boundary_.getBytes(StandardCharsets.UTF_8);
                            reply_ = stream_.handleUpload(user_, state_);
                        }
                    } else {
                        reply_ = null;
                    }
                }
            }
            // Status codes listed in HttpResponse.errorStatusCodes close the connection after the
            // reply. For 507 the thread first sleeps 30 seconds.
            if (reply_ != null) {
                user_.writeResponse(reply_);
                HashSet closing_ = HttpResponse.errorStatusCodes;
                int code_ = reply_.statusCode;
                if (closing_.contains(code_)) {
                    if (code_ == 507) {
                        try {
                            Thread.sleep(30000);
                        } catch (Exception ignored_) {
                        }
                    }
                    user_.closeAll();
                }
            }
        }
        // A fresh parser replaces the current one only when a request was routed and no body
        // remains, so the next chunk starts a new header. An incomplete header keeps the parser,
        // so its bytes keep accumulating.
        RequestParser done_ = (RequestParser) this.target;
        if (!done_.closed && done_.parsed) {
            this.target = new RequestParser();
        }
        // Leftover bytes are processed recursively as the start of the next request.
        if (((ByteBuf) ((DataChunk) extra_.content).data).length() > 0) {
            onChunk((DataChunk) extra_.content);
        }
    }

    /**
     * Kind-16 builder. It rejects calls once helper has been cleared and rejects keys whose status
     * is not ENABLED. The output prefix depends on the prefix type's ordinal: 1 gives 0x01
     * followed by the big-endian key id, 2 and 4 give 0x00 followed by the id, 3 uses bt.C, and
     * anything else throws. Example: ordinal 1 with id 0x0A0B0C0D gives bytes 01 0A 0B 0C 0D.
     */
    public void addEntry(Object primitive_, Uz key_, boolean isPrimary_) throws GeneralSecurityException {
        if ((HashMap) this.helper == null) {
            throw new IllegalStateException("addEntry cannot be called after build");
        }
        if (key_.z() != Nz.ENABLED) {
            throw new GeneralSecurityException("only ENABLED key is allowed");
        }
        int ordinal_ = key_.B().ordinal();
        byte[] prefix_;
        switch (ordinal_) {
            case 1:
                prefix_ = ByteBuffer.allocate(5).put((byte) 1).putInt(key_.x()).array();
                break;
            case 2:
            case 4:
                prefix_ = ByteBuffer.allocate(5).put((byte) 0).putInt(key_.x()).array();
                break;
            case 3:
                prefix_ = bt.C;
                break;
            default:
                throw new GeneralSecurityException("unknown output prefix type");
        }
        xA prefixBytes_ = xA.a(prefix_);
        Nz status_ = key_.z();
        iA prefixType_ = key_.B();
        int keyId_ = key_.x();
        String typeName_ = key_.y().B();
        my entry_ = new my(primitive_, prefixBytes_, status_, prefixType_, keyId_, typeName_);
        HashMap entries_ = (HashMap) this.helper;
        ArrayList all_ = (ArrayList) this.holder;
        ArrayList single_ = new ArrayList<>();
        single_.add(entry_);
        // Entries that share a prefix are kept in insertion order in an unmodifiable list. When
        // put replaces an earlier list, a new list of the old entries plus this one is stored in
        // its place.
        List previous_ = (List) entries_.put(prefixBytes_, Collections.unmodifiableList(single_));
        if (previous_ != null) {
            ArrayList merged_ = new ArrayList<>();
            merged_.addAll(previous_);
            merged_.add(entry_);
            entries_.put(prefixBytes_, Collections.unmodifiableList(merged_));
        }
        // Every entry is also appended to holder. The primary check runs after both stores, so a
        // second primary throws only after that entry is already recorded.
        all_.add(entry_);
        if (isPrimary_) {
            if ((my) primary != null) {
                throw new IllegalStateException("you cannot set two primary primitives");
            }
            primary = entry_;
        }
    }

    /**
     * Kind 19. It reports whether any postponed move's target, or any position covered by a
     * postponed add, lands on position_ after being replayed through the ops that follow it with
     * resolvePosition. Removes and updates are not checked.
     */
    public boolean canFindInPreLayout(int position_) {
        ArrayList postponed_ = (ArrayList) this.holder;
        int size_ = postponed_.size();
        for (int i_ = 0; i_ < size_; i_++) {
            l0.a_2 op_ = (l0.a_2) postponed_.get(i_);
            int cmd_ = op_.a;
            if (cmd_ == 8) {
                // Starting at i_ + 1 replays only the ops after this one, because the op itself
                // already describes where the item went.
                if (resolvePosition(op_.c, i_ + 1) == position_) {
                    return true;
                }
            } else if (cmd_ == 1) {
                int end_ = op_.c + op_.b;
                for (int p_ = op_.b; p_ < end_; p_++) {
                    if (resolvePosition(p_, i_ + 1) == position_) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Reads the file once, caches its bytes and returns a copy
    public byte[] readBytes() {
        try {
            // The first call reads the file in primary and caches its bytes in guard. An
            // IOException caches null, so later calls return null without retrying. Each caller
            // gets its own copy, so changing it leaves the cache alone.
            if ((byte[]) this.guard == null) {
                File file_ = (File) this.primary;
                FileInputStream stream_ = null;
                byte[] bytes_;
                try {
                    stream_ = new FileInputStream(file_);
                    ArrayList chunks_ = new ArrayList<>();
                    int chunkSize_ = 256;
                    while (true) {
                        byte[] chunk_ = new byte[chunkSize_];
                        int filled_ = 0;
                        // read may return fewer bytes than asked, so the inner loop keeps reading
                        // until the chunk is full or the stream ends.
                        while (filled_ < chunkSize_) {
                            int read_ = stream_.read(chunk_, filled_, chunkSize_ - filled_);
                            if (read_ == -1) {
                                break;
                            }
                            filled_ += read_;
                        }
                        FA piece_;
                        // An empty chunk ends the loop, and the pieces are joined with
                        // HA.A(...).c(). Example: a 300-byte file fills a 256-byte chunk, puts 44
                        // bytes in the next, and the third read returns nothing.
                        if (filled_ == 0) {
                            piece_ = null;
                        } else {
                            piece_ = HA.B(chunk_, 0, filled_);
                        }
                        if (piece_ == null) {
                            bytes_ = HA.A(chunks_).c();
                            break;
                        }
                        chunks_.add(piece_);
                        // Chunk sizes double from 256 up to a cap of 8192, so large files need few
                        // reads and small files waste little.
                        chunkSize_ = Math.min(chunkSize_ + chunkSize_, 8192);
                    }
                } catch (IOException error_) {
                    bytes_ = null;
                } finally {
                    helpers.AppUtils.closeQuietly(stream_);
                }
                this.guard = bytes_;
            }
            byte[] cached_ = (byte[]) this.guard;
            if (cached_ == null) {
                return null;
            }
            return Arrays.copyOf(cached_, cached_.length);
        } catch (Throwable error_) {
            // Any Throwable is rethrown unchanged through sneakyThrow, with no wrapping.
            throw sneakyThrow(error_);
        }
    }

    /**
     * Wraps the callback in ForwardingCallback variant 5 and runs it on the main thread through
     * TaskRunnable variant 28.
     */
    public void post(ResultCallback callback_) {
        ForwardingCallback wrapped_ = new ForwardingCallback(callback_, 5);
        AppHelpers.runOnMainThreadDelayed(0, new TaskRunnable(wrapped_, 28));
    }

    /**
     * Kind 7 does nothing. Other kinds cast target to Ms and disconnect with j() when a() or e()
     * reports true. S calls this once its request has finished.
     */
    @Override
    public void f() {
        switch (kind) {
            case 7:
                break;
            default: {
                A2.e_2 client_ = (Ms) this.target;
                if (client_ != null && (client_.a() || client_.e())) {
                    client_.j();
                }
                break;
            }
        }
    }

    @Override
    public void g() {
    }

    /**
     * Each call reads the five providers in the order target, helper, holder, primary, guard, and
     * builds a new R1.b_2 from their current values.
     */
    @Override
    public Object get() {
        Executor executor_ = (Executor) ((V3.a_2) this.target).get();
        N1.f_2 driver_ = (N1.f_2) ((V3.a_2) this.helper).get();
        S1.d_2 scheduler_
                = (S1.d_2) ((J2.f_2) this.holder).get();
        T1.d_2 store_
                = (T1.d_2) ((V3.a_2) this.primary).get();
        U1.c_2 finishedLoader_
                = (U1.c_2) ((V3.a_2) this.guard).get();

        return new R1.b_2(executor_,
                driver_,
                scheduler_,
                store_,
                finishedLoader_);
    }

    /**
     * Kind-19 consume pass. First it hands every op in holder to the callback's a and recycles
     * them. Then it replays every op in helper with the callback that matches its type (1 add, 2
     * remove, 4 update, 8 move) and recycles those too. Both lists end empty and every op goes
     * back to the pool.
     */
    public void dispatchUpdates() {
        ArrayList pre_
                = (ArrayList) this.holder;
        int hits_ = pre_.size();
        for (int pos_ = 0; pos_ < hits_; pos_++) {
            l0.a_2 one_
                    = (l0.a_2) pre_.get(pos_);
            ((l0.x_2) this.primary).a(one_);
        }

        this.recycleList(pre_);

        ArrayList post_
                = (ArrayList) this.helper;
        int postHits_ = post_.size();
        for (int pos_ = 0; pos_ < postHits_; pos_++) {
            l0.a_2 one_
                    = (l0.a_2) post_.get(pos_);

            int opcode_
                    = one_.a;

            l0.x_2 target_
                    = (l0.x_2) this.primary;
            switch (opcode_) {
                case 1:
                    target_.a(one_);
                    target_.d(one_.b, one_.c);
                    break;

                // Removes act on the RecyclerView directly: O(from, count, true), x0 set to true,
                // and count added to u0.c.
                case 2: {
                    target_.a(one_);
                    int from_ = one_.b;
                    int count_ = one_.c;
                    RecyclerView view_ = target_.a;
                    view_.O(from_, count_, true);
                    view_.x0 = true;
                    view_.u0.c += count_;
                    break;
                }

                case 4:
                    target_.a(one_);
                    target_.c(one_.b, one_.c);
                    break;

                case 8:
                    target_.a(one_);
                    target_.e(one_.b, one_.c);
                    break;

                default:
                    break;
            }
        }

        this.recycleList(post_);
    }

    /**
     * Keeps the activity in primary, then posts a DispatchRunnable (variant 6) carrying the
     * activity, the progress callback, this, and the result callback wrapped as ForwardingCallback
     * variant 4.
     */
    public void start2(BaseActivity req_,
            ResultCallback state_,
            ProgressCallback target_) {
        this.primary = req_;
        ForwardingCallback job_ = new ForwardingCallback(state_, 4);
        AppHelpers.runOnMainThreadDelayed(0,
                new DispatchRunnable(req_, target_, this, job_, 6));
    }

    /**
     * Splits a remove or update into runs that stay contiguous once each position is translated
     * through the postponed ops with adjustPosition, and sends each run to dispatchFirstPassOp. A
     * remove translates b every time (multiplier 0) because each removed item pulls the next one
     * into its place, while an update walks b, b + 1 and so on.
     */
    public void dispatchLayoutUpdate(l0.a_2 child_) {
        int mode_ = child_.a;
        if (mode_ == 1 || mode_ == 8) {
            throw new IllegalArgumentException("should not dispatch add or move for pre layout");
        }

        int item_ = this.adjustPosition(child_.b, mode_);
        int miss_ = child_.b;
        int multiplier_;
        int type_ = child_.a;
        if (type_ != 2) {
            if (type_ != 4) {
                throw new IllegalArgumentException("op should be remove or update." + child_);
            }
            multiplier_ = 1;
        } else {
            multiplier_ = 0;
        }

        // Example with no postponed ops: an update at b 3 with c 3 translates to 3, 4, 5, one run
        // of 3 dispatched at offset 3. A remove at b 3 with c 3 translates 3 three times, also one
        // run of 3.
        int ok_ = 1;
        K.c_2 pool_ = (K.c_2) this.target;
        for (int p_ = 1; p_ < child_.c; p_++) {
            int value_ = adjustPosition(multiplier_ * p_ + child_.b, child_.a);
            int branch_ = child_.a;
            // A remove run continues while the translated value repeats, and an update run while
            // it rises by exactly one. Anything else flushes the run collected so far.
            boolean continuous_ = branch_ != 2
                    ? branch_ == 4 && value_ == item_ + 1
                    : value_ == item_;
            if (continuous_) {
                ok_++;
            } else {
                l0.a_2 token_ = this.obtainUpdateOp(branch_, item_, ok_);
                this.dispatchFirstPassOp(token_, miss_);
                pool_.c(token_);
                // For updates the dispatch offset moves past the run just sent. For removes it
                // stays, because the removed items no longer occupy positions.
                if (child_.a == 4) {
                    miss_ += ok_;
                }
                item_ = value_;
                ok_ = 1;
            }
        }

        // The incoming op is pooled before the last run is sent. child_.a is evaluated as an
        // argument before obtainUpdateOp can hand the same object back out of the pool.
        pool_.c(child_);

        if (ok_ > 0) {
            l0.a_2 cache_ = this.obtainUpdateOp(child_.a, item_, ok_);
            this.dispatchFirstPassOp(cache_, miss_);
            pool_.c(cache_);
        }
    }

    /**
     * Reports the op to the callback, then applies it at target_ rather than at the op's own b.
     * Adds and moves throw, because only removes and updates are split in the first pass.
     */
    public void dispatchFirstPassOp(l0.a_2 opcode_,
            int target_) {
        l0.x_2 blob_
                = (l0.x_2) this.primary;
        blob_.a(opcode_);

        int lev_ = opcode_.a;
        if (lev_ != 2) {
            if (lev_ != 4) {
                throw new IllegalArgumentException("only remove and update ops can be dispatched in first pass");
            }
            blob_.c(target_, opcode_.c);
            return;
        }

        // A remove offsets the RecyclerView with O(target_, c, true), sets x0 and adds c to u0.c,
        // matching the remove case in dispatchUpdates.
        int avg_ = opcode_.c;
        RecyclerView dom_ = blob_.a;
        dom_.O(target_, avg_, true);
        dom_.x0 = true;
        dom_.u0.c += avg_;
    }

    /**
     * Replays the postponed ops from index offset_ onward on one position and returns where it
     * ends up, or -1 once a remove covers it.
     */
    public int resolvePosition(int startState_,
            int offset_) {
        ArrayList changes_
                = (ArrayList) this.holder;
        int state_ = startState_;

        int size_ = changes_.size();
        for (; offset_ < size_; offset_++) {
            l0.a_2 command_
                    = (l0.a_2) changes_.get(offset_);
            int source_ = command_.a;

            // A move that carries this item takes it to the move's c. Otherwise the item steps
            // down when the move's b is before it and up when its c is at or before it.
            if (source_ == 8) {
                int dest_ = command_.b;
                if (dest_ == state_) {
                    state_ = command_.c;
                } else {
                    if (dest_ < state_) {
                        state_ -= 1;
                    }
                    if (command_.c <= state_) {
                        state_ += 1;
                    }
                }
            } else {
                // Adds at or before the position push it up by their count, and updates leave it
                // alone. Example: position 5 with a later remove at b 2, c 2 becomes 3, while a
                // remove at b 4, c 3 covers it and returns -1.
                int depth_ = command_.b;
                if (depth_ <= state_) {
                    if (source_ == 2) {
                        int mark_ = command_.c;
                        if (state_ < depth_ + mark_) {
                            return -1;
                        }
                        state_ -= mark_;
                    } else if (source_ == 1) {
                        state_ += command_.c;
                    }
                }
            }
        }

        return state_;
    }

    /**
     * True when the list in helper has at least one op.
     */
    public boolean hasItems() {
        return ((ArrayList) helper).size() > 0;
    }

    /**
     * Reuses an op from the pool in target when one is available, and a() returning null means the
     * pool is empty. Either way all three fields are overwritten, so nothing from an earlier use
     * leaks into the new op.
     */
    public l0.a_2 obtainUpdateOp(int cmd_,
            int node_,
            int slot_) {
        l0.a_2 source_
                = (l0.a_2) ((K.c_2) this.target).a();
        if (source_ == null) {
            l0.a_2 created_ = new l0.a_2();
            created_.a = cmd_;
            created_.b = node_;
            created_.c = slot_;
            return created_;
        }

        source_.a = cmd_;
        source_.b = node_;
        source_.c = slot_;
        return source_;
    }

    /**
     * Success callback routed by kind. Kind 8 is handled inline, 9 to 12 go to the private
     * on...Loaded methods, and every other kind takes the signal-generation branch.
     */
    @Override
    public void o(Object value_) {
        switch (this.kind) {
            case 8: {
                // Under the i6 lock, wires the Fo from the guard's u into the ad's config,
                // delivers the ad to the yk in target, and queues a dh task (variant 1) on the
                // executor from t, before recording success.
                i6 loader_ = (i6) this.guard;
                Yg ad_ = (Yg) value_;
                synchronized (loader_) {
                    T4 config_ = ad_.g_2.s;
                    Fo listener_ = (Fo) ((Tq) ((i6) this.guard).u).u;
                    ((pi) config_.t).t = listener_;
                    ((yk) target).w(ad_);
                    ((Ef) ((i6) this.guard).t).a().execute(new dh(this, 1));
                    zr tracker_;
                    if ((Boolean) Y7.c.t() && (tracker_ = (zr) this.helper) != null) {
                        tracker_.g(ad_.a.b);
                        tracker_.f(ad_.f.s);
                        wr report_ = (wr) this.holder;
                        report_.h(true);
                        tracker_.a(report_);
                        tracker_.h();
                    } else {
                        Ar reporter_ = (Ar) ((i6) this.guard).v;
                        wr report_ = (wr) this.holder;
                        report_.b(ad_.a.b);
                        report_.F(ad_.f.s);
                        report_.h(true);
                        reporter_.b(report_.n());
                    }
                }
                return;
            }
            case 9:
                onAppOpenAdLoaded(value_);
                return;
            case 10:
                onBannerAdLoaded(value_);
                return;
            case 11:
                onInterstitialAdLoaded(value_);
                return;
            case 12:
                onRewardedAdLoaded(value_);
                return;
            default: {
                // Signal generation finished
                o2.f_2 info_ = (o2.f_2) value_;
                // Y3 picks a tracker from the future in target and the Bd in helper. It may return
                // null, in which case tracker reporting is skipped. refresh_.V is set true on
                // every success, whether or not generation is enabled.
                zr tracker_ = o2.c_2.Y3((ListenableFuture) target, (Bd) this.helper);
                o2.c_2 refresh_ = (o2.c_2) this.guard;
                AtomicBoolean flag_ = refresh_.V;
                String stringKey_ = refresh_.K;
                String intKey_ = refresh_.L;
                flag_.set(true);
                A7 setting_ = E7.M6;
                boolean enabled_ = (Boolean) AdConfig.instance.flags.a(setting_);
                wr report_ = (wr) this.primary;
                ud callback_ = (ud) this.holder;
                // With flag E7.M6 off, the callback gets a fixed failure message instead of the
                // result, and the report is marked failed.
                if (!enabled_) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        callback_.z("QueryInfo generation has been disabled.");
                    } catch (RemoteException error_) {
                        i2.g.f("QueryInfo generation has been disabled.".concat(error_.toString()));
                    }
                    if ((Boolean) Y7.e.t() && tracker_ != null) {
                        report_.u("QueryInfo generation has been disabled.");
                        report_.h(false);
                        tracker_.a(report_);
                        tracker_.h();
                    }
                } else {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        // A null result is forwarded as three nulls and still counted as success.
                        if (info_ != null) {
                            JSONObject request_;
                            try {
                                // A request string that is not valid JSON, or JSON whose
                                // request_id is missing or empty, is reported to the callback as
                                // an internal error. These early returns sit inside the try, so
                                // the finally block still sends the report to the tracker.
                                request_ = new JSONObject(info_.b);
                            } catch (JSONException error_) {
                                i2.g.i("Failed to create JSON object from the request string.");
                                callback_.z("Internal error for request JSON: " + error_.toString());
                                report_.f(error_);
                                report_.h(false);
                                d2.j_2.A.g.h("SignalGeneratorImpl.generateSignals.onSuccess", error_);
                                return;
                            }
                            if (TextUtils.isEmpty(request_.optString("request_id", ""))) {
                                i2.g.i("The request ID is empty in request JSON.");
                                callback_.z("Internal error: request ID is empty in request JSON.");
                                report_.u("Request ID empty");
                                report_.h(false);
                                return;
                            }
                            Bundle extras_ = info_.d;
                            // When enabled on refresh_, missing extras are filled in. The int key
                            // gets M's current value only when it is absent (-1). The string key
                            // gets O, which is computed once and cached on refresh_ for later
                            // requests.
                            if (refresh_.J && extras_ != null && extras_.getInt(intKey_, -1) == -1) {
                                extras_.putInt(intKey_, refresh_.M.get());
                            }
                            if (refresh_.I && extras_ != null && TextUtils.isEmpty(extras_.getString(stringKey_))) {
                                if (TextUtils.isEmpty(refresh_.O)) {
                                    refresh_.O = d2.j_2.A.c.w(refresh_.u, refresh_.N.s);
                                }
                                extras_.putString(stringKey_, refresh_.O);
                            }
                            // The request id check above runs before this call, so the callback
                            // only ever receives results whose JSON carries a non-empty
                            // request_id.
                            callback_.O1(info_.a, info_.b, extras_);
                            report_.h(true);
                        } else {
                            callback_.O1(null, null, null);
                            report_.h(true);
                        }
                    } catch (RemoteException error_) {
                        report_.f(error_);
                        report_.h(false);
                        i2.g.g("", error_);
                        d2.j_2.A.g.h("SignalGeneratorImpl.generateSignals.onSuccess", error_);
                    } finally {
                        // Runs on success and on RemoteException alike, so each signal result
                        // reaches the tracker at most once.
                        if ((Boolean) Y7.e.t() && tracker_ != null) {
                            tracker_.a(report_);
                            tracker_.h();
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Click handler. It builds an Ok and a Tq from helper and holder, gets an Lf from the Mf
     * behind the guard's fetcher, stores a yk (variant 13) wrapping it in the Yi in primary under
     * that object's lock, and passes the Lf's x() to the Qd in target.
     */
    @Override
    public void p(View v_) {
        Yi fetcher_
                = (Yi) ((Fn) this.guard).e;

        Ok pick_ = new Ok(qi.V,
                null,
                1);
        Tq wrap_ = new Tq((Iq) this.helper,
                (Dq) this.holder,
                null);

        Lf image_
                = ((Mf) fetcher_.t).a(wrap_,
                        pick_);
        yk task_ = new yk(image_, 13);

        Yi main_ = (Yi) this.primary;
        synchronized (main_) {
            main_.t = task_;
        }

        ej alt_ = image_.x();

        ((Qd) this.target)
                .b(alt_);
    }

    /**
     * Same relay pattern as setTitle, forwarding the pair to onCounterUpdate under the semaphore
     * in guard.
     */
    public void setProgress(int from_,
            int to_) {
        Semaphore sem_
                = (Semaphore) this.guard;

        sem_.acquireUninterruptibly();

        ProgressListener target_
                = (ProgressListener) this.helper;

        if (target_ != null) {
            target_.onCounterUpdate(from_,
                    to_);
        }

        sem_.release();
    }

    /**
     * Load completion for the gallery. A result for a key other than the current taskId is
     * dropped, so a load that finishes after the user switched keys changes nothing. Otherwise the
     * three lists are stored per key, the adapter is rebound with updateSections (which clears
     * selections), and the counts are pushed out.
     */
    public void onDataLoaded(long wn,
            TypedArrayWrapper enc) {
        TransferIndex target_
                = (TransferIndex) this.target;

        if (target_.transferData.getTaskId() == wn) {
            target_.groupedFiles.put(wn, (List) enc.primary);

            HashMap names_
                    = target_.groupedChildren;
            Long key_ = wn;
            List text_
                    = (List) enc.secondary;
            names_.put(key_, text_);

            target_.groupedHeaders.put(wn, (List) enc.tertiary);

            ((CompositeTask) this.helper).updateSections((List) enc.primary,
                    text_);

            updateSelectionState();
        }
    }

    /**
     * Enters select mode, logs the event, then updates the model, the counters and finally the
     * visible row. The row update runs last so the header checkbox reads the already changed
     * isGroupFull from the SelectionState shared with the index.
     */
    public void onItemToggled(ItemPosition mark_,
            boolean flag_) {
        ((ActionHandler) this.primary).controller.enterSelectMode();

        CompositeTask refresh_ = (CompositeTask)
                this.holder;
        refresh_.getClass();
        if (flag_) {
            AppUtils.logEvent("select_item");
        } else {
            AppUtils.logEvent("deselect_item");
        }

        ((TransferIndex) refresh_.target).transferData.setItemSelected(mark_, flag_);
        refresh_.updateSelectionState();
        ((TransferIndex) refresh_.target).transferData.getClass();

        ((CompositeTask) refresh_.helper)
                .updateItemSelection(mark_,
                        flag_);
    }

    /**
     * Copies counts from the transfer SelectionState into the gallery's
     * app.gallery.SelectionState, updates f2_2 with the total, and posts TaskRunnable variant 13
     * to refresh on the main thread.
     */
    public void updateSelectionState() {
        SelectionState info_
                = ((TransferIndex) this.target).transferData;
        GalleryController frame_
                = (GalleryController) this.guard;

        app.gallery.SelectionState prefs_
                = (app.gallery.SelectionState) frame_.dateModifiedColumn;
        prefs_.getClass();

        prefs_.sortMode = info_.selectedItems.size();

        // loaded needs every group full and at least one full group. Example: 3 groups with
        // fullGroupCount 3 give true, while 0 groups give false even though 0 equals 0.
        prefs_.loaded = info_.fullGroupCount == info_.groups.size() && info_.fullGroupCount != 0;
        prefs_.scrollPosition = info_.selectedFileCount;
        prefs_.count = info_.selectedFolderCount;

        int total_ = info_.selectedItems.size();
        ((f2_2) frame_.bucketDisplayNameColumn).c(total_, true);

        AppHelpers.runOnMainThreadDelayed(0,
                new TaskRunnable(frame_, 13));
    }

    /**
     * Kind 1 lists authority, package and query, then each certificate set in brackets with every
     * byte array Base64-encoded using flag 0 (DEFAULT, which adds line breaks). The closing
     * mCertificatesArray value is the literal 0. Other kinds use the default Object string.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 1: {
                StringBuilder builder_ = new StringBuilder();
                builder_.append("FontRequest {mProviderAuthority: " + (String) target + ", mProviderPackage: "
                        + (String) helper + ", mQuery: " + (String) holder + ", mCertificates:");
                int index_ = 0;
                while (true) {
                    List certificates_ = (List) this.primary;
                    if (index_ >= certificates_.size()) {
                        return builder_.append("}mCertificatesArray: 0").toString();
                    }
                    builder_.append(" [");
                    List set_ = (List) certificates_.get(index_);
                    for (int j_ = 0; j_ < set_.size(); j_++) {
                        builder_.append(" \"");
                        builder_.append(Base64.encodeToString((byte[]) set_.get(j_), 0));
                        builder_.append("\"");
                    }
                    builder_.append(" ]");
                    index_++;
                }
            }
            default:
                return super.toString();
        }
    }

    /**
     * Failure callback routed by kind, in the same way as o.
     */
    @Override
    public void u(Throwable error_) {
        switch (this.kind) {
            // Kind 8 reports the error to the Nh from primary's h1 and queues a yb task (variant
            // 16). Unlike the kind-8 success path, this runs without taking the i6 lock.
            case 8: {
                zf component_ = (zf) this.primary;
                z0_2 adError_ = vl.u(error_, ((kh) component_.w1.g()).l);
                ((Nh) component_.h1.g()).I(adError_);
                i6 loader_ = (i6) this.guard;
                ((Ef) loader_.t).a().execute(new yb(this, adError_, 16, false));
                Vm.z(adError_.s, error_, "NativeAdLoader.onFailure");
                ((yk) target).a();
                // With tracking on and a tracker present, the method returns after the tracker
                // route, so the Ar reporter is used only when that route is not taken.
                boolean tracking_ = (Boolean) Y7.c.t();
                wr report_ = (wr) this.holder;
                if (tracking_) {
                    zr tracker_ = (zr) this.helper;
                    if (tracker_ != null) {
                        tracker_.c(adError_);
                        report_.f(error_);
                        report_.h(false);
                        tracker_.a(report_);
                        tracker_.h();
                        return;
                    }
                }
                report_.g(adError_);
                report_.f(error_);
                report_.h(false);
                yr result_ = report_.n();
                ((Ar) loader_.v).b(result_);
                return;
            }
            case 9: {
                // Same structure as onRewardedAdFailure, using bq's e for the current ad and
                // clearing j inside the lock. The ne task (variant 14) is queued only when E7.l7
                // is on.
                Hf ad_ = (Hf) ((bq) this.guard).e.i();
                z0_2 adError_;
                if (ad_ == null) {
                    adError_ = vl.u(error_, null);
                } else {
                    adError_ = vl.u(error_, ad_.g().l);
                }
                synchronized ((bq) this.guard) {
                    bq loader_ = (bq) this.guard;
                    loader_.j = null;
                    if (ad_ != null) {
                        ((Nh) ad_.h1.g()).I(adError_);
                        A7 flag_ = E7.l7;
                        if ((Boolean) AdConfig.instance.flags.a(flag_)) {
                            ((bq) this.guard).b.execute(new ne(this, 14, adError_));
                        }
                    } else {
                        loader_.d.I(adError_);
                        ((bq) this.guard).b((Yp) this.primary).a().g().f.d();
                    }
                    Vm.z(adError_.s, error_, "AppOpenAdLoader.onFailure");
                    ((Ko) target).a();
                    zr tracker_;
                    if ((Boolean) Y7.c.t() && (tracker_ = (zr) this.helper) != null) {
                        tracker_.c(adError_);
                        wr report_ = (wr) this.holder;
                        report_.f(error_);
                        report_.h(false);
                        tracker_.a(report_);
                        tracker_.h();
                    } else {
                        Ar reporter_ = ((bq) this.guard).h;
                        wr report_ = (wr) this.holder;
                        report_.g(adError_);
                        report_.f(error_);
                        report_.h(false);
                        reporter_.b(report_.n());
                    }
                }
                return;
            }
            case 10:
                onBannerAdFailure(error_);
                return;
            case 11:
                onInterstitialAdFailure(error_);
                return;
            case 12:
                onRewardedAdFailure(error_);
                return;
            default: {
                // Signal generation failed
                String message_ = error_.getMessage();
                // E7.R6 decides whether g or h receives the error.
                A7 flag_ = E7.R6;
                if ((Boolean) AdConfig.instance.flags.a(flag_)) {
                    d2.j_2.A.g.g("SignalGeneratorImpl.generateSignals", error_);
                } else {
                    d2.j_2.A.g.h("SignalGeneratorImpl.generateSignals", error_);
                }
                zr tracker_ = o2.c_2.Y3((ListenableFuture) target, (Bd) this.helper);
                if ((Boolean) Y7.e.t() && tracker_ != null) {
                    wr report_ = (wr) this.primary;
                    report_.f(error_);
                    report_.h(false);
                    tracker_.a(report_);
                    tracker_.h();
                }
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // The callback gets the message prefixed with "Internal error. ", except the
                    // exact unknown-format message, which is passed on unchanged. Example:
                    // "timeout" becomes "Internal error. timeout", and a null message becomes
                    // "Internal error. null".
                    String text_ = !"Unknown format is no longer supported.".equals(message_)
                            ? "Internal error. " + message_ : message_;
                    ((ud) this.holder).z(text_);
                } catch (RemoteException remoteError_) {
                    i2.g.g("", remoteError_);
                }
                return;
            }
        }
    }

    /**
     * Records the op in holder before applying it, so later adjustPosition, resolvePosition and
     * canFindInPreLayout calls replay it. An unknown type throws after the op has already been
     * added.
     */
    public void postponeAndUpdateViewHolders(l0.a_2 op_) {
        ((ArrayList) holder).add(op_);
        int cmd_ = op_.a;
        l0.x_2 callback_ = (l0.x_2) this.primary;
        switch (cmd_) {
            case 1:
                callback_.d(op_.b, op_.c);
                return;
            case 2: {
                RecyclerView view_ = callback_.a;
                // Here O gets false, where the first pass uses true, and u0.c is left unchanged.
                view_.O(op_.b, op_.c, false);
                view_.x0 = true;
                return;
            }
            case 4:
                callback_.c(op_.b, op_.c);
                return;
            case 8:
                callback_.e(op_.b, op_.c);
                return;
            default:
                throw new IllegalArgumentException("Unknown update op type for " + op_);
        }
    }

    /**
     * The index is not checked here, so anything outside 0 to a() - 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public long w(int index_) {
        return ((long[]) helper)[index_];
    }

    /**
     * Builds the cues active at timeUs_. Image cues come from the pairs collected by root_.h: each
     * id is looked up in guard and its Base64 data decoded into a bitmap, and ids with no stored
     * data are skipped. Text cues come from the TreeMap filled by j and i, so they are emitted in
     * key order after all image cues.
     */
    @Override
    public ArrayList x(long timeUs_) {
        q2 root_ = (q2) this.target;
        ArrayList images_ = new ArrayList<>();
        root_.h(timeUs_, root_.h, images_);
        TreeMap texts_ = new TreeMap<>();
        root_.j(timeUs_, false, root_.h, texts_);
        HashMap regions_ = (HashMap) this.primary;
        root_.i(timeUs_, (Map) holder, regions_, root_.h, texts_);
        ArrayList cues_ = new ArrayList<>();
        int size_ = images_.size();
        for (int i_ = 0; i_ < size_; i_++) {
            Pair pair_ = (Pair) images_.get(i_);
            Object imageId_ = pair_.second;
            String encoded_ = (String) ((HashMap) guard).get(imageId_);
            if (encoded_ != null) {
                byte[] bytes_ = Base64.decode(encoded_, 0);
                Bitmap bitmap_ = BitmapFactory.decodeByteArray(bytes_, 0, bytes_.length);
                t2_2 region_ = (t2_2) regions_.get(pair_.first);
                // getClass throws a NullPointerException when a cue names a region missing from
                // the map.
                region_.getClass();
                cues_.add(new Bm(null, null, null, bitmap_, region_.c, 0, region_.e, region_.b, 0,
                        Integer.MIN_VALUE, -3.4028235E38F, region_.f, region_.g, region_.j, 0.0F));
            }
        }
        for (Map.Entry entry_ : (Set<Map.Entry>) texts_.entrySet()) {
            t2_2 region_ = (t2_2) regions_.get(entry_.getKey());
            region_.getClass();
            om cueBuilder_ = (om) entry_.getValue();
            CharSequence text_ = cueBuilder_.a;
            text_.getClass();
            SpannableStringBuilder builder_ = (SpannableStringBuilder) text_;
            // Text covered by o2_2 spans is removed outright before whitespace cleanup, so it
            // cannot leave stray spaces behind.
            for (o2_2 span_ : builder_.getSpans(0, builder_.length(), o2_2.class)) {
                builder_.replace(builder_.getSpanStart(span_), builder_.getSpanEnd(span_), "");
            }
            // Collapse runs of spaces into one
            int next_;
            // Example: "a   b" becomes "a b". At the first space, end_ stops at b, extra_ is 2,
            // and two characters are deleted.
            for (int i_ = 0; i_ < builder_.length(); i_ = next_) {
                next_ = i_ + 1;
                if (builder_.charAt(i_) == ' ') {
                    int end_;
                    for (end_ = next_; end_ < builder_.length() && builder_.charAt(end_) == ' '; end_++) {
                    }
                    int extra_ = end_ - next_;
                    if (extra_ > 0) {
                        builder_.delete(i_, extra_ + i_);
                    }
                }
            }
            if (builder_.length() > 0 && builder_.charAt(0) == ' ') {
                builder_.delete(0, 1);
            }
            // Drop spaces right after line breaks
            int after_;
            // The loop advances after a deletion without rechecking, which works because the
            // collapse above leaves at most one space after each line break.
            for (int i_ = 0; i_ < builder_.length() - 1; i_ = after_) {
                after_ = i_ + 1;
                if (builder_.charAt(i_) == '\n' && builder_.charAt(after_) == ' ') {
                    builder_.delete(after_, i_ + 2);
                }
            }
            if (builder_.length() > 0 && builder_.charAt(builder_.length() - 1) == ' ') {
                builder_.delete(builder_.length() - 1, builder_.length());
            }
            // Drop spaces right before line breaks
            int following_;
            for (int i_ = 0; i_ < builder_.length() - 1; i_ = following_) {
                following_ = i_ + 1;
                if (builder_.charAt(i_) == ' ' && builder_.charAt(following_) == '\n') {
                    builder_.delete(i_, following_);
                }
            }
            // Only one trailing line break is removed.
            if (builder_.length() > 0 && builder_.charAt(builder_.length() - 1) == '\n') {
                builder_.delete(builder_.length() - 1, builder_.length());
            }
            // Layout values from the region are copied onto the builder before a() builds the cue.
            cueBuilder_.e = region_.c;
            cueBuilder_.f = region_.d;
            cueBuilder_.g = region_.e;
            cueBuilder_.h = region_.b;
            cueBuilder_.l = region_.f;
            cueBuilder_.k = region_.i;
            cueBuilder_.j = region_.h;
            cueBuilder_.n = region_.j;
            cues_.add(cueBuilder_.a());
        }
        return cues_;
    }

    /**
     * Same relay pattern, forwarding byte progress and the current name to onProgressUpdate.
     */
    public void forwardProgress(long done_, long total_, String name_) {
        Semaphore sem_ = (Semaphore) this.guard;
        sem_.acquireUninterruptibly();
        ProgressListener target_ = (ProgressListener) this.helper;
        if (target_ != null) {
            target_.onProgressUpdate(done_, total_, name_);
        }
        sem_.release();
    }

    /**
     * Returns each op to the pool in target and clears the list. getClass throws on a null entry
     * before the ops after it are pooled.
     */
    public void recycleList(ArrayList ops_) {
        int size_ = ops_.size();
        for (int i_ = 0; i_ < size_; i_++) {
            l0.a_2 op_ = (l0.a_2) ops_.get(i_);
            op_.getClass();
            ((K.c_2) target).c(op_);
        }
        ops_.clear();
    }

    /**
     * Kind 5, used by loadFlagsConfig. target is a fresh lock object, helper is the application
     * context so the instance does not hold an activity, guard is the i2.a_2 handed to
     * buildSignalJson, and primary is the Aa client.
     */
    public CompositeTask(Context context_, Aa client_, i2.a_2 version_) {
        kind = 5;
        target = new Object();
        helper = context_.getApplicationContext();
        this.guard = version_;
        this.primary = client_;
    }

    /**
     * Kind 14 keeps the context, executor and vs options. primary and guard are filled in by
     * createLoader after construction.
     */
    public CompositeTask(Context context,
            ExecutorService implClock,
            vs options,
            ws settings,
            Bs defaults,
            Cs extras) {
        kind = 14;
        this.target = context;
        this.helper = implClock;
        this.holder = options;
    }

    /**
     * Kind 15. helper, primary and holder hold the three files. readBytes reads the file in
     * primary and caches its bytes in guard, which starts null.
     */
    public CompositeTask(z5 owner_, File baseFile_, File dataFile_, File metaFile_) {
        kind = 15;
        this.target = owner_;
        this.helper = baseFile_;
        this.holder = metaFile_;
        this.primary = dataFile_;
    }

    /**
     * Generic form that fills all five slots.
     */
    public CompositeTask(Object target_, Object helper_, Object holder_, Object primary_, Object guard_, int kind_) {
        kind = kind_;
        target = target_;
        helper = helper_;
        holder = holder_;
        primary = primary_;
        guard = guard_;
    }

    /**
     * Same as the previous constructor with guard passed first. flag_ is not stored.
     */
    public CompositeTask(Object guard_, Object target_, Object helper_, Object holder_, Object primary_, int kind_,
            boolean flag_) {
        kind = kind_;
        target = target_;
        helper = helper_;
        holder = holder_;
        primary = primary_;
        guard = guard_;
    }

    /**
     * Kind 13. It starts a HandlerThread named GassClient and builds an Ms client on its looper
     * with this as both callback arguments, then calls n().
     */
    public CompositeTask(Context context_, String packageName_, String version_) {
        kind = 13;
        this.helper = packageName_;
        this.holder = version_;
        HandlerThread thread_ = new HandlerThread("GassClient");
        guard = thread_;
        thread_.start();
        A2.e_2 client_ = new Ms(9200000, this, this, context_, thread_.getLooper());
        target = client_;
        // The queue is created before n() because Q, S and U put into it once the connection
        // reports back.
        primary = new LinkedBlockingQueue<>();
        client_.n();
    }

    /**
     * Kind 3. root_.g collects every event time into a TreeSet, which sorts them and removes
     * duplicates, and they are kept as a long[] in helper for a() and w(). Example: times 5, 1, 5
     * become [1, 5]. Styles are wrapped read-only.
     */
    public CompositeTask(q2 root_, HashMap styles_, HashMap regions_, HashMap images_) {
        kind = 3;
        this.target = root_;
        this.primary = regions_;
        this.guard = images_;
        holder = Collections.unmodifiableMap(styles_);
        TreeSet times_ = new TreeSet<>();
        int index_ = 0;
        root_.g(times_, false);
        long[] eventTimes_ = new long[times_.size()];
        Iterator iterator_ = times_.iterator();
        while (iterator_.hasNext()) {
            eventTimes_[index_] = (Long) iterator_.next();
            index_++;
        }
        helper = eventTimes_;
    }

    /**
     * Kind 4. It reads images, entries and an icon from the j9 source, each in its own try block,
     * so a RemoteException in one read is logged and leaves only that part empty. Items that are
     * not binders are skipped.
     */
    public CompositeTask(j9 source_) {
        kind = 4;
        helper = new ArrayList<>();
        primary = new Zb(16);
        guard = new ArrayList<>();
        this.target = source_;
        I8 icon_ = null;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            List images_ = source_.v();
            if (images_ != null) {
                for (Object item_ : images_) {
                    H8 image_;
                    // queryLocalInterface returns the object itself when the binder lives in this
                    // process. Otherwise a G8 proxy wraps the binder.
                    if (item_ instanceof IBinder) {
                        IBinder binder_ = (IBinder) item_;
                        if (binder_ != null) {
                            IInterface local_ = binder_.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                            if (local_ instanceof H8) {
                                image_ = (H8) local_;
                            } else {
                                image_ = new G8(binder_);
                            }
                        } else {
                            image_ = null;
                        }
                    } else {
                        image_ = null;
                    }
                    if (image_ != null) {
                        ((ArrayList) helper).add(new I8(image_));
                    }
                }
            }
        } catch (RemoteException error_) {
            i2.g.g("", error_);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            List items_ = ((j9) this.target).A();
            if (items_ != null) {
                for (Object item_ : items_) {
                    e0_2 entry_;
                    if (item_ instanceof IBinder) {
                        entry_ = C0_2.P3((IBinder) item_);
                    } else {
                        entry_ = null;
                    }
                    if (entry_ != null) {
                        ((ArrayList) guard).add(new Z0.c_2(entry_));
                    }
                }
            }
        } catch (RemoteException error_) {
            i2.g.g("", error_);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            H8 image_ = ((j9) this.target).a();
            if (image_ != null) {
                icon_ = new I8(image_);
            }
        } catch (RemoteException error_) {
            i2.g.g("", error_);
        }
        holder = icon_;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            if (((j9) this.target).e() != null) {
                new ro(((j9) this.target).e());
            }
        } catch (RemoteException error_) {
            i2.g.g("", error_);
        }
    }

    /**
     * Kind 16. helper maps prefix bytes to entry lists and holder keeps every entry in order.
     * addEntry refuses calls once helper is null.
     */
    public CompositeTask(Class primitiveClass_) {
        kind = 16;
        helper = new HashMap<>();
        holder = new ArrayList<>();
        this.target = primitiveClass_;
        guard = Qy.b;
    }

    /**
     * Kind 23. guard is the one-permit semaphore taken by every relay setter, and the listeners
     * start null, which makes those setters no-ops.
     */
    public CompositeTask() {
        kind = 23;
        primary = null;
        guard = new Semaphore(1);
    }

    /**
     * Kind 26, one per socket. target starts with an empty RequestParser. helper holds the G1.a_2
     * whose t flags that this connection passed the password check. holder and primary hold the
     * importer and upload handler, and guard holds the connection cast to HttpServerConnection.
     */
    public CompositeTask(SocketConnection connection_) {
        kind = 26;
        target = new RequestParser();
        G1.a_2 session_ = new G1.a_2(0);
        session_.t = false;
        helper = session_;
        holder = new FileImporter();
        primary = new UploadHandler();
        guard = (HttpServerConnection) connection_;
    }

    /**
     * Kind 25 pairs each list with its own one-permit semaphore, which is the layout onChunk uses
     * for TransferServer.clients. The listener is held weakly, so this object does not keep it
     * reachable.
     */
    public CompositeTask(ConnectionState listener_) {
        kind = 25;
        target = new ArrayList<>();
        helper = new Semaphore(1);
        holder = new ArrayList<>();
        primary = new Semaphore(1);
        guard = new WeakReference<>(listener_);
    }

    /**
     * Kind 1. getClass null-checks authority, package and certificates, while the query may be
     * null. guard gets a dash-joined id; for example, authority a, package b and query c give
     * a-b-c.
     */
    public CompositeTask(String providerAuthority_, String providerPackage_, String query_, List certificates_) {
        kind = 1;
        providerAuthority_.getClass();
        this.target = providerAuthority_;
        providerPackage_.getClass();
        this.helper = providerPackage_;
        this.holder = query_;
        certificates_.getClass();
        primary = (List) certificates_;
        guard = providerAuthority_ + "-" + providerPackage_ + "-" + query_;
    }

    /**
     * Kind 18 wires the gallery. helper is the RecyclerView and holder a kind-20 controller
     * holding the TransferIndex and GalleryController. A kind-21 adapter controller shares the
     * index's SelectionState, and there is a DatabaseViewHelper load callback with a weak
     * reference to the index, plus a TypedArrayWrapper loader. The back-links adapterCtl_.primary,
     * adapterCtl_.guard and loadCallback_.holder let each part reach the others.
     */
    public CompositeTask(MainActivity activity_, LoaderState engine_, GalleryController screen_) {
        kind = 18;
        this.guard = null;
        this.target = activity_;
        RecyclerView view_ = (RecyclerView) activity_.findViewById(2131296438);
        this.helper = view_;
        try {
            // If setItemViewCacheSize(-1) throws, the error is logged and 0 is used instead.
            view_.setItemViewCacheSize(-1);
        } catch (Exception error_) {
            AppUtils.logEvent("PhotoGallery_setCacheSize_err");
            ((RecyclerView) this.helper).setItemViewCacheSize(0);
        }
        RecyclerView list_ = (RecyclerView) this.helper;
        CompositeTask gallery_ = new CompositeTask(20);
        TransferIndex store_ = new TransferIndex();
        store_.groupedFiles = new HashMap<>();
        store_.groupedChildren = new HashMap<>();
        store_.groupedHeaders = new HashMap<>();
        SelectionState sections_ = new SelectionState();
        store_.transferData = sections_;
        gallery_.target = store_;
        gallery_.guard = screen_;
        CompositeTask adapterCtl_ = new CompositeTask(21);
        AppHelpers.shouldDismissPlaceholder();
        adapterCtl_.holder = sections_;
        // The grid uses 5 columns when shouldDismissPlaceholder returns true and 4 otherwise.
        list_.setLayoutManager(new GridLayoutManager(AppHelpers.shouldDismissPlaceholder() ? 5 : 4));
        list_.g(new SpacingItemDecoration());
        SelectionAdapter adapter_ = new SelectionAdapter(activity_, list_, sections_);
        adapterCtl_.helper = adapter_;
        list_.setAdapter(adapter_);
        adapter_.task = adapterCtl_;
        w_2 binding_ = new w_2();
        binding_.s = list_;
        binding_.t = adapter_.selection;
        adapterCtl_.target = binding_;
        gallery_.helper = adapterCtl_;
        DatabaseViewHelper loadCallback_ = new DatabaseViewHelper(5);
        loadCallback_.extra = new WeakReference<>(store_);
        gallery_.holder = loadCallback_;
        gallery_.primary = new TypedArrayWrapper(gallery_, engine_);
        loadCallback_.holder = gallery_;
        adapterCtl_.primary = gallery_;
        holder = gallery_;
        adapterCtl_.guard = this;
    }

    /**
     * Kind 19. target is the K.c_2 op pool used by obtainUpdateOp and recycleList, helper and
     * holder are the two op lists, and guard is a DataChunk that points back to this.
     */
    public CompositeTask(l0.x_2 callback_) {
        kind = 19;
        target = new K.c_2(30);
        helper = new ArrayList<>();
        holder = new ArrayList<>();
        this.primary = callback_;
        guard = new DataChunk();
        ((DataChunk) guard).value = this;
    }

    /**
     * The unchecked cast to the type parameter lets a checked exception escape without a throws
     * clause. The method never returns normally; its RuntimeException return type lets callers
     * write throw sneakyThrow(e) so flow analysis sees the branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown_) throws T {
        throw (T) thrown_;
    }
}
