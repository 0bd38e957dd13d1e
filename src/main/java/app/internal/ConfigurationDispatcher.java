/*
 * Handles one value passed to accept in one of two ways, chosen by kind. Kind 0 treats it as a
 * processing packet. If the packet's request flag is set, which ResultDispatcher logs as an
 * aborted request, the image is closed; otherwise a PacketRunnable for the node runs on the node's
 * executor. Any other kind forwards the value as a Configuration to a static handler.
 */
package app.internal;

import android.content.res.Configuration;

import E.K_2;

import G0.a_2;

public final class ConfigurationDispatcher implements a_2 {
    public final int kind;
    public final Object target;

    public ConfigurationDispatcher(int kind, Object target) {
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
                    // The image is closed here because no runnable is queued for this packet, and
                    // the method returns at once.
                    packet.a().close();
                    return;
                }
                PacketRunnable packetRunnable = new PacketRunnable(0, node, packet);
                node.a.execute(packetRunnable);
                return;
            default:
                androidx.fragment.app.j.zd((androidx.fragment.app.j) this.target, (Configuration) obj);
                return;
        }
    }
}
