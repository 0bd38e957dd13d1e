/*
 * A tax-period picker built in code from a horizontal list of period kinds, a number picker and a
 * horizontal paged list of years, stacked vertically. A tap on a kind calls selectPeriod, which
 * records the kind's index in type and bounds the number picker by that kind's count. A tap on a
 * year stores it in YearAdapter.selected. The period property joins the kind's text, the two-digit
 * number and that year. Years are paged by PickerPagingSourceFactory's positional source, and rows
 * not yet loaded are skipped when binding.
 */
package app.attachments

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.paging.DataSource
import androidx.paging.PagedListAdapter
import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.model.DateTypeItem
import app.calendar.model.YearItem

/**
 * Copies the kind with only its selection flag changed; setSelectedPosition uses it to mark one
 * row.
 */
fun DateTypeItem.withSelected(selected: Boolean) = copy(isSelected = selected)

/**
 * The tax period picker of a budget payment (field 107, "KIND.NUMBER.YEAR"): the period's kind
 * (month, quarter, half-year, year) in typeList, its number, and the year in yearList, whose pages
 * come from PickerPagingSourceFactory; datepicker.PagedListCallback shows it in a dialog.
 */
class DatePickerView(context: Context) : LinearLayout(context) {
    class Binding(val root: DatePickerView, val typeList: RecyclerView, val numberPicker: NumberPicker, val yearList: RecyclerView)

    /** The kinds, as their period codes, and how many numbers each has (a year's number is 00). */
    val items = listOf(2132018751, 2132018753, 2132018749, 2132018756).map { DateTypeItem(it, false) }
    // Indexed like items: the counts 12, 4 and 2 give numbers from 1 up to that count, and 0 gives
    // the single number 0.
    private val counts = listOf(12, 4, 2, 0)

    val typeAdapter = SelectableListAdapter { position -> selectPeriod(position, null) }
    val yearAdapter = YearAdapter()
    val binding = Binding(
        this,
        RecyclerView(context).apply { layoutManager = LinearLayoutManager(context, HORIZONTAL, false); adapter = typeAdapter },
        NumberPicker(context),
        RecyclerView(context).apply { layoutManager = LinearLayoutManager(context, HORIZONTAL, false); adapter = yearAdapter },
    )
    // The index into items and counts of the chosen kind; only selectPeriod changes it.
    var type = 0
        private set

    init {
        orientation = VERTICAL
        addView(binding.typeList)
        addView(binding.numberPicker)
        addView(binding.yearList)
    }

    fun selectPeriod(position: Int, number: String?) {
        type = position
        val count = counts[position]
        with(binding.numberPicker) {
            minValue = if (count == 0) 0 else 1
            maxValue = count
            // For example, position 1 with number "7" gives the range 1..4 and the value 4, and
            // with null it gives 1. Position 3 gives the range 0..0 and the value 0, which is
            // printed as 00.
            value = (number?.toIntOrNull() ?: minValue).coerceIn(minValue, maxValue)
        }
    }

    /** The period picked, e.g. "MS.03.2026". */
    val period: String
        get() = "%s.%02d.%d".format(context.getString(items[type].text), binding.numberPicker.value, yearAdapter.selected)

    /** The kinds; a tap selects one. */
    class SelectableListAdapter(val onSelect: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<DateTypeItem> = emptyList()
            private set

        fun setItems(list: List<DateTypeItem>) {
            items = list
            notifyDataSetChanged()
        }

        fun setSelectedPosition(position: Int) = setItems(items.mapIndexed { index, item -> item.withSelected(index == position) })

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 16, 24, 16) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView as TextView
            view.setText(items[position].text)
            view.isSelected = items[position].isSelected
            view.setOnClickListener {
                // The position is read at click time, so a row that has been rebound still reports
                // where it now sits.
                val selectedPosition = holder.bindingAdapterPosition
                setSelectedPosition(selectedPosition)
                onSelect(selectedPosition)
            }
        }
    }

    /** The years; a tap selects one. */
    class YearAdapter : PagedListAdapter<YearItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<YearItem>() {
        override fun areItemsTheSame(old: YearItem, new: YearItem) = old.year == new.year
        override fun areContentsTheSame(old: YearItem, new: YearItem) = old == new
    }) {
        // The chosen year, 0 until a tap; setting it rebinds all rows so the highlight moves.
        var selected = 0
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { gravity = Gravity.CENTER; setPadding(24, 16, 24, 16) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A row not yet paged in comes back null and is not bound.
            val year = getItem(position)?.year ?: return
            val view = holder.itemView as TextView
            view.text = year.toString()
            view.isSelected = year == selected
            view.setOnClickListener { selected = year }
        }
    }
}

/** The years from [minYear] (or the [selectedYear], when earlier) on, page by page; [maxYear] ends them, none when null. */
class PickerPagingSourceFactory(val selectedYear: Int?, val maxYear: Int?, val minYear: Int?) : DataSource.Factory<Int, YearItem>() {
    override fun create(): DataSource<Int, YearItem> = object : PositionalDataSource<YearItem>() {
        // The first year is minYear, or selectedYear when that is earlier or when minYear is null,
        // and otherwise 0. For example, minYear 2020 with selectedYear 2018 gives 2018.
        val first = minOf(minYear ?: selectedYear ?: 0, selectedYear ?: Int.MAX_VALUE)
        // Without maxYear the range holds 100 years; with maxYear 2030 and first 2018 it holds 13.
        val count = (maxYear ?: (first + 99)) - first + 1

        // Clamps the page to count, so the last page may be short, and turns positions into years
        // by adding first.
        fun years(start: Int, size: Int) = (start until minOf(start + size, count)).map { YearItem(first + it) }

        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<YearItem>) {
            val start = computeInitialLoadPosition(params, count)
            // Passing count as the total lets the paged list size itself to the whole range.
            callback.onResult(years(start, computeInitialLoadSize(params, start, count)), start, count)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<YearItem>) =
            callback.onResult(years(params.startPosition, params.loadSize))
    }
}
