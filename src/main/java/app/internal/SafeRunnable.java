/*
 * Runs one deferred action chosen by an integer task code, casting its two untyped arguments to
 * the types that branch expects. Each branch stands alone: it reads the two fields, does its work
 * on the thread that calls run(), and returns, with no state carried between runs. The largest
 * branch turns crash data cached as JSON on a crash handler into events for the registered "rum"
 * and "logs" features, then clears that cache. Any code other than 0 to 8 goes to the default
 * branch, which forwards a capture-queue-empty callback.
 */
package app.internal;

import app.flow.CardToCardBinding;
import app.logging.SdkCore;
import callbacks.ResultConsumer;
import capturesession.SessionCallbacks;
import checks.StateChecks;
import common.Loggers;
import datadog.context.UserInfo;
import feature.storage.FeatureChannel;
import foreground.ForegroundUpdater;
import futures.ResolvableTask;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.Triple;
import ndk.crash.EventIdReader;
import ndk.crash.NdkCrashHandler;
import ndk.crash.NdkCrashLog;
import netinfo.NetworkInfoDeserializer;
import threading.ThreadChecks;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import androidx.camera.core.a0_2;

import com.datadog.android.v2.api.InternalLogger;
import com.datadog.android.v2.api.context.NetworkInfo;
import com.google.firebase.concurrent.i_2$a;
import com.qualeto.android.domain.entity.state.DataSourceState;
import com.qualeto.android.presentation.presenter.services.accounting.active.PaidPresenter;
import com.qualeto.android.presentation.presenter.services.accounting.active.PaidView;
import com.qualeto.android.ui.fragment.card_account.replenishment.c2c.CardToCardFragment;

import io.sentry.SentryLevel;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

/* Runs one of several deferred tasks, selected by taskType, on two untyped arguments. */
public final class SafeRunnable implements Runnable {
    /**
     * The type and meaning of both arguments depend on taskType. A mismatch is not caught at
     * construction and fails with ClassCastException only when run() casts them.
     */
    public final Object arg1;
    public final Object arg2;
    /**
     * Selects the switch branch in run(). Codes 0 to 8 have their own cases, and every other value
     * runs the default branch.
     */
    public final int taskType;

