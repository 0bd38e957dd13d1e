/*
 * Card that shows a title, a description and an image, and forwards any tap on it to
 * onButtonClickListener. bind fills in the texts and loads the image, using a face drawable both
 * while loading and on error. For SMALL, it also shrinks the icon and caps the description at two
 * lines.
 */
package com.qualeto.android.feature.common.rate.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.format.AppHelper
import app.ui.helpers.ImageLoader
import com.qualeto.android.R
import databinding.ManagerCardBinding

class ManagerCardView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, DEFAULT_STYLE, DEFAULT_STATE) {
    private val binding = ManagerCardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The lambda reads the listener at click time, after the property below has been
        // initialized, so a listener assigned after construction is the one called.
        binding.root.setOnClickListener {
            onButtonClickListener.invoke()
        }
    }

    var onButtonClickListener: () -> Unit = {}

    /**
     * The SMALL sizing is only ever applied here, never reset, so a card once bound as SMALL keeps
     * the smaller icon and two-line limit on later BIG binds.
     */
    fun bind(title: String, description: String, imageUrl: Any?, style: ManagerCardStyle) {

        when (style) {
            ManagerCardStyle.SMALL -> {
                binding.apply {
                    icon.maxHeight = AppHelper.dpToPx(100)
                    // Reassigning layoutParams makes the new 84dp width take effect in the next
                    // layout, with the height capped at 100dp above.
                    icon.layoutParams = icon.layoutParams.apply {
                        width = AppHelper.dpToPx(84)
                    }
                    subtitle.maxLines = 2
                }
            }
            else -> Unit
        }

        binding.apply {
            this.title.text = title
            this.subtitle.text = description
            ImageLoader.load(
                icon,
                imageUrl,
                placeholderResId = R.drawable.ic_face,
                onErrorImage = R.drawable.ic_face
            )
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
        const val DEFAULT_STATE = 0
    }
}
