/*
 * Diff-aware delegation adapter over items of any type, built from a supplied DiffUtil item
 * callback.
 */
package app.ui.requisites

import androidx.recyclerview.widget.DiffUtil
import app.adapter.DiffDelegationAdapter

class DiffListAdapter : DiffDelegationAdapter<Any> {

    constructor() : this(throw NullPointerException())
    constructor(diffCallback: DiffUtil.ItemCallback<Any>) : super(diffCallback)
}
