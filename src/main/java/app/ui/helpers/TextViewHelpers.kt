/*
 * Extension helpers that set a TextView's text together with its visibility, give a group of views
 * one shared text size, and make a view's text selectable with focus callbacks. Several setters
 * pass whether the text is present to setVisible; showText and setTextResource always make the
 * view visible. syncTextSizes lets every view auto-size, waits for the first view's first sized
 * layout pass, then fixes all of them at the smallest resulting size. makeTextSelectable wires
 * FocusChangeHandler and FocusSelectionRunner so that losing focus reports the text through
 * onCopy.
 */
package app.ui.helpers

import android.os.Build
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.AutoSizeableTextView
import androidx.core.widget.TextViewCompat
import com.google.android.material.textview.MaterialTextView

object TextViewHelpers {

    /**
     * A null id calls setVisible(false) and leaves the current text untouched.
     */
    fun MaterialTextView.setOptionalText(@StringRes stringId: Int?) {
        setVisible(stringId != null)
        if (stringId != null) setText(context.getString(stringId))
    }

    /** The same for a text: null hides the view and leaves its current text as it was. */
    fun MaterialTextView.setOptionalText(text: String?) {
        setVisible(text != null)
        if (text != null) setText(text)
    }

    /**
     * autoSizeMin and autoSizeMax are dp values, as applyAutoSize passes them on. An empty list
     * does nothing. minSizePx is read from textSize after auto-sizing has run, so it is in pixels.
     */
    fun List<TextView>.syncTextSizes(
        autoSizeMin: Int = 6,
        autoSizeMax: Int,
    ) {
        forEach { it.applyAutoSize(autoSizeMin, autoSizeMax) }
        val anchor = firstOrNull() ?: return
        anchor.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Passes before the anchor has a size are skipped; the listener is removed only
                // after a sized pass, so the sync runs only once.
                if (anchor.measuredWidth <= 0 || anchor.measuredHeight <= 0) return
                anchor.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val minSizePx = minOf { it.textSize }
                forEach { tv ->
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(tv, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, minSizePx)
                }
            }
        })
    }

    /** syncTextSizes with the default minimum, for callers that pass only the maximum. */
    @JvmStatic
    fun syncTextSizesDefault(autoSizeMax: Int, views: List<TextView>) = views.syncTextSizes(autoSizeMax = autoSizeMax)

    /**
     * Sets uniform auto-size with the given dp range and step when all three values are positive;
     * otherwise it sets the default uniform auto-size. Example: the defaults (1, 0, 1) have a max
     * of 0, so the default branch is taken. Below API 27, only views implementing
     * AutoSizeableTextView, such as AppCompatTextView, get the custom range.
     */
    fun TextView.applyAutoSize(autoSizeMin: Int? = 1, autoSizeMax: Int? = 0, autoSizeStep: Int? = 1){

        if ((autoSizeMin ?: 0) > 0 &&
            (autoSizeMax ?: 0)> 0 &&
            (autoSizeStep ?: 0) > 0){
            val min = autoSizeMin ?: 0
            val max = autoSizeMax ?: 0
            val step = autoSizeStep ?: 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setAutoSizeTextTypeUniformWithConfiguration(min, max, step, TypedValue.COMPLEX_UNIT_DIP)
            } else if (this is AutoSizeableTextView) {
                (this as AutoSizeableTextView).setAutoSizeTextTypeUniformWithConfiguration(min, max, step, TypedValue.COMPLEX_UNIT_DIP)
            }
        } else {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        }
    }

    /**
     * Sets the text, calls cancelAnimations, then makes the view visible, in that order.
     */
    fun TextView.setTextResource(@StringRes stringId: Int) {
        text = context.getString(stringId)
        cancelAnimations()
        visibility = View.VISIBLE
    }

    fun TextView.showText(text: String?) {
        this.text = text
        visibility = View.VISIBLE
    }

    fun TextView.showSpannedText(text: SpannableStringBuilder?) {
        // Null or empty text passes false to setVisible; the text is still assigned, so an empty
        // value also clears the shown text.
        setVisible(text.isNullOrEmpty().not())
        this.text = text
    }

    fun TextView.showNonEmptyText(text: String?) {
        setVisible(text.isNullOrEmpty().not())
        this.text = text
    }

    // The two above for callers that pass the view as the first argument
    @JvmName("showSpannedTextOf")
    fun showSpannedText(view: TextView, text: SpannableStringBuilder?) = view.showSpannedText(text)

    @JvmName("showNonEmptyTextOf")
    fun showNonEmptyText(view: TextView, text: String?) = view.showNonEmptyText(text)

    fun AppCompatTextView.showCharSequence(text: CharSequence?) {
        setVisible(text.isNullOrEmpty().not())
        this.text = text
    }

    /**
     * A null receiver does nothing. A click requests focus; with select-all-on-focus, gaining
     * focus selects the whole text and runs onFocus. Losing focus runs the selection runner, which
     * reports the text through onCopy.
     */
    fun TextView?.makeTextSelectable(
        onFocus: () -> Unit,
        onCopy: (String?) -> Unit,
        resetBackground: Boolean,
    ) {
        if (this == null) return
        isFocusable = true
        isClickable = true
        setTextIsSelectable(true)
        // After setTextIsSelectable, which turns long-click back on
        isLongClickable = false
        setSelectAllOnFocus(true)
        val selectionRunner = FocusSelectionRunner(
            onCopy = onCopy,
            view = this,
            resetAfter = resetBackground,
        )
        setOnClickListener {
            requestFocus()
        }
        onFocusChangeListener = FocusChangeHandler(
            onClear = selectionRunner,
            onFocus = onFocus,
        )
    }

    /**
     * Sends a focus gain to onFocus and a focus loss to onClear; exactly one of them runs per
     * change.
     */
    private class FocusChangeHandler(
        var onClear: () -> Unit,
        var onFocus: () -> Unit,
    ): View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                onFocus.invoke()
                return
            } else {
                onClear()
                return
            }
        }
    }

    // Reports the view's text once it loses focus, optionally clearing focus first.
    private class FocusSelectionRunner(
        var onCopy: (String?) -> Unit,
        val view: TextView,
        var resetAfter: Boolean = true,
    ): () -> Unit {

        /**
         * The text is read after clearFocus, so onCopy receives the view's current text, or null
         * when the view has none.
         */
        override fun invoke() {
            if (resetAfter) view.clearFocus()
            onCopy(view.text?.toString())
        }
    }

}
