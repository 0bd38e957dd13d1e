/*
 * Handles two callbacks, each bound to a fragment and one captured view object: a calendar result
 * on the certificate screen and a search query on the phonebook screen. Arity 0 reads a
 * CalendarConfig from the result Bundle, stores it in the presenter, writes the chosen date or
 * range into the period text and notifies the fragment. Any other arity cancels the pending
 * contact search and launches a new load. The receiver and the captured argument must match the
 * branch, or the casts fail.
 */
package app.feature.navargs

import android.os.Bundle
import com.qualeto.android.ui.fragment.business_account.statements.create_certificate.CreateCertificateFragment
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarConfig
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarMode
import com.qualeto.core.ui.widget.HiceToolbar
import app.packageinfo.AppUtils.Companion.formatDate as format
import app.packageinfo.AppUtils.Companion.formatDateRange
import app.ui.screen.BaseFragment
import app.databinding.FragmentCreateCertificateBinding
import phonebook.PhonebookFragment2
import kotlinx.coroutines.launch

class CalendarPhonebookAction(@JvmField val receiver: BaseFragment<*>, @JvmField val arg0: Any?, @JvmField val arity: Int) :
    Function2<Any?, Any?, Unit> {
    override operator fun invoke(p1: Any?, p2: Any?): Unit = when (arity) {
        0 -> {
            val fragment = receiver as CreateCertificateFragment
            val binding = arg0 as FragmentCreateCertificateBinding
            val bundle = p2 as Bundle
            // A Bundle without CALENDAR_KEY is ignored; p1 is unused in this branch.
            if (bundle.containsKey("CALENDAR_KEY")) {
                val config = bundle.get("CALENDAR_KEY") as CalendarConfig
                // Выбор сбрасывается, только если изменились обе даты
                if (config.startDate != fragment.presenter.calendarConfig.startDate &&
                    config.endDate != fragment.presenter.calendarConfig.endDate
                ) {
                    binding.selector.reset()
                }
                // The new config is stored before the text is built, so the text below reads the
                // values just received.
                fragment.presenter.calendarConfig = config
                // Outside PERIOD mode only the start date is shown, and a null start date sets the
                // text to null.
                binding.periodText.text = when (config.mode) {
                    CalendarMode.PERIOD -> {
                        val from = fragment.presenter.calendarConfig.startDate
                        val to = fragment.presenter.calendarConfig.endDate
                        // For example, a period whose start and end are the same date shows that
                        // one day as "d MMMM yyyy", differing dates use formatDateRange, and a
                        // null start gives empty text.
                        if (from == to) {
                            if (from != null) from.format("d MMMM yyyy") else ""
                        } else {
                            if (from != null) from.formatDateRange(to, fragment.requireContext()) else ""
                        }
                    }
                    else -> fragment.presenter.calendarConfig.startDate?.format("d MMMM yyyy")
                }
                // onPeriodChanged runs only after the config and text are updated.
                fragment.onPeriodChanged()
            }
            Unit
        }
        else -> {
            val fragment = receiver as PhonebookFragment2
            val binding = arg0 as HiceToolbar
            val query = p1 as String
            val enabled = p2 as Boolean
            val presenter = fragment.presenter
            val context = binding.context
            // The previous searchJob is cancelled before the new load launches, so an older query
            // is asked to stop first.
            presenter.searchJob?.cancel(null)
            presenter.scope.launch { presenter.loadContacts(context, query, enabled) }
            Unit
        }
    }
}
