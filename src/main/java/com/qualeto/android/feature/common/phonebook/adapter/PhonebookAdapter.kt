/*
 * Phonebook list adapter that hands diffing to DelegatingListAdapter and uses ContactDiffCallback
 * by default. Key names the partial-update payloads that callback emits.
 */
package com.qualeto.android.feature.common.phonebook.adapter

import androidx.recyclerview.widget.DiffUtil
import app.filelist.DelegatingListAdapter
import com.qualeto.android.domain.entity.phonebook.Contact

class PhonebookAdapter(diffCallback: DiffUtil.ItemCallback<Contact>) : DelegatingListAdapter<Contact>(diffCallback) {

    constructor() : this(ContactDiffCallback())

    enum class Key {
        SEARCH,
        PROGRESS,
    }
}
