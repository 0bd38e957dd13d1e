package com.qualeto.android.services.feature.peltaria.ui.merchants.creation.mcc

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemListBinding
import app.binding2.ListBinding
import app.model3.Code
import app.model3.Group2 as Group
import app.ui.adapter.InflaterFactory
import app.ui.store.DelegateAdapter
import app.ui.store.DelegateViewHolder
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/**
 * An MCC group's row: its title and its codes in a nested list (the pool shared by every group).
 * A group whose title matches the search shows all its codes, otherwise only the codes matching
 * it; the row is expanded while the search matches. A code tapped goes to [onPick] with the
 * group's title as its category.
 */
internal fun DelegateViewHolder<Group, ListBinding>.bindGroup(pool: RecyclerView.RecycledViewPool, onPick: (Code, String) -> Unit) {
    binding.rvCodes.setRecycledViewPool(pool)
    binding.rvCodes.layoutManager = LinearLayoutManager(context)
    val codes = AsyncListDifferDelegationAdapter(
        object : DiffUtil.ItemCallback<Code>() {
            override fun areItemsTheSame(oldItem: Code, newItem: Code) = oldItem.code == newItem.code
            override fun areContentsTheSame(oldItem: Code, newItem: Code) = oldItem == newItem
        },
        DelegateAdapter<Code, Code, ItemListBinding>({ inflater, parent -> ItemListBinding.inflate(inflater, parent) },
            { _, _, _ -> true }, {
                binding.item.setOnClickListener { onPick(getItem(), this@bindGroup.getItem().title.orEmpty()) }
                bind { binding.item.setTitle("${getItem().code} ${getItem().title.orEmpty()}") }
            }, InflaterFactory.INFLATER_FACTORY),
    )
    binding.rvCodes.adapter = codes
    binding.header.setOnClickListener { binding.expandable.toggleExpansion(true) }
    bind {
        val group = getItem()
        val query = group.filter
        binding.tvTitle.text = group.title
        binding.expandable.setExpanded(query.isNotEmpty() && group.matches(query))
        codes.items = if (group.title?.contains(query, true) == true) group.codes
        else group.codes?.filter { it.code?.contains(query) == true || it.title?.contains(query, true) == true }
    }
}
