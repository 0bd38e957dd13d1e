/*
 * Adapter delegate for company search results: it claims each list position that holds a Company,
 * inflates the search item layout and fills in the name, the formatted inn and the address. Clicks
 * go to the given CallbackAdapter.
 */
package app.ui.company_search

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate as BaseAdapter
import app.dispatch5.CallbackAdapter
import app.filelist.BindingViewHolder
import app.ui.helpers.TextViewHelpers
import app.adapter.ItemBindings
import com.qualeto.android.domain.entity.ors.Company
import com.qualeto.android.feature.ors.R
import com.qualeto.android.feature.ors.databinding.ItemSearchCompanyBinding

class CompanySearchAdapter(val listener: CallbackAdapter) : BaseAdapter<Any>() {

    /**
     * The items argument is cast to List, so any other type throws here; the Company check decides
     * whether this delegate handles the position.
     */
    override fun isForViewType(position: Int, items: Any): Boolean =
        (items as List<*>)[position] is Company

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        CompanyViewHolder(parent)

    override fun onBindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The type is checked again before casting, so a position holding another type is left
        // unbound instead of throwing.
        if ((items as List<*>)[position] is Company) {
            (holder as CompanyViewHolder).bind(items[position] as Company)
        }
    }

    inner class CompanyViewHolder(parent: ViewGroup) :
        BindingViewHolder<ItemSearchCompanyBinding>(ItemBindings.inflate(parent, ItemSearchCompanyBinding::inflate)) {

        fun bind(company: Company) = with(binding) {
            companyTitle.text = company.name
            // The inn is placed into a string resource through its format argument.
            companyInn.text = companyInn.resources.getString(R.string.company_search_item_inn, company.inn)
            TextViewHelpers.showNonEmptyText(companyAddress, company.address)
            // The listener captures the company from this bind, and binding a recycled view again
            // replaces it, so each click reports the company currently shown.
            itemView.setOnClickListener {
                listener.onItemClick(it, company)
            }
        }
    }
}
