/*
 * Lists document types for DocumentFragment to choose from. The presenter fills the adapter built
 * in onViewCreated through showDocumentTypes. Tapping an item puts its pair into a fragment result
 * under "other_document_type" and pops this fragment back to the form, which listens for that key.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type

import com.qualeto.android.R
import budget.pager.BudgetListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import databinding.DocumentTypeBinding
import app.payment.flow.AccountsProvider
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setPressLift
import app.payment.model.StringPairParcel
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment

class DocumentTypeFragment : BaseFragment<ViewBinding>(), DocumentTypeView {

    private val presenter by moxyPresenter {
        DocumentTypePresenter(get<AccountsProvider>())
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        DocumentTypeBinding.inflate(inflater, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val documentTypeBinding = binding as DocumentTypeBinding?
        if (documentTypeBinding != null) {
            with(documentTypeBinding) {
                val bottomSheetRecycler = this.recyclerView
                val toolbar = this.toolbar

                toolbar.setPressLift()
                toolbar.setOnNavClickListener {
                    parentFragmentManager.popBackStack()
                }
                bottomSheetRecycler.setDefaultBackground()

                // The result key and the bundle key must both match what DocumentFragment reads.
                bottomSheetRecycler.adapter = BudgetListAdapter(
                    R.drawable.bg_list_item_card_radius_only,
                    { idPair: StringPairParcel ->
                        parentFragmentManager.setFragmentResult("other_document_type", bundleOf("other_document_type" to idPair))
                        parentFragmentManager.popBackStack()
                    }
                )
            }
        }
    }

    override fun showDocumentTypes(
        documentTypes: List<StringPairParcel>
    ) {
        // Relies on onViewCreated having set a BudgetListAdapter; without it, the cast fails.
        val documentTypeBinding = binding as DocumentTypeBinding?
        (documentTypeBinding?.recyclerView?.adapter as BudgetListAdapter).submitList(documentTypes)
    }
}
