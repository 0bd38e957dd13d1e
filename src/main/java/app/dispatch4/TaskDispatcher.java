/*
 * Runs one camera, rendering, scheduling or crash-reporting step per call, picked by variant, with
 * first and second cast to the types that branch needs. Case 1 swaps the pending completer of a
 * camera control state, case 2 creates a surface texture for a GL renderer input, and case 4
 * unregisters a closed capture session before passing the close on. Failures are routed
 * differently per branch: checked errors go to an observer, and a scheduled task is completed even
 * when its runnable throws.
 */
package app.dispatch4;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.util.Size;
import android.view.Surface;

import androidx.camera.camera2.internal.V0_2;
import androidx.camera.camera2.internal.Z0_2;
import androidx.camera.camera2.internal.t0_2;
import androidx.camera.camera2.internal.y0_2;
import androidx.camera.core.a0_2;
import androidx.camera.core.impl.K_2;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.c0_2;
import androidx.camera.core.impl.m0_2;
import androidx.camera.core.processing.util.GLUtils;
import androidx.camera.core.q0_2;
import androidx.camera.view.PreviewView;

import app.camera.tasks.CameraControlState;
import app.camera.tasks.UpdateCallback;

import camerasession.StateCallbacks;
import chains.ChainedFuture;
import futures.CallbackFutures;
import glprocessing.DualSurfaceHandler;
import glprocessing.GlRenderer;
import glprocessing.SurfaceReleaseListener;
import scheduling.TaskScheduler;

import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.ndk.NativeScope;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

public final class TaskDispatcher implements Runnable {
    public final int variant;
    public final Object first;
    public final Object second;

