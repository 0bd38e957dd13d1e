package mask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString
import java.lang.ref.WeakReference

/**
 * Formats an input by a mask while it is typed: the primary [mask], or whichever of the [listeners]
 * formats fits the text best by [affinityCalculationStrategy]. Every change is reported to
 * [maskWatcherListener] with the formatted text, the extracted value and whether the mask is filled.
 * Registered both as the field's text watcher and as its focus listener (with [autocomplete] a
 * focused empty field gets the mask's leading literals).
 */
open class MaskTextWatcher(
    val mask: String,
    val listeners: List<String>,
    val optionalListeners: List<Any>,
    val affinityCalculationStrategy: AffinityCalculationStrategy,
    val autocomplete: Boolean,
    editText: EditText,
    var maskWatcherListener: MaskWatcherListener?,
) : TextWatcher, View.OnFocusChangeListener {

    interface MaskWatcherListener {
        fun onMaskedValueChanged(value: String, unmasked: String, isValid: Boolean) = onTextChanged(value, unmasked, isValid)

        /** [onMaskedValueChanged] under the name some listeners implement. */
        fun onTextChanged(maskedText: String?, unmaskedText: String?, isComplete: Boolean) =
            onChanged(unmaskedText.orEmpty(), maskedText.orEmpty(), isComplete)

        /** The same report with the extracted value first (the calendar fields listen to this). */
        fun onChanged(extractedValue: String, formattedValue: String, maskFilled: Boolean) = Unit
    }

    private val field = WeakReference(editText)
    private var formattedText = ""
    private var caretPosition = 0

    /** The alternative mask formats as given, with their brackets. */
    val placeholders: List<String> get() = listeners

    /** The placeholder of the primary mask, e.g. "0000000000" for "[0000000000]". */
    fun placeholder(): String = Mask.getOrCreate(mask, optionalListeners).placeholder()

    private fun pickMask(text: CaretString): Mask {
        val primary = Mask.getOrCreate(mask, optionalListeners)
        if (listeners.isEmpty()) return primary
        // The primary mask wins ties: it comes first and maxBy keeps the first of equals.
        return (listOf(primary) + listeners.map { Mask.getOrCreate(it, optionalListeners) })
            .maxBy { affinity(it, text) }
    }

    private fun affinity(mask: Mask, text: CaretString): Int = when (affinityCalculationStrategy) {
        AffinityCalculationStrategy.WHOLE_STRING -> mask.apply(text).affinity
        AffinityCalculationStrategy.EXTRACTED_VALUE_CAPACITY -> {
            val capacity = mask.totalValueLength()
            if (text.string.count { it.isLetterOrDigit() } > capacity) Int.MIN_VALUE
            else mask.apply(text).extractedValue.length - capacity
        }
    }

    private fun applyMask(text: CaretString) {
        val result = pickMask(text).apply(text)
        formattedText = result.formattedText.string
        caretPosition = result.formattedText.caretPosition
        maskWatcherListener?.onMaskedValueChanged(formattedText, result.extractedValue, result.complete)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s?.toString().orEmpty()
        val deleting = before > 0 && count == 0
        val gravity = if (deleting) {
            CaretString.CaretGravity.BACKWARD(false)
        } else {
            CaretString.CaretGravity.FORWARD(autocomplete)
        }
        applyMask(CaretString(text, if (deleting) start else start + count, gravity))
    }

    override fun afterTextChanged(s: Editable?) {
        val editText = field.get()
        // Detached while the text is replaced, so the replacement does not come back here. Only then:
        // re-adding puts it after the field's other watchers, which the field calls by position, so the
        // one next in line would miss a change that needs no replacing (a whole code set at once).
        if (s != null && s.toString() != formattedText) {
            editText?.removeTextChangedListener(this)
            s.replace(0, s.length, formattedText)
            editText?.addTextChangedListener(this)
        }
        editText?.setSelection(minOf(editText.length(), caretPosition))
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val editText = field.get() ?: return
        if (!autocomplete || !hasFocus) return
        val text = editText.text?.toString().orEmpty()
        applyMask(CaretString(text, text.length, CaretString.CaretGravity.FORWARD(true)))
        editText.removeTextChangedListener(this)
        editText.setText(formattedText)
        editText.setSelection(minOf(editText.length(), caretPosition))
        editText.addTextChangedListener(this)
    }
}
