/*
 * Binds a fees row with an icon, a purpose text, a date header and an amount, all required.
 * inflate creates the row from a literal layout id and passes it to bind. bind uses elvis
 * operators to throw on the first missing view. The companion functions are marked JvmStatic and
 * the fields JvmField, so Java callers use them as static methods and plain fields.
 */
package app.flow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R

class ItemFeesBinding(
    private val root: ConstraintLayout,
    @JvmField val icon: AppCompatImageView,
    @JvmField val purpose: MaterialTextView,
    @JvmField val dateHeader: MaterialTextView,
    @JvmField val amount: MaterialTextView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemFeesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFeesBinding {
            val root = inflater.inflate(2131558811, parent, false)
            if (attachToParent) {
                // With attachToParent true and a null parent, the safe call skips attaching and
                // the row is returned unattached, without an error.
                parent?.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemFeesBinding {
            // The icon field is filled from R.id.operationIcon, not from an id named icon. Lookups
            // run top to bottom, so the first absent id is the one reported.
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.operationIcon) ?: throw missing(rootView, R.id.operationIcon)
            val purpose = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.purpose) ?: throw missing(rootView, R.id.purpose)
            val dateHeader = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.dateHeader) ?: throw missing(rootView, R.id.dateHeader)
            val amount = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.amount) ?: throw missing(rootView, R.id.amount)
            // Casting the root throws ClassCastException if the row's root is not a
            // ConstraintLayout.
            return ItemFeesBinding(rootView as ConstraintLayout, icon, purpose, dateHeader, amount)
        }

        /**
         * Only builds the exception; each caller in bind throws it, so the id named is the one
         * that failed.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
    }
}
