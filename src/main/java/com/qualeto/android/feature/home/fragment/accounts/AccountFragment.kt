/*
 * Renders one bank-account page as a Moxy view. AccountPresenter is built from the fragment's
 * POSITION and SKELETON arguments and drives the screen through the AccountView callbacks, and
 * each callback touches views only while binding is non-null. setOptionsVisible swaps the real
 * texts for pulsing placeholders, and setTransfersEnabled reads that placeholder state.
 * onTitleChanged stores or forwards titles to showBalanceDetails, which interpolates the balance
 * text size, while updateTextColor and showBalanceBar blend text colours by a fraction. Button
 * texts, paddings and click targets are set once in onViewCreated from accountKind, and
 * showTitleRes writes into the parent HomeFragment's tabs.
 */
package com.qualeto.android.feature.home.fragment.accounts

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.OrganizationType
import com.qualeto.android.feature.home.fragment.HomeFragment
import com.qualeto.core.ui.widget.GlitchTextView
import databinding.AccountsFragmentBinding
import app.format.AppHelper
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment
import app.ui.helpers.cancelAnimations
import app.ui.helpers.createPulseAnimator
import app.ui.helpers.gone
import app.ui.helpers.setVisibleOrGone
class AccountFragment : BaseFragment<AccountsFragmentBinding>(), AccountView {
    companion object

    /**
     * Created lazily by Moxy. requireArguments throws if the fragment has no arguments bundle, and
     * missing POSITION or SKELETON keys read as 0 and false.
     */
    val accountPresenter: AccountPresenter by moxyPresenter {
        AccountPresenter(
            requireContext(),
            requireArguments().getInt("POSITION"),
            requireArguments().getBoolean("SKELETON"),
            get(),
            get()
        )
    }

    /**
     * Forwards the loading flag to the presenter's refreshButtons instead of changing any view
     * here.
     */
    override fun setLoading(loading: Boolean) = accountPresenter.refreshButtons(loading)

    override fun showTitle(title: String) {
        binding?.apply {
            titleText.text = title
        }
    }

    /**
     * The flag goes to the balance text and account icon. Only enabling resets the text colours,
     * which clears any blended colour left by showBalanceBar.
     */
    override fun setRefreshing(enabled: Boolean) {
        binding?.apply {
            balanceText.isEnabled = enabled
            accountIcon.isEnabled = enabled
            if (enabled) {
                setDefaultTextColors()
            }
        }
    }

    /**
     * Restores the balance and title texts to fixed colour resources. showBalanceBar calls this
     * when forceDefaults is set.
     */
    fun setDefaultTextColors() {
        binding?.apply {
            balanceText.setTextColor(ContextCompat.getColor(requireContext(), 2131100861))
            titleText.setTextColor(ContextCompat.getColor(requireContext(), 2131100864))
        }
    }

    override fun showAccount(account: BankAccount) {
        binding?.apply {
            // A null balance shows as 0.0 and a null currency code falls back to RUB, while
            // currencySign is passed through as it is.
            balanceText.setText(AppHelper.formatWithCodes(account.saldo ?: 0.0, account.currencyCode ?: "RUB", account.currencySign, 2, 0))
        }
    }