    public TaskDispatcher(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                {
                    FileSelectorSheet fileSelectorSheet = (FileSelectorSheet) this.first;
                    PreviewView previewView = (PreviewView) this.second;
                    if (fileSelectorSheet.isAdded()) {
                        // The PreviewStarter is stored in the sheet's previewStarter field before
                        // requestPreview gets it, so the sheet keeps the same starter; nothing
                        // runs once the sheet is no longer added.
                        fileSelectorSheet.requestPreview(false, fileSelectorSheet.previewStarter = new PreviewStarter(0, fileSelectorSheet, previewView));
                    }
                    return;
                }
            case 1:
                {
                    CameraControlState controlState = (CameraControlState) this.first;
                    CallbackFutures.Handle handle = (CallbackFutures.Handle) this.second;
                    // pendingUpdate is set first and cleared only after the update starts, so it
                    // stays true while the state is inactive.
                    controlState.pendingUpdate = true;
                    androidx.camera.core.m_2.a_2 exception = new androidx.camera.core.m_2.a_2("Camera2CameraControl was updated with new options.");
                    CallbackFutures.Handle<Void> previous = controlState.completer;
                    if (previous != null) {
                        // A waiter on an earlier update is failed with an exception saying new
                        // options arrived, so only one handle is pending at a time.
                        previous.fail(exception);
                        controlState.completer = null;
                    }
                    controlState.completer = handle;
                    if (controlState.active) {
                        androidx.camera.camera2.internal.n_2 cameraControl = controlState.cameraControl;
                        // Starts the control update and reports its outcome through UpdateCallback
                        // variant 0 on the state's executor.
                        ChainedFuture.wrap(CallbackFutures.create(new t0_2(cameraControl))).addCallback(new UpdateCallback(0, controlState), controlState.executor);
                        controlState.pendingUpdate = false;
                    }
                    return;
                }
            case 2:
                {
                    DualSurfaceHandler handler = (DualSurfaceHandler) this.first;
                    q0_2 request = (q0_2) this.second;
                    // Counts each input surface handed out, once per run of this branch.
                    handler.inputCount++;
                    GlRenderer renderer = handler.renderer;
                    boolean primary = request.f;
                    Size size = request.b;
                    // GLUtils.d and GLUtils.c are given the renderer's initialized flag and GL
                    // thread before any texture is made.
                    GLUtils.d(renderer.initialized, true);
                    GLUtils.c(renderer.glThread);
                    // The request's f flag picks which of the renderer's two texture ids backs
                    // this input.
                    int textureId = primary ? renderer.primaryTextureId : renderer.secondaryTextureId;
                    SurfaceTexture texture = new SurfaceTexture(textureId);
                    // The buffer size follows the request, so a 1920x1080 request gets a 1920x1080
                    // buffer.
                    texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                    Surface surface = new Surface(texture);
                    // The surface is handed over with the handler's executor and a listener that
                    // holds this texture and surface.
                    request.b(surface, handler.executor, new SurfaceReleaseListener(handler, texture, surface));
                    if (primary) {
                        handler.primaryTexture = texture;
                    } else {
                        handler.secondaryTexture = texture;
                        // Only the secondary texture gets a frame-available listener, on the
                        // handler's frameHandler, so frame signals come from that input alone.
                        texture.setOnFrameAvailableListener(handler, handler.frameHandler);
                    }
                    return;
                }
            // Case 3 reports SESSION_ERROR_SURFACE_NEEDS_RESET for the config in second to the
            // error listener in first.
            case 3:
                ((SessionConfig.d_2) this.first)
                        .a((SessionConfig) this.second, SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET);
                return;
            case 4:
                {
                    Z0_2 session = (Z0_2) this.first;
                    V0_2 stateSession = (V0_2) this.second;
                    y0_2 repository = session.b;
                    // The session leaves both of the repository's collections under its lock b
                    // before its close is handled, so code locking b never sees it in only one of
                    // them.
                    synchronized (repository.b) {
                        repository.c.remove(session);
                        repository.d.remove(session);
                    }
                    session.q(stateSession);
                    // The close is passed to f only when g is set; otherwise a warning is logged
                    // and f is not called.
                    if (session.g != null) {
                        Objects.requireNonNull(session.f);
                        session.f.m(stateSession);
                    } else {
                        a0_2.g("SyncCaptureSessionBase",
                                "[" + session
                                + "] Cannot call onClosed() when the CameraCaptureSession is not correctly configured.");
                    }
                    return;
                }
            case 5:
                {
                    androidx.camera.core.c_2 value = (androidx.camera.core.c_2) this.first;
                    c0_2.a_2 observer = (c0_2.a_2) this.second;
                    observer.c(value);
                    return;
                }
            case 6:
                {
                    K_2 source = (K_2) this.first;
                    m0_2.a_2 observer = (m0_2.a_2) this.second;
                    Exception e;
                    try {
                        // Lets the checked-exception handlers below apply to this block
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        // Reads source.a.a and passes it to observer.a; ExecutionException and
                        // InterruptedException go to onError instead, while unchecked exceptions
                        // leave run.
                        observer.a(source.a.a);
                        return;
                    } catch (ExecutionException ex) {
                        e = ex;
                    } catch (InterruptedException ex) {
                        e = ex;
                    }
                    observer.onError(e);
                    return;
                }
            case 7:
                {
                    TaskScheduler.ScheduledTask task = (TaskScheduler.ScheduledTask) this.first;
                    Runnable runnable = (Runnable) this.second;
                    try {
                        // The finally block completes the task even when the runnable throws, and
                        // that exception still propagates out of run.
                        runnable.run();
                    } finally {
                        task.complete();
                    }
                    return;
                }
            case 8:
                {
                    io.sentry.android.ndk.b_2 scopeObserver = (io.sentry.android.ndk.b_2) this.first;
                    io.sentry.e_2 breadcrumb = (io.sentry.e_2) this.second;
                    SentryOptions options = scopeObserver.a;
                    SentryLevel level = breadcrumb.i;
                    String data = null;
                    // Level names are lowercased with Locale.ROOT, so the result does not depend
                    // on the device language: WARNING becomes warning, and a null level gives
                    // null.
                    String levelName = level != null ? level.name().toLowerCase(Locale.ROOT) : null;
                    String timestamp = io.sentry.j.e(breadcrumb.g());
                    try {
                        ConcurrentHashMap dataMap = breadcrumb.f;
                        // Only a non-empty data map is serialized; a serialization failure is
                        // logged and the breadcrumb is still sent with null data.
                        if (!dataMap.isEmpty()) {
                            data = options.getSerializer().a(dataMap);
                        }
                    } catch (Throwable e) {
                        options.getLogger().b(SentryLevel.ERROR, e, "Breadcrumb data is not serializable.");
                    }
                    NativeScope nativeScope = scopeObserver.b;
                    String message = breadcrumb.d;
                    String category = breadcrumb.g;
                    String type = breadcrumb.e;
                    // levelName and data can be null when they reach the native call.
                    NativeScope.nativeAddBreadcrumb(levelName, message, category, type, timestamp, data);
                    return;
                }
            default:
                {
                    StateCallbacks.Forwarder forwarder = (StateCallbacks.Forwarder) this.first;
                    CameraCaptureSession captureSession = (CameraCaptureSession) this.second;
                    // Forwards the active callback to the wrapped delegate unchanged.
                    forwarder.delegate.onActive(captureSession);
                    return;
                }
        }
    }
}
