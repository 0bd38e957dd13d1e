/*
 * Runs one of two deferred actions picked by type. Type 0 switches a CameraControlState between
 * active and inactive, and any other type shows or hides a progress bar through the holder's
 * content view. On activation it pushes options queued while the control was inactive to the
 * session controller and attaches ContractsSyncCoroutine on the state's executor. On deactivation
 * it fails the outstanding completer so its caller is not left waiting.
 */
package app.camera.tasks;

import app.completion.CallbackFutures;
import app.flow.TextViewUtils;
import app.futures.FutureUtils;

import androidx.camera.camera2.internal.n_2;
import androidx.camera.camera2.internal.t0_2;
import androidx.camera.core.m_2;

public final class ActivationTask implements Runnable {
    public final int type;
    public final Object target;
    public final boolean value;

    public ActivationTask(boolean z, int i, Object obj) {
        this.type = i;
        this.value = z;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                {
                    CameraControlState state = (CameraControlState) this.target;
                    boolean wasActive = state.mIsActive;
                    boolean active = this.value;
                    // A request for the state the control is already in does nothing, so a pending
                    // completer is not failed twice and no duplicate update is started.
                    if (wasActive != active) {
                        state.mIsActive = active;
                        if (active) {
                            // Apply options that changed while the control was inactive
                            if (state.mNeedsUpdate) {
                                n_2 sessionController = state.mSessionController;
                                FutureUtils.wrap(CallbackFutures.create(new t0_2(sessionController)))
                                        .a(new ContractsSyncCoroutine(0, state), state.mExecutor);
                                // Cleared only after the update is scheduled; if the flag stayed
                                // set, the next activation would push the same options again.
                                state.mNeedsUpdate = false;
                            }
                        } else {
                            m_2.a_2 error = new m_2.a_2("The camera control has became inactive.");
                            CallbackFutures.Completer<Void> completer = state.mPendingCompleter;
                            // Failing and then nulling keeps at most one completer alive, so a
                            // later DeferredTask finds nothing left to fail.
                            if (completer != null) {
                                completer.fail(error);
                                state.mPendingCompleter = null;
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    TextViewUtils holder = (TextViewUtils) this.target;
                    holder.contentView.setVisibleProgressBar(this.value);
                    return;
                }
        }
    }
}
