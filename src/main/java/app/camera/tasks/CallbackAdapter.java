/*
 * Adapts one captured target object to whichever callback interface a caller needs. Each method
 * casts target to the type it expects, so an instance only works through the interface that
 * matches what it was built with. Only attachCompleter reads type. Its type 0 path feeds the
 * completer into the CameraControlState flow by scheduling a DeferredTask on that state's
 * sequential executor, which fails any earlier pending completer and applies the options if the
 * control is active.
 */
package app.camera.tasks;

import app.compat.InsetsCompatInstance;
import app.completion.CallbackFutures;
import app.components.ComponentCreator;
import app.components.ComponentSource;
import app.components.LocationHolder;
import app.concurrent.CoroutineBuilders;
import app.data.DataSource;
import app.internal.Executable;
import app.futures.AsyncTransform;
import app.insets.ComponentCallbacks;
import app.persistence.TaskSupplier;
import app.sync.SyncGuard;

import android.location.LocationManager;
import android.view.View;

import androidx.camera.camera2.internal.l1_2;
import androidx.camera.core.V_2;
import androidx.camera.core.a0_2;
import androidx.camera.core.impl.c0_2;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.qualeto.android.presentation.presenter.card_account.management.pay_settings.PaySettingsPresenter;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.location.impl.r_2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import pay.settings.coroutines.GetDevicesCoroutine;

public final class CallbackAdapter implements CallbackFutures.CaptureResultListener, FunctionWithThrowable,
        AsyncTransform, SyncGuard.Block, ComponentCallbacks.WindowInsetsListener, DataSource.Listener, c0_2.a_2,
        ComponentCreator {
    /**
     * Read only by attachCompleter: 0 selects the camera-control path, and any other value selects
     * the AtomicReference path.
     */
    public final int type;
    public final Object target;

    public CallbackAdapter(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onDataChanged() {
        PaySettingsPresenter presenter = (PaySettingsPresenter) this.target;
        // Each data change launches a fresh device-loading coroutine in the presenter's scope;
        // nothing here cancels an earlier one.
        CoroutineBuilders.launch(presenter.scope, null, null, new GetDevicesCoroutine(presenter, null), 3);
    }

    @Override // androidx.camera.core.impl.c0_2.a_2
    public final void c(c0_2 imageReader) {
        l1_2 zslControl = (l1_2) this.target;
        try {
            V_2 image = imageReader.a();
            // A null image is ignored; only a non-null one is handed on.
            if (image != null) {
                zslControl.b.b(image);
                return;
            }
            return;
        } catch (IllegalStateException e) {
            a0_2.b("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
            return;
        }
    }

    @Override
    public final com.google.common.util.concurrent.d_2 apply(Object obj) throws InterruptedException, ExecutionException {
        Future future = (com.google.common.util.concurrent.d_2) this.target;
        // Blocks until the target future completes. Its result must be an Executable, and the
        // future returned by its start() becomes this method's result. Interruption or failure of
        // the target surfaces as the declared exceptions.
        return ((Executable) future.get()).start();
    }

    @Override
    public final Object attachCompleter(CallbackFutures.Completer completer) {
        switch (this.type) {
            case 0:
                {
                    CameraControlState state = (CameraControlState) this.target;
                    // The completer is not completed here; the DeferredTask runs later on the
                    // sequential executor, ordered after any tasks already posted there.
                    state.mExecutor.execute(new DeferredTask(0, state, completer));
                    return "clearCaptureRequestOptions";
                }
            default:
                ((AtomicReference) this.target).set(completer);
                return "mReleasedFuture";
        }
    }

    public final Object applyLocationManager(Object obj) {
        return r_2.a((r_2) this.target, (LocationManager) obj);
    }

    @Override
    public final Object execute() {
        return ((TaskSupplier) this.target).runTask();
    }

    @Override
    public final Object create(ComponentSource container) {
        return FirebaseMessagingRegistrar.a((LocationHolder) this.target, container);
    }

    @Override
    public final InsetsCompatInstance onApplyInsets(View view, InsetsCompatInstance insets,
            ComponentCallbacks.InsetsPadding padding) {
        View targetView = (View) this.target;
        int initialTop = padding.top;
        InsetsCompatInstance.Impl impl = insets.impl;
        // Adds the inset values to padding.top and padding.bottom, not to the view's current
        // padding; for example, padding top 16 with an inset top of 24 gives 40. Left and right
        // padding are kept as they are.
        int top = initialTop + impl.getInsets(1).top;
        int bottom = padding.bottom + impl.getInsets(527).bottom;
        targetView.setPadding(targetView.getPaddingLeft(), top, targetView.getPaddingRight(), bottom);
        // The same insets object is returned unchanged.
        return insets;
    }
}
