/*
 * Builds a button from an inflated layout holding a text label, a container, a background overlay
 * and two Lottie views: one plays as a click animation and one shows as a progress indicator.
 * Styled attributes are read once in init and applied to the inner views, not to this view. A
 * listener set through setOnClickListener is not called straight away: each click first plays the
 * loader animation through runAnimation, and the listener runs when that ends. setVisibleProgress
 * and hideProgress toggle the overlay and the progress view, and block or restore clicks
 * meanwhile.
 */
package com.qualeto.core.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.withStyledAttributes
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.R
import app.binding.item.PrimaryButtonBinding
import app.ui.helpers.LottieUtils
import app.ui.helpers.ViewHelper

class PrimaryButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

  @JvmField
  val binding: PrimaryButtonBinding

  /**
   * Read from the state attribute in init. When it equals DEFAULT_STATE the loader is hidden after
   * each click animation; with any other value the loader stays visible after the listener runs.
   */
  private var style: Int? = DEFAULT_STATE

  init {
    // Inflated with this as parent but not attached, so the child gets layout params from this
    // ConstraintLayout before addView. That keeps the container's layoutParams non-null for the
    // height step below.
    val view = LayoutInflater.from(context).inflate(R.layout.view_primary_button, this, false)
    addView(view)

    // Throws with the resource name when a required child is missing, so a layout that drops one
    // of these ids fails at construction.
    fun missingView(id: Int): Nothing =
      throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    val background = ViewBindings.findChildViewById<View>(view, R.id.background)
      ?: missingView(R.id.background)
    val loader = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.loader)
      ?: missingView(R.id.loader)
    val progress = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.loader_progress)
      ?: missingView(R.id.loader_progress)
    val container = view as RelativeLayout
    val title = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title)
      ?: missingView(R.id.title)
    // The inflated RelativeLayout is passed in two argument positions; later code reaches it
    // through binding.container.
    binding = PrimaryButtonBinding(container, background, loader, progress, container, title)

    context.withStyledAttributes(
      set = attrs,
      attrs = R.styleable.PrimaryButton
    ) {
      val defImgPadding = getDimensionPixelSize(R.styleable.PrimaryButton_textPaddingStart, 0)
      val defDrawablePadding = getDimensionPixelSize(R.styleable.PrimaryButton_iconPadding, 0)

      binding.text.gravity = getInt(R.styleable.PrimaryButton_android_gravity, Gravity.CENTER)
      // The container takes over the background this view got from the same attribute
      getDrawable(R.styleable.PrimaryButton_android_background)?.apply {
        // Clearing this view's own background stops the same drawable from being drawn both here
        // and on the container.
        this@PrimaryButton.background = null
        binding.container.background = this
      }
      getColorStateList(R.styleable.PrimaryButton_buttonTextColor)?.run {
        // A transparent default color (0) counts as unset and leaves the layout's text color in
        // place.
        if (this.defaultColor != Color.TRANSPARENT) {
          binding.text.setTextColor(this)
        }
      }
      binding.text.letterSpacing = getFloat(R.styleable.PrimaryButton_android_letterSpacing, 0f)
      // Only the left padding changes, taken from textPaddingStart (0 when absent); the other
      // three sides keep their inflated values.
      binding.text.setPadding(
        defImgPadding, binding.text.paddingTop, binding.text.paddingRight, binding.text.paddingBottom
      )
      binding.text.compoundDrawablePadding = defDrawablePadding
      // A resource id of 0 from an absent iconStart leaves no start drawable.
      binding.text.setCompoundDrawablesWithIntrinsicBounds(
        getResourceId(R.styleable.PrimaryButton_iconStart, 0), 0, 0, 0
      )
      setText(getText(R.styleable.PrimaryButton_android_text))
      // The current size in pixels is the default, so without a textSize attribute the size stays
      // as inflated.
      binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.styleable.PrimaryButton_android_textSize, binding.text.textSize))

      // getLayoutDimension gives -1 for match_parent and -2 for wrap_content, so only explicit
      // sizes reach the container. For example, 48dp at density 2 gives 96 and sets the container
      // to 96px, while wrap_content gives -2 and is skipped.
      val height = getLayoutDimension(R.styleable.PrimaryButton_android_layout_height, ViewGroup.LayoutParams.WRAP_CONTENT)
      if (height >= 0) {
        binding.container.apply {
          layoutParams = layoutParams.apply { this.height = height }
        }
      }

      // Goes through the overridden setEnabled, so the text and container take the same state.
      isEnabled = getBoolean(R.styleable.PrimaryButton_android_enabled, true)
      style = getInt(R.styleable.PrimaryButton_state, DEFAULT_STATE)
    }
  }

  // region setters and getters
  fun setText(text: CharSequence?) {
    binding.text.text = text
  }

  fun setText(@StringRes text: Int) {
    binding.text.text = context.getString(text)
  }

  fun setAllCaps(value: Boolean) {
    binding.text.isAllCaps = value
  }

  fun setTextColor(color: ColorStateList?) {
    binding.text.setTextColor(color)
  }

  fun setTextColor(@ColorInt color: Int) {
    binding.text.setTextColor(color)
  }

  override fun setBackgroundColor(color: Int) {
    binding.container.setBackgroundColor(color)
  }

  fun setBackgroundStateList(backgroundStateList: StateListDrawable?) {
    backgroundStateList?.let { binding.container.background = it }
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    // Reads isEnabled back after super, so the text and container mirror exactly what this view
    // stored.
    binding.text.isEnabled = isEnabled
    binding.container.isEnabled = isEnabled
  }

  override fun setOnClickListener(listener: OnClickListener?) {
    // A click plays the loader animation, and the listener runs only when it ends. With style 0
    // the loader is hidden before and after the listener; with any other style it stays visible.
    super.setOnClickListener { ev ->
      runAnimation(style == DEFAULT_STATE) {
        listener?.onClick(ev)
        if (style == DEFAULT_STATE) {
          ViewHelper.setGone(binding.loader)
        }
      }
    }
  }

  fun setVisibleProgress(value: Boolean) {
    if (value) {
      // Clicks stay off while progress shows; hideProgress turns them back on.
      isClickable = false
      binding.background.visibility = View.VISIBLE
      binding.progress.visibility = View.VISIBLE
    } else {
      hideProgress()
    }
  }

  fun hideProgress() {
    ViewHelper.setGone(binding.background)
    ViewHelper.setGone(binding.progress)
    isClickable = true
  }
  // endregion setters and getters

  fun runAnimation(scope: Boolean, onAnimationFinished: () -> Unit) {
    binding.loader.run {
      // Stops any animation still running, so a quick second click starts a new run.
      cancelAnimation()
      visibility = View.VISIBLE
      // Hides the progress view so the two Lottie views are not shown together.
      ViewHelper.setGone(binding.progress)
      // CONFIRM exists only from API 30 (R); older versions fall back to LONG_PRESS.
      performHapticFeedback(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
          HapticFeedbackConstants.CONFIRM
        else
          HapticFeedbackConstants.LONG_PRESS
      )
      LottieUtils.playWithEndAction(this) {
        // When scope is true the loader is hidden before the callback runs.
        if (scope) {
          ViewHelper.setGone(this)
        }
        onAnimationFinished()
      }
    }
  }

  companion object {
    const val DEFAULT_STATE = 0
  }
}
