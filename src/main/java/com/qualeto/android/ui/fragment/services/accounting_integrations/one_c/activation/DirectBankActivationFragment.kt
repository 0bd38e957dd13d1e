/*
 * Shows a screen with two checkable selectors, one for the CARD account and one for all other
 * accounts, and a button that passes the chosen pair to the presenter. inflateBinding inflates the
 * layout, checks that each required child exists and packs the views it uses into a
 * FilterViewHolder. The other methods get those views back by casting binding, and they skip their
 * work when binding is null. onViewCreated wires the toolbar, the bottom padding and the click
 * handler. The presenter then calls showAvailableAccounts to fill the selectors, hideLoading to
 * stop the button's progress and showSettings to animate the button and navigate on.
 */
package com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.activation

import account.integration.AccountEntry
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.marginBottom
import androidx.core.view.updatePadding
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.services.integration.Settings
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.activation.DirectBankActivationPresenter
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.activation.DirectBankActivationView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.item.ItemSelectorView
import app.flow.FilterViewHolder
import app.ui.directbank.ToDirectBankControl
import androidx.navigation.fragment.findNavController
import app.ui.helpers.setGone
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithAlpha
import moxy.presenter.InjectPresenter
import app.ui.screen.BaseFragment
import androidx.viewbinding.ViewBindings

class DirectBankActivationFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), DirectBankActivationView {

    /**
     * Set through the binder's bind method, so it must not be read before Moxy has attached the
     * presenter.
     */
    @InjectPresenter
    lateinit var presenter: DirectBankActivationPresenter

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): androidx.viewbinding.ViewBinding {
        // Passing container with attachToRoot false lets the layout params resolve against the
        // parent while leaving the fragment machinery to attach the view.
        val view = inflater.inflate(2131558590, container, false)

        // Finds a required child view, failing with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T {
            val child: T? = ViewBindings.findChildViewById(view, id)
            return child ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )
        }

        val actionButton = requireChild<PrimaryButton>(2131362085)
        val cardSelector = requireChild<ItemSelectorView>(2131362229)
        val otherSelector = requireChild<ItemSelectorView>(2131362230)
        val paddingView = requireChild<ConstraintLayout>(2131362438)
        // The result is thrown away, so this lookup only makes inflation fail early with the
        // missing view's name.
        requireChild<Guideline>(2131362559)
        requireChild<AppCompatImageView>(2131362992)
        requireChild<AppCompatImageView>(2131362993)
        requireChild<AppCompatImageView>(2131362994)
        requireChild<AppCompatImageView>(2131362996)
        val hintView = requireChild<ImageView>(2131363018)
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        requireChild<Guideline>(2131363709)
        requireChild<Guideline>(2131363711)
        val toolbar = requireChild<HiceToolbar>(2131364081)
        requireChild<MaterialTextView>(2131364114)
        requireChild<MaterialTextView>(2131364115)
        requireChild<MaterialTextView>(2131364116)
        val titleText = requireChild<MaterialTextView>(2131364119)
        // root is passed in two constructor slots.
        return FilterViewHolder(
            root,
            actionButton,
            cardSelector,
            otherSelector,
            paddingView,
            hintView,
            root,
            toolbar,
            titleText
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (binding as FilterViewHolder?)?.run {
            val actionButton = this.actionButton
            val toolbar = this.toolbar

            rippleTarget.setRippleWithAlpha(0, 15)

            toolbar.setPressLift()
            // The toolbar's navigation icon returns to the previous destination through
            // navigateUp.
            toolbar.setOnNavClickListener { navigateUp() }
            actionButton.run {
                // The button's size is unknown until layout, so the padding is computed in a
                // global layout callback rather than right away.
                viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Layout passes that still report a zero width or height are ignored. The
                        // listener removes itself on the first sized pass, so the padding is set
                        // once. Example: height 56 px, bottom margin 16 px and space_xxl 32 px
                        // give a bottom padding of 104 px.
                        if (measuredWidth > 0 && measuredHeight > 0) {
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            paddingView.updatePadding(
                                bottom = actionButton.height + actionButton.marginBottom + this@DirectBankActivationFragment.resources.getDimensionPixelOffset(
                                    R.dimen.space_xxl
                                )
                            )
                        }
                    }
                })
                setOnClickListener {
                    // enableIp is read from otherSelector and enableFl from cardSelector.
                    presenter.onActivate(
                        enableIp = otherSelector.isChecked,
                        enableFl = cardSelector.isChecked,
                    )
                }
            }
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        (binding as FilterViewHolder?)?.run {
            // The safe call means a null actionButton is skipped.
            actionButton?.hideProgress()
        }
    }

    override fun showAvailableAccounts(accounts: List<AccountEntry>) {
        (binding as FilterViewHolder?)?.run {
            val accountTypes = accounts.map(AccountEntry::accountType)
            // One listener is shared by both selectors and enables the button while at least one
            // is checked. Unchecking both disables it.
            val checkListener: (Boolean) -> Unit = {
                actionButton.isEnabled = cardSelector.isChecked || otherSelector.isChecked
            }
            cardSelector.onCheckListener = checkListener
            otherSelector.onCheckListener = checkListener
            // Names of every non-CARD account are joined with joinToString's default ", "
            // separator. Example: a CARD named Visa plus Main and Reserve gives "Main, Reserve".
            val saldoAccounts = accounts
                .filter { it.accountType != AccountType.CARD }
                .map(AccountEntry::name)
                .joinToString()
            // The layout is chosen by whether any CARD account exists. With one, both selectors
            // start checked and the hint is hidden. Without one, the card selector is hidden, the
            // other selector loses its checkbox but stays checked, and the hint is shown.
            if (accountTypes.contains(AccountType.CARD)) {
                titleText.setText(R.string.direct_title)
                otherSelector.setCheckboxVisibility(true)
                otherSelector.setDescription(saldoAccounts)
                // find takes the first CARD entry, so if there are several, only that one's name
                // is shown.
                cardSelector.setDescription(accounts.find { it.accountType == AccountType.CARD }?.name)
                cardSelector.isChecked = true
                otherSelector.isChecked = true
                hintView.setGone()
            } else {
                titleText.setText(R.string.direct_title_saldo_only)
                otherSelector.setDescription(saldoAccounts)
                otherSelector.setCheckboxVisibility(false)
                cardSelector.isChecked = false
                otherSelector.isChecked = true
                cardSelector.setGone()
                hintView.visibility = View.VISIBLE
            }
        }
    }

    override fun showSettings(integrations1c: Settings?) {
        (binding as FilterViewHolder?)?.run {
            // The navigation call sits inside the block given to runAnimation rather than running
            // at once. The settings, which may be null, are passed on unchanged in the navigation
            // action.
            actionButton.runAnimation(true) {
                val action = ToDirectBankControl(integrations1c)
                findNavController().navigate(action)
            }
        }
    }
}
