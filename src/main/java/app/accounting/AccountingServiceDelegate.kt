/*
 * Binds accounting entries into RecyclerView rows as an adapter delegate that claims every
 * position. On each bind it first decides whether the entry opens a new day and stores that on the
 * entry's isDateHeader flag. It then fills the row: top padding on the date, a relative-day label,
 * and purpose and amount text passed through TextViewHelpers.showNonEmptyText. Because the flag is
 * written onto the list items, the list handed to the adapter must contain only AccountingEntry
 * values.
 */
package app.accounting

import android.text.format.DateUtils
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.filelist.BindingViewHolder
import app.flow.ItemWillPayBinding
import app.format.AppHelper
import app.packageinfo.AppUtils.Companion.formatDate
import app.packageinfo.AppUtils.Companion.relativeDay
import app.ui.helpers.TextViewHelpers
import app.ui.helpers.setGone
import app.adapter.ItemBindings
import com.qualeto.android.R
import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData

class AccountingServiceDelegate : AdapterDelegate<List<Any?>>() {
    override fun isForViewType(
        items: List<Any?>,
        position: Int
    ): Boolean {
        // This claims every position whatever the item type, so the unchecked cast in
        // onBindViewHolder assumes the list holds only AccountingEntry values.
        return true
    }

    override fun onBindViewHolder(
        items: List<Any?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val list = items as List<AccountingServiceData.AccountingEntry>
        if (position == 0) {
            list[position].isDateHeader = true
        }

        // This entry gets a header when it falls on another day than the previous entry.
        if (position > 0) {
            // Both dates are reduced to day precision, so entries on the same calendar day share
            // one header; two null dates both give null, compare equal and produce no header.
            val date1 = list[position - 1].date?.formatDate("yyyy-MM-dd")
            val date2 = list[position].date?.formatDate("yyyy-MM-dd")

            list[position].isDateHeader = date1 != date2
        }

        holder as AccountingServiceViewHolder
        val item = list[position]
        val itemDate = item.date

        with(holder.binding as ItemWillPayBinding) {
            // The divider line is hidden on every row.
            line.setGone()

            // The padding is set again on each bind because views are recycled, so a reused first
            // row must not keep margin_16.
            val topOffset = if (position == 0) {
                date.resources.getDimensionPixelOffset(R.dimen.margin_8)
            } else {
                date.resources.getDimensionPixelOffset(R.dimen.margin_16)
            }

            date.setPadding(
                date.paddingLeft, topOffset,
                date.paddingRight, date.paddingBottom
            )

            // Yesterday, today and tomorrow are shown as the relative day alone.
            val text = if (DateUtils.isToday(itemDate?.time ?: 0) ||
                DateUtils.isToday((itemDate?.time?.minus((60 * 60 * 24 * 1000))) ?: 0) ||
                DateUtils.isToday((itemDate?.time?.plus((60 * 60 * 24 * 1000))) ?: 0)
            ) {
                // This branch runs when the date, or the date moved one day (86,400,000 ms) back
                // or forward, is today; a null date maps to time 0 and takes the other branch.
                itemDate?.relativeDay(date.context)

            } else date.resources.getString(R.string.service_will_pay_date_time, itemDate?.relativeDay(date.context))

            date.text = text
            // Throws if isDateHeader is still null. Every position sets its own flag above.
            date.isGone = !item.isDateHeader!!
            TextViewHelpers.showNonEmptyText(purpose, item.purpose)

            // A null amount passes null to showNonEmptyText; otherwise the amount is formatted
            // together with the entry's currency.
            TextViewHelpers.showNonEmptyText(amount, item.amount?.let { AppHelper.formatWithCodes(it, item.currency, null, 0, 62) })
        }
    }

    /**
     * Rows are inflated with WillPayBindingInflater, whose binding leaves out the icon view.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = AccountingServiceViewHolder(ItemBindings.inflate(parent, WillPayBindingInflater))

    class AccountingServiceViewHolder(binding: ItemWillPayBinding) : BindingViewHolder<ItemWillPayBinding>(binding)
}
