/*
 * Shows the account opening steps as a list and routes the user to other screens. onViewCreated
 * wires the view binding: buttons and list rows get navigation handlers, and a delegate adapter
 * draws each row by its class. The presenter, built with dependencies from Koin, calls the
 * StepsView methods, which forward to the public helpers below. Every helper reads the binding
 * through a null check, so calls made while there is no view do nothing.
 */
package com.qualeto.android.feature.ors.fragment.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.android.R
import com.qualeto.android.domain.entity.ors.OpeningDetails
import databinding.FragmentStepsBinding
import databinding.ItemStepsCompanyBinding
import databinding.ItemStepsFooterBinding
import databinding.ItemStepsHeaderBinding
import databinding.ItemStepsMeetingBinding
import app.ui.helpers.ViewHelper
import app.ui.helpers.navigateWithSlideTop
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import ui.adapter.opening.OpeningDiffCallback
import ui.adapter.opening.OpeningListAdapter
import opening.StepsFooter
import ui.adapter.opening.StepsHeader
import app.ui.screen.BaseFragment

class StepsFragment : BaseFragment<FragmentStepsBinding>(), StepsView {

    /**
     * Created through Moxy, which keeps the presenter and its view state across view recreation;
     * the four dependencies come from Koin.
     */
    val presenter by moxyPresenter {
        StepsPresenter(
            eventsInteractor = get(),
            analyticsProvider = get(),
            screenFactory = get(),
            accountUseCase = get(),
        )
    }

    /**
     * Inflates without attaching to the container and leaves attaching to the fragment machinery.
     */
    override fun createBinding(inflater: LayoutInflater, containerView: ViewGroup?): FragmentStepsBinding {
        return FragmentStepsBinding.bind(
            inflater.inflate(
                R.layout.fragment_steps,
                containerView,
                false
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            val recyclerView = it.recyclerView

            ViewHelper.setPressFeedback(it.root)
            ViewHelper.setDefaultRipple(recyclerView)

            it.toolbar.setOnNavClickListener { navigateBackToMainScreen() }
            // A pull to refresh reloads nothing; the header is closed again at once.
            it.refreshHeader.setOnRefreshListener { stopRefresh() }
            it.primaryButton.setOnClickListener { navigateToApplicationForm() }
            it.secondaryButton.setOnClickListener { navigateToChooseCompany() }
            it.textButton.setOnClickListener { navigateBackToMainScreen() }

            // Row taps reuse the button routes: company rows open company choice, meeting rows
            // open the application form, and the footer goes back to the main screen.
            val onCompanyClick: () -> Unit = { navigateToChooseCompany() }
            val onFooterClick: () -> Unit = { navigateBackToMainScreen() }
            val onMeetingClick: () -> Unit = { navigateToApplicationForm() }

            // Rows are matched to delegates by their runtime class, and only company, meeting,
            // footer and header objects have a delegate here, which are the classes the event
            // collector puts in the list.
            val recyclerViewAdapter = OpeningListAdapter(OpeningDiffCallback())
            val delegatesManager = recyclerViewAdapter

            delegatesManager.addDelegate(
                adapterDelegateViewBinding<OpeningDetails.Company, Any, ItemStepsCompanyBinding>(
                    { inflater, parent -> ItemStepsCompanyBinding.inflate(inflater, parent, false) }
                ) {
                    binding.root.setOnClickListener { onCompanyClick() }
                }
            )

            delegatesManager.addDelegate(
                adapterDelegateViewBinding<OpeningDetails.Meeting, Any, ItemStepsMeetingBinding>(
                    { inflater, parent -> ItemStepsMeetingBinding.inflate(inflater, parent, false) }
                ) {
                    binding.root.setOnClickListener { onMeetingClick() }
                }
            )

            delegatesManager.addDelegate(
                adapterDelegateViewBinding<StepsFooter, Any, ItemStepsFooterBinding>(
                    { inflater, parent -> ItemStepsFooterBinding.inflate(inflater, parent, false) }
                ) {
                    binding.root.setOnClickListener { onFooterClick() }
                }
            )

            // Header rows only display; they get no click handler.
            delegatesManager.addDelegate(
                adapterDelegateViewBinding<StepsHeader, Any, ItemStepsHeaderBinding>(
                    { inflater, parent -> ItemStepsHeaderBinding.inflate(inflater, parent, false) }
                ) {}
            )

            recyclerView.adapter = recyclerViewAdapter
        }
    }

    // StepsView commands, answered by the screen's own routes below.
    override fun showLoadingIndicator() = Unit

    override fun navigateBack() = navigateBackToMainScreen()

    override fun showContent() = stopRefresh()

    override fun showScenarios(scenariosList: List<Any>) = submitScenariosList(scenariosList)

    override fun showCompanyStatus(
        status: OpeningDetails.Company.Status,
        isChangePossible: Boolean,
        flMarkStatus: OpeningDetails.FlVerificationStatus,
    ) = updateRejectedCompanyState(status, isChangePossible, flMarkStatus)

    override fun showAppointmentSetup() = navigateToApplicationForm()

    /**
     * Each route wraps a fixed action id in ActionOnlyNavDirections, so no arguments travel with
     * it.
     */
    fun navigateBackToMainScreen() {
        navigateWithSlideTop(ActionOnlyNavDirections(2131364023))
    }

    fun navigateToApplicationForm() {
        navigateWithSlideTop(ActionOnlyNavDirections(2131363944))
    }

    fun navigateToChooseCompany() {
        navigateWithSlideTop(ActionOnlyNavDirections(2131363856))
    }

    fun stopRefresh() {
        binding?.refreshHeader?.stopRefreshing()
    }

    /**
     * Items are dropped when the binding is gone or the adapter is not an OpeningListAdapter.
     */
    fun submitScenariosList(items: List<Any>) {
        val adapter = (binding?.recyclerView?.adapter as? OpeningListAdapter)
        adapter?.setItems(items)
    }

    /**
     * Sets the bottom buttons from the company status. For example, a SUCCESS check with
     * VERIFICATION status and an account shows the secondary button and hides the primary one.
     * Without the account the primary button shows but stays disabled, since VERIFICATION disables
     * it.
     */
    fun updateRejectedCompanyState(
        status: OpeningDetails.Company.Status,
        isAccountCreated: Boolean,
        flVerificationStatus: OpeningDetails.FlVerificationStatus?
    ) {
        binding?.let {
            val meetingTextView = it.primaryButton
            val meetingActionTextView = it.secondaryButton

            val isRejected = flVerificationStatus == OpeningDetails.FlVerificationStatus.SUCCESS
                    && status == OpeningDetails.Company.Status.VERIFICATION

            meetingActionTextView.isVisible = isRejected && isAccountCreated
            meetingTextView.isVisible = (isRejected && isAccountCreated).not()

            // The enabled state is set even while the button is hidden, so it is already right
            // when visibility flips.
            meetingTextView.isEnabled = status != OpeningDetails.Company.Status.IN_SEARCH
                    && status != OpeningDetails.Company.Status.TOO_YOUNG_DO_NOT_OPEN
                    && status != OpeningDetails.Company.Status.VERIFICATION

            // The text button shows only for TOO_YOUNG_DO_NOT_OPEN with no account; any other
            // status, or an existing account, hides it.
            it.textButton.isGone = status != OpeningDetails.Company.Status.TOO_YOUNG_DO_NOT_OPEN || isAccountCreated
        }
    }
}
