/*
 * Renders each Possibility as a TagBigView tag in a RecyclerView and lets the user toggle its
 * selection. The click handler flips the selected flag on the Possibility object itself, reports
 * it through callbacks, then updates the view. Selection state therefore lives in the items and
 * survives rebinding of recycled views.
 */
package newaccount

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.Possibility
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.filelist.BindingViewHolder
import app.flow.TagBigBinding
import com.qualeto.core.ui.widget.tag.TagBigView

class NewAccountAdapterDelegate(
    val callbacks: (Possibility?) -> Unit
) : AdapterDelegate<List<Any?>>() {

    override fun isForViewType(items: List<Any?>, position: Int): Boolean {
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return NewAccountViewHolder(parent)
    }

    override fun onBindViewHolder(items: List<Any?>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        holder as NewAccountViewHolder
        // items is typed List<Any?>, but every position is cast to a non-null Possibility, so a
        // null element throws here.
        val account = items[position] as Possibility

        with(holder.binding) {
            tagBig.startText = account.currency
            tagBig.centerText = account.description
            tagBig.endText = account.currencySign
            // A null canBeOpened counts as false and disables the tag. The click handler repeats
            // the check with == true for the same reason.
            tagBig.isEnabled = account.canBeOpened ?: false
            tagBig.isSelected = account.selected
            tagBig.setOnClickListener {
                // Order matters: the model is mutated first, then callbacks runs, then isSelected
                // is set, so the callback already sees the new value.
                if (account.canBeOpened == true) {
                    account.selected = !account.selected
                    callbacks(account)
                    tagBig.isSelected = account.selected
                }
            }
        }
    }

    inner class NewAccountViewHolder(parent: ViewGroup) : BindingViewHolder<TagBigBinding>(
        NewAccountBindingInflater.INFLATER(LayoutInflater.from(parent.context), parent, false)
    )

    private object NewAccountBindingInflater {
        /**
         * The inflated root is itself the TagBigView, so the binding uses the same view as both
         * root and tag. A root of any other type fails the cast.
         */
        val INFLATER: (LayoutInflater, ViewGroup, Boolean) -> TagBigBinding = { layoutInflater, parent, attachToRoot ->
            val root = (layoutInflater.inflate(2131558837, parent, false).apply {
                if (attachToRoot) {
                    parent.addView(this)
                }
            } ?: throw NullPointerException("rootView")) as TagBigView

            TagBigBinding(root, root)
        }
    }
}
