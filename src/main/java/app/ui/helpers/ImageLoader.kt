/*
 * Loads an image into an ImageView through Glide, with a placeholder resource, a thumbnail
 * request, an error resource and an optional bitmap transformation, and reports the outcome to a
 * Boolean callback. loadUri narrows this to a string or content Uri source and forwards to load,
 * passing zero for both resource ids and an empty callback.
 */
package app.ui.helpers

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.RequestOptions

object ImageLoader {

    fun load(
        view: ImageView,
        imageUrl: Any?,
        placeholderImage: String? = null,
        onErrorImage: Int = 0,
        placeholderResId: Int = 0,
        imageTransformation: Transformation<Bitmap>? = MultiTransformation(CenterCrop()),
        listener: ((Boolean) -> Unit) = {}
    ) {
        // The thumbnail is a second Glide request built from placeholderImage, shown while the
        // main request for imageUrl is still loading; dontAnimate keeps Glide from animating the
        // change when the final drawable replaces it.
        Glide.with(view.context)
            .load(imageUrl)
            .placeholder(placeholderResId)
            .dontAnimate()
            .thumbnail(Glide.with(view.context).load(placeholderImage))
            .error(onErrorImage)
            .listener(object : com.bumptech.glide.request.RequestListener<Drawable> {
                // The listener only ever receives false on failure or true when ready.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    listener(false)
                    // Returning false lets Glide go on to put the error resource on the view, just
                    // as the same return in onResourceReady lets it set the loaded drawable.
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    listener(true)
                    return false
                }
            })
            .apply(if (imageTransformation != null) RequestOptions().transform(imageTransformation) else RequestOptions())
            .into(view)
    }

    fun loadUri(
        view: ImageView,
        uri: String? = null,
        placeholderUri: String? = null,
        contentUri: Uri? = null,
        diskCache: Int = 0,
        imageTransformation: Transformation<Bitmap>? = MultiTransformation(CenterCrop())
    ) {
        // uri takes precedence over contentUri, which is loaded only when uri is null.
        load(
            view,
            uri ?: contentUri,
            placeholderUri ?: null,
            0,
            0,
            imageTransformation,
            {}
        )
    }

}
