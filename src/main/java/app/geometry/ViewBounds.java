/*
 * Captures a GeometryHost's bounds and then asks the host to prepare. The nested Label class only
 * carries a string.
 */
package app.geometry;

import android.graphics.Rect;

import app.host.GeometryHost;

public final class ViewBounds {
    public final GeometryHost host;
    public final Rect bounds;

    public ViewBounds(final GeometryHost host) {
        this.host = host;
        // bounds is read before prepare runs, so it holds whatever getBounds returned at that
        // moment.
        this.bounds = this.host.getBounds();
        this.host.prepare();
    }

    public static final class Label {
        public final String text;

        public Label(final String text) {
            this.text = text;
        }
    }
}
