/*
 * Shows the card activation status screen. createBinding inflates the layout and requires three
 * child views, and onViewCreated wires the toolbar, the root ripple and the action button. Each
 * handler reads the binding through a nullable cast, so it does nothing while no view exists. When
 * the isPlasticActivation argument is true, the status page gets the plastic activation title and
 * description; otherwise it keeps the text the layout sets. The toolbar navigation and the action
 * button both go back with navigateUp.
 */
package com.qualeto.android.ui.fragment.card_account.management.reissue.activation_process

import card.activation.args.CardActivationProcessFragmentArgs
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.qualeto.android.R
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import databinding.CardActivationProcessBinding
import app.ui.helpers.navigateUp
import app.ui.screen.BaseFragment
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithAlpha
class CardActivationProcessFragment : BaseFragment<ViewBinding>() {
    private val navArgs by navArgs<CardActivationProcessFragmentArgs>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558554, null, false)
        // Id of the view currently looked up, reported if it is missing
        var id = 2131362070
        val actionBtn = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362070)
        // Lookups nest in a fixed order: button, toolbar, status page. The first one missing ends
        // the chain, so the exception names that view; for example, a missing toolbar leaves id at
        // 2131364081.
        if (actionBtn != null) {
            id = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
            if (toolbar != null) {
                id = 2131364608
                val pageContent = ViewBindings.findChildViewById<StatusPageView>(view, 2131364608)
                if (pageContent != null) {
                    return CardActivationProcessBinding(view as ConstraintLayout, actionBtn, toolbar, pageContent)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as CardActivationProcessBinding?)?.run {
            toolbar.run {
                setPressLift()
                setOnNavClickListener { navigateUp() }
            }

            root.setRippleWithAlpha(0, 15)

            if (navArgs.isPlasticActivation) {
                pageContent.run {
                    setTitle(getString(R.string.title_activation_plastic_info))
                    setDescription(getString(R.string.desc_activation_plastic_info))
                }
            }

            actionBtn.setOnClickListener { navigateUp() }
        }
    }

    /**
     * Only the toolbar's navigation icon follows the given type, and before a binding exists the
     * call has no effect.
     */
    override fun navigateTo(type: NavType) {
        (binding as CardActivationProcessBinding?)?.run {
            toolbar.setNavIcon(type)
        }
    }
}
