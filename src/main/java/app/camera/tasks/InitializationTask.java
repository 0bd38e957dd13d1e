/*
 * Holds two captured objects for two unrelated callbacks. When a Task completes, the stored Intent
 * is passed to a ServiceHandler. As a completer attacher, it starts CameraX initialization for a
 * provider. The attach path builds its chain from an already-finished empty future, transforms it
 * asynchronously through an adapter over the CameraX instance, and reports the outcome to
 * InitCallback together with the completer.
 */
package app.camera.tasks;

import app.adapters.FunctionAdapter;
import app.camera.init.CameraIdWrapper;
import app.camera.provider.CameraProviderHolder;
import app.camera.provider.InitCallback;
import app.completion.CallbackFutures;
import app.executors.Executors2;
import app.futures.FutureChain;
import app.futures.FutureUtils;
import app.futures.ImmediateFutures;
import app.messaging.ServiceHandler;
import app.tasks.TaskCompleteListener;

import android.content.Intent;

import androidx.camera.core.CameraX;

import com.google.android.gms.tasks.Task;

public final class InitializationTask implements CallbackFutures.CaptureResultListener, TaskCompleteListener {
    public final Object first;
    public final Object second;

    public InitializationTask(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onComplete(Task task) {
        ServiceHandler handler = (ServiceHandler) this.first;
        Intent intent = (Intent) this.second;
        handler.processIntent(intent);
    }

    @Override
    public final Object attachCompleter(CallbackFutures.Completer completer) {
        CameraProviderHolder provider = (CameraProviderHolder) this.first;
        CameraX cameraX = (CameraX) this.second;
        // The chain is built under the provider's lock. Both steps use a direct executor, so they
        // run on whichever thread completes the stage before them.
        synchronized (provider.lock) {
            FutureChain chain = FutureChain.from(ImmediateFutures.Done.EMPTY);
            CameraIdWrapper wrapper = new CameraIdWrapper(1, cameraX);
            FunctionAdapter function = new FunctionAdapter(5, wrapper);
            androidx.camera.core.impl.utils.executor.b_2 executor = Executors2.directExecutor();
            FutureUtils.addCallback(FutureUtils.transformAsync(chain, function, executor),
                    new InitCallback(completer, cameraX), Executors2.directExecutor());
        }
        return "ProcessCameraProvider-initializeCameraX";
    }
}
