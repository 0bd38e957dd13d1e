/*
 * Shows one income document example that arrives through navigation arguments. The args go to the
 * presenter, which on first view attach sends the example back through showExample; that method
 * writes the title and the linked description into the binding. The binding is kept as a plain
 * ViewBinding and cast at each use, and every cast is null-safe, so calls made while no binding
 * exists change nothing.
 */
package com.qualeto.android.feature.crypto.limits.documentsexamples

import app.ui.helpers.TextHelpers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.crypto.IncomeDocumentExample
import com.qualeto.core.ui.widget.HiceToolbar
import databinding.FragmentDocumentsExamplesBinding
import app.ui.helpers.ViewHelper
import app.ui.helpers.navigateUp
import moxy.ktx.moxyPresenter
import app.ui.screen.BaseFragment

class DocumentsExamplesFragment : BaseFragment<ViewBinding>(), DocumentsExamplesView {

    /**
     * Parsed lazily on first access from this fragment's arguments through fromBundle, which
     * throws when the example is missing.
     */
    private val args by navArgs<DocumentsExamplesFragmentArgs>()
    private val presenter by moxyPresenter { DocumentsExamplesPresenter(args) }

    /**
     * The description is passed through TextHelpers.buildLinkedText with an empty callback, so
     * this screen adds no handling of its own for that text.
     */
    override fun showExample(incomeDocumentExample: IncomeDocumentExample) {
        (binding as FragmentDocumentsExamplesBinding?)?.description?.text =
            TextHelpers.buildLinkedText(incomeDocumentExample.description) { }
        (binding as FragmentDocumentsExamplesBinding?)?.title?.text = incomeDocumentExample.title
    }

    /**
     * Sets id just before each lookup, so the thrown message names the first absent view. For
     * example, with the toolbar missing, id still holds 2131364081 when the throw is reached.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558596, container, false)
        // Binds the inflated layout and reports the first required view that is missing.
        var id = 2131362438
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362438) != null) {
            id = 2131363579
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, 2131363579)
            if (scrollView != null) {
                id = 2131364081
                val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                if (toolbar != null) {
                    id = 2131364360
                    val title = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364360)
                    if (title != null) {
                        id = 2131364560
                        val description = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364560)
                        if (description != null) {
                            // The root view must itself be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            return FragmentDocumentsExamplesBinding(
                                view as ConstraintLayout, scrollView, toolbar, title, description
                            )
                        }
                    }
                }
            }
        }
        // getResourceName itself throws Resources.NotFoundException if id names no resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as FragmentDocumentsExamplesBinding?)?.let {

            ViewHelper.setPressLift(it.toolbar)

            it.toolbar.setOnNavClickListener {
                navigateUp()
            }

            ViewHelper.setRipple(it.scrollView)
        }
    }
}
