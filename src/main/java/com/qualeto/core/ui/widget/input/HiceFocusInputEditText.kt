/*
 * Extends the app's input field with a placeholder that is drawn in place of the text while the
 * field is unfocused, and keeps a plain string copy of the content in text. A text watcher
 * refreshes that copy after every edit, gaining focus writes it back into the field, and the copy
 * is carried through saved instance state so it survives recreation. At construction and on every
 * focus loss a DocumentController, given this view twice, is added as a global layout listener.
 * placeholder is internal, so code in the same module can set it.
 */
package com.qualeto.core.ui.widget.input

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import listener.DocumentController

class HiceFocusInputEditText @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?
) :
    // The default style attribute: editTextStyle
    HiceTextInputEditText(context, attr, com.qualeto.android.R.attr.editTextStyle) {
    /**
     * Mirrors the last value passed to onFocusChanged; onDraw only swaps in the placeholder while
     * it is false.
     */
    private var focused: Boolean = false
    internal var placeholder: CharSequence? = null

    @JvmField
    var text: String? = null

    /**
     * focused is still false while the initializer runs, so this branch always registers the
     * layout listener at construction.
     */
    init {
        if (!focused) {
            val viewTreeObserver = viewTreeObserver
            viewTreeObserver.addOnGlobalLayoutListener(
                DocumentController(
                    this,
                    this
                )
            )
        }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                text = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // Seeds the copy with whatever text is already present, since the watcher only reports
        // edits made after it is added.
        text = super.getText()?.toString()
    }

    /**
     * The placeholder shows only when focused is false, placeholder is non-null and text is
     * non-null and non-empty. For example, unfocused with a placeholder set but empty text fails
     * the check, so the normal text is drawn. Any draw that fails the check sets placeholder to
     * null, so it must be assigned again before it can show.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // While unfocused with a placeholder set, draw the placeholder instead of the regular text
        if (!focused && placeholder != null && text != null && text?.isNotEmpty()!!) {
            // At the text's own start (after the padding), where the label above it starts
            canvas.drawText(placeholder.toString(), totalPaddingLeft.toFloat(), baseline.toFloat(), paint)
            // Pins the caret to the start while the placeholder covers the text, then returns so
            // super.onDraw never paints the real text.
            val cursorPosition = 0
            setSelection(cursorPosition)
            return
        } else placeholder = null
        super.onDraw(canvas)
    }

    /**
     * Super runs first so the view's own focus handling is finished before the flag and the text
     * are updated.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        this.focused = focused
        if (focused) {
            super.setText(text)
        } else {
            // Each focus loss adds one more DocumentController listener; none is removed here.
            val viewTreeObserver = viewTreeObserver
            viewTreeObserver.addOnGlobalLayoutListener(
                DocumentController(
                    this,
                    this
                )
            )
        }
    }

    /**
     * Only a SavedState carries the extra text: its superState goes up to super, then the text is
     * restored into both the copy and the field. Any other state goes straight to super.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            text = state.text
            super.setText(text)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // A null copy is saved as an empty string.
        return SavedState(superState, text?.toString() ?: "")
    }

    private class SavedState (
        @JvmField val superState: Parcelable?,
        @JvmField val text: String?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order, superState then text, must match the read order in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(superState, flags)
            dest.writeString(text)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(
                        parcel.readParcelable(SavedState::class.java
                            .classLoader),
                        parcel.readString())
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
