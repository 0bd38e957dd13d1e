/*
 * Runs one of several deferred tasks picked by kind on a single target cast to that case's type.
 * Tasks include showing or hiding a text field's end icon, closing a navigation screen, and
 * starting constraint-gated work under a timeout. Others write marked user keys to storage, run an
 * activity's deferred work, process an SDK core, scroll a card form to its bottom, and call the
 * messaging object when its check passes. Constraint work starts at most once: the watcher's state
 * changes from 0 to 1 before work begins, and later runs only log.
 */
package app.ui.listener;

import activities.HostActivity;

import app.callbacks4.NavigationHost;
import app.callbacks4.ScreenJob;

import app.flow.CardToCardBinding;

import app.logging.SdkCore;

import app.ui.helpers.EditTextUtilsKt;

import android.widget.EditText;

import com.google.firebase.messaging.FirebaseMessaging;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;

import constraints.ConstraintWatcher;

import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

import metadata.KeyValueMap;
import metadata.UserKeyStorage;

import peltaria.PeltariaRepositoryImpl;

import kotlin.text.StringsKt;

import timers.ItemHandler;

import worklog.WorkLog;

public final class MultiTask implements Runnable {
    // Selects which of the tasks below runs.
    public final int kind;
    public final Object target;

    public MultiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                HiceTextInputLayout inputLayout = (HiceTextInputLayout) this.target;
                // Without this flag set, the end icon is left unchanged.
                if (inputLayout.pendingProgressBar) {
                    EditText editText = inputLayout.getEditText();
                    // The end icon is shown only while the field holds non-blank text.
                    boolean visible = false;
                    if (editText != null) {
                        String text = EditTextUtilsKt.textOf(editText);
                        // Null or blank text, or no edit text, hides the icon.
                        if (text != null && !StringsKt.isBlank(text)) {
                            visible = true;
                        }
                    }
                    inputLayout.setEndIconVisible(visible);
                }
                return;
            case 1:
                NavigationHost.Screen screen = (NavigationHost.Screen) this.target;
                ScreenJob job = screen.job;
                if (job != null) {
                    // Any running job is cancelled before the screen is closed.
                    job.cancel();
                }
                // Only a screen with no parent calls the close handler.
                if (screen.parent == null) {
                    screen.closeHandler.close();
                }
                return;
            case 2:
                ConstraintWatcher watcher = (ConstraintWatcher) this.target;
                // State 0 means not started; setting it to 1 first makes any later run take the
                // logging branch.
                if (watcher.state == 0) {
                    watcher.state = 1;
                    WorkLog.get().debug(ConstraintWatcher.TAG, "onAllConstraintsMet for " + watcher.workId);
                    // If the processor does not start the work, the watcher is released and no
                    // timer is set.
                    if (watcher.dispatcher.processor.startWork(watcher.startToken, null)) {
                        ItemHandler itemHandler = watcher.dispatcher.itemHandler;
                        PeltariaRepositoryImpl workSpecId = watcher.workId;
                        synchronized (itemHandler.lock) {
                            WorkLog.get().debug(ItemHandler.TAG, "Starting timer for " + workSpecId);
                            // Stops any earlier timer for the same id before a new one is stored;
                            // the lock keeps timers and listeners updated together.
                            itemHandler.stopTimer(workSpecId);
                            ItemHandler.TimeoutTask timeoutTask = new ItemHandler.TimeoutTask(itemHandler, workSpecId);
                            itemHandler.timers.put(workSpecId, timeoutTask);
                            itemHandler.listeners.put(workSpecId, watcher);
                            // 600000 ms is ten minutes; the timeout task is posted on the runner's
                            // handler.
                            itemHandler.runner.handler.postDelayed(timeoutTask, 600000L);
                        }
                    } else {
                        watcher.release();
                    }
                } else {
                    WorkLog.get().debug(ConstraintWatcher.TAG, "Already started work for " + watcher.workId);
                }
                return;
            case 3:
                UserKeyStorage.KeyGroup keyGroup = (UserKeyStorage.KeyGroup) this.target;
                Map<String, String> keyMap = null;
                // The pending write slot is cleared before the keys are read.
                keyGroup.pendingWrite.set(null);
                synchronized (keyGroup) {
                    AtomicMarkableReference<KeyValueMap> atomicMarkableReference = keyGroup.keys;
                    // Only a marked reference is copied. The mark is then cleared but the same map
                    // is kept, so a second run with nothing newly marked writes nothing.
                    if (atomicMarkableReference.isMarked()) {
                        keyMap = atomicMarkableReference.getReference().toMap();
                        atomicMarkableReference.set(atomicMarkableReference.getReference(), false);
                    }
                }
                // Nothing was marked, so nothing is written.
                if (keyMap == null) {
                    return;
                }
                UserKeyStorage storage = keyGroup.this$0;
                // The write happens outside the lock, using the snapshot copied inside it.
                storage.writer.writeKeys(storage.sessionId, keyMap, keyGroup.internal);
                return;
            case 4:
                HostActivity.runDeferred((HostActivity) this.target);
                return;
            case 5:
                ((SdkCore) this.target).process();
                return;
            case 6:
                CardToCardBinding binding = (CardToCardBinding) this.target;
                // Sets the scroll position to the bottom edge of bottomView.
                binding.scrollView.scrollTo(0, binding.bottomView.getBottom());
                return;
            default:
                FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                if (messaging.f.b()) {
                    messaging.h();
                }
                return;
        }
    }
}
