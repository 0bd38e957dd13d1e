/*
 * Wraps one target object behind several unrelated callback interfaces, and the interface the
 * caller uses decides how that target is read. The methods cover a location lookup, a
 * notification-permission result on the home screen, top padding from window insets, turning on a
 * torch before capture, wiring an analytics connector, filling a scope, and creating directories.
 * The methods share no state except the final target field. Each method casts the target without
 * checking, so each instance only works through the interface that matches the target it was built
 * with.
 */
package app.callbacks;

import app.dispatch4.DispatchAction;

import androidx.core.view.WindowInsetsCompat;

import app.modules.DeferredAction;

import kotlin.reflect.KProperty;

import S4.c_2;

import S6.d_2;

import app.ui.helpers.FragmentUtilsKt;

import android.location.LocationManager;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.camera.camera2.internal.H_2;
import androidx.camera.core.a0_2;

import com.qualeto.android.feature.home.fragment.HomeFragment;

import com.google.android.material.internal.ViewUtils;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.location.impl.r_2;
import io.sentry.O_2;
import io.sentry.Z0_2;
import io.sentry.android.replay.capture.o_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsEvent;
import analytics.AnalyticsRouter;

import analytics.ScenarioAnalytics;

import kotlin.Lazy;

// One holder for several callback interfaces; each method casts the target to the type it expects.
public final class MultiCallback implements FunctionWithThrowable, l7.a_2.a_3, T4.b_2.a_2, ViewUtils.OnApplyWindowInsetsListener, k0.b_2.c_2, f.b_2,
        io.sentry.util.runtime.a_2.a_3, Z0_2 {
    /**
     * Set once in the constructor. A target of the wrong type for the interface being called fails
     * with ClassCastException at that method's first cast.
     */
    public final Object target;

    public MultiCallback(Object target) {
        this.target = target;
    }

    @Override
    public Object apply_2(Object o) {
        // Passes both the stored target and the incoming LocationManager to the static r_2.b and
        // returns its result unchanged.
        return r_2.b((r_2) this.target, (LocationManager) o);
    }

    @Override
    public void b(Object o) {
        HomeFragment fragment = (HomeFragment) this.target;
        Boolean granted = (Boolean) o;
        KProperty<Object>[] properties = HomeFragment.$$delegatedProperties;
        // Both dialogs below use the same secondary text resource.
        Integer secondaryTextRes = 2132017772;
        ScenarioAnalytics analytics = (ScenarioAnalytics) ((Lazy) fragment.getPresenter().scenarioAnalytics).getValue();
        // The flag is cleared before tracking, so one analytics instance reports the permission
        // result once until something sets the flag back to true.
        if (analytics.trackPermissionResult) {
            analytics.trackPermissionResult = false;
            AnalyticsRouter router = analytics.getRouter();
            AnalyticsEvent event = new AnalyticsEvent.Generic.Named("push.permission");
            event.params = Collections.singletonMap("push_permission", granted);
            router.track(event);
        }
        // Only a denial on API 33 or later shows a dialog, since POST_NOTIFICATIONS is a runtime
        // permission from Android 13. A grant, or any result on an older release, ends after the
        // analytics step.
        if (!granted && Build.VERSION.SDK_INT >= 33) {
            // When a rationale should be shown, the first dialog with DeferredAction appears, and
            // the return keeps the second dialog from also opening. Otherwise the other dialog
            // with DispatchAction is shown.
            if (fragment.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                FragmentUtilsKt.showDialog(fragment, 2132018517, 2132018516, 2132017282, secondaryTextRes, null, null,
                        new DeferredAction(6, fragment), null, null, true);
                return;
            }
            FragmentUtilsKt.showDialog(fragment, 2132018514, 2132018513, 2132018135, secondaryTextRes, null, null,
                    new DispatchAction(15, fragment), null, null, true);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        View targetView = (View) this.target;
        // Uses the padding recorded at setup rather than the current padding, so repeated inset
        // dispatches do not pile up. For example, an initial top of 16 plus an inset top of 24
        // gives 40 every time. Only top padding changes.
        int top = initialPadding.top + insets.getInsets(1).top;
        targetView.setPadding(targetView.getPaddingLeft(), top, targetView.getPaddingRight(),
                targetView.getPaddingBottom());
        // Returns the insets unconsumed, so later listeners and child views still receive them.
        return insets;
    }

    @Override
    public Object e(k0.b_2.a_2 completer) {
        H_2.g_2 task = (H_2.g_2) this.target;
        // The completer is resolved with null on both paths, so the returned future never waits on
        // the torch. The torch is switched on only when K0() is true.
        if (!task.e.K0()) {
            completer.b(null);
        } else {
            a0_2.a("Camera2CapturePipeline", "ScreenFlashTask#preCapture: enable torch");
            task.a.p(true);
            completer.b(null);
        }
        // The returned value is a fixed label string and not the result of the work.
        return "EnableTorchInternal";
    }

    @Override
    public Object execute() {
        return ((c_2) this.target).d();
    }

    @Override
    public void g(l7.b_2 provider) {
        Q6.a_2 proxy = (Q6.a_2) this.target;
        R6.e_2 logger = R6.e_2.a;
        logger.b("AnalyticsConnector now available.");
        L6.a_2 connector = (L6.a_2) provider.get();
        A2.e_2 eventSender = new A2.e_2(connector);
        A7.l_2 listener = new A7.l_2();
        // Registers under the "clx" origin first. A null handle means registration failed, and the
        // code then retries once under "crash".
        B3.b_2 handle = connector.b("clx", listener);
        if (handle == null) {
            // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for
            // that tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null);
            }
            handle = connector.b("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null);
            }
        }
        if (handle != null) {
            logger.b("Registered Firebase Analytics listener.");
            d_2 receiver = new d_2();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            S6.c_2 logger2 = new S6.c_2(eventSender);
            // The pending entries in proxy.c are replayed into the new receiver and the four
            // fields are switched inside one lock on the proxy. Code that locks the same object
            // sees either the old setup or the complete new one.
            synchronized (proxy) {
                for (T6.a_2 pending : (ArrayList<T6.a_2>) proxy.c) {
                    receiver.a(pending);
                }
                listener.b = receiver;
                listener.a = logger2;
                proxy.b = receiver;
                proxy.a = logger2;
            }
            // Returns early so the failure message below is logged only when both origins returned
            // null.
            return;
        }
        logger.d("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    @Override
    public void i(O_2 scope) {
        // Passes the value from the target's b() to the scope's j.
        scope.j(((o_2) this.target).b());
    }

    @Override
    public Object run() {
        // File.mkdirs returns true only if it created the directory. It returns false when the
        // directory already exists or when creation fails.
        return ((File) this.target).mkdirs();
    }
}
