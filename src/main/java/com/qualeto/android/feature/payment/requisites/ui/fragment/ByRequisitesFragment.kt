/*
 * Hosts the pay-by-requisites flow: a paged step view in tabProgress, a toolbar, and secondary and
 * text buttons, all driven by ByRequisitesPresenter through the ByRequisitesView calls. The
 * presenter picks the starting page with showTitle and limits reachable tabs with showStep. Page
 * changes handled here toggle the page-3 content, the delete option and the Next button.
 * Navigation leads to the template, success, delete, additional-data and confirm screens, and a
 * result from the OTP screen moves on to confirmation.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment

import com.qualeto.android.R
import analytics.payments.PaymentsAnalyticsEvents
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.screen.BaseFragment
import androidx.fragment.app.setFragmentResultListener
import databinding.RequisitesFragmentBinding
import events.EventsInteractor
import app.factory.ScreenFactory
import helpers.getBottomInset
import app.ui.helpers.isInBackStack
import app.ui.helpers.hideKeyboard
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setPressLift
import app.ui.helpers.setTransparentRipple
import app.ui.helpers.showSheet
import app.analytics.events.InvoiceEventsListener
import moxy.ktx.moxyPresenter
import requisites.RequisitesPagerAdapter
import app.payment.usecase.AttachmentUploader
import app.payment.usecase.ActionRunner
import org.koin.android.ext.android.get
import app.payment.usecase.StateProvider

class ByRequisitesFragment : BaseFragment<RequisitesFragmentBinding>(), ByRequisitesView {

    /**
     * Inflates with attachToRoot false, so the parent is used only for layout params.
     */
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup) = RequisitesFragmentBinding.bind(inflater.inflate(R.layout.requisites_fragment, parent, false))

    private val navArgs by navArgs<ByRequisitesFragmentArgs>()

    /**
     * Built lazily by the Moxy delegate, with each collaborator fetched from Koin by type;
     * requireContext means this must run while the fragment is attached.
     */
    val presenter by moxyPresenter {
        ByRequisitesPresenter(
            args = navArgs,
            context = requireContext(),
            dataStore = get<AttachmentUploader>(),
            config = get<EventsInteractor>(),
            paymentsRepository = get<ScreenFactory>(),
            stateFlowProvider = get<StateProvider>(),
            onCompleted = get<ActionRunner>(),
            flagsProvider = get<InvoiceEventsListener>(),
            analytics = get<PaymentsAnalyticsEvents>(),
        )
    }

    /**
     * The argument is the pager page to open, not a string resource: the presenter passes 0, 2, 3
     * or a position from the arguments. A new adapter is set up on every call.
     */
    override fun showTitle(titleRes: Int) {
        binding?.run {
            tabProgress.setupPager(
                fragmentManager = childFragmentManager,
                adapter = RequisitesPagerAdapter(childFragmentManager, lifecycle),
                currentPosition = titleRes,
            )
        }
    }

    /**
     * Offers saving the payment as a template; the action opens the template screen, while
     * dismissal opens the success screen with this payment id.
     */
    override fun showPaymentId(idPayment: String?) {
        this@ByRequisitesFragment.showSheet(
            message = getString(R.string.payment_success_dialog_add_template_title),
            actionLabel = getString(R.string.payment_success_dialog_add_template_positive),
            actionListener = {
                findNavController().navigate(
                    ByRequisitesFragmentDirections.actionByRequisitesFragmentToTemplateFragment()
                )
            },
            dismissListener = {
                findNavController().navigate(
                    ByRequisitesFragmentDirections.actionByRequisitesFragmentToPaymentSuccessFragment(idPayment)
                )
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so a result the OTP screen sends under this exact key is
        // delivered once this fragment is started again; any such result leads to the confirm
        // screen, and its bundle is ignored.
        this@ByRequisitesFragment.setFragmentResultListener("OtpConfirmationFragment") { _, _ ->
            findNavController().navigate(
                ByRequisitesFragmentDirections.actionByRequisitesFragmentToByRequisitesConfirmFragment()
            )
        }
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // Whether FirstTabFragment is in the back stack decides the secondary button
            // background, whether its bottom margin is adjusted per page through hideDelete, and
            // whether textButton is shown.
            val firstTab = isInBackStack(R.id.FirstTabFragment)
            val hideDelete = !firstTab

            // Captured once and reused on every page change.
            val bottomInset = getBottomInset(root)

            toolbar.setPressLift()
            content.setTransparentRipple()
            if (firstTab) {
                secondaryButton.setDefaultBackground()
            }
            toolbar.isOptionVisible = false

            // Page 3 shows the content and the toolbar option. On every page the secondary button
            // is hidden and the keyboard closed, so setSecondaryButtonState must be called again
            // after a page change to show the button.
            tabProgress.onPageSelected = { showPage ->
                content.isVisible = showPage == 3

                toolbar.isOptionVisible = showPage == 3
                // The sending page has its own Send: Next is not shown there.
                tabProgress.btnNext.isVisible = showPage != 3

                if (hideDelete) {
                    // Only when FirstTabFragment is not in the back stack: the margin is the
                    // bottom inset plus g24 on page 3, or plus g19 on other pages.
                    secondaryButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        bottomMargin = bottomInset + tabProgress.context.resources.getDimensionPixelSize(
                            if (showPage == 3) R.dimen.g24
                            else R.dimen.g19
                        )
                    }
                }

                secondaryButton.isVisible = false
                tabProgress.hideKeyboard()
            }

            // The toolbar option, visible only on page 3, leads to the delete confirmation.
            toolbar.setOnOptionClickListener {
                findNavController().navigate(
                    ByRequisitesFragmentDirections.actionByRequisitesFragmentToByRequisitesDeleteConfirmFragment()
                )
            }

            // Goes through the activity's back dispatcher so any registered back callbacks still
            // run.
            toolbar.setOnNavClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            secondaryButton.setOnClickListener {
                findNavController().navigate(
                    ByRequisitesFragmentDirections.actionByRequisitesFragmentToAdditionalDataFragment()
                )
            }

            // Shown only when FirstTabFragment is not in the back stack; it opens the success
            // screen without a payment id.
            textButton.isVisible = firstTab.not()
            textButton.setOnClickListener {
                findNavController().navigate(
                    ByRequisitesFragmentDirections.actionByRequisitesFragmentToPaymentSuccessFragment()
                )
            }
        }
    }

    fun setNextButtonVisible(isVisible: Boolean) {
        // Next stays hidden on page 3 whatever the caller asks, which matches the page listener.
        binding?.tabProgress?.run { btnNext.isVisible = isVisible && position != 3 }
    }

    /**
     * Any later page change hides this button again, whatever is set here.
     */
    fun setSecondaryButtonState(titleRes: Int, isVisible: Boolean) {
        binding?.secondaryButton?.isVisible = isVisible
        binding?.secondaryButton?.text = getString(titleRes)
    }

    override fun showMessage(step: Int, isFieldsValid: Boolean) {
        // Selects pager page step and marks it complete when isFieldsValid is true.
        binding?.tabProgress?.selectPage(position = step, isComplete = isFieldsValid)
    }

    override fun showLoading(isVisible: Boolean) {
        binding?.toolbar?.isVisibleLoader = isVisible
    }

    /**
     * Receives from PaymentStateCollector the index of the first step whose state is not enabled,
     * and enables tabs up to it.
     */
    override fun showStep(page: Int) {
        binding?.tabProgress?.setTabsEnabledUpTo(page)
    }
}
