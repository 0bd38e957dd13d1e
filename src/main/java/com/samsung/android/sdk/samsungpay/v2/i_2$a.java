/*
 * Finishes the waits queued by i_2.g once a bind attempt ends: on success it stores the interface
 * and runs each callback, and on failure it fails each callback and stops the thread.
 */
package com.samsung.android.sdk.samsungpay.v2;

import android.os.IBinder;

// Resumes or fails the callbacks that wait for the service binding.
public final class i_2$a {
    public final i_2 owner;

    public i_2$a(i_2 owner) {
        this.owner = owner;
    }

    public final void b(IBinder binder) {
        // The handler thread must exist before callbacks queue requests through i_2.e.
        this.owner.h();
        this.owner.i(binder);
        synchronized (this.owner.q) {
            while (!this.owner.i.isEmpty()) {
                ((j) this.owner.i.poll()).a();
            }
        }
    }

    public final void a(ServiceHelper.BindingResult result) {
        synchronized (this.owner.q) {
            while (!this.owner.i.isEmpty()) {
                ((j) this.owner.i.poll()).Z0();
            }
        }
        this.owner.j();
    }
}
