/*
 * Declares the history list adapter over RequisitesItem entries, compared through the given item
 * callback.
 */
package app.ui.history

import androidx.recyclerview.widget.DiffUtil

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.requisites.model.RequisitesItem

internal class HistoryAdapter(
    diffCallback: DiffUtil.ItemCallback<RequisitesItem>
) : app.adapter.DiffDelegationAdapter<RequisitesItem>(diffCallback)
