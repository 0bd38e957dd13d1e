/*
 * Lists documents to sign and starts OTP confirmation for signing them. The fragment builds its
 * view binding and sets up a RecyclerView whose delegate opens a document viewer on tap. A
 * presenter built by Koin from the navigation args pushes the document list through setData. The
 * sign button calls presenter.requestOtp, and the presenter answers through openOtp, which
 * navigates to the OTP destination. Moxy owns the presenter and replays view commands, so setData
 * can arrive again after the view is recreated.
 */
package com.qualeto.android.feature.ors.fragment.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.google.android.material.textview.MaterialTextView
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.android.domain.entity.event.Event.SignDocumentsDigitalSignature.Document
import com.qualeto.android.domain.entity.event.Event.SignDocumentsDigitalSignature.ProcessKind
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.feature.ors.R
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import databinding.ItemSigningDocumentBinding
import databinding.SigningDocumentsBinding
import app.ui.helpers.setPressFeedback
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.setPressLift
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import signing.DocumentAdapter
import signing.DocumentDiffCallback

class SigningDocumentsFragment: BaseFragment<SigningDocumentsBinding>(), DocumentView {

    /**
     * Built by navArgs from the fragment arguments; fromBundle throws if documents or process_kind
     * is missing or null.
     */
    private val args: SigningDocumentsFragmentArgs by navArgs()

    /**
     * moxyPresenter keeps one presenter across view recreation, and Koin receives the args so the
     * presenter can read documents and process kind.
     */
    private val presenter: SigningDocumentsPresenter by moxyPresenter {
        get<SigningDocumentsPresenter> { parametersOf(args) }
    }

    // Inflates the layout and binds the required child views
    override fun createBinding(i: LayoutInflater, c: ViewGroup?): SigningDocumentsBinding {
        val view = i.inflate(2131558733, c, false)
        // Tracks the view being looked up so the exception below names the first missing child.
        var id = 2131362115
        val button = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362115)
        if (button != null) {
            id = 2131363522
            val recycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131363522)
            if (recycler != null) {
                id = 2131364081
                val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                if (toolbar != null) {
                    id = 2131364232
                    val title = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364232)
                    if (title != null) {
                        return SigningDocumentsBinding(view as ConstraintLayout, button, recycler, toolbar, title)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        binding?.run {
            button.setPressFeedback()
            toolbar.setPressLift()
            // Uses the parent fragment's activity; if there is no parent fragment, the tap does
            // nothing.
            toolbar.setOnNavClickListener {
                parentFragment?.activity?.onBackPressed()
            }
            button.setOnClickListener {
                presenter.requestOtp()
            }
            // A document named "Act" opens as title "Act" with file name "Act.pdf", and its id is
            // passed as fileId.
            val onDocumentClick: (Document) -> Unit = { document ->
                navigateWithSlideTop(ToDocViewer(com.qualeto.android.feature.common.docviewer.entity.DocData(title = document.name, fileName = document.name + ".pdf", fileId = document.id)))
            }
            // A new adapter is built each time the view is created, so items come back only when
            // setData runs again.
            val adapter = DocumentAdapter(DocumentDiffCallback())
            adapter.delegates.addDelegate(
                adapterDelegateViewBinding<Document, Document, ItemSigningDocumentBinding>(
                    { inflater, parent -> ItemSigningDocumentBinding.inflate(inflater, parent, false) }
                ) {
                    // item is the Document bound to this row at click time, so recycled rows open
                    // the right document.
                    binding.root.setOnClickListener { onDocumentClick(item) }
                }
            )
            recycler.adapter = adapter
        }
    }

    /**
     * The cast needs onViewCreated to have set the DocumentAdapter first; if the binding is null,
     * the call is ignored.
     */
    override fun setData(documents: List<Document>, isFl: Boolean) {
        binding?.run {
            val data = documents
            (recycler.adapter as DocumentAdapter).setItems(data)
            // isFl picks the subtitle string; the presenter sets it from whether the process kind
            // is FL.
            title.setText(
                if (isFl)
                    R.string.signing_docs_subtitle_fl
                else
                    R.string.signing_docs_subtitle
            )
        }
    }

    override fun openOtp(data: ConfirmationData, kind: ProcessKind) {
        navigateWithSlideTop(ToOtp(kind, data))
    }
}
