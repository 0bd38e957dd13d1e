package chargelist

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate as BaseAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ValueCallback
import com.google.android.gms.internal.measurement.Q2_2
import com.qualeto.android.R
import com.qualeto.android.databinding.ItemChargeBinding
import com.qualeto.android.domain.entity.sbp.c2b.Binding
import viewholder.BaseLifecycleViewHolder

class BindingItemDelegate(
    val listener: ValueCallback
) : BaseAdapter() {

    /**
     * Claims rows whose item is a Binding, and expects items to be a List.
     */
    override fun isForViewType(position: Int, items: Any): Boolean = (items as List<*>)[position] is Binding

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BindingViewHolder(parent)

    override fun bindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as BindingViewHolder).binding.second.apply {
            val binding = (items as List<*>)[position] as Binding
            isEnabled = binding.isEnabled
            setVisibleProgressBar(binding.isProgress)
            loadLeftImage(icon = binding.icon, defValue = R.drawable.no_image)
            setTitle(binding.name)
            // No right icon is shown while in progress, and disabled rows show the offline pin.
            setRightIcon(when {
                binding.isProgress -> null
                !binding.isEnabled -> context.getDrawable(R.drawable.ic_offline_pin_40)
                else -> context.getDrawable(R.drawable.ic_chevron_right_gray_24)
            })
            setOnRightIconClickListener {
                // Reports the position captured at bind time, with unbind for enabled bindings and
                // rebind otherwise.
                listener.onValueSelected(
                    position, when (binding.isEnabled) {
                        true -> R.id.unbind
                        else -> R.id.rebind
                    })
            }
        }
    }

    /**
     * Built from BindingInflater.
     */
    inner class BindingViewHolder(parent: ViewGroup) :
        BaseLifecycleViewHolder<ItemChargeBinding>(Q2_2.d(parent, BindingInflater))
}
