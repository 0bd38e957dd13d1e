/*
 * Binds every list item except force-update entries to a service row. Fields shared by all
 * services (category, icon, enabled state, mode) are set first and the filled-title flag is reset;
 * then the Service subtype picks the title, description and sum, returning after the first match.
 * Holders come from ServiceItemBindingInflater.
 */
package app.services.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.paging.ViewFinder
import app.filelist.BindingViewHolder
import app.flow.ItemServiceBinding
import app.format.AppHelper
import app.services.ServicesActionHandler
import app.adapter.ItemBindings
import com.qualeto.android.R
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData
import com.qualeto.core.ui.widget.item.ServiceItemView

class ServiceListAdapter(
    val clickListener: ServicesActionHandler
) : AdapterDelegate<List<Any>>() {

    /**
     * This is the complement of SoonAdapter's test, so each item matches exactly one of the two
     * delegates.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        val item = items[position]
        return item !is Service.ForceUpdateService
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val payload = items[position]
        // Every item this delegate claims must be a Service, or this cast throws.
        val service = payload as Service
        holder as ServiceViewHolder
        val item = holder.binding
        // The listener is set again on each bind so that a recycled holder reports the service now
        // at this position.
        item.layout.setOnClickListener { clickListener.invoke(service) }
        val serviceView = item.serviceItemView
        val context = serviceView.context
        val role = service.role
        val text = context.getString(when (role) {
            Service.Role.BUSINESS -> R.string.service_type_business
            else -> R.string.service_type_personal
        })
        serviceView.setCategory(text)
        val icon = when (service.role) {
            Service.Role.BUSINESS -> R.drawable.ic_outlined_icons_avatars_24_business_110
            else -> R.drawable.ic_outlined_icons_financial_24_chart_110
        }
        serviceView.setIcon(icon)
        serviceView.setEnabled(service.enabled)
        // Disabled rows stay visible but ignore clicks.
        item.layout.isClickable = service.enabled
        serviceView.setMode(service.role)
        // This is reset because holders are recycled. Only the accounting and unavailable branches
        // set it again.
        serviceView.setFilledTitle(false)
        val context2 = holder.itemView.context
        if (service is Service.AccountingService) {
            val data = service.serviceData
            serviceView.setDescription(service.description)
            serviceView.setTitle(service.title)
            val status = data?.status
            // The status maps to a code: no status is -1, OPENED is 2, IN_PROCESS is 1, and any
            // other status is 0. Only codes 1 and 2 show a price.
            val isShowPrice = when (status) {
                null -> {
                    -1
                }
                AccountingServiceData.Status.OPENED -> {
                    2
                }
                AccountingServiceData.Status.IN_PROCESS -> {
                    1
                }
                else -> {
                    0
                }
            }
            // A code of 1 or 2 needs a non-null status, which implies non-null data, so the
            // else-if is always taken when this first test fails.
            if (isShowPrice != 1 && isShowPrice != 2) {
                serviceView.setSum(null)
            } else if (data != null) {
                val details = data.details
                if (details != null) {
                    // When withTaxes is exactly true, the tax-inclusive amount is used; false or
                    // null picks the plain one. A null amount clears the sum.
                    val amount = if (details.withTaxes == true) {
                        details.amountWithTaxes
                    } else {
                        details.amount
                    }

                    val sumText = if (amount != null) {
                        AppHelper.formatWithCodes(amount, "RUB", null, 0,
                            62)
                    } else {
                        null
                    }

                    serviceView.setSum(sumText)
                } else {
                    serviceView.setSum(null)
                }
            }
            // This follows the tax flag whatever the status is, so a row that shows no sum can
            // still get a filled title.
            var isFilledTitle = data?.details?.withTaxes == true
            serviceView.setFilledTitle(isFilledTitle)
            return
        }
        if (service is Service.AccountingIntegrationsService) {
            serviceView.setDescription(service.description)
            serviceView.setTitle(service.title)
            serviceView.setSum(null)
            return
        }
        if (service is Service.PeltariaService) {
            val data = service.serviceData
            serviceView.setTitle(service.title)
            val isActive = data.active
            val merchants = data.merchants
            // Only an active value of exactly true shows the QR text and income. False or null
            // falls through to the plain description with no sum.
            if (isActive == true) {
                serviceView.setDescription(context2.getString(R.string.qr))
                // Total income of all merchants, shown in the currency of the last one
                val formatWithCurrency = if (merchants != null) {
                    // A missing income, day or value counts as 0.0. For example, day values 100.0,
                    // null and 50.5 give 150.5. An empty list gives 0.0 with a null currency.
                    var amount = 0.0
                    for (merchant in merchants) {
                        amount += merchant.income?.day?.value ?: 0.0
                    }
                    var lastIncome = merchants.lastOrNull()
                    val currency = lastIncome?.income?.day?.currency
                    AppHelper.formatWithCurrency(amount, currency, 0, 30)
                } else {
                    null
                }
                serviceView.setSum(formatWithCurrency)
                return
            }
            serviceView.setDescription(service.description)
            serviceView.setSum(null)
            return
        }
        if (service is Service.UnavailableService) {
            val serviceView2 = item.serviceItemView
            // The description comes from a string resource rather than from the service, and the
            // title is always filled for unavailable rows.
            item.serviceItemView.setDescription(serviceView2.getContext().getString(R.string.service_description_unavailable))
            item.serviceItemView.setTitle(service.title)
            item.serviceItemView.setSum(null)
            item.serviceItemView.setFilledTitle(true)
            return
        }
        if (service is Service.PartnersService) {
            serviceView.setDescription(service.description)
            serviceView.setTitle(service.title)
            serviceView.setSum(null)
            return
        }
        serviceView.setDescription(service.description)
        serviceView.setTitle(service.title)
        serviceView.setSum(null)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ServiceViewHolder(parent)
    }

    inner class ServiceViewHolder(parent: ViewGroup) : BindingViewHolder<ItemServiceBinding>(
        ItemBindings.inflate(parent, ServiceItemBindingInflater)
    )
}

object ServiceItemBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemServiceBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attach: Boolean
    ): ItemServiceBinding {
        // With attachToRoot set to false, inflate returns the row itself. The row is added to the
        // parent by hand only when attach is true.
        val view = inflater.inflate(R.layout.item_service, parent, false)
        if (attach) parent.addView(view)
        // The row layout must have a ConstraintLayout root, or this cast throws.
        val layout = view as ConstraintLayout
        val serviceItemView = ViewFinder.findChildViewById(view, 2131363638) as ServiceItemView?
        if (serviceItemView == null) {
            val resourceName = view.resources.getResourceName(2131363638)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The same ConstraintLayout fills both of the first two arguments, so the layout made
        // clickable in onBindViewHolder is the inflated root.
        return ItemServiceBinding(layout, layout, serviceItemView)
    }
}
