/*
 * Glide request listener that reports each load outcome as a boolean: false when the load fails,
 * true when the drawable is ready.
 */
package app.ui.helpers

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide image load listener that reports through [callback]
 * whether the drawable was loaded.
 */
class DrawableLoadCallback(private val callback: (Boolean) -> Any?) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        callback(false)
        // Returning false leaves Glide's normal handling in place, so the target still gets the
        // image or the error drawable.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        callback(true)
        return false
    }
}
