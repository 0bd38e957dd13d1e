/*
 * Shows the screen that confirms an accepted promo code and leads on to authorization. The
 * presenter is built from the navigation arguments and, when its first view attaches, calls
 * showPromoCodeDetails with the argument's message and description; the fragment adds the
 * argument's promo code to the form. The button and the form both go to auth with the argument's
 * auth mode. The button passes the argument's promo code, and the form passes whatever text it
 * holds when tapped.
 */
package com.qualeto.android.ui.fragment.auth.flow.promocode.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.auth.AuthMode
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.item.ItemForm
import databinding.SuccessPromoCodeBinding
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setPressLift
import moxy.ktx.MoxyKtxDelegate
import app.ui.screen.BaseFragment

class SuccessPromoCodeFragment : BaseFragment<ViewBinding>(), SuccessPromoCodeView {
    /**
     * Read lazily from the fragment's arguments by navArgs; the presenter factory and both click
     * handlers depend on it.
     */
    private val args: BankSearchRequest by navArgs()

    private val presenter by MoxyKtxDelegate(
        mvpDelegate,
        SuccessPromoCodePresenter::class.java.name + ".presenter"
    ) {
        // The factory reads args, so it can only run once the fragment's arguments have been set.
        SuccessPromoCodePresenter(args = args)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558740, container, false)
        // Looks up every required view; fails naming the first id that is missing
        var missingId = 2131362008
        val button = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362008)
        if (button != null) {
            missingId = 2131362950
            val form = ViewBindings.findChildViewById<ItemForm>(view, 2131362950)
            if (form != null) {
                missingId = 2131364081
                val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                if (toolbar != null) {
                    missingId = 2131364232
                    val detailsText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364232)
                    if (detailsText != null) {
                        missingId = 2131364520
                        if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131364520) != null) {
                            // The cast needs the layout root to be a ConstraintLayout; the view
                            // checked just above is only tested and is not kept in the binding.
                            return SuccessPromoCodeBinding(view as ConstraintLayout, button, form, toolbar, detailsText)
                        }
                    }
                }
            }
        }
        // missingId is set just before each lookup, so here it holds the id of the lookup that
        // came back null, and getResourceName turns it into a readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as SuccessPromoCodeBinding?)?.let { ui ->
            ui.toolbar.setPressLift()
            ui.toolbar.setOnNavClickListener { onBackPressed() }

            ui.button.setDefaultBackground()

            ui.button.setOnClickListener {
                // AuthMode.valueOf throws IllegalArgumentException when args.authMode does not
                // exactly match a constant name.
                navigateActionFinallyIfExists(ToAuth(promoCode = args.promoCode, authMode = AuthMode.valueOf(args.authMode)))
            }

            ui.form.setOnClickListener {
                // Unlike the button, this passes the form's current text rather than
                // args.promoCode.
                navigateActionFinallyIfExists(ToAuth(promoCode = ui.form.getText(), authMode = AuthMode.valueOf(args.authMode)))
            }
        }
    }

    /**
     * The form shows the promo code under the bank's message; the details text its description.
     */
    override fun showPromoCodeDetails(message: String, description: String) {
        (binding as SuccessPromoCodeBinding?)?.form?.setTitle(message)
        (binding as SuccessPromoCodeBinding?)?.form?.setText(args.promoCode)
        (binding as SuccessPromoCodeBinding?)?.detailsText?.text = description
    }
}
