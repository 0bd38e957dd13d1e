/*
 * Wraps a floating action button and a Lottie view, taken from an inflated layout, in a
 * GroupHolder. It forwards enabled state, click listeners and visibility to the button. The mode
 * setter recolors the button and picks the Lottie animation, and the icon setter puts the drawable
 * on the button; init first sets both from styled attributes. After that, a one-shot global layout
 * listener enables the view once the button has a non-zero measured size.
 */
package com.qualeto.core.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.withStyledAttributes
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.qualeto.core.ui.R
import app.binding.list.GroupHolder

class RoundButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

  /**
   * value is the integer read from the mode attribute; fromValue returns null for anything but 0
   * or 1.
   */
  enum class Mode(val value: Int) {
    DARK(0),
    LIGHT(1);

    companion object {
      fun fromValue(value: Int): Mode? = values().firstOrNull { it.value == value }
    }
  }

  /**
   * The initializer stores null straight into the field without running the setter. That matters
   * because binding is not assigned until init.
   */
  var mode: Mode? = null
    set(value) {
      field = value
      // DARK gives a white button tint and LIGHT a sapphire one, each with its own icon tint and
      // unchecked animation; null leaves everything as it is.
      when (field) {
        Mode.DARK -> {
          (binding.second as FloatingActionButton).apply {
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.white)
            imageTintList = ContextCompat.getColorStateList(context, R.color.round_button_icon_dark)
            refreshDrawableState()
          }
          (binding.first as LottieAnimationView).setAnimation(R.raw.round_button_unchecked_white)
        }
        Mode.LIGHT -> {
          (binding.second as FloatingActionButton).apply {
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.sapphire_new)
            imageTintList = ContextCompat.getColorStateList(context, R.color.black)
          }
          (binding.first as LottieAnimationView).setAnimation(R.raw.round_button_unchecked_black)
        }
        null -> Unit
      }
    }

  var icon: Drawable? = null
    set(value) {
      field = value
      (binding.second as FloatingActionButton).setImageDrawable(field)
    }

  /**
   * The code treats first as the LottieAnimationView and second as the FloatingActionButton,
   * casting on each use.
   */
  private val binding: GroupHolder

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.view_round_button, this, false)
    addView(view)

    fun missingView(id: Int): Nothing =
      throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    val progress = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.loader_progress)
      ?: missingView(R.id.loader_progress)
    val button = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.round_button)
      ?: missingView(R.id.round_button)
    // Must be assigned before the styled attributes are read, since the mode and icon setters both
    // use binding.
    binding = GroupHolder(view as FrameLayout, progress, button, 1)

    context.withStyledAttributes(
      set = attrs,
      attrs = R.styleable.RoundButton
    ) {
      // Set mode, unknown values fall back to the dark one
      mode = Mode.fromValue(getInt(R.styleable.RoundButton_mode, 0)) ?: Mode.DARK

      // Set icon
      icon = getDrawable(R.styleable.RoundButton_icon)
    }

    enableOnLayout()
  }

  /**
   * Does nothing unless the button is VISIBLE, and each call on a visible button adds one more
   * listener.
   */
  fun enableOnLayout() {
    (binding.second as FloatingActionButton).apply {
      if (visibility == View.VISIBLE)
        viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this@apply, this@RoundButton))
    }
  }

  private class LayoutListener(
    private val v: View,
    private val button: RoundButton
  ) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
      // Layout passes with zero width or height are ignored. The first pass with both above zero
      // removes the listener and enables this view, which through setEnabled also enables the
      // button.
      if (v.measuredWidth > 0 && v.measuredHeight > 0) {
        v.viewTreeObserver.removeOnGlobalLayoutListener(this)
        button.isEnabled = true
      }
    }
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    (binding.second as FloatingActionButton).isEnabled = enabled
  }

  override fun setOnClickListener(l: OnClickListener?) {
    // The same listener goes to this view and to the button, so taps on the button's area and on
    // the rest of this view both reach it.
    super.setOnClickListener(l)
    (binding.second as FloatingActionButton).setOnClickListener(l)
  }

  override fun setVisibility(visibility: Int) {
    super.setVisibility(visibility)
    (binding.second as FloatingActionButton).visibility = visibility
  }
}
