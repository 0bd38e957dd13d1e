/*
 * Shows a bottom sheet with a title and a message that callers set on the instance before it is
 * displayed, plus a button that dismisses it. The view is inflated into a holder in onCreateView
 * and filled in onViewCreated.
 */
package app.ui.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.list.IconTextHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MessageBottomSheet : BottomSheetDialogFragment() {

    var binding: IconTextHolder? = null
    var title: String? = null
    var message: String? = null

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val inflater = LayoutInflater.from(requireContext())
        val binding = IconTextHolder.inflate(inflater).also {
            binding = it
        }
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // If no holder was created, nothing is bound.
        binding?.run {
            button.setOnClickListener { dismiss() }
            titleText.text = title
            subtitleText.text = message
        }
    }

}
