package app.ui.card

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.advisor.QualityObject

/**
 * Item identity and content comparison come from the given callback.
 */
class FeedbackAdapter(callback: DiffUtil.ItemCallback<QualityObject>) : AsyncListDifferDelegationAdapter<QualityObject>(callback) {
    // The rating screen adds its quality delegate from outside (the base class keeps the manager protected).
    val delegatesManager: com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager<List<QualityObject>> get() = super.delegatesManager
}
