/*
 * Shows an error screen with a toolbar and two buttons, and attaches the link actions the
 * presenter supplies. The presenter calls setButtonActions once, on first attach. Moxy replays
 * that call to any recreated view, so the listeners are restored after the view is rebuilt.
 * createBinding has to succeed before onViewCreated and setButtonActions can use the binding, and
 * the toolbar's back button goes through goBack to navigateUp.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.adding.error

import com.qualeto.android.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding2.ToolbarButtonsBinding
import app.ui.helpers.navigateUp
import app.ui.helpers.goSafely
import app.ui.helpers.openLink
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithAlpha
import app.ui.screen.BaseFragment
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.TextButton
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

internal class CantEmployYourselfFragment : BaseFragment<ViewBinding>(),
    CantEmployYourselfView {

    /**
     * Because it is created through the moxyPresenter delegate, the instance outlives
     * configuration changes of this fragment, and get() resolves it from Koin.
     */
    val presenter: CantEmployYourselfPresenter by moxyPresenter {
        get()
    }

    override fun goBack() {
        navigateUp()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewBinding {
        // Inflates the layout and fails if a required view is missing
        val view = inflater.inflate(2131558682, null, false)
        // missingId always holds the id of the view being looked up. When a lookup fails, the
        // exception names exactly that view: the submit button, then the link button, the toolbar
        // and the status page.
        var missingId = 2131362086
        val submitButton = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362086)
        if (submitButton != null) {
            missingId = 2131362120
            val linkButton = ViewBindings.findChildViewById<TextButton>(view, 2131362120)
            if (linkButton != null) {
                missingId = 2131364081
                val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                if (toolbar != null) {
                    missingId = 2131364608
                    // The status page only has to be present; ToolbarButtonsBinding does not keep
                    // it.
                    if (ViewBindings.findChildViewById<StatusPageView>(view, 2131364608) != null) {
                        return ToolbarButtonsBinding(
                            view as ConstraintLayout,
                            toolbar,
                            submitButton,
                            linkButton
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // If binding is null, the toolbar and link button get no listeners.
        val binding = this.binding as ToolbarButtonsBinding?
        if (binding != null) {
            with(binding) {
                toolbar.setPressLift()
                toolbar.setOnNavClickListener { goBack() }
                linkButton.setRippleWithAlpha(R.color.text_secondary_hover)
            }
        }
    }

    /**
     * Each call replaces both click listeners, so only the latest URLs count. The submit button
     * opens howtoUrl with the FAQ web view title, and the link button passes tgBotUrl to openLink.
     */
    override fun setButtonActions(howtoUrl: String?, tgBotUrl: String?) {
        val binding = this.binding as ToolbarButtonsBinding?
        if (binding != null) {
            with(binding) {
                submitButton.setOnClickListener {
                    howtoUrl.let {
                        goSafely(
                            it, R.string.webview_title_faq
                        )
                    }
                }
                linkButton.setOnClickListener {
                    tgBotUrl.let { openLink(it) }
                }
            }
        }
    }

}
