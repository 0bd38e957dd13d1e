/*
 * Runs one of ten deferred tasks, chosen by kind, using the two objects stored at construction, so
 * work posted to an executor or handler needs no separate class per task. The tasks convert a
 * postview packet to a bitmap, wire focus listeners on a card input, react to network changes in
 * MobileSdkService, enqueue a runnable, merge changed SDK parameters under a lock, and forward
 * Sentry and camera callbacks. Each branch casts first and second to its own types, so kind and
 * objects must match.
 */
package app.internal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.net.NetworkInfo;
import android.os.Handler;

import androidx.camera.core.a0_2;
import androidx.camera.core.q0_2;

import app.binding.item.BankCardInputBinding;
import app.network3.NetworkMonitor;

import com.lormero.sdk.MobileSdkService;
import com.qualeto.core.ui.widget.input.BankCardInputView;

import E.K_2;
import E.L_2;

import io.sentry.ndk.NativeScope;

import java.util.Iterator;
import java.util.List;

public final class EventRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public EventRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                K_2 node = (K_2) this.first;
                K_2.b_2 packet = (K_2.b_2) this.second;
                int format = node.b.d;
                // Checks that the output format is 35 or 256, the two the message names as YUV and
                // JPEG, before any conversion work starts.
                B1.b_2.p(format == 35 || format == 256, "Postview only support YUV and JPEG output formats. Output format: " + format);
                L_2 request = packet.b();
                try {
                    M.m_2 imagePacket = (M.m_2) node.c.convert(packet);
                    Bitmap bitmap = (Bitmap) node.j.a(imagePacket);
                    // The request and bitmap are handed to a separate executor, not delivered on
                    // the thread running this task.
                    B3.b_2.w().execute(new RequestBitmapRunnable(0, request, bitmap));
                } catch (Exception e) {
                    // On any conversion failure the packet's image is closed and the error is
                    // logged under ProcessingNode, so the request receives no bitmap.
                    packet.a().close();
                    a0_2.c("ProcessingNode", "process postview input packet failed.", e);
                }
                return;
            case 1:
                BankCardInputBinding bankCardInputBinding = (BankCardInputBinding) this.first;
                BankCardInputView bankCardInputView = (BankCardInputView) this.second;
                List<String> cardMasks = BankCardInputView.CARD_MASKS;
                // Both inputs share the view's single focus listener, so focus moving between them
                // passes through one handler.
                bankCardInputBinding.firstInput.setOnFocusChangeListener(bankCardInputView.focusListener);
                bankCardInputBinding.secondInput.setOnFocusChangeListener(bankCardInputView.focusListener);
                return;
            case 2:
                NetworkMonitor networkMonitor = (NetworkMonitor) this.first;
                NetworkInfo networkInfo = (NetworkInfo) this.second;
                networkMonitor.getClass();
                // A null NetworkInfo counts as disconnected.
                boolean isConnected = networkInfo != null && networkInfo.isConnected();
                MobileSdkService service = (MobileSdkService) networkMonitor.owner;
                service.getClass();
                if (isConnected) {
                    com.lormero.sdk.core.g_2.f(MobileSdkService.T, "Connection to Internet restored or changed");
                    // On reconnect each registered entry is notified with 4, the service handler
                    // gets message 1 and the static handler gets message 3; either handler may be
                    // null and is then skipped.
                    Iterator it = service.i.iterator();
                    while (it.hasNext()) {
                        ((com.lormero.sdk.S_2) it.next()).b.a(4);
                    }
                    Handler handler = service.h;
                    if (handler != null) {
                        handler.sendEmptyMessage(1);
                    }
                    if (com.lormero.sdk.core.g_2.c != null) {
                        com.lormero.sdk.core.g_2.c.sendEmptyMessage(3);
                    }
                    return;
                }
                com.lormero.sdk.core.g_2.h(MobileSdkService.T, "Connection to Internet disappeared");
                // On loss each entry is notified with 8, and no handler message is sent.
                Iterator it2 = service.i.iterator();
                while (it2.hasNext()) {
                    ((com.lormero.sdk.S_2) it2.next()).b.a(8);
                }
                return;
            case 3:
                ((q0_2.e_2) this.first).d((q0_2.d_2) this.second);
                return;
            case 4:
                androidx.lifecycle.g_2 queue = (androidx.lifecycle.g_2) this.first;
                Runnable runnable = (Runnable) this.second;
                // offer returns false when the queue cannot take more; that case throws instead of
                // dropping the runnable silently, and on success a() is called on the queue.
                if (queue.d.offer(runnable)) {
                    queue.a();
                    return;
                }
                throw new IllegalStateException("cannot enqueue any more runnables");
            case 5:
                com.lormero.sdk.v_2 collector = (com.lormero.sdk.v_2) this.first;
                com.lormero.sdk.core.b_2 params = (com.lormero.sdk.core.b_2) this.second;
                // A null parameter set leaves everything unchanged.
                if (params != null) {
                    // Changes are computed only when the check against the collector's current
                    // values passes; a null result means nothing changed and nothing is logged or
                    // merged.
                    if (params.e(collector.c)) {
                        com.lormero.sdk.core.b_2 changedParams = collector.c.b(params);
                        if (changedParams != null) {
                            collector.c.putAll(changedParams);
                            MobileSdkService sdkService = collector.a_6;
                            sdkService.getClass();
                            changedParams.d(MobileSdkService.T, "usb parameters updated:");
                            Object lock = sdkService.m;
                            // The service's lock object guards its parameter map, so the merge or
                            // first assignment cannot interleave with other code synchronized on
                            // the same lock.
                            synchronized (lock) {
                                if (sdkService.Q != null) {
                                    sdkService.Q.putAll(changedParams);
                                } else {
                                    sdkService.Q = changedParams;
                                }
                            }
                        }
                    }
                } else {
                    collector.getClass();
                }
                return;
            case 6:
                ((d.i_2) this.first).addObserverForBackInvoker((d.s_2) this.second);
                return;
            case 7:
                io.sentry.android.core.b_2 lifecycleCallbacks = (io.sentry.android.core.b_2) this.first;
                Activity activity = (Activity) this.second;
                // Forwards the activity through the stored Sentry lifecycle callbacks object.
                lifecycleCallbacks.a.a().a.a(activity);
                return;
            case 8:
                io.sentry.android.ndk.b_2 scopeObserver = (io.sentry.android.ndk.b_2) this.first;
                io.sentry.protocol.C_2 user = (io.sentry.protocol.C_2) this.second;
                NativeScope nativeScope = scopeObserver.b;
                String userB = user.b;
                String userA = user.a;
                String userD = user.d;
                String userC = user.c;
                nativeScope.getClass();
                // Passes the user fields in the order b, a, d, c; keep this order when changing
                // the call.
                NativeScope.nativeSetUser(userB, userA, userD, userC);
                return;
            default:
                x.b_2.c_2 stateCallback = (x.b_2.c_2) this.first;
                // Forwards the closed capture session to the wrapped callback's onClosed.
                stateCallback.a.onClosed((CameraCaptureSession) this.second);
                return;
        }
    }
}
