/*
 * Adapts one target object to several unrelated callback interfaces, and each method casts target
 * to the type it needs, so an instance only works for the callbacks that match what it was built
 * with. The connection callbacks record the secondary side's result or suspension in a
 * CompoundConnection under its lock, then let CompoundConnection.checkResults or notifySuspended
 * act on it. The other methods count down a latch when a task completes, pass a held
 * ComponentContainer to InstanceFactory, report an encoder configuration failure to a
 * VideoEncoderSession, or build a W8_2 from an r6_2 builder.
 */
package app.dispatch;

import android.os.Bundle;

import androidx.camera.core.a0_2;
import androidx.camera.video.VideoEncoderSession;

import availability.ModelAvailability;

import com.google.android.gms.internal.mlkit_vision_barcode.C6_2;
import com.google.android.gms.internal.mlkit_vision_barcode.S8_2;
import com.google.android.gms.internal.mlkit_vision_barcode.W8_2;
import com.google.android.gms.internal.mlkit_vision_barcode.r6_2;
import com.google.android.gms.internal.mlkit_vision_barcode.zzra;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb;
import com.google.android.gms.tasks.Task;

import components.ComponentContainer;
import connection.CompoundConnection;
import connection.ConnectionListener;
import factory.InstanceFactory;
import futures.ResultCallback;
import app.bridge.CallbackHolder;
import provider.ValueHolder;
import provider.ValueProvider;
import result.ConnectResult;
import tasks.OnCompleteListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;

public final class ConfigCallbackAdapter implements S8_2, OnCompleteListener, ResultCallback, ConnectionListener, ValueProvider {
    /**
     * Shared by every callback; its runtime type must match the callback invoked, or the cast in
     * that method throws ClassCastException.
     */
    public final Object target;

    public ConfigCallbackAdapter() {
        this.target = new AtomicReference<>(null);
    }

    public ConfigCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        CompoundConnection connection = (CompoundConnection) this.target;
        // Holding the connection lock makes the result write and checkResults a single step with
        // respect to the primary side's callbacks.
        connection.lock.lock();
        try {
            connection.secondaryResult = ConnectResult.SUCCESS;
            CompoundConnection.checkResults(connection);
        } finally {
            connection.lock.unlock();
        }
    }

    @Override
    public final void onSuspended(int cause) {
        CompoundConnection connection = (CompoundConnection) this.target;
        Lock lock = connection.lock;
        lock.lock();
        try {
            // suspendPending is a handshake with the primary side. If the primary side already
            // flagged a suspension, this clears the flag and reports the combined suspension.
            // Otherwise it sets the flag and notifies only the secondary listener.
            if (connection.suspendPending) {
                connection.suspendPending = false;
                CompoundConnection.notifySuspended(connection, cause);
            } else {
                connection.suspendPending = true;
                connection.secondarySuspendListener.onConnectionSuspended(cause);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void onFailed(ConnectResult result) {
        CompoundConnection connection = (CompoundConnection) this.target;
        connection.lock.lock();
        try {
            connection.secondaryResult = result;
            CompoundConnection.checkResults(connection);
        } finally {
            connection.lock.unlock();
        }
    }

    @Override
    public final Object get() {
        // target must be a ValueHolder whose value is a ComponentContainer, and each call passes
        // that container to InstanceFactory.create.
        ComponentContainer container = (ComponentContainer) ((ValueHolder) this.target).value;
        return InstanceFactory.create(container);
    }

    @Override
    public final void onComplete(Task task) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void onFailure(Throwable th) {
        a0_2.h("VideoEncoderSession", "VideoEncoder configuration failed.", th);
        ((VideoEncoderSession) this.target).b();
    }

    @Override
    public final void onSuccess(Object obj) {
        androidx.camera.video.internal.encoder.j encoder = (androidx.camera.video.internal.encoder.j) obj;
    }

    @Override
    public final W8_2 zza() {
        r6_2 builder = new r6_2();
        // ModelAvailability.useThickModel chooses TYPE_THICK or TYPE_THIN for the builder's c
        // field.
        zzra modelType = ModelAvailability.useThickModel() ? zzra.TYPE_THICK : zzra.TYPE_THIN;
        zzrb source = (zzrb) this.target;
        builder.c = modelType;
        CallbackHolder callbackHolder = new CallbackHolder();
        // The zzrb taken from target is wrapped in a CallbackHolder, then in a C6_2 that goes into
        // builder field e.
        callbackHolder.target = source;
        builder.e = new C6_2(callbackHolder);
        return new W8_2(builder, 0);
    }
}
