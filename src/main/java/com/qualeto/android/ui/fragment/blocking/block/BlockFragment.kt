/*
 * Shows a blocking screen made of a toolbar inside a ConstraintLayout, with a BlockPresenter that
 * Moxy injects into the presenter field. The view binding is built by hand: the layout is
 * inflated, the required children are looked up by id, and the binding is returned only when all
 * of them exist. Once the view is created, the toolbar and root get ripple styling and the
 * toolbar's navigation button closes the host activity. The presenter toggles the toolbar option
 * through setBlocked.
 */
package com.qualeto.android.ui.fragment.blocking.block

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavArgsLazy
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import app.nav.block.BlockFragmentArgs
import com.qualeto.android.presentation.presenter.blocking.block.BlockPresenter
import com.qualeto.android.presentation.view.blocking.block.BlockView
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import app.flow.ToolbarOnlyBinding
import app.ui.helpers.setRippleBackgroundMode
import app.ui.helpers.setRippleWithAlpha
import moxy.presenter.InjectPresenter

class BlockFragment : BaseFragment<ToolbarOnlyBinding>(), BlockView {

    @InjectPresenter
    lateinit var presenter: BlockPresenter

    /**
     * The arguments are parsed into BlockFragmentArgs on the first read of value, which the
     * presenter binder does when it creates BlockPresenter.
     */
    val navArgs = NavArgsLazy(BlockFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun setBlocked(setBlocked: Boolean) {
        // If this is called while no view binding exists, it does nothing.
        binding?.toolbar?.setOnOptionEnabled(setBlocked)
    }

    // Inflates the layout and binds the views it is required to contain.
    override fun createViewBinding(inflater: android.view.LayoutInflater, container: android.view.ViewGroup): ToolbarOnlyBinding {
        val view = inflater.inflate(2131558545, container, false)
        val layout = view as ConstraintLayout
        // id always holds the last id tried, so the exception below names the first missing child;
        // for example, a toolbar that is found with no StatusPageView reports the resource name
        // for 2131364608.
        var id = 2131364081
        val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
        if (toolbar != null) {
            id = 2131364608
            // The StatusPageView only has to be present; it is not kept in the binding.
            if (ViewBindings.findChildViewById<StatusPageView>(view, 2131364608) != null) {
                return ToolbarOnlyBinding(layout, toolbar)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            toolbar.setRippleBackgroundMode()
            root.setRippleWithAlpha()
            // This finishes the whole activity rather than popping the fragment; activity is null
            // once the fragment is detached, and then the click does nothing.
            toolbar.setOnNavClickListener { activity?.finish() }
        }
    }
}
