package image.target

import android.graphics.drawable.Drawable

/**
 * Receives the drawables to display while an image is loaded.
 */
interface DrawableCallback {

    /**
     * @param placeholder The drawable to show while loading.
     */
    fun onLoadStarted(placeholder: Drawable?)

    /**
     * @param error The drawable to show when loading failed.
     */
    fun onLoadFailed(error: Drawable?)

    /**
     * @param result The loaded drawable.
     */
    fun onResourceReady(result: Drawable?)
}
