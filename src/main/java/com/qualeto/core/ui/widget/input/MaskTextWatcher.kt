/*
 * Formats an EditText's content through a chosen input mask as the user types or focuses the
 * field, and reports the extracted value and whether it is complete to an optional listener.
 * onTextChanged computes the formatted text and caret into formattedText and caretPosition, and
 * afterTextChanged writes them back, so these two fields carry state between the callbacks.
 * chooseMask picks between the primary pattern and the alternative patterns by affinity and
 * records the winner in lastMask. The EditText is held through a weak reference, so the watcher
 * does not keep it reachable.
 */
package com.qualeto.core.ui.widget.input

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy


import java.lang.ref.WeakReference

class MaskTextWatcher(
    val maskPattern: String,
    val maskPatterns: List<String>,
    val affinityStrategy: AffinityCalculationStrategy,
    editText: EditText,
    var changeListener: MaskChangeListener?,
    val affinityTarget: Int?,
) : TextWatcher,
    View.OnFocusChangeListener {

    /**
     * Orders by affinity, highest first, so the best-matching mask sorts to the front.
     */
    class AffinityComparator : Comparator<MaskAffinity> {
        override fun compare(a: MaskAffinity, b: MaskAffinity): Int {
            return compareValues(b.affinity, a.affinity)
        }
    }

    /**
     * Descending by maxValueLength(), so the larger value sorts first.
     */
    class MaskComparator : Comparator<MaskAffinity> {
        override fun compare(a: MaskAffinity, b: MaskAffinity): Int {
            return compareValues(b.mask.maxValueLength(), a.mask.maxValueLength())
        }
    }

    fun interface MaskChangeListener {
        fun onValueChanged(maskedValue: String, complete: Boolean)
    }

    data class MaskAffinity(
        val mask: CachedMask,
        val affinity: Int,
    )

    val placeholderSet: List<Nothing> = emptyList()
    val autoComplete: Boolean = true
    var lastMask: CachedMask? = null
    var caretPosition: Int = 0
    var formattedText: String = ""
    val editTextRef: WeakReference<EditText> = WeakReference(editText)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (autoComplete && hasFocus) {
            // On gaining focus, the current text is formatted with the caret at its end, then
            // written back with the selection and reported.
            val text = if (editTextRef.get()?.text!!.isEmpty()) {
                ""
            } else {
                "${editTextRef.get()?.text}"
            }
            val caret = CaretText(
                text,
                text.length,
                CaretText.CaretGravity.Forward(autoComplete),
            )
            val result = chooseMask(caret).apply(caret)
            formattedText = result.text.text
            caretPosition = result.text.caretPosition
            editTextRef.get()?.setText(formattedText)
            editTextRef.get()?.setSelection(result.text.caretPosition)
            changeListener?.onValueChanged(result.extractedValue, result.complete)
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // A pure removal keeps the caret where the deleted range began and moves it backward. Any
        // insertion or replacement puts the caret after the new characters.
        val isDeletion = before > 0 && count == 0

        val caret = if (isDeletion) {
            CaretText(
                s.toString(),
                start,
                CaretText.CaretGravity.Backward(false),
            )
        } else {
            CaretText(
                s.toString(),
                start + count,
                CaretText.CaretGravity.Forward(autoComplete),
            )
        }

        val result = chooseMask(caret).apply(caret)
        formattedText = result.text.text
        caretPosition = result.text.caretPosition
        changeListener?.onValueChanged(result.extractedValue, result.complete)
    }

    override fun afterTextChanged(s: Editable?) {
        // The watcher detaches itself before replacing the text, because the replace would
        // otherwise call back into it and loop. The selection is then clamped to the new length.
        editTextRef.get()?.removeTextChangedListener(this)
        s?.replace(0, s.length, formattedText)
        editTextRef.get()?.setSelection(
            minOf(editTextRef.get()?.length() ?: 0, caretPosition),
        )
        editTextRef.get()?.addTextChangedListener(this)
    }

    fun chooseMask(caret: CaretText): CachedMask {
        if (maskPatterns.isEmpty()) {
            return CachedMask.getOrCreate(maskPattern, placeholderSet)
        }

        val currentMask = CachedMask.getOrCreate(maskPattern, placeholderSet)
        val currentAffinity = affinityStrategy.calculateAffinityOfMask(currentMask, caret)

        val affinities = maskPatterns.map { maskPattern ->
            val mask = CachedMask.getOrCreate(maskPattern, placeholderSet)
            val affinity = affinityStrategy.calculateAffinityOfMask(mask, caret)
            MaskAffinity(mask, affinity)
        }.toMutableList()

        if (affinities.size > 1) {
            affinities.sortWith(AffinityComparator())
        }

        // The primary mask goes in front of the first candidate it does not rank below.
        val index = affinities.indexOfFirst { currentAffinity >= it.affinity }
        if (index >= 0) {
            affinities.add(
                index,
                MaskAffinity(
                    CachedMask.getOrCreate(maskPattern, placeholderSet),
                    currentAffinity,
                ),
            )
        } else {
            affinities.add(
                MaskAffinity(
                    CachedMask.getOrCreate(maskPattern, placeholderSet),
                    currentAffinity,
                ),
            )
        }

        val affinities2 = affinities
            .filter {
                affinityTarget != null && it.affinity == affinityTarget
            }

        // When affinityTarget is set and some masks hit it exactly, the one allowing the longest
        // value wins. Otherwise the highest-ranked mask from the list above is used.
        val result =
            if (affinities2.isEmpty()) {
                affinities.first()
            } else {
                affinities2
                    .sortedWith(MaskComparator())
                    .first()
            }
        lastMask = result.mask
        return result.mask
    }
}
