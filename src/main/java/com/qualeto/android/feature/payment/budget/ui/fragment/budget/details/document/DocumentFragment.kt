/*
 * Edits the budget details' tax number and document type. The form has a number field (editText1)
 * and a type field (editText2). Tapping the type field stacks DocumentTypeFragment in a child
 * container. Its pick comes back as a fragment result, goes through
 * DocumentPresenter.selectDocument to set the label, and is written at once into the state from
 * stateProvider. Both text watchers feed updateSubmitState, so Save is enabled only while both
 * fields hold text. Saving goes through applyDocumentChanges, which copies the number and the
 * selected type into that same state.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document

import com.qualeto.android.R
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeFragment
import app.binding.ToolbarFormBinding
import app.ui.helpers.nonEmptyText
import app.ui.helpers.observeImeVisibility
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithAlpha
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment

class DocumentFragment : BaseFragment<ViewBinding>(),
    DocumentView {

    /**
     * Built with the BudgetStateProvider from Koin; moxyPresenter keeps the presenter across
     * configuration changes, so selectedDocument survives a rotation.
     */
    private val presenter by moxyPresenter { DocumentPresenter(get()) }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        ToolbarFormBinding.inflate(inflater, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is nullable here; if the cast yields null, none of the listeners below are
        // set up.
        val documentBinding = binding as ToolbarFormBinding?
        if (documentBinding != null) {
            with(documentBinding) {
                val editText = this.editText2
                val toolbar = this.toolbar
                val buttonBar = this.buttonBar

                this.secondaryButton.setDefaultBackground()
                buttonBar.setRippleWithAlpha(0, 15)

                // The button bar is shown only while the keyboard is up (ActionDispatcher case 19);
                // otherwise the Save that saves and closes shows.
                view.observeImeVisibility { isVisible ->
                    buttonBar.isVisible = isVisible
                }

                // The bar's second button only applies the changes and stays on this screen,
                // unlike secondaryButton below, which also pops.
                buttonBar.setOnSecondClickListener {
                    applyDocumentChanges()
                }
                toolbar.setPressLift()
                toolbar.setOnNavClickListener {
                    parentFragmentManager.popBackStack()
                }

                // editText2 holds the document type label set by showDocumentInfo. Submit
                // needs both it and editText1 to be non-empty.
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    // Each watcher reads its own field from the Editable and the other field from
                    // the binding, so a change to either field re-evaluates both conditions.
                    override fun afterTextChanged(editable: Editable?) {
                        val isEmailFilled = !documentBinding.editText1.text.isNullOrEmpty()
                        val isDocumentFilled = !editable.isNullOrEmpty()
                        updateSubmitState(isEmailFilled, isDocumentFilled)
                    }
                })
                this.editText1.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        sequence: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        sequence: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        val isEmailFilled = !editable.isNullOrEmpty()
                        val isDocumentFilled = !documentBinding.editText2.text.isNullOrEmpty()
                        updateSubmitState(isEmailFilled, isDocumentFilled)
                        val input = documentBinding.inputLayout
                        // Trimmed so that surrounding spaces do not count toward the length shown.
                        val text = editable.toString().trim()

                        // The helper shows from 10 trimmed characters on: an 11-character entry
                        // passes 11 and 12 as format arguments, and a shorter entry clears it.
                        if (text.isNotEmpty() &&
                            text.length >= 10
                        ) {
                            input.setHelperSecondText(getString(R.string.document_length_fix, text.length, 12))
                        } else {
                            input.setHelperSecondText("")
                        }
                    }
                })

                // Opens the type list on top of this screen (into its own fragment_container: the
                // navigation's manager takes no fragment it did not add). The back-stack entry
                // lets the list's pop return here.
                editText.setOnClickListener {
                    // Recomputes Save's state before the list covers the form.
                    updateSubmitState(!this.editText1.text.isNullOrEmpty(), !editText.text.isNullOrEmpty())
                    childFragmentManager.commit {
                        add(R.id.fragment_container, DocumentTypeFragment())
                        addToBackStack(null)
                    }
                }

                // The type list was added through childFragmentManager, so the
                // parentFragmentManager it sets its result on is this manager; with
                // viewLifecycleOwner the listener is dropped along with this view.
                childFragmentManager.setFragmentResultListener(
                    "other_document_type", viewLifecycleOwner
                ) { _: String, bundle: Bundle ->
                    presenter.selectDocument(bundle.getParcelable("other_document_type"))
                    val state = presenter.stateProvider()
                    // The pick is written to the shared state at once, before any Save, and marks
                    // it changed even when the same type is chosen again.
                    state.value = state.value.copy(
                        details = state.value.details.copy(
                            documentType108 = presenter.selectedDocument,
                            isChanged = true
                        )
                    )
                }
                // Applies the changes, then leaves this screen.
                this.secondaryButton.setOnClickListener {
                    applyDocumentChanges()
                    parentFragmentManager.popBackStack()
                }
            }
        }
    }

    // Writes the entered number and the selected document type into the shared budget state.
    fun applyDocumentChanges() {
        val documentBinding = binding as ToolbarFormBinding?
        if (documentBinding != null) {
            val email = documentBinding.editText1.nonEmptyText()
            val state = presenter.stateProvider()
            // isChanged never turns off here: it stays true once set, and becomes true when the
            // stored number differs from the entered one, e.g. "123" stored and "124" entered.
            state.value = state.value.copy(
                details = state.value.details.copy(
                    taxNumber108 = email,
                    isChanged = state.value.details.isChanged || state.value.details.taxNumber108 != email
                )
            )

            // The state is read again so this copy builds on the number just written instead of
            // restoring the old details.
            val updatedState = presenter.stateProvider()
            val details = updatedState.value.details
            // Types are compared by first only, so a pick that differs only in second does not set
            // isChanged here; isOtherDocumentGiven is set to true on every call.
            updatedState.value = updatedState.value.copy(
                details = details.copy(
                    documentType108 = presenter.selectedDocument,
                    isOtherDocumentGiven = true,
                    isChanged = details.isChanged || details.documentType108?.first != presenter.selectedDocument?.first
                )
            )
        }
    }

    private fun updateSubmitState(
        isEmailFilled: Boolean,
        isDocumentFilled: Boolean
    ) {
        // Both Save routes, secondaryButton and the bar's second button, follow the same flag.
        val isFilled = isEmailFilled && isDocumentFilled
        (binding as ToolbarFormBinding?)?.secondaryButton?.isEnabled = isFilled
        (binding as ToolbarFormBinding?)?.buttonBar?.setSecondButtonEnabled(isFilled)
    }

    /**
     * Sets the stored number; setText fires editText1's watcher, so Save and the helper text
     * update too.
     */
    override fun showDocumentNumber(
        documentNumber: String
    ) {
        val documentBinding = binding as ToolbarFormBinding?
        documentBinding?.editText1?.setText(documentNumber)
    }

    /**
     * Fills the type field with the label built in selectDocument.
     */
    override fun showDocumentInfo(
        documentName: String
    ) {
        val documentBinding = binding as ToolbarFormBinding?
        documentBinding?.editText2?.setText(documentName)
    }
}
