/*
 * Builds a text button whose text view and Lottie loader are inflated straight into this
 * ConstraintLayout. Styled attributes set the text with optional underline, gravity, height, start
 * drawable with padding and tint, text size, and a dark or light text color. setVisibleLoader
 * swaps the text for the loader and blocks clicks while it shows; the other setters can change the
 * same properties later.
 */
package com.qualeto.core.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.R
import app.binding.item.TextButtonBinding
import app.ui.listeners.ButtonHeightRunnable

class TextButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet
) : ConstraintLayout(context, attrs, DEFAULT_FLAGS, DEFAULT_FLAGS) {

  val binding: TextButtonBinding

  init {
    // Inflated with this as the attached root, so children are looked up on this and binding.root
    // is this view itself.
    LayoutInflater.from(context).inflate(R.layout.view_text_button, this)

    fun missingView(id: Int): Nothing =
      throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    val loader = ViewBindings.findChildViewById<LottieAnimationView>(this, R.id.loader_text)
      ?: missingView(R.id.loader_text)
    val textView = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.text)
      ?: missingView(R.id.text)
    binding = TextButtonBinding(this, loader, textView)

    context.theme.obtainStyledAttributes(attrs, R.styleable.TextButton, 0, 0).run {
      try {
        // underline defaults to false, which gives plain text.
        setTextUnderlined(getString(R.styleable.TextButton_android_text), getBoolean(R.styleable.TextButton_underline, false))
        binding.text.gravity = getInt(R.styleable.TextButton_android_gravity, Gravity.CENTER)

        // Set button height
        post(
          ButtonHeightRunnable(
            button = this@TextButton,
            height = getLayoutDimension(R.styleable.TextButton_android_layout_height, ViewGroup.LayoutParams.WRAP_CONTENT)
          )
        )

        // Falls back to margin_standard_x_small when the attribute is absent; a value of 0 is
        // ignored by setStartDrawablePadding.
        setStartDrawablePadding(
          getDimensionPixelSize(
            R.styleable.TextButton_startDrawablePadding,
            resources.getDimensionPixelSize(R.dimen.margin_standard_x_small)
          )
        )
        setStartDrawable(getDrawable(R.styleable.TextButton_startDrawable))
        // Tint is applied only when drawableTint is present; otherwise any existing tint stays.
        getColorStateList(R.styleable.TextButton_drawableTint)?.let(::setTintDrawable)
        binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.styleable.TextButton_android_textSize, binding.text.textSize))
        // Without darkMode the layout's text color stays; with it, the attribute's value picks the
        // color.
        if (hasValue(R.styleable.TextButton_darkMode)) {
          setDarkMode(getBoolean(R.styleable.TextButton_darkMode, true))
        }
      } finally {
        recycle()
      }
    }
  }

  /**
   * Underlining "Help" puts one span over 0 to 4; an underlined null becomes an empty spannable
   * with a span over 0 to 0. SPAN_EXCLUSIVE_INCLUSIVE also underlines text inserted later at the
   * end.
   */
  fun setTextUnderlined(value: String?, isUnderlined: Boolean) {
    binding.text.text = if (isUnderlined) {
      SpannableStringBuilder(value.orEmpty()).also {
        it.setSpan(UnderlineSpan(), 0, value?.length ?: 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
      }
    } else {
      value
    }
  }

  /**
   * Overload taking a Kotlin lambda; it sets the listener on binding.root, which is this view.
   */
  fun setOnClickListener(listener: () -> Unit) {
    binding.root.setOnClickListener { listener() }
  }

  fun setDarkMode(isDark: Boolean) {
    binding.text.setTextColor(
      context.getColorStateList(
        when (isDark) {
          // true selects the text_button_dark color state list, false selects black.
          true -> R.color.text_button_dark
          false -> R.color.black
        }
      )
    )
  }

  fun setVisibleLoader(value: Boolean) {
    if (value) {
      // INVISIBLE keeps the text's space in the layout, so the button keeps its size while the
      // loader shows.
      binding.text.visibility = View.INVISIBLE
      binding.loader.visibility = View.VISIBLE
      binding.root.isClickable = false
    } else {
      binding.text.visibility = View.VISIBLE
      binding.loader.visibility = View.INVISIBLE
      binding.root.isClickable = true
    }
  }

  fun setStartDrawablePadding(padding: Int) {
    // A padding of 0 leaves the current compound padding as it is rather than clearing it.
    padding.takeIf { it != 0 }?.run {
      binding.text.compoundDrawablePadding = padding
    }
  }

  fun setStartDrawable(instance: Drawable?) {
    // null leaves the current start drawable in place.
    instance?.run {
      binding.text.setCompoundDrawablesWithIntrinsicBounds(instance, null, null, null)
    }
  }

  fun setTintDrawable(color: ColorStateList?) {
    TextViewCompat.setCompoundDrawableTintList(binding.text, color)
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    binding.text.isEnabled = enabled
  }

  companion object {
    const val DEFAULT_FLAGS = 0
  }
}
