/*
 * One callback class implements several interfaces, with type and target deciding the meaning of
 * each call. b and e branch on type. The span callback a, and f, get and run, use target the same
 * way for every type. Its jobs include finishing a parent span once a child span ends, handling a
 * file pick or a camera permission result, opening a camera for a configure-and-close task, and
 * capturing a completer. It also returns a fixed object, reads flash availability and calls a
 * helper with a Context.
 */
package app.dispatch4;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.camera2.internal.h0_2;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.utils.executor.SequentialExecutor;

import app.internal.ListenerRunnable;

import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment;

import io.sentry.Z1_2;
import io.sentry.android.core.D_2;
import io.sentry.b2_2;
import io.sentry.d2_2;
import io.sentry.l2_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicReference;

import ru.fendatia.cbr.internal.core.android.PickerLifecycleObserver;
import kotlin.reflect.KProperty;

public final class MultiCallback implements f.b_2, P6.e_2, k0.b_2.c_2, A.c_2, d2_2, io.sentry.util.runtime.a_2.a_3 {

    public final int type;
    public final Object target;

    public MultiCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * First passes the finished span to the parent's listener q, when one is set.
     */
    @Override
    public void a(b2_2 span) {
        Z1_2 parent = (Z1_2) target;
        io.sentry.i_2 listener = parent.q;
        if (listener != null) {
            listener.c(span);
        }
        Z1_2.b_2 status = parent.f;
        l2_2 options = parent.r;
        // When options.g is set this branch always returns, so the status check below is reached
        // only when g is null.
        if (options.g != null) {
            if (options.f) {
                // Stop while any child is still unfinished.
                ListIterator iterator = parent.c.listIterator();
                while (iterator.hasNext()) {
                    b2_2 child = (b2_2) iterator.next();
                    // A child counts as unfinished when f is false and b is null; finding one
                    // returns without calling p.
                    if (!child.f && child.b == null) {
                        return;
                    }
                }
            }
            parent.p();
            return;
        }
        // With no g option, t is called with status.b only while status.a is set.
        if (status.a) {
            parent.t(status.b, null);
        }
    }

    @Override
    public void b(Object value) {
        int kind = type;
        Object receiver = target;

        switch (kind) {
            case 0: {
                FileSelectorSheet sheet = (FileSelectorSheet) receiver;
                Uri uri = (Uri) value;
                // A null Uri is ignored; a single Uri is wrapped in a one-element list so
                // returnSelectedFiles gets the same shape as a multi-file result.
                if (uri != null) {
                    sheet.returnSelectedFiles(Collections.singletonList(uri));
                }
                return;
            }
            case 6: {
                SignatureAdditionFragment fragment = (SignatureAdditionFragment) receiver;
                // The value must be a non-null Boolean, since unboxing null throws.
                boolean booleanValue = (Boolean) value;
                KProperty<Object>[] delegates = SignatureAdditionFragment.propertyDelegates;
                // When the permission is granted, a ListenerRunnable of type 5 is registered on
                // the provider future, on an executor from the fragment's context.
                if (booleanValue) {
                    U.f_2 processCameraProvider = U.f_2.f;
                    H.d_2 providerFuture = U.f_2.a_2.a(fragment.requireContext());
                    providerFuture.a(new ListenerRunnable(5, fragment, providerFuture), u0.a_2.c(fragment.requireContext()));
                } else if (fragment.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                    fragment.showPermissionRationale();
                } else {
                    app.ui.helpers.FragmentUtilsKt.showDialog(fragment, 2132017398,
                            2132017397, 2132018135,
                            2132017528, null, null,
                            new app.activation.nav.FragmentActionDispatcher(12, fragment), null, null, true);
                }
                return;
            }
            default: {
                // Any other type hands the receiver and the raw value to the observer's static b.
                PickerLifecycleObserver.b_2.b((PickerLifecycleObserver.b_2) receiver, value);
                return;
            }
        }
    }

    @Override
    public Object e(k0.b_2.a_2 completer) {
        switch (type) {
            case 2: {
                Camera2CameraImpl camera = (Camera2CameraImpl) target;
                try {
                    // The state-callback list starts as a copy of the session config's c, then
                    // gets camera.y_3.f and a w_2 holding the completer, all merged by h0_2.a into
                    // one callback.
                    SessionConfig config = camera.a.a().b();
                    ArrayList list = new ArrayList<>(config.c);
                    list.add(camera.y_3.f);
                    list.add(new androidx.camera.camera2.internal.w_2(camera, completer));
                    x.r_2 cameraManager = camera.b;
                    String cameraId = camera.j.a;
                    SequentialExecutor executor = camera.c;
                    CameraDevice.StateCallback callback = h0_2.a(list);
                    cameraManager.a.c(cameraId, executor, callback);
                } catch (x.a_2 | SecurityException e) {
                    Throwable error = e;
                    camera.u("Unable to open camera for configAndClose: " + error.getMessage(), error);
                    completer.d(error);
                }
                return "configAndCloseTask";
            }
            default: {
                AtomicReference ref = (AtomicReference) target;
                ref.set(completer);
                return "Data closed";
            }
        }
    }

    @Override
    public Object f(P6.y_2 container) {
        // Returns the stored target whatever container is passed.
        return target;
    }

    @Override
    public Object get() {
        // Reads CameraCharacteristics.FLASH_INFO_AVAILABLE through the target, which decides the
        // result.
        CameraCharacteristics.Key<Boolean> key = CameraCharacteristics.FLASH_INFO_AVAILABLE;
        return ((x.k_2) target).a(key);
    }

    @Override
    public Object run() {
        // Calls D_2.a with the target, which must be a Context, and returns its result.
        return D_2.a((Context) target);
    }
}