    override fun setBalanceVisible(visible: Boolean) {
        // Only btnTransfer is affected, and hiding uses GONE, so the button gives up its layout
        // space.
        binding?.btnTransfer?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setTransfersEnabled(enabled: Boolean) {
        binding?.apply {
            // The hint pair appears only when transfers are enabled and the balance placeholder is
            // hidden. For example, enabled=true while the placeholders are pulsing keeps both
            // gone.
            hintText.setVisibleOrGone(!balancePlaceholder.isVisible && enabled)
            hintIcon.setVisibleOrGone(!balancePlaceholder.isVisible && enabled)
        }
    }

    override fun showMessageRes(resId: Int) {
        binding?.accountIcon?.apply {
            setImageResource(resId)
        }
    }

    override fun setOptionsVisible(visible: Boolean) {
        binding?.apply {
            // While the placeholders show, the root is disabled. The real texts become INVISIBLE
            // rather than GONE, so the layout keeps their size.
            root.isEnabled = !visible
            balanceText.visibility = if (visible) View.INVISIBLE else View.VISIBLE
            // btnAddAccount needs both conditions: placeholders off and featureToggles reporting
            // ADDITIONAL_ACCOUNTS as not enabled. Otherwise it is GONE.
            btnAddAccount.visibility =
                if (!visible && !accountPresenter.featureToggles.isEnabled(DisabledFeatures.ADDITIONAL_ACCOUNTS)) View.VISIBLE else View.GONE
            titleText.visibility = if (visible) View.INVISIBLE else View.VISIBLE
            accountIcon.visibility = if (!visible) View.VISIBLE else View.INVISIBLE
            balancePlaceholder.setVisibleOrGone(visible)
            titlePlaceholder.setVisibleOrGone(visible)

            // Both placeholders pulse in one AnimatorSet. Hiding them cancels their animations, so
            // nothing keeps animating views that are gone.
            if (visible) {
                AnimatorSet().apply {
                    playTogether(balancePlaceholder.createPulseAnimator(), titlePlaceholder.createPulseAnimator())
                    start()
                }
            } else {
                balancePlaceholder.cancelAnimations()
                titlePlaceholder.cancelAnimations()
            }

            // Runs last because setTransfersEnabled reads balancePlaceholder.isVisible, which the
            // lines above have just changed.
            setTransfersEnabled(accountPresenter.buttonEnabled)
        }
    }

    override fun showOrganizationName(name: String) {
        binding?.apply {
            // Fitting needs measured sizes, so it waits for a layout listener. Each call registers
            // a new listener, and each listener removes itself after its first measured layout.
            balanceText.viewTreeObserver.addOnGlobalLayoutListener(
                GlitchTextLayoutListener(balanceText, balanceText, name)
            )
        }
    }

    override fun showAccountName(text: String) {
        binding?.apply {
            // Overwrites whatever showAccount formatted, since both write to balanceText.
            balanceText.setText(text)
        }
    }

    override fun showOrganizationType(type: OrganizationType?) {
        binding?.apply {
            // The listener captures this type. A later call replaces the listener, so clicks
            // report the most recent type.
            balanceText.setOnClickListener { accountPresenter.onOrganizationClick(type) }
        }
    }

    override fun setSwipeEnabled(enabled: Boolean) {
        // Only btnTopUp's visibility follows this flag, with GONE when it is disabled.
        binding?.btnTopUp?.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun showBalanceBar(fraction: Float, balanceStartColorRes: Int, balanceEndColorRes: Int, forceDefaults: Boolean) {
        // forceDefaults overrides fraction and colours: it resets both texts and returns before
        // any blending.
        if (forceDefaults) {
            setDefaultTextColors()
            return
        }
        binding?.apply {
            // Both ids are resolved to colour values once per call, and the blend below works on
            // those values.
            val startColor = requireContext().getColor(balanceStartColorRes)
            val endColor = requireContext().getColor(balanceEndColorRes)
            // Fractions from 0.99 up snap straight to the end colour.
            if (fraction >= 0.99f) {
                balanceText.setTextColor(endColor)
                // The title follows the balance colour only while isActionAllowed(true) holds, in
                // both branches.
                if (accountPresenter.isActionAllowed(true)) {
                    titleText.setTextColor(endColor)
                }
            } else {
                // The animator is never started. setCurrentFraction computes the ARGB blend, so
                // fraction 0.5 puts each channel halfway between start and end, and cancel then
                // discards the animator.
                val animator = ValueAnimator.ofArgb(startColor, endColor)
                animator.setCurrentFraction(fraction)
                (animator.animatedValue as? Int)?.let { color ->
                    balanceText.setTextColor(color)
                    if (accountPresenter.isActionAllowed(true)) {
                        titleText.setTextColor(color)
                    }
                }
                animator.cancel()
            }
        }
    }

    fun updateTextColor(f: Float, visible: Boolean) {
        // These are colour resource ids for showBalanceBar, not colour values. By default the
        // blend runs from the first id to the second.
        var startColor = 2131099692
        var endColor = 2131100853

        val root = accountPresenter
        // There are three outcomes. Visible and allowed keeps the default direction. Otherwise, if
        // isActionAllowed(true) holds, the direction is reversed. If it does not, start and end
        // become the same id, so the colour stays fixed whatever f is.
        if (!visible || !root.isActionAllowed(visible)) {
            if (root.isActionAllowed(true)) {
                endColor    = 2131099692
                startColor  = 2131100853
            } else {
                startColor  = 2131100853
            }
        }
        // Goes through the presenter's viewState with forceDefaults false, so showBalanceBar
        // always blends or snaps rather than resetting.
        root.viewState.showBalanceBar(f, startColor, endColor, false)
    }

    fun onTitleChanged(title: String?, fraction: Float?) {
        val presenter = accountPresenter
        // With no fraction, the first title is only stored as pendingTitle. Later ones replace it
        // and are shown as the organization name. A null title clears pendingTitle, so the next
        // update is again stored without being shown.
        if (fraction == null) {
            if (presenter.pendingTitle == null) {
                presenter.pendingTitle = title
                return
            }
            presenter.pendingTitle = title
            title?.let { presenter.viewState.showOrganizationName(it) }
        } else {
            // With a fraction, the size transition runs from the stored pendingTitle to title.
            // Nothing happens if no title has been stored yet or if title is null.
            presenter.pendingTitle?.let { startTitle ->
                if (title != null) {
                    presenter.viewState.showBalanceDetails(startTitle, title, fraction)
                }
            }
        }
    }

    /**
     * Looks up each child in a fixed order, keeping id set to the lookup being tried, so the
     * exception names the first missing view. The Guideline is only checked for presence and is
     * not kept.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AccountsFragmentBinding {
        val view = inflater.inflate(2131558527, container, false)
        var id = 2131361956
        val titlePlaceholder = ViewBindings.findChildViewById<View>(view, 2131361956)
        if (titlePlaceholder != null) {
            id = 2131362016
            val btnAction = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362016)
            if (btnAction != null) {
                id = 2131362035
                val btnTransfer = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362035)
                if (btnTransfer != null) {
                    id = 2131362106
                    val btnTopUp = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362106)
                    if (btnTopUp != null) {
                        id = 2131362108
                        val btnAddAccount = ViewBindings.findChildViewById<MaterialButton>(view, 2131362108)
                        if (btnAddAccount != null) {
                            id = 2131363006
                            val hintIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363006)
                            if (hintIcon != null) {
                                id = 2131363043
                                val accountIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363043)
                                if (accountIcon != null) {
                                    id = 2131363709
                                    if (ViewBindings.findChildViewById<Guideline>(view, 2131363709) != null) {
                                        id = 2131364087
                                        val balancePlaceholder = ViewBindings.findChildViewById<View>(view, 2131364087)
                                        if (balancePlaceholder != null) {
                                            id = 2131364129
                                            val balanceText = ViewBindings.findChildViewById<GlitchTextView>(view, 2131364129)
                                            if (balanceText != null) {
                                                id = 2131364154
                                                val hintText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364154)
                                                if (hintText != null) {
                                                    id = 2131364381
                                                    val titleText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364381)
                                                    if (titleText != null) {
                                                        // The root is cast to ConstraintLayout, so the
                                                        // inflated layout's root must be one.
                                                        return AccountsFragmentBinding(
                                                            view as ConstraintLayout, titlePlaceholder, btnAction, btnTransfer,
                                                            btnTopUp, btnAddAccount, hintIcon, accountIcon, balancePlaceholder,
                                                            balanceText, hintText, titleText
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the stored id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            btnAddAccount.setOnClickListener { accountPresenter.onAddAccountClick() }

            // accountKind 1 gets its own texts, paddings and click targets plus a visible
            // btnAction. Every other value gets the transfer setup, a hidden btnAction, and
            // account-page clicks on the title and icon.
            if (accountPresenter.accountKind == 1) {
                btnTransfer.setText(2132018174)
                btnTransfer.setPadding(
                    btnTransfer.paddingLeft, btnTransfer.paddingTop,
                    resources.getDimensionPixelOffset(2131166127), btnTransfer.paddingBottom
                )

                btnTopUp.setText(2132018176)
                btnTopUp.setPadding(
                    btnTopUp.paddingLeft, btnTopUp.paddingTop,
                    resources.getDimensionPixelOffset(2131166125), btnTopUp.paddingBottom
                )

                btnAction.visibility = View.VISIBLE

                // In this branch btnTransfer calls onOpenAccountClick, while btnTopUp calls
                // onTopUpClick in both branches.
                btnTransfer.setOnClickListener { accountPresenter.onOpenAccountClick() }
                btnTopUp.setOnClickListener { accountPresenter.onTopUpClick() }
            } else {
                btnTransfer.setText(2132018175)
                btnTransfer.setPadding(
                    btnTransfer.paddingLeft, btnTransfer.paddingTop,
                    resources.getDimensionPixelOffset(2131166122), btnTransfer.paddingBottom
                )

                btnTopUp.setText(2132018172)
                btnTopUp.setPadding(
                    btnTopUp.paddingLeft, btnTopUp.paddingTop,
                    resources.getDimensionPixelOffset(2131166122), btnTopUp.paddingBottom
                )

                // btnAction stays hidden for this kind, because showConfirmDialog changes only its
                // enabled state and listener.
                btnAction.gone()

                btnTransfer.setOnClickListener { accountPresenter.onTransferClick() }
                btnTopUp.setOnClickListener { accountPresenter.onTopUpClick() }
                // The account's name and icon (enabled by showAccountActions) open its page.
                titleText.setOnClickListener { accountPresenter.onAccountClick() }
                accountIcon.setOnClickListener { accountPresenter.onAccountClick() }
            }
        }
    }

    /**
     * isDebt sets the enabled state of the icon and title. Disabled views do not perform the
     * clicks set in onViewCreated.
     */
    override fun showAccountActions(enabled: Boolean, isDebt: Boolean, type: OrganizationType) {
        binding?.apply {
            accountIcon.isEnabled = isDebt
            titleText.isEnabled = isDebt
        }
    }

    override fun showTitleRes(resId: Int, title: String) {
        // Requires this fragment to be hosted by HomeFragment, or the cast throws. resId is used
        // as the tab index, and pageKey is updated even when the tab or its title view is not
        // found.
        val fragment = parentFragment as HomeFragment
        fragment.presenter.pageKey = title
        fragment.binding?.accountTabs.apply {
            this?.getTabAt(resId)?.customView?.findViewById<TextView>(R.id.account_title)?.apply {
                text = title
            }
        }
    }

    override fun showAccountAmountAnimation() {
        binding?.apply {
            balanceText.glitchAll()
        }
    }

    override fun showEmptyState() {
        // Hides both hint views whatever the transfer state is, and a later setTransfersEnabled
        // call can show them again.
        binding?.hintText?.gone()
        binding?.hintIcon?.gone()
    }

    override fun setProgressVisible(visible: Boolean) {
        binding?.apply {
            // The flag sets the enabled state of the transfer and top-up buttons and changes no
            // other view.
            btnTransfer.isEnabled = visible
            btnTopUp.isEnabled = visible
        }
    }

    override fun setStatusVisible(visible: Boolean) {
        // Only btnAddAccount's enabled state changes here, while its visibility comes from
        // setOptionsVisible.
        binding?.btnAddAccount?.isEnabled = visible
    }

    override fun showConfirmDialog(enabled: Boolean, onClick: () -> Unit) {
        // Each call replaces btnAction's click listener, so only the latest onClick runs.
        binding?.btnAction?.apply {
            isEnabled = enabled
            setOnClickListener { onClick() }
        }
    }

    override fun showBalanceDetails(pendingTitle: String, title: String, balanceAnimationFraction: Float) {
        binding?.apply {
            // Skipped while balanceText is not visible, for example after setOptionsVisible has
            // made it INVISIBLE.
            if (balanceText.isVisible) {
                // Вычисляем нужные размеры
                val startH = balanceText.measureFittingTextSize(pendingTitle) ?: 0f
                // A null measurement counts as 0 px. For fractions from 0 to 1 the size moves
                // linearly from startH to endH: with startH 40 and endH 20, fraction 0.5 gives
                // -20*0.5+40 = 30. Negative fractions add endH instead of startH.
                val endH   = balanceText.measureFittingTextSize(title) ?: 0f

                // Интерполируем
                val newH = (endH - startH) * balanceAnimationFraction +
                        if (balanceAnimationFraction < 0f) endH else startH

                // Auto-size is switched off first so it does not override the explicit pixel size.
                // The same is done for every mirror view so they keep the main text's size.
                balanceText.getTextView()?.let {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(it, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
                }
                balanceText.getTextView()?.setTextSize(TypedValue.COMPLEX_UNIT_PX, newH)
                balanceText.mirrorViews.forEach { mirror ->
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(mirror, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
                    mirror.setTextSize(TypedValue.COMPLEX_UNIT_PX, newH)
                }
            }
        }
    }

    override fun showHint(messageResId: Int, title: String?) {
        binding?.apply {
            hintText.text = if (!title.isNullOrEmpty()) {
                // A non-empty title is passed as the format argument, and a null or empty title
                // uses the plain string.
                getString(messageResId, title)
            } else {
                getString(messageResId)
            }
        }
    }

    /**
     * Delays fitTextSize until view has a non-zero measured size, then removes itself so fitting
     * runs once. view is the one watched and target the one fitted, and this fragment passes
     * balanceText for both. If the view never gets a size, the listener stays registered.
     */
    class GlitchTextLayoutListener(
        private val view: GlitchTextView,
        private val target: GlitchTextView,
        private val text: String
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Fit the text only once the view has been measured
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                target.fitTextSize(text)
            }
        }
    }
}
