/*
 * Shows an invoice file's name and formatted size in a bottom sheet and forwards button taps to
 * ActionBottomSheetPresenter, which is built from the invoice and doc data held in fragment
 * arguments. Closing runs through presenter.router: a coroutine started in onViewCreated waits for
 * router.closed to turn true, sends any chosen action as the fragment result, then dismisses the
 * sheet. The sheet registers itself as its own lifecycle observer between onAttach and onDetach,
 * so each resume reapplies the ripple listener.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.viewer.action

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleOwner
import ui.binding.SheetBinding
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.android.feature.common.docviewer.entity.DocData
import com.qualeto.android.feature.invoicing.R
import app.ui.helpers.getFileSize
import app.ui.helpers.setRippleWithListener
import app.ui.helpers.showSheet
import moxy.ktx.moxyPresenter
import app.ui.screen.BaseBottomSheetFragment
import app.support.ArgumentCache
import app.support.FileSizeFormatter
import java.io.File

class ActionBottomSheet : BaseBottomSheetFragment(), ActionView, DefaultLifecycleObserver {

    /**
     * Set in onCreateView and read only through safe calls, so view code does nothing before the
     * view exists.
     */
    var binding: SheetBinding? = null

    val invoice: Invoice by ArgumentCache()
    private val invoiceFile: File by ArgumentCache()
    val docData: DocData by ArgumentCache()

    /**
     * Moxy creates this lazily on first access from invoice and docData, so those arguments must
     * be set by then.
     */
    private val presenter by moxyPresenter {
        ActionBottomSheetPresenter(invoice, docData)
    }


    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    /**
     * Runs on every resume because the sheet observes its own lifecycle; view is null before
     * onCreateView.
     */
    override fun onResume(owner: LifecycleOwner) {
        view?.setRippleWithListener()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycle.addObserver(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SheetBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            fileName.text = invoiceFile.name
            fileSize.text = FileSizeFormatter.formatByteSize(
                requireContext().getFileSize(Uri.fromFile(invoiceFile)),
                requireContext()
            )
            button3.setOnClickListener {
                presenter.onAction(Action.ACT)
            }
            button2.setOnClickListener {
                presenter.onAction(Action.EDIT)
            }
            button4.setOnClickListener {
                presenter.onAction(Action.REPEAT)
            }
            button1.setOnClickListener {
                presenter.onDelete()
            }
            // Closing without an action leaves router.action null, so the coroutine below sends no
            // fragment result.
            button.setOnClickListener {
                presenter.router.close()
            }
        }
        // Once the router is closed the chosen action (if any) goes to the viewer as this
        // sheet's fragment result, and the sheet goes away.
        lifecycleScope.launch {
            // Suspends until closed emits true; lifecycleScope cancels the wait if the fragment is
            // destroyed first.
            presenter.router.closed.first { it }
            presenter.router.action.value?.let { setFragmentResult("ActionBottomSheet", bundleOf("ActionBottomSheet" to it)) }
            dismissAllowingStateLoss()
        }
    }

    /**
     * Offers a restore whose action calls onRestore with the same id and period index; dismissing
     * this dialog then runs onDismiss, which closes the router.
     */
    override fun showConfirmDialog(invoiceId: String, periodIndex: Int) {
        showSheet(
            message = getString(R.string.invoice_success_dialog_title),
            actionLabel = getString(R.string.invoice_success_dialog_description),
            actionListener = {
                presenter.onRestore(invoiceId, periodIndex)
            }
        )
        dialog?.dismiss()
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(this)
    }

    override fun setLoading(isLoading: Boolean) {
        binding?.button1?.setVisibleProgressBar(isLoading)
    }

    /**
     * Closes the router before the base dismissal, so any dismissal, not only the close button,
     * resumes the waiting coroutine.
     */
    override fun onDismiss(dialog: DialogInterface) {
        presenter.router.close()
        super.onDismiss(dialog)
    }

    enum class Action {
        REPEAT, EDIT, ACT
    }

    companion object

}
