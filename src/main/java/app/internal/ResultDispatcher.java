/*
 * Handles one value passed to accept in one of two ways, chosen by kind. Kind 0 treats it as a
 * postview packet: it logs and closes the image if the request was aborted, and otherwise queues
 * an EventRunnable of kind 0 on the node's executor to build the postview bitmap. Any other kind
 * forwards the value as an Intent to a static handler.
 */
package app.internal;

import android.content.Intent;

import androidx.camera.core.a0_2;

import E.K_2;

import G0.a_2;

public final class ResultDispatcher implements a_2 {
    public final int kind;
    public final Object target;

    public ResultDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                K_2 node = (K_2) this.target;
                K_2.b_2 packet = (K_2.b_2) obj;
                if (packet.b().g.g) {
                    a0_2.g("ProcessingNode", "The postview image is closed due to request aborted");
                    // The image is closed here because no task is queued to consume it.
                    packet.a().close();
                } else {
                    EventRunnable eventRunnable = new EventRunnable(0, node, packet);
                    node.a.execute(eventRunnable);
                }
                return;
            default:
                androidx.fragment.app.j.Sg((androidx.fragment.app.j) this.target, (Intent) obj);
                return;
        }
    }
}
