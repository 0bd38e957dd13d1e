/*
 * Shows Binding entries of a mixed List<Any> as ItemList rows in a delegate-based RecyclerView
 * adapter. Each row is inflated through BindingInflater, and a tap on the row's right icon is
 * passed to the listener given at construction, along with the row position and the entry.
 */
package chargelist

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBindings
import com.qualeto.android.R
import com.qualeto.android.databinding.ItemChargeBinding
import com.qualeto.android.domain.entity.sbp.c2b.Binding
import app.filelist.BindingViewHolder as BaseLifecycleViewHolder

class BindingItemDelegate(
    val listener: (Int, Binding, Boolean) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Only Binding elements are claimed here, so String headers and any other element types are
     * left to other delegates.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = (items as List<*>)[position] is Binding

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BindingViewHolder(parent)

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as BindingViewHolder).binding.list.apply {
            val binding = (items as List<*>)[position] as Binding
            isEnabled = binding.isEnabled
            setVisibleProgressBar(binding.isProgress)
            loadLeftImage(binding.icon, R.drawable.no_image)
            setTitle(binding.name)
            // Progress takes priority over the enabled flag, so a disabled entry that is in
            // progress shows no right icon at all.
            setRightIcon(when {
                binding.isProgress -> null
                !binding.isEnabled -> context.getDrawable(R.drawable.ic_offline_pin_40)
                else -> context.getDrawable(R.drawable.ic_chevron_right_gray_24)
            })
            setOnRightIconClickListener {
                // The flag passed is the inverse of isEnabled: an enabled entry reports false and
                // a disabled one reports true.
                listener(
                    position, binding, when (binding.isEnabled) {
                        true -> false // unbind
                        else -> true // rebind
                    })
            }
        }
    }

    inner class BindingViewHolder(parent: ViewGroup) :
        BaseLifecycleViewHolder<ItemChargeBinding>(ItemBindings.inflate(parent, BindingInflater))
}
