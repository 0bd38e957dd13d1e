/*
 * Runs one of three deferred actions by type, each reading first and second as a fixed pair. Type
 * 0 is the options-update step of the camera-control flow started from CallbackAdapter: it
 * replaces the pending completer and pushes the update at once when the control is active. When
 * the control is inactive it leaves mNeedsUpdate set, and ActivationTask applies it later. Type 1
 * scrolls a form, and any other type forwards a recording event to a consumer.
 */
package app.camera.tasks;

import app.completion.CallbackFutures;
import app.flow.ScrollAnchor;
import app.futures.FutureUtils;

import androidx.camera.camera2.internal.n_2;
import androidx.camera.camera2.internal.t0_2;
import androidx.camera.core.m_2;
import androidx.camera.video.Recorder;
import androidx.camera.video.f0_2;
import androidx.fragment.app.Fragment;

import android.widget.ScrollView;

import com.qualeto.android.ui.fragment.services.accounting.activation.snils.SnilsFragment;

public final class DeferredTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public DeferredTask(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                {
                    CameraControlState state = (CameraControlState) this.first;
                    CallbackFutures.Completer completer = (CallbackFutures.Completer) this.second;
                    // Set before the active check so that an inactive control keeps the flag until
                    // it is activated.
                    state.mNeedsUpdate = true;
                    m_2.a_2 error = new m_2.a_2("Camera2CameraControl was updated with new options.");
                    CallbackFutures.Completer<Void> pending = state.mPendingCompleter;
                    if (pending != null) {
                        // The older completer is failed before it is replaced, so only the newest
                        // caller waits for the update.
                        pending.fail(error);
                        state.mPendingCompleter = null;
                    }
                    state.mPendingCompleter = completer;
                    if (state.mIsActive) {
                        n_2 sessionController = state.mSessionController;
                        FutureUtils.wrap(CallbackFutures.create(new t0_2(sessionController)))
                                .a(new ContractsSyncCoroutine(0, state), state.mExecutor);
                        state.mNeedsUpdate = false;
                    }
                    return;
                }
            case 1:
                {
                    ScrollAnchor binding = (ScrollAnchor) this.first;
                    Fragment fragment = (SnilsFragment) this.second;
                    ScrollView scrollView = binding.scrollView;
                    int bottom = binding.inputLayout.getBottom();
                    int offset = binding.hintView.getHeight() + bottom;
                    // The target y is the input's bottom plus the hint's height plus a dimension
                    // resource. For example, a bottom of 400 and a hint height of 48 give 448
                    // before the resource offset is added.
                    scrollView.scrollTo(0, fragment.getResources().getDimensionPixelOffset(2131166130) + offset);
                    return;
                }
            default:
                {
                    Recorder.g_2 recording = (Recorder.g_2) this.first;
                    f0_2 event = (f0_2) this.second;
                    // Feeds the event to the consumer returned by j(), on whatever thread runs
                    // this task.
                    recording.j().accept(event);
                    return;
                }
        }
    }
}
