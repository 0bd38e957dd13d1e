/*
 * Shows an icon and a label from an inflated layout, and init tints both in one of two colors
 * chosen by the state attribute. setIconAndText can later replace the icon and label without
 * touching the colors.
 */
package com.qualeto.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.withStyledAttributes
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.R
import app.binding.item.CardBinding
import app.ui.helpers.ImageLoader

class ViewCardBan @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

  val binding: CardBinding

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.view_card_ban, this, false)
    addView(view)

    fun missingView(id: Int): Nothing =
      throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
      ?: missingView(R.id.icon)
    val label = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.text_ban)
      ?: missingView(R.id.text_ban)
    binding = CardBinding(view as ConstraintLayout, icon, label)

    context.withStyledAttributes(
      set = attrs,
      attrs = R.styleable.CardBan
    ) {
      // Falls back to svg_card_ban when no icon attribute is given.
      binding.icon.setImageResource(
        getResourceId(R.styleable.CardBan_icon, R.drawable.svg_card_ban)
      )

      binding.text.text = getText(R.styleable.CardBan_text)

      // state true tints with sapphire_new; false or absent tints with rojo_new.
      if (getBoolean(R.styleable.CardBan_state, false)) {
        setActiveLabel()
      } else {
        setNonActiveLabel()
      }
    }
  }

  private fun setNonActiveLabel() = with(context) {
    with(binding) {
      // The text color and the icon's color filter get the same color.
      text.setTextColor(getColor(R.color.rojo_new))
      icon.setColorFilter(getColor(R.color.rojo_new))
    }
  }

  private fun setActiveLabel() = with(context) {
    with(binding) {
      text.setTextColor(getColor(R.color.sapphire_new))
      icon.setColorFilter(getColor(R.color.sapphire_new))
    }
  }

  fun setIconAndText(@DrawableRes iconId: Int, text: String?) {
    // The label's text color set in init is left as it is.
    ImageLoader.load(binding.icon, iconId)
    binding.text.text = text
  }
}
