/*
 * Runs one deferred action chosen by an integer task code, casting its two untyped arguments to
 * the types that branch expects. Branches are independent and run on the calling thread; several
 * only prepare work and post follow-up runnables. Code 0 processes a capture on this thread, then
 * posts either the result or a failure to the main thread as SafeRunnable, ResultTask or
 * FailureTask code 0. Any code other than 0 to 12 runs the default branch, which runs a queued
 * runnable and then asks the serial queue to schedule the next.
 */
package app.internal;

import com.qualeto.core.ui.databinding.TabProgressBinding;
import app.concurrent.CoroutineBuilders;
import app.crypto.result.Result;
import app.dispatch.ActionLambda;
import app.dispatch4.DispatchCallback;
import app.flow.PaymentToBeneficiaryBinding;
import app.format.AppHelper;
import app.runnable.SurfaceCloseListener;
import app.runnable.SurfaceRenderer;
import app.ui.helpers.ViewHelper;
import common.Executors2;
import crashreport.ReportSender;
import futures.FutureAdapter;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.RangesKt;
import queue.SerialQueue;
import touch.TabTouchListener;
import transport.EventTransport;
import transportimpl.DefaultTransport;
import transportimpl.DestinationContext;
import transportimpl.TransportRegistry;
import transportlog.LogTags;

import android.app.backup.BackupAgentHelper;
import android.app.backup.FileBackupHelper;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.camera2.internal.K0_2;
import androidx.camera.camera2.internal.V0_2;
import androidx.camera.camera2.internal.Z0_2;
import androidx.camera.core.a0_2;
import androidx.camera.core.l0_2;
import androidx.camera.video.Recorder$c;
import androidx.camera.video.internal.audio.AudioSource;

import com.google.android.datatransport.Priority;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.lormero.sdk.MobileSdk;
import com.qualeto.android.domain.entity.state.DataSourceState;
import com.qualeto.android.presentation.presenter.card_account.management.issue.order.city.CitySelectionPresenter;
import com.qualeto.android.presentation.presenter.services.accounting.active.LoadFeesPageCoroutine;
import com.qualeto.android.presentation.presenter.services.accounting.active.PaidPresenter;
import com.qualeto.android.presentation.view.card_account.management.issue.order.city.OrderCityView;
import com.qualeto.android.ui.fragment.payment.payment_to_beneficiary.PaymentToBeneficiaryFragment;
import com.qualeto.core.ui.common.presentation.BaseMvpView;
import com.qualeto.core.ui.widget.tab.TabProgressGroup;

import io.sentry.c2_2;
import io.sentry.ndk.NativeScope;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/* Runs one of several deferred tasks, selected by taskType, on two untyped arguments. */
public final class TaskRunnable implements Runnable {
    /**
     * Both arguments are typed only by the branch that reads them. A mismatch surfaces as
     * ClassCastException inside run().
     */
    public final Object arg1;
    public final Object arg2;
    /**
     * Selects the branch in run(). Codes 0 to 12 have cases, and any other value runs the default
     * branch.
     */
    public final int taskType;

