/*
 * Shared mutable state for the camera-control tasks. ActivationTask flips mIsActive, DeferredTask
 * records new options through mNeedsUpdate and mPendingCompleter, and both use the session
 * controller and executor to schedule updates.
 */
package app.camera.tasks;

import app.completion.CallbackFutures;
import app.options.CaptureOptions;

import androidx.camera.camera2.internal.n_2;
import androidx.camera.core.impl.utils.executor.SequentialExecutor;

public final class CameraControlState {
    public CallbackFutures.Completer<Void> mPendingCompleter;
    public final SequentialExecutor mExecutor;
    public final n_2 mSessionController;
    public boolean mIsActive = false;
    public boolean mNeedsUpdate = false;
    public final Object mLock = new Object();
    public CaptureOptions.Builder mPendingSession = new CaptureOptions.Builder();

    public CameraControlState(n_2 sessionController, SequentialExecutor executor) {
        this.mSessionController = sessionController;
        this.mExecutor = executor;
    }
}
