/*
 * Wraps an image source so that each image it returns carries a tag taken from the pending
 * request, together with the image's original timestamp. Size, format, surface and close calls
 * forward to the delegate unchanged. The two methods that return images pass them through
 * wrapWithMetadata, and listener registration wraps the listener together with this proxy. Because
 * the pending request is cleared after each wrapped image, one request tags at most one image.
 */
package app.internal;

import android.util.ArrayMap;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.V_2;
import androidx.camera.core.impl.J0_2;
import androidx.camera.core.impl.c0_2;
import androidx.camera.core.j0_2;

import E.L_2;

import java.util.concurrent.Executor;

public final class TaggedImageProxy implements c0_2 {
    public final c0_2 delegate;
    /**
     * Public and mutable, and never assigned inside this class; wrapWithMetadata reads it and then
     * clears it.
     */
    public L_2 pendingRequest;

    public TaggedImageProxy(c0_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final V_2 a() {
        return wrapWithMetadata(this.delegate.a());
    }

    @Override
    public final int b() {
        return this.delegate.b();
    }

    @Override
    public final void c() {
        this.delegate.c();
    }

    @Override
    public final void close() {
        this.delegate.close();
    }

    @Override
    public final int d() {
        return this.delegate.d();
    }

    @Override
    public final void e(c0_2.a_2 listener, Executor executor) {
        // The caller's listener is wrapped together with this proxy before it is registered on the
        // delegate.
        this.delegate.e(new ForwardingImageListener(this, listener), executor);
    }

    // Attaches the pending request's tag to the image and clears the pending request
    public final j0_2 wrapWithMetadata(V_2 image) {
        if (image == null) {
            // A null image returns here, before the pending request is cleared, so the tag waits
            // for the next non-null image.
            return null;
        }
        J0_2 defaultMetadata = J0_2.b;
        if (this.pendingRequest != null) {
            // The tag's key is the request's h field and its value is the first element of i.
            Pair pair = Pair.create(this.pendingRequest.h, this.pendingRequest.i.get(0));
            J0_2 defaultMetadata2 = J0_2.b;
            ArrayMap arrayMap = new ArrayMap();
            arrayMap.put((String) pair.first, pair.second);
            defaultMetadata = new J0_2(arrayMap);
        }
        // Cleared whether or not a tag was attached, so each request tags only the next non-null
        // image.
        this.pendingRequest = null;
        // The wrapper keeps the image's timestamp, reports the delegate's width and height, and
        // uses the tag map, or the default metadata when no request was pending.
        return new j0_2(image, new Size(image.x(), image.n()), new I.c_2(new Q.j(null, defaultMetadata, image.o1().getTimestamp())));
    }

    @Override
    public final V_2 g() {
        return wrapWithMetadata(this.delegate.g());
    }

    @Override
    public final Surface getSurface() {
        return this.delegate.getSurface();
    }

    @Override
    public final int n() {
        return this.delegate.n();
    }

    @Override
    public final int x() {
        return this.delegate.x();
    }
}