    public TaskRunnable(int taskType, Object arg1, Object arg2) {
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
            // Processes a capture here, then posts every outcome, success or failure, to the main
            // thread, so the job is only notified there.
            case 0:
                final CaptureProcessor processor = (CaptureProcessor) first;
                final CaptureProcessor.Input input = (CaptureProcessor.Input) second;
                final ProcessingJob job = input.getJob();
                try {
                    // A job without output options is processed in memory and finishes through
                    // SafeRunnable code 0. One with options is written to disk and finishes
                    // through ResultTask.
                    if (input.getJob().outputOptions == null) {
                        final androidx.camera.core.V_2 image = processor.processInMemory(input);
                        Executors2.mainThreadExecutor().execute(new SafeRunnable(0, job, image));
                    } else {
                        androidx.camera.core.P_2.h_2 results = processor.processOnDisk(input);
                        Executors2.mainThreadExecutor().execute(new ResultTask(0, job, results));
                    }
                    return;
                } catch (androidx.camera.core.Q_2 e) {
                    Executors2.mainThreadExecutor().execute(new FailureTask(0, job, e));
                    return;
                } catch (OutOfMemoryError e) {
                    androidx.camera.core.Q_2 exception = new androidx.camera.core.Q_2("Processing failed due to low memory.", e);
                    Executors2.mainThreadExecutor().execute(new FailureTask(0, job, exception));
                    return;
                } catch (RuntimeException e) {
                    androidx.camera.core.Q_2 exception = new androidx.camera.core.Q_2("Processing failed.", e);
                    Executors2.mainThreadExecutor().execute(new FailureTask(0, job, exception));
                    return;
                }
            case 1:
                // Gets a Surface from the output, attaching a close listener run on the renderer's
                // executor. It then registers the surface with the engine and records it in
                // outputSurfaces keyed by the output.
                SurfaceRenderer renderer = (SurfaceRenderer) first;
                l0_2 surfaceOutput = (l0_2) second;
                Surface surface = surfaceOutput.i0(renderer.executor, new SurfaceCloseListener(renderer, surfaceOutput));
                renderer.engine.registerOutputSurface(surface);
                renderer.outputSurfaces.put(surfaceOutput, surface);
                return;
            case 2:
                final DataSourceState dataSourceState = (DataSourceState) first;
                final CitySelectionPresenter citySelectionPresenter = (CitySelectionPresenter) second;
                // INITIAL_EMPTY shows the empty placeholder. LOADING hides it and shows loading.
                // FINISH_CACHE and FINISH hide both. Each step reads getViewState() again and
                // skips if no view is attached.
                switch (dataSourceState) {
                    case INITIAL_EMPTY:
                        OrderCityView orderCityView = (OrderCityView) citySelectionPresenter.getViewState();
                        if (orderCityView != null) {
                            orderCityView.setEmptyVisible(true);
                        }
                        break;
                    case LOADING:
                        OrderCityView orderCityView2 = (OrderCityView) citySelectionPresenter.getViewState();
                        if (orderCityView2 != null) {
                            orderCityView2.setEmptyVisible(false);
                        }
                        OrderCityView orderCityView3 = (OrderCityView) citySelectionPresenter.getViewState();
                        if (orderCityView3 != null) {
                            BaseMvpView.DialogHelper.showLoading(orderCityView3, 0, 15);
                        }
                        break;
                    case FINISH_CACHE:
                    case FINISH:
                        OrderCityView orderCityView4 = (OrderCityView) citySelectionPresenter.getViewState();
                        if (orderCityView4 != null) {
                            orderCityView4.setEmptyVisible(false);
                        }
                        OrderCityView orderCityView5 = (OrderCityView) citySelectionPresenter.getViewState();
                        if (orderCityView5 != null) {
                            orderCityView5.hideLoading();
                            break;
                        }
                        break;
                }
                return;
            case 3:
                TabProgressBinding tabProgressBinding = (TabProgressBinding) first;
                TabProgressGroup tabProgressGroup = (TabProgressGroup) second;
                // The local is not used again in this branch.
                int defaultPosition = TabProgressGroup.DEFAULT_POSITION;
                ((TabLayout) tabProgressBinding.tabLayout).setOnTouchListener(new TabTouchListener());
                // The tab strip is expected to be the first child of the TabLayout. If it is not a
                // ViewGroup, the branch does nothing after setting the touch listener.
                View childAt = ((TabLayout) tabProgressBinding.tabLayout).getChildAt(0);
                ViewGroup viewGroup = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
                if (viewGroup != null) {
                    int width = viewGroup.getChildAt(0).getWidth();
                    // The last tab's index comes from the child count of tabProgressGroup's own
                    // first child, not from viewGroup's child count.
                    int width2 = viewGroup.getChildAt(((ViewGroup) tabProgressGroup.getChildAt(0)).getChildCount() - 1).getWidth();
                    Iterator iterator = RangesKt.until(0, viewGroup.getChildCount()).iterator();
                    while (((IntProgressionIterator) iterator).hasNext()) {
                        View childAt2 = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
                        ViewGroup viewGroup2 = childAt2 instanceof ViewGroup ? (ViewGroup) childAt2 : null;
                        // Each tab's label is taken to be its child at index 1. Tabs without a
                        // TextView there are skipped, and the rest get a 48dp minimum width.
                        View childAt3 = viewGroup2 != null ? viewGroup2.getChildAt(1) : null;
                        TextView textView = childAt3 instanceof TextView ? (TextView) childAt3 : null;
                        if (textView != null) {
                            textView.setMinWidth(AppHelper.dpToPx(48));
                            textView.setMinimumWidth(AppHelper.dpToPx(48));
                        }
                    }
                    // Pads the strip so the first and last tabs can sit at the group's centre. For
                    // example, group width 400, first tab 100 and last tab 80 give left padding
                    // 150 and right padding 160, with integer division truncating odd widths.
                    viewGroup.setPadding((tabProgressGroup.getWidth() / 2) - (width / 2), 0, (tabProgressGroup.getWidth() / 2) - (width2 / 2), 0);
                }
                return;
            case 4:
                ReportSender reportSender = (ReportSender) first;
                CountDownLatch latch = (CountDownLatch) second;
                try {
                    EventTransport<CrashlyticsReport> transport = reportSender.transport;
                    Priority priority = Priority.HIGHEST;
                    // Only a DefaultTransport can force an immediate upload at HIGHEST priority.
                    // Any other transport just logs a warning, since Log level 5 is WARN.
                    if (transport instanceof DefaultTransport) {
                        DestinationContext destination = ((DefaultTransport) transport).transportContext.withPriority(priority);
                        TransportRegistry.getInstance().uploader.upload(destination, 1);
                    } else {
                        String tag = LogTags.tag("ForcedSender");
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (Exception e) {
                    // Sending is best effort; the latch is released either way.
                }
                // Counted down outside the try, so a thread waiting on the latch is released
                // whether the upload succeeds, throws, or is skipped.
                latch.countDown();
                return;
            case 5:
                PaymentToBeneficiaryBinding paymentToBeneficiaryBinding = (PaymentToBeneficiaryBinding) first;
                PaymentToBeneficiaryFragment paymentToBeneficiaryFragment = (PaymentToBeneficiaryFragment) second;
                // The inset callback runs ActionLambda code 11 on the binding. The icon's
                // visibility is refreshed right after.
                ViewHelper.INSTANCE.applyInsetsUpdate(paymentToBeneficiaryBinding.clearIcon, null, 0, 0, insets -> new ActionLambda(11, paymentToBeneficiaryBinding).invoke(), 15);
                paymentToBeneficiaryFragment.updateClearIconVisibility();
                return;
            case 6:
                K0_2 requestTarget = (K0_2) first;
                requestTarget.c((FutureAdapter.CaptureRequestContext) second);
                return;
            case 7:
                Z0_2 receiver = (Z0_2) first;
                V0_2 argument = (V0_2) second;
                // Fails fast with NullPointerException if the receiver's field is null, before q
                // is called on it.
                Objects.requireNonNull(receiver.f);
                receiver.f.q(argument);
                return;
            case 8:
                AudioSource.c_2 audioCallback = (AudioSource.c_2) first;
                Throwable error = (Throwable) second;
                Recorder$c recorderCallback = (Recorder$c) audioCallback;
                recorderCallback.getClass();
                // Every error is logged. Only an i_2 instance is also passed to the recorder
                // callback's consumer.
                a0_2.c("Recorder", "Error occurred after audio source started.", error);
                if (error instanceof androidx.camera.video.internal.audio.i_2) {
                    recorderCallback.val$a.accept(error);
                }
                return;
            case 9:
                androidx.camera.video.internal.encoder.k_2 encoder = (androidx.camera.video.internal.encoder.k_2) first;
                MediaFormat mediaFormat = (MediaFormat) second;
                // The media format travels to the encoder inside a DispatchCallback with code 8.
                encoder.c(new DispatchCallback(8, mediaFormat));
                return;
            case 10:
                BackupAgentHelper agentHelper = (MobileSdk.BackupAgentHelper) first;
                FileBackupHelper fileHelper = (FileBackupHelper) second;
                ExecutorService executor = MobileSdk.BackupAgentHelper.a;
                // Adds the file helper to the agent under the key shown. The executor read just
                // above is not used in this branch.
                agentHelper.addHelper("com.lormero.sdk.backup", fileHelper);
                return;
            case 11:
                Result result = (Result) first;
                PaidPresenter paidPresenter = (PaidPresenter) second;
                // A Success result does nothing here. Any other result launches the fees-page
                // coroutine in the presenter's scope.
                if (!(result instanceof Result.Success)) {
                    CoroutineBuilders.launch(paidPresenter.scope, null, null, new LoadFeesPageCoroutine(paidPresenter, result, null), 3);
                }
                return;
            case 12:
                io.sentry.android.ndk.b_2 ndkScopeObserver = (io.sentry.android.ndk.b_2) first;
                c2_2 traceContext = (c2_2) second;
                NativeScope nativeScope = ndkScopeObserver.b;
                // Both values are converted to strings before crossing into the native static
                // setter.
                String traceIdText = traceContext.a.toString();
                String spanIdText = traceContext.b.toString();
                // Only dereferences nativeScope, so a null field fails here with
                // NullPointerException before the native call.
                nativeScope.getClass();
                NativeScope.nativeSetTrace(traceIdText, spanIdText);
                return;
            default:
                Runnable runnable = (Runnable) first;
                SerialQueue serialQueue = (SerialQueue) second;
                // The finally block runs scheduleNext even if the runnable throws, so one failing
                // task does not stop the queue. The exception still propagates out of run().
                try {
                    runnable.run();
                    return;
                } finally {
                    serialQueue.scheduleNext();
                }
        }
    }
}
