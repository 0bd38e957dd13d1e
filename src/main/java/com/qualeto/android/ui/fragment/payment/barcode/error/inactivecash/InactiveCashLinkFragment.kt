/*
 * Shows a fixed status page for an inactive cash link, with a toolbar and one button, and hands
 * the button press to a Moxy presenter. The view binding is built by hand from the inflated
 * layout, and onViewCreated then fills in the texts and wires the two listeners. Pressing the
 * button launches the presenter's processBarcode. The presenter calls back into setLoading or
 * showBottomSheet through its view state.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.qualeto.android.R
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import databinding.InactiveCashLinkBinding
import kotlinx.coroutines.launch
import moxy.ktx.moxyPresenter
import moxy.presenterScope
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import app.ui.helpers.setDefaultRipple
import app.ui.helpers.setPressLift
class InactiveCashLinkFragment : BaseFragment<ViewBinding>(), InactiveCashLinkView {
    private val presenter: InactiveCashLinkPresenter by moxyPresenter {
        // Koin builds the presenter with the parsed navigation arguments as its parameter. navArgs
        // is a lazy delegate, so fromBundle reads it from the fragment's arguments only when this
        // factory runs, even though it is declared below.
        get<InactiveCashLinkPresenter> { parametersOf(navArgs) }
    }
    private val navArgs by navArgs<InactiveCashLinkFragmentArgs>()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_inactive_cash_link, container, false)
        // Tracks the view that was looked up last, for the error message
        var id = R.id.button
        val button = ViewBindings.findChildViewById<PrimaryButton>(view, id)
        if (button != null) {
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id)
            if (toolbar != null) {
                id = R.id.statusPage
                val statusPage = ViewBindings.findChildViewById<StatusPageView>(view, id)
                if (statusPage != null) {
                    // Reached only when all three views were found. The root is cast to
                    // ConstraintLayout, so a layout with a different root type fails here with
                    // ClassCastException.
                    return InactiveCashLinkBinding(view as ConstraintLayout, button, toolbar, statusPage)
                }
            }
        }
        // id still holds the first lookup that returned null, so the message names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setLoading(loading: Boolean) {
        (binding as InactiveCashLinkBinding?)?.let {
            with(it) {
                button.setVisibleProgress(loading)
            }
        }
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        (binding as InactiveCashLinkBinding?)?.let {
            with(it) {
                val gotItButton = button
                val statusPage = it.statusPage
                val toolbar = it.toolbar
                root.setDefaultRipple()
                toolbar.setPressLift()
                statusPage.setTitle(getString(R.string.inactive_cash_content_name))
                statusPage.setDescription(getString(R.string.inactive_cash_content_text))
                gotItButton.setText(getString(R.string.got_it))

                toolbar.setOnNavClickListener { findNavController().popBackStack() }
                // processBarcode is suspend, so it runs in the presenter's coroutine scope, which
                // belongs to the presenter rather than to this view.
                gotItButton.setOnClickListener { presenter.presenterScope.launch { presenter.processBarcode() } }

            }
        }
    }
}
