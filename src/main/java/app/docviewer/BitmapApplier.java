package app.docviewer;

import android.graphics.Bitmap;

import com.qualeto.core.ui.widget.ZoomableImageView;

import java.util.List;

/**
 * Shows the bitmap at {@code index} in the image view and forwards its mode changes to the adapter.
 */
public final class BitmapApplier implements Runnable {
    public final ZoomableImageView imageView;
    public final List bitmaps;
    public final int index;
    public final ZoomableImageAdapter listener;

    public BitmapApplier(ZoomableImageView imageView, List bitmaps, int index, ZoomableImageAdapter zoomableImageAdapter) {
        this.imageView = imageView;
        this.bitmaps = bitmaps;
        this.index = index;
        this.listener = zoomableImageAdapter;
    }

    @Override
    public void run() {
        // The index must lie within the list, or get throws. Each run replaces any earlier
        // mode-change listener on the view, so the last run wins.
        Bitmap bitmap = (Bitmap) this.bitmaps.get(this.index);
        ZoomableImageView zoomableImageView = this.imageView;
        zoomableImageView.setImageBitmap(bitmap);
        // A mode change goes to the adapter's optional click handler with the page's view.
        ZoomableImageAdapter adapter = this.listener;
        zoomableImageView.setOnModeChanged(mode -> {
            if (adapter.getOnImageClick() != null) {
                adapter.getOnImageClick().invoke(mode, zoomableImageView);
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