    /**
     * Only stores references. Nothing is validated until run().
     */
    public SafeRunnable(int taskType, Object arg1, Object arg2) {
        this.taskType = taskType;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.taskType;
        Object second = this.arg2;
        Object first = this.arg1;
        switch (type) {
            // Finishes a capture on the main thread. The callback is checked first, so an aborted
            // request releases the second argument instead of passing it on.
            case 0:
                ProcessingJob job = (ProcessingJob) first;
                androidx.camera.core.V_2 image = (androidx.camera.core.V_2) second;
                JobCallback callback = job.callback;
                // Throws unless called on the main thread, so the callback state read and changed
                // below is only touched from that thread.
                ThreadChecks.checkMainThread();
                // On abort this branch still holds the image and must close it. On the normal path
                // the image is handed to DeliveryTask instead.
                if (callback.aborted) {
                    image.close();
                    return;
                }
                // Order rule: the capture future must already be done before the final result is
                // accepted. Otherwise checkState throws with this message.
                StateChecks.checkState("onImageCaptured() must be called before onFinalResult()", callback.captureFuture.delegate.isDone());
                callback.markComplete();
                PhotoRequest photoRequest = callback.photoRequest;
                // Delivery runs on the executor the request supplies, through DeliveryTask code 0
                // carrying the request and the image.
                photoRequest.getAppExecutor().execute(new DeliveryTask(0, photoRequest, image));
                return;
            // Replays a native crash from the four JSON strings cached on the handler: crash log,
            // view event, user info and network info. Each is parsed, combined and emitted, and
            // all four caches are cleared at the end of the branch.
            case 1:
                NdkCrashHandler handler = (NdkCrashHandler) first;
                InternalLogger internalLogger = handler.internalLogger;
                SdkCore sdkCore = (SdkCore) second;
                String rumEventJson = handler.lastRumViewEvent;
                String userInfoJson = handler.lastUserInfo;
                String ndkCrashLogJson = handler.lastNdkCrashLog;
                String networkInfoJson = handler.lastNetworkInfo;
                com.google.gson.e_2 lastViewEvent = null;
                // Without crash-log JSON nothing is parsed or emitted, but the other three cached
                // strings are still cleared below.
                if (ndkCrashLogJson != null) {
                    NdkCrashLog crashLog = (NdkCrashLog) handler.ndkCrashLogDeserializer.deserialize(ndkCrashLogJson);
                    if (rumEventJson != null) {
                        handler.rumEventDeserializer.getClass();
                        try {
                            // A parse failure is logged with the raw JSON and leaves lastViewEvent
                            // null. That later limits the log attributes to the stack trace and
                            // skips the rum event.
                            lastViewEvent = com.google.gson.g_2.b(rumEventJson).f();
                        } catch (com.google.gson.f_2 e) {
                            Loggers.defaultLogger.a(InternalLogger.Level.ERROR, CollectionsKt.listOf(new InternalLogger.Target[]{InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY}), String.format(Locale.US, "Error while trying to deserialize the serialized RumEvent: %s", Arrays.copyOf(new Object[]{rumEventJson}, 1)), e);
                            lastViewEvent = null;
                        } catch (IllegalStateException e2) {
                            Loggers.defaultLogger.a(InternalLogger.Level.ERROR, CollectionsKt.listOf(new InternalLogger.Target[]{InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY}), String.format(Locale.US, "Error while trying to deserialize the serialized RumEvent: %s", Arrays.copyOf(new Object[]{rumEventJson}, 1)), e2);
                            lastViewEvent = null;
                        }
                    }
                    // User info is optional. A missing string gives null, which is still passed on
                    // in the log event.
                    UserInfo userInfo = userInfoJson == null ? null : (UserInfo) handler.userInfoDeserializer.deserialize(userInfoJson);
                    NetworkInfo networkInfo;
                    if (networkInfoJson == null) {
                        networkInfo = null;
                    } else {
                        NetworkInfoDeserializer networkInfoDeserializer = handler.networkInfoDeserializer;
                        networkInfoDeserializer.getClass();
                        try {
                            // The inner catch rethrows IllegalStateException as the parse
                            // exception type. The outer catch then logs both kinds the same way
                            // and sets networkInfo to null.
                            try {
                                networkInfo = NetworkInfo.a_2.a(com.google.gson.g_2.b(networkInfoJson).f());
                            } catch (IllegalStateException e) {
                                throw new com.google.gson.f_2("Unable to parse json into type NetworkInfo", e);
                            }
                        } catch (com.google.gson.f_2 e) {
                            ((InternalLogger) networkInfoDeserializer.internalLogger).a(InternalLogger.Level.ERROR, CollectionsKt.listOf(new InternalLogger.Target[]{InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY}), String.format(Locale.US, "Error while trying to deserialize the serialized NetworkInfo: %s", Arrays.copyOf(new Object[]{networkInfoJson}, 1)), e);
                            networkInfo = null;
                        }
                    }
                    // The deserializer result may be null. In that case nothing is emitted, and
                    // the caches are still cleared.
                    if (crashLog != null) {
                        long timestamp = crashLog.timestamp;
                        String signalName = crashLog.signalName;
                        String stacktrace = crashLog.stacktrace;
                        // For example, signal name SIGSEGV gives the message "NDK crash detected
                        // with signal: SIGSEGV".
                        String message = String.format(Locale.US, "NDK crash detected with signal: %s", Arrays.copyOf(new Object[]{signalName}, 1));
                        Map attributes;
                        if (lastViewEvent != null) {
                            Triple ids;
                            // Any exception while reading the three IDs is logged as a warning and
                            // turns into three nulls, so the report still goes out.
                            try {
                                EventIdReader reader = new EventIdReader(0, lastViewEvent);
                                String readApplicationId = (String) reader.invoke("application");
                                String readSessionId = (String) reader.invoke("session");
                                String readViewId = (String) reader.invoke("view");
                                ids = new Triple<>(readApplicationId, readSessionId, readViewId);
                            } catch (Exception e) {
                                internalLogger.b(InternalLogger.Level.WARN, InternalLogger.Target.MAINTAINER, "Cannot read application, session, view IDs data from view event.", e);
                                ids = new Triple<>(null, null, null);
                            }
                            String applicationId = (String) ids.getFirst();
                            String sessionId = (String) ids.getSecond();
                            String viewId = (String) ids.getThird();
                            // All three IDs are needed to attach context. If any one is null, only
                            // error.stack is attached, giving a one-entry map instead of four
                            // entries.
                            if (applicationId == null || sessionId == null || viewId == null) {
                                attributes = Collections.singletonMap("error.stack", stacktrace);
                            } else {
                                attributes = MapsKt.mapOf(new Pair<>("session_id", sessionId), new Pair<>("application_id", applicationId), new Pair<>("view.id", viewId), new Pair<>("error.stack", stacktrace));
                            }
                            // The rum event is only attempted when a parsed view event exists. A
                            // crash without one reaches only the logs feature.
                            FeatureChannel rumFeature = sdkCore.getFeature("rum");
                            if (rumFeature != null) {
                                rumFeature.emit(MapsKt.mapOf(new Pair<>("type", "ndk_crash"), new Pair<>("timestamp", Long.valueOf(timestamp)), new Pair<>("signalName", signalName), new Pair<>("stacktrace", stacktrace), new Pair<>("message", message), new Pair<>("lastViewEvent", lastViewEvent)));
                            } else {
                                internalLogger.b(InternalLogger.Level.INFO, InternalLogger.Target.USER, "RUM feature is not registered, won't report NDK crash info as RUM error.", null);
                            }
                        } else {
                            // With no view event there are no IDs to read, so only the stack trace
                            // is attached.
                            attributes = Collections.singletonMap("error.stack", stacktrace);
                        }
                        // The log event is attempted whenever a crash log was parsed. Null
                        // networkInfo and userInfo values go into the map unchanged.
                        FeatureChannel logsFeature = sdkCore.getFeature("logs");
                        if (logsFeature != null) {
                            logsFeature.emit(MapsKt.mapOf(new Pair<>("loggerName", "ndk_crash"), new Pair<>("type", "ndk_crash"), new Pair<>("message", message), new Pair<>("attributes", attributes), new Pair<>("timestamp", Long.valueOf(timestamp)), new Pair<>("networkInfo", networkInfo), new Pair<>("userInfo", userInfo)));
                        } else {
                            internalLogger.b(InternalLogger.Level.INFO, InternalLogger.Target.USER, "Logs feature is not registered, won't report NDK crash info as log.", null);
                        }
                    }
                }
                // Clearing all four caches after the work means a later run of this task finds
                // nothing to report and does not repeat the same crash.
                handler.lastNdkCrashLog = null;
                handler.lastNetworkInfo = null;
                handler.lastRumViewEvent = null;
                handler.lastUserInfo = null;
                return;
            case 2:
                ((ResultConsumer) first).accept(new androidx.camera.core.j(3, (Surface) second));
                return;
            case 3:
                // The second argument is the stack trace text recorded earlier, used only in the
                // failure log.
                androidx.camera.core.impl.M_2 deferrableSurface = (androidx.camera.core.impl.M_2) first;
                String creationStackTrace = (String) second;
                try {
                    // Blocks on get() until that future completes. Normal completion leads to the
                    // termination report and a return, and any exception is treated as unexpected.
                    deferrableSurface.e.get();
                    deferrableSurface.e(androidx.camera.core.impl.M_2.n.decrementAndGet(), androidx.camera.core.impl.M_2.m.get(), "Surface terminated");
                    return;
                } catch (Exception e) {
                    a0_2.b("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + creationStackTrace);
                    // The message is built while holding the lock object, so the closed flag and
                    // use count it reports are read together. The IllegalArgumentException then
                    // propagates out of run().
                    synchronized (deferrableSurface.a) {
                        String errorMessage = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, Boolean.valueOf(deferrableSurface.c), Integer.valueOf(deferrableSurface.b));
                        throw new IllegalArgumentException(errorMessage, e);
                    }
                }
            case 4:
                ForegroundUpdater updater = (ForegroundUpdater) first;
                androidx.work.impl.utils.futures.b_2 resultFuture = (androidx.work.impl.utils.futures.b_2) second;
                // If the updater's future state is not of the checked type, the result future
                // adopts the worker's foreground-info future. Otherwise it is cancelled, with true
                // allowing interruption.
                if (!(updater.future.a instanceof androidx.work.impl.utils.futures.a_2.b_2)) {
                    resultFuture.k(updater.worker.getForegroundInfoAsync());
                } else {
                    resultFuture.cancel(true);
                }
                return;
            case 5:
                // Settles the owner with null after the action succeeds, or with the caught
                // Exception if it throws.
                Runnable action = (Runnable) first;
                ResolvableTask owner = ((i_2$a) second).this$0;
                try {
                    action.run();
                    owner.set(null);
                } catch (Exception e) {
                    owner.setException(e);
                }
                return;
            case 6:
                // Only INITIAL_EMPTY has an effect. Every other state, or a view that is not
                // attached, does nothing.
                if (((DataSourceState) first) == DataSourceState.INITIAL_EMPTY) {
                    PaidView paidView = (PaidView) ((PaidPresenter) second).getViewState();
                    if (paidView != null) {
                        paidView.showEmptyState();
                        return;
                    }
                    return;
                }
                return;
            case 7:
                CardToCardBinding cardToCardBinding = (CardToCardBinding) first;
                CardToCardFragment cardToCardFragment = (CardToCardFragment) second;
                // Scrolls to a y offset equal to content height plus header bottom plus a
                // dimension resource in pixels. For example, 800 + 120 + 16 scrolls to 936.
                cardToCardBinding.scrollView.scrollTo(0, cardToCardBinding.content.getHeight() + cardToCardBinding.header.getBottom() + cardToCardFragment.getResources().getDimensionPixelOffset(2131166130));
                return;
            case 8:
                Runnable task = (Runnable) first;
                io.sentry.android.replay.util.g_2 replayExecutor = (io.sentry.android.replay.util.g_2) second;
                try {
                    // Any Throwable from the task is logged at ERROR through the executor's logger
                    // instead of escaping run().
                    task.run();
                } catch (Throwable th) {
                    // The message appends a label taken from the task only when it is an h_2
                    // instance. Otherwise it is just the prefix.
                    replayExecutor.b.getLogger().d(SentryLevel.ERROR, new StringBuilder("Failed to execute task ").append(task instanceof io.sentry.android.replay.util.h_2 ? ((io.sentry.android.replay.util.h_2) task).a : "").toString(), th);
                }
                return;
            default:
                // Any other code forwards the session's capture-queue-empty event to the
                // forwarder's target.
                SessionCallbacks.Forwarder forwarder = (SessionCallbacks.Forwarder) first;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) second;
                forwarder.target.onCaptureQueueEmpty(cameraCaptureSession);
                return;
        }
    }
}
