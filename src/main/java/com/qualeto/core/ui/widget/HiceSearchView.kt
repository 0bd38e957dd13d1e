/*
 * A search field that inflates a text input inside a wrapping input layout, takes its hint from
 * attributes, and shows the keyboard whenever the input gains focus. Callers attach search-action,
 * back and focus callbacks, which are forwarded to the inner input. The focus listener is taken
 * off the input while the view is detached and put back when it is attached again, unless another
 * listener was set in between.
 */
package com.qualeto.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.helpers.ViewHelper
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.MaskTextInputLayout
import app.binding.item.ToggleBinding
import app.ui.listeners.SearchEditorListener
import styles.AttachmentStyles
import app.paging.ViewFinder

class HiceSearchView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    // Gaining focus shows the keyboard on the input; losing it is ignored.
    val focusChangeListener: View.OnFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        val content = binding.content as HiceTextInputEditText
        if (hasFocus) ViewHelper.requestFocusAndShow(content, content, 2)
    }

    /**
     * focusChangeListener is declared above this field but only reads binding when focus changes,
     * which happens after init has assigned it.
     */
    @JvmField
    val binding: ToggleBinding

    // Focus listener held while detached, put back on the input when the view is attached again.
    private var detachedFocusListener: View.OnFocusChangeListener? = null

    init {
        val view = LayoutInflater.from(context).inflate(2131559005, this, false)
        addView(view)

        val content = ViewFinder.findChildViewById(view, 2131362620) as HiceTextInputEditText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362620))
        val group = ViewFinder.findChildViewById(view, 2131362857) as MaskTextInputLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362857))

        binding = ToggleBinding(view as ConstraintLayout, content, group, 0)

        context.theme.obtainStyledAttributes(
            attrs,
            AttachmentStyles.searchView,
            0, 0
        ).apply {
            try {
                // getString gives null when the attribute is absent, and setHintText ignores null,
                // so the layout's own hint stays.
                setHintText(getString(0))
            } finally {
                recycle()
            }
        }

        // The listener is called by hand with the current focus state so that the keyboard shows
        // if the input is still focused after clearing.
        content.clearFocus()
        content.onFocusChangeListener = focusChangeListener
        content.onFocusChangeListener?.onFocusChange(content, content.isFocused)
    }

    val editText: HiceTextInputEditText? get() = binding.content as HiceTextInputEditText?
    val inputLayout: MaskTextInputLayout? get() = binding.group as MaskTextInputLayout?

    fun setText(query: String) {
        (binding.content as HiceTextInputEditText?)?.setText(query)
    }

    /**
     * The callback is wrapped in an editor-action listener on the input.
     */
    fun setOnSearchListener(onSearch: () -> Unit) {
        (binding.content as HiceTextInputEditText).setOnEditorActionListener(SearchEditorListener(onSearch))
    }

    /**
     * A null hint leaves the current hint unchanged.
     */
    fun setHintText(hint: String?) {
        hint?.let {
            (binding.content as HiceTextInputEditText?)?.hint = hint
        }
    }

    /**
     * The input's focus listener is stashed here and removed until the view is attached again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val content = binding.content as HiceTextInputEditText?
        detachedFocusListener = content?.onFocusChangeListener
        content?.onFocusChangeListener = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val content = binding.content as HiceTextInputEditText?
        if (content != null && content.onFocusChangeListener == null) {
            content.onFocusChangeListener = detachedFocusListener
        }
        detachedFocusListener = null
    }

    /**
     * Replaces the input's focus listener with a wrapper, so the keyboard still shows on focus.
     */
    fun setOnFocusChangeListener(listener: (hasFocus: Boolean) -> Unit) {
        // The search view's own focus handling runs first, then the caller's listener.
        (binding.content as HiceTextInputEditText).onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            focusChangeListener.onFocusChange(view, hasFocus)
            listener(hasFocus)
        }
    }

    fun setOnBackListener(onBack: () -> Unit) {
        (binding.content as HiceTextInputEditText?)?.setOnBackListener(onBack)
    }
}
