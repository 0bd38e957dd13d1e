/*
 * Tells the list diff that two contacts are the same row when their numbers match, and that the
 * row must redraw when the name, the search substring or the progress flag changes. It also
 * reports which of those parts changed as a list of PhonebookAdapter.Key values.
 */
package com.qualeto.android.feature.common.phonebook.adapter

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.phonebook.Contact

class ContactDiffCallback : DiffUtil.ItemCallback<Contact>() {

    override fun areItemsTheSame(oldItem: Contact, newItem: Contact): Boolean {
        return newItem.number == oldItem.number
    }

    override fun areContentsTheSame(oldItem: Contact, newItem: Contact): Boolean {
        val oldBank = oldItem
        val newBank = newItem

        return newBank.displayName == oldBank.displayName &&
            newBank.substring == oldBank.substring &&
            newBank.isProgressBarVisible == oldBank.isProgressBarVisible
    }

    /**
     * DiffUtil calls this only after areContentsTheSame returns false. If only displayName
     * changed, the returned list is empty, because neither key is added.
     */
    override fun getChangePayload(oldItem: Contact, newItem: Contact): Any {
        val oldBank = oldItem
        val newBank = newItem
        val payload = arrayListOf<PhonebookAdapter.Key>()

        if (newBank.substring != oldBank.substring) {
            payload.add(PhonebookAdapter.Key.SEARCH)
        }
        if (newBank.isProgressBarVisible != oldBank.isProgressBarVisible) {
            payload.add(PhonebookAdapter.Key.PROGRESS)
        }
        return payload
    }
}
