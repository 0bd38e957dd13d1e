package extensions

import android.widget.ImageView
import app.ui.helpers.loadImage

/** Loads the image at url, showing fallbackImageResId until then (and when url is null). */
fun ImageView.loadUrl(url: String?, fallbackImageResId: Int) =
    loadImage(url ?: fallbackImageResId, placeholderResId = fallbackImageResId)
