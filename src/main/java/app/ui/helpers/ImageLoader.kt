package app.ui.helpers

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import app.bitmap.Square
import app.transform.ImageTransformation
import app.transform.TransformationChain
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

object ImageLoader {

    fun load(
        view: ImageView,
        imageUrl: Any?,
        placeholderImage: String? = null,
        onErrorImage: Int = 0,
        placeholderResId: Int = 0,
        imageTransformation: ImageTransformation<Bitmap>? = TransformationChain(Square()),
        listener: ((Boolean) -> Unit) = {}
    ) {
        // placeholderImage is loaded as its own Glide request, using the same view context as the
        // main one.
        Glide.with(view.context)
            .load(imageUrl)
            .l(placeholderResId)
            .dontAnimate()
            .E(Glide.with(view.context).load(placeholderImage))
            .f(onErrorImage)
            .C(object : com.bumptech.glide.request.e_2<Drawable> {
                // The listener only ever receives false from a() or true from b().
                override fun a() {
                    listener(false)
                }

                override fun b(resource: Drawable?) {
                    listener(true)
                }
            })
            .apply(if (imageTransformation != null) RequestOptions().t(imageTransformation, true) else RequestOptions())
            .into(view)
    }

    fun loadUri(
        view: ImageView,
        uri: String? = null,
        placeholderUri: String? = null,
        contentUri: Uri? = null,
        diskCache: Int = 0,
        imageTransformation: ImageTransformation<Bitmap>? = TransformationChain(Square())
    ) {
        // uri takes precedence over contentUri. If both are null, Glide receives null.
        load(
            view,
            uri ?: contentUri,
            placeholderUri ?: null,
            diskCache,
            0,
            imageTransformation,
            {}
        )
    }

}
