package datepicker

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedList
import app.attachments.DatePickerView
import app.calendar.model.YearItem
import java.util.Calendar

/**
 * Shows [view] in a dialog once its years arrive, the year of [period] ("KIND.NUMBER.YEAR", or
 * [now]'s year without one) selected; OK hands the picked period to [onSelected], cancelling calls
 * [onCleared]. The dialog goes with [owner]'s view.
 */
class PagedListCallback(
    val view: DatePickerView,
    val onSelected: (String) -> Unit,
    val onCleared: () -> Unit,
    val owner: LifecycleOwner,
    val period: String?,
    val now: Calendar,
) : (PagedList<YearItem>) -> Unit {
    private var dialog: AlertDialog? = null

    override fun invoke(years: PagedList<YearItem>) {
        view.yearAdapter.submitList(years)
        if (dialog != null || years.isEmpty()) return
        view.yearAdapter.selected = period?.substringAfterLast(".")?.toIntOrNull() ?: now.get(Calendar.YEAR)
        val shown = AlertDialog.Builder(view.context)
            .setView(view)
            .setPositiveButton(android.R.string.ok) { _, _ -> onSelected(view.period) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onCleared() }
            .setOnCancelListener { onCleared() }
            .show()
        dialog = shown
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = shown.dismiss()
        })
    }
}
