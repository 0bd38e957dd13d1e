package app.ui.helpers

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.e_2

/**
 * Glide image load listener that reports through [callback]
 * whether the drawable was loaded.
 */
class DrawableLoadCallback(private val callback: ModuleInitializer) : e_2<Drawable> {

    /**
     * The failure path reports false; the path below reports true.
     */
    override fun a() {
        callback(false)
    }

    override fun b(resource: Any?) {
        callback(true)
    }
}
