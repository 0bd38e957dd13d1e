/*
 * Binds a will-pay row: a line view, a date, a purpose and an amount text, all required. inflate
 * builds the row from a literal layout id and calls bind. bind throws on the first missing view
 * and otherwise returns the holder. The companion functions are static for Java callers.
 */
package app.flow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R

class ItemWillPayBinding(
    private val root: ConstraintLayout,
    @JvmField val line: View,
    @JvmField val date: MaterialTextView,
    @JvmField val purpose: MaterialTextView,
    @JvmField val amount: MaterialTextView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemWillPayBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemWillPayBinding {
            // Inflates without attaching so the call returns the row root rather than the parent.
            val root = inflater.inflate(2131558892, parent, false)
            if (attachToParent) {
                // With a null parent, the safe call leaves the row unattached without error.
                parent?.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemWillPayBinding {
            // line is fetched as plain View, so any widget type with R.id.line is accepted. The
            // lookup order also fixes which id a failure reports.
            val line = ViewBindings.findChildViewById<View>(rootView, R.id.line) ?: throw missing(rootView, R.id.line)
            val date = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.date) ?: throw missing(rootView, R.id.date)
            val purpose = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.purpose) ?: throw missing(rootView, R.id.purpose)
            val amount = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.amount) ?: throw missing(rootView, R.id.amount)
            return ItemWillPayBinding(rootView as ConstraintLayout, line, date, purpose, amount)
        }

        /**
         * Only creates the exception; bind decides when to throw it.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
    }
}
