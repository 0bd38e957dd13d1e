package app.ui.card

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as ListAdapter
import app.advisor.QualityObject

/**
 * Item identity and content comparison come from the given callback.
 */
class FeedbackAdapter(callback: DiffUtil.ItemCallback<QualityObject>) : ListAdapter<QualityObject>(callback)
