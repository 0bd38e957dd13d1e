/*
 * Lets the user pick Possibility items from a list and submit them for account opening. A moxy
 * presenter drives the screen. The presenter pushes items through showDocuments, which builds an
 * adapter whose delegate calls changeBtnEnabled whenever an item changes. That method feeds the
 * chosen item's currency into the presenter and enables submit while any item is selected. The
 * list adapter is the only holder of selection state: getSelectedItems reads it back on submit.
 * The presenter answers through showConfirmation or showSmsConfirmation, which navigate onward.
 */
package com.qualeto.android.ui.fragment.business_account.management.opening

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.screen.BaseFragment
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.core.navigation.entity.NavType
import app.account.Possibility
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.presentation.presenter.business_account.management.opening.NewAccountPresenter
import com.qualeto.android.presentation.view.business_account.management.opening.AccountOpeningView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import app.flow.NewAccountBinding
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.setPressLift
import moxy.ktx.moxyPresenter
import app.account.nav.NewAccountFragmentArgs
import newaccount.ShowStepRunnable
import app.account.nav.ToOpeningConfirmation
import app.account.nav.ToTurnOffAccounting
import newaccount.NewAccountAdapterDelegate
import androidx.viewbinding.ViewBindings
import org.koin.android.ext.android.get

class NewAccountFragment : BaseFragment<NewAccountBinding>(), AccountOpeningView {

    val args: NewAccountFragmentArgs by navArgs()

    /**
     * Created lazily by moxy; args are read from the fragment's navigation arguments on first
     * access, and the three get() calls resolve dependencies from Koin.
     */
    private val presenter: NewAccountPresenter by moxyPresenter {
        NewAccountPresenter(args, get(), get(), get())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NewAccountBinding {
        val view = inflater.inflate(R.layout.new_account, container, false)
        // Every looked-up view is required; a missing one fails with its resource name.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val submit = ViewBindings.findChildViewById<View>(view, 2131362073) as PrimaryButton? ?: missing(2131362073)
        val refill = ViewBindings.findChildViewById<View>(view, 2131362438) as ConstraintLayout? ?: missing(2131362438)
        // The guidelines and the unnamed text views below are only checked for presence and are
        // not kept in the binding.
        ViewBindings.findChildViewById<View>(view, 2131362752) as Guideline? ?: missing(2131362752)
        ViewBindings.findChildViewById<View>(view, 2131362755) as Guideline? ?: missing(2131362755)
        val docs = ViewBindings.findChildViewById<View>(view, 2131363493) as RecyclerView? ?: missing(2131363493)
        val scroll = ViewBindings.findChildViewById<View>(view, 2131363572) as NestedScrollView? ?: missing(2131363572)
        val toolbar = ViewBindings.findChildViewById<View>(view, 2131364081) as HiceToolbar? ?: missing(2131364081)
        ViewBindings.findChildViewById<View>(view, 2131364233) as MaterialTextView? ?: missing(2131364233)
        ViewBindings.findChildViewById<View>(view, 2131364234) as MaterialTextView? ?: missing(2131364234)
        ViewBindings.findChildViewById<View>(view, 2131364235) as MaterialTextView? ?: missing(2131364235)
        ViewBindings.findChildViewById<View>(view, 2131364239) as MaterialTextView? ?: missing(2131364239)
        ViewBindings.findChildViewById<View>(view, 2131364404) as MaterialTextView? ?: missing(2131364404)
        val infoText = ViewBindings.findChildViewById<View>(view, 2131364572) as MaterialTextView? ?: missing(2131364572)
        return NewAccountBinding(view as ConstraintLayout, submit, refill, docs, scroll, toolbar, infoText)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding no listeners are set, so nothing on screen reacts.
        val binding = this.binding ?: return
        binding.toolbar.apply {
            setPressLift()
            setOnNavClickListener {
                presenter.onBackPressed()
            }
        }
        binding.docs.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Keeps up to 30 off-screen item views attached before they are recycled.
            setItemViewCacheSize(30)
        }
        binding.submit.setOnClickListener {
            // The list may be null if showDocuments has not yet set an adapter; it is passed on as
            // is.
            presenter.onSubmitClicked(getSelectedItems())
        }
        app.ui.helpers.ViewHelper.applyInsetsUpdate(binding.refill, null, 0, 519, null, 23)
    }

    override fun setLoading(loading: Boolean) {
        val binding = this.binding
        binding?.submit?.setVisibleProgress(loading)
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        val binding = this.binding ?: return
        // Shows infoText when enabled and removes it from layout (GONE) otherwise; the submit
        // button's own enabled state is set only in changeBtnEnabled.
        binding.infoText.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    override fun showDocuments(models: List<Possibility>) {
        val binding = this.binding
        if (binding != null) {
            // Each call builds a fresh adapter, so the selection shown comes only from the
            // selected flags already in models.
            val adapter = ListDelegationAdapter<List<Any?>>(
                NewAccountAdapterDelegate(::changeBtnEnabled),
            )
            adapter.items = models
            binding.docs.adapter = adapter
        }

        // Called with null so that no currency is pushed and only the button state is recomputed
        // from the new list; for example, a list with nothing selected leaves submit disabled.
        changeBtnEnabled(null)
    }

    override fun showStep(stepNumber: Int) {
        val binding = this.binding ?: return
        // post defers the step display to a later main-thread message instead of running it inside
        // this call.
        binding.docs.post(ShowStepRunnable(binding, stepNumber))
    }

    override fun showConfirmation(data: ConfirmationData?, confirmationId: String?, currencies: Array<String?>?) {
        // All three arguments must be non-null; requireNoNulls converts the array to Array<String>
        // and throws IllegalArgumentException if any element is null.
        navigateWithSlideTop(ToTurnOffAccounting(data!!, confirmationId!!, currencies!!.requireNoNulls()))
    }

    override fun showSmsConfirmation(data: ConfirmationData?, confirmationId: String?, currencies: Array<String?>?) {
        // Same preconditions as showConfirmation, but the destination is the opening confirmation.
        navigateWithSlideTop(ToOpeningConfirmation(data!!, confirmationId!!, currencies!!.requireNoNulls()))
    }

    override fun navigateTo(navType: NavType) {
        // Only changes the toolbar's navigation icon; no navigation takes place here.
        this.binding?.toolbar?.setNavIcon(navType)
    }

    /**
     * Runs on item changes from the delegate and from showDocuments. Only a selected model updates
     * presenter.currencyInput, with an empty string when its currency is null; deselecting leaves
     * the last value in place. Submit is enabled when at least one item is selected, e.g. three
     * items with one selected gives true, while a missing adapter gives false.
     */
    fun changeBtnEnabled(model: Possibility?) {
        val binding = this.binding ?: return
        if (model?.selected == true) {
            presenter.currencyInput.update(model.currency.orEmpty())
        }
        val enable = getSelectedItems()?.any() ?: false
        binding.submit.isEnabled = enable
    }

    @Suppress("UNCHECKED_CAST")
    fun getSelectedItems(): ArrayList<Possibility>? {
        val binding = this.binding
        // Any adapter other than ListDelegationAdapter yields null, which counts as no selection.
        val adapter = binding?.docs?.adapter as? ListDelegationAdapter<*>
        return (adapter?.items as List<Possibility>?)
            ?.filterTo(ArrayList()) { it.selected }
    }
}
