/*
 * Renders each row of a list of (card index type, card items) pairs as one arrears tab, and treats
 * every row as this single view type. A full bind shows or hides the totals and titles groups,
 * builds one filter chip per distinct account, and gives the inner list a two-delegate adapter.
 * The holder's bindArrears then fills that adapter and writes the debt and total sums. A bind that
 * carries payloads leaves all of that alone and only starts or stops the refresh animation.
 */
package app.arrears.ui

import com.qualeto.android.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.filelist.BindingViewHolder
import app.flow.ItemRequirementTabBinding
import app.format.AppHelper
import app.ui.helpers.ChipFlowLayoutListener
import app.ui.helpers.LottieUtils
import app.ui.helpers.setRippleWithListener
import app.ui.helpers.TextViewHelpers.syncTextSizesDefault
import app.flow.DashboardBinding
import app.ui.store.DelegateAdapter
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import app.adapter.ItemBindings
import com.google.android.material.chip.Chip
import com.qualeto.android.data.network.response.elterel.arrears.CardIndexType
import com.qualeto.android.domain.entity.event.Event
import android.view.LayoutInflater
import android.view.ViewGroup

class ArrearsDelegate(
    val itemFormatter: (List<String>) -> Unit,
    val dateFormatter: () -> Unit

) : AdapterDelegate<List<Pair<CardIndexType, List<Event.Arrears.CardIndexItem>>>>() {

    /**
     * Claims every position, so no other delegate can handle a row of this list.
     */
    override fun isForViewType(items: List<Pair<CardIndexType, List<Event.Arrears.CardIndexItem>>>, position: Int): Boolean {
        return true
    }

    override fun onBindViewHolder(items: List<Pair<CardIndexType, List<Event.Arrears.CardIndexItem>>>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {

        with(holder as ArrearsViewHolder) {
            // An empty payload list means a full bind; any payload means only the refresh state
            // changed.
            if (payloads.isEmpty()) {

                val (type, cardIndexItems) = items[position]
                val chipGroup = binding.chipGroup
                val appBeforeArrearList = binding.arrearsList

                // Null arrears lists are dropped, but null entries inside a list still count. Two
                // cards with one arrear each give a size of 2, so the totals group is shown.
                val hasSeveralArrears = cardIndexItems
                    .mapNotNull { it.arrears }
                    .flatten()
                    .size > 1
                binding.totalsGroup.isVisible = hasSeveralArrears

                // Two cards that share one title count once, so the titles group stays hidden.
                val hasSeveralTitles = cardIndexItems
                    .map { it.title }
                    .distinct()
                    .size > 1
                binding.titlesGroup.isVisible = hasSeveralTitles

                val allAccounts = cardIndexItems
                    .mapNotNull { it.accounts }
                    .flatten()
                    .distinct()

                val chipFillingCollection = arrayListOf<Chip>()
                // Chip ids are positions in the distinct account list, so the first account gets
                // id 0. Each chip's listener gets this holder, this row's pair and the delegate.
                allAccounts.forEachIndexed { index, element ->

                    val chip = LayoutInflater.from(chipGroup.context).inflate(R.layout.item_filter_arrears, chipGroup, false) as Chip

                    chip.id = index
                    chip.text = element

                    chipFillingCollection.add(chip)
                    chip.setOnCheckedChangeListener(ChipFilterListener(this, items[position], this@ArrearsDelegate))
                }

                // The collected chips go to a global layout listener on the group instead of being
                // added here.
                chipGroup.viewTreeObserver.addOnGlobalLayoutListener(ChipFlowLayoutListener(chipGroup, chipGroup, chipFillingCollection))

                appBeforeArrearList.layoutManager = LinearLayoutManager(appBeforeArrearList.context)
                // The adapter has to be set before bindArrears runs, because bindArrears casts it
                // to ArrearsEventList. Both delegates use the same binding and binder but get
                // different predicates built from this row's type.
                appBeforeArrearList.adapter = ArrearsEventList(

                    DelegateAdapter<Event.Arrears.MainArrear, Event.Arrears.MainArrear, DashboardBinding>(
                        DashboardBinding::inflate,
                        ArrearsIndexFilter(0, type) as (Event.Arrears.MainArrear, List<Event.Arrears.MainArrear>, Int) -> Boolean,
                        { bind(ArrearsBinder(this, 0)::invoke) },
                        InflaterFromViewGroup
                    ),

                    DelegateAdapter<Event.Arrears.MainArrear, Event.Arrears.MainArrear, DashboardBinding>(
                        DashboardBinding::inflate,
                        BankIndexPredicate(type) as (Event.Arrears.MainArrear, List<Event.Arrears.MainArrear>, Int) -> Boolean,
                        { bind(ArrearsBinder(this, 0)::invoke) },
                        InflaterFromViewGroupTwin
                    )

                )

                bindArrears(cardIndexItems)

                binding.scrollView.setRippleWithListener()

                // A pull-to-refresh gesture calls the supplied dateFormatter callback.
                binding.arrearsRefreshLayout.setOnRefreshListener(dateFormatter)

                syncTextSizesDefault(20, listOf(binding.arrearsSum, binding.arrearsTotal))

            } else {

                val refreshLayout = binding.arrearsRefreshLayout
                // A true payload starts the refresh animation, anything else stops it
                if (payloads.getOrNull(0) as? Boolean == true) {

                    refreshLayout.refreshBehavior?.onRefreshFinished()
                    refreshLayout.binding.animation.apply {
                        // The animation loops until a later payload that is not true reaches
                        // stopRefreshing.
                        repeatCount = LottieDrawable.INFINITE
                        LottieUtils.playAnimation(this)
                    }

                } else refreshLayout.stopRefreshing()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        return ArrearsViewHolder(parent)
    }

    inner class ArrearsViewHolder(parent: ViewGroup) : BindingViewHolder<ItemRequirementTabBinding>(ItemBindings.inflate(parent, ItemRequirementTabBinding::inflate)) {

        fun bindArrears(cardIndexArrears: List<Event.Arrears.CardIndexItem>) {

            val appBeforeArrearList = binding.arrearsList
            val appSumText = binding.arrearsSum
            val eventAdapter = appBeforeArrearList.adapter as ArrearsEventList

            // Only the first arrear of each card carries the card's title and icons
            val items = cardIndexArrears.mapNotNull { card -> card.arrears?.mapIndexed { index, item -> if (index == 0) Event.Arrears.MainArrear(card.title, card.icons, item) else Event.Arrears.MainArrear(null, null, item) } }

            // The inner list gets one flat list in card order, and the whole adapter is redrawn
            // each time.
            eventAdapter.items = items.flatten()
            eventAdapter.notifyDataSetChanged()

            // Null arrear entries add 0.0, so debts of 100.0 and 50.5 plus a null entry show
            // 150.5. The currency comes from the last arrear of the last card. An empty card list
            // gives 0.0 with a null currency.
            appSumText.text = cardIndexArrears.sumOf { card -> card.arrears.orEmpty().sumOf { arrears -> arrears?.debtSum ?: 0.0 } }
                .let { AppHelper.formatWithCodes(it, cardIndexArrears.lastOrNull()?.arrears?.lastOrNull()?.currency, null, 0, 62) }

            // Same rules as the debt sum, but it adds totalSum.
            binding.arrearsTotal.text = cardIndexArrears.sumOf { card -> card.arrears.orEmpty().sumOf { arrears -> arrears?.totalSum ?: 0.0 } }
                .let { AppHelper.formatWithCodes(it, cardIndexArrears.lastOrNull()?.arrears?.lastOrNull()?.currency, null, 0, 62) }

        }
    }
}
