package app.profile.ui

import androidx.recyclerview.widget.m_2
import app.adapter.ListAdapter

class ProfileListAdapter : ListAdapter<Any> {
    // Unused constructor; always fails.
    constructor() : super(throw NullPointerException())
    /**
     * The only constructor that completes; the configuration goes straight to ListAdapter.
     */
    constructor(configuration: m_2.e_2<Any>) : super(configuration)
}
