package app.ui.adapter

import androidx.recyclerview.widget.m_2
import app.adapter.ListAdapter

class DiffAdapter : ListAdapter<Any> {

    /**
     * This constructor always throws NullPointerException before reaching the base class.
     */
    constructor() : this(throw NullPointerException())

    constructor(diffCallback: m_2.e_2<Any>) : super(diffCallback)
}
