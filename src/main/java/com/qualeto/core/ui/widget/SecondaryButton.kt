/*
 * Wraps an inflated layout holding a text view and a Lottie loader. Styled attributes supply the
 * text, size, caps, enabled state and background, and enabled state and click listeners are
 * forwarded to the text view. setVisibleProgress shows or hides the loader and toggles whether
 * this view takes clicks.
 */
package com.qualeto.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.withStyledAttributes
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.R
import app.binding.item.SecondaryButtonBinding
import app.ui.helpers.ViewHelper

class SecondaryButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

  val binding: SecondaryButtonBinding

  /**
   * Reads and writes the text view directly, with no copy kept here; the setText overloads write
   * to the same view.
   */
  var text: CharSequence?
    get() = binding.text.text
    set(value) {
      binding.text.text = value
    }

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.view_secondary_button, this, false)
    addView(view)

    fun missingView(id: Int): Nothing =
      throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    val button = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.button)
      ?: missingView(R.id.button)
    val progress = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.loader_progress)
      ?: missingView(R.id.loader_progress)
    binding = SecondaryButtonBinding(view as ConstraintLayout, progress, button)

    context.withStyledAttributes(
      set = attrs,
      attrs = R.styleable.SecondaryButton
    ) {
      // Runs the text property setter, which needs binding already assigned above.
      text = getString(R.styleable.SecondaryButton_android_text)
      binding.text.setAllCaps(getBoolean(R.styleable.SecondaryButton_android_textAllCaps, false))
      // Applied only when the attribute is present; otherwise the layout's own text size stays.
      if (hasValue(R.styleable.SecondaryButton_android_textSize)) {
        binding.text.setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          getDimension(R.styleable.SecondaryButton_android_textSize, binding.text.textSize)
        )
      }

      isEnabled = getBoolean(R.styleable.SecondaryButton_android_enabled, true)

      // The background goes on the text view, not on this view; without the attribute the text
      // view keeps its own.
      getDrawable(R.styleable.SecondaryButton_android_background)?.let { drawable ->
        binding.text.background = drawable
      }
    }
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    binding.text.isEnabled = enabled
  }

  override fun setOnClickListener(listener: OnClickListener?) {
    // The same listener is set on this view and on the text view, so it fires whether the tap
    // lands on the text or elsewhere in this view.
    super.setOnClickListener(listener)
    binding.text.setOnClickListener(listener)
  }

  fun setVisibleProgress(value: Boolean) {
    if (value) {
      // binding.loader is the view found under loader_progress in init.
      binding.loader.visibility = View.VISIBLE
      isClickable = false
    } else {
      ViewHelper.setGone(binding.loader)
      isClickable = true
    }
  }

  fun setText(text: String?) {
    binding.text.text = text
  }

  fun setText(@StringRes textId: Int) {
    binding.text.setText(textId)
  }
}
