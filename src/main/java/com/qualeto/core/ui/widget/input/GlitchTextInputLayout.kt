/*
 * Builds a compound text field by inflating a layout into this FrameLayout, finding its edit text,
 * glitch label and mask input layout, and wrapping them in a binding. Construction then styles
 * these children from the GlitchTextInputLayout attributes: font and size, hint, initial text,
 * allowed characters or input type, and IME options. The edit text is exposed as editText, and
 * setImeOptions can change IME options after construction.
 */
package com.qualeto.core.ui.widget.input

import android.content.Context
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings

import com.qualeto.core.ui.R
import com.qualeto.core.ui.widget.GlitchTextView

import databinding.GlitchTextInputLayoutBinding

import watcher.BindingTextWatcher

class GlitchTextInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet,
) : FrameLayout(context, attrs, defaultValue, defaultValue) {
  val editText: HiceTextInputEditText
  private val binding: GlitchTextInputLayoutBinding

  init {
    // The layout is inflated without attaching, so the returned view is the layout's own root; it
    // is added as the only child and must be a FrameLayout for the cast below.
    val view: View =
        LayoutInflater
            .from(context)
            .inflate(R.layout.view_glitch_text_input_layout, this, false)
    addView(view)
    val id = R.id.et_input
    // Each lookup searches the inflated view's children and throws with the missing ID's resource
    // name rather than leaving a null reference.
    val systemTextInput = ViewBindings.findChildViewById<HiceTextInputEditText>(view, id)
        ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )
    val id1 = R.id.tv_glitch
    val systemGlitchLabel = ViewBindings.findChildViewById<GlitchTextView>(view, id1)
        ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id1))
        )
    val id2 = R.id.til_input
    val maskTextInputLayout = ViewBindings.findChildViewById<MaskTextInputLayout>(view, id2)
        ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id2))
        )
    binding =
        GlitchTextInputLayoutBinding(
            view as FrameLayout,
            systemTextInput,
            systemGlitchLabel,
            maskTextInputLayout,
        )

    maskTextInputLayout.typeface =
        ResourcesCompat.getFont(maskTextInputLayout.context, R.font.aeonik_regular)
    // This watcher is registered before the initial text is set further down.
    maskTextInputLayout.editText?.addTextChangedListener(
        BindingTextWatcher(
            1,
            binding,
        ),
    )

    val typedArray = context.theme.obtainStyledAttributes(
        attrs, R.styleable.GlitchTextInputLayout, defaultValue, defaultValue
    )

    // Font size is read in pixels and applied to every text part of the field
    val fontSize = typedArray.getDimensionPixelSize(defaultValue, 22)
    maskTextInputLayout.placeholderTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize.toFloat())
    maskTextInputLayout.editText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize.toFloat())
    systemGlitchLabel.setFontSize(fontSize)
    maskTextInputLayout.setHint(typedArray.getText(2))
    systemTextInput.setText(typedArray.getText(1))
    val keyListener = typedArray.getText(3)
    val inputType = typedArray.getInt(4, -1)
    // Allowed characters take priority: with digits at index 3, e.g. "0123456789", the input type
    // at index 4 is ignored. The input type is applied only when it is positive, so the -1 default
    // leaves the field's own type.
    if (keyListener != null && keyListener.isNotEmpty()) {
      systemTextInput.keyListener = DigitsKeyListener.getInstance(keyListener.toString())
    } else if (inputType > 0) {
      systemTextInput.inputType = inputType
    }
    systemTextInput.imeOptions = typedArray.getInt(5, 0)

    typedArray.recycle()
    this.editText = systemTextInput
  }

  fun setImeOptions(imeOptions: Int) {
    binding.etInput.imeOptions = imeOptions
  }

  companion object {
    /**
     * Zero as defStyleAttr and defStyleRes means no default style is applied; it is also used as
     * the attribute index for the font size.
     */
    const val defaultValue = 0
  }
}
