/*
 * Renders a recheck screen from RecheckViewModel state. Each state the base fragment delivers
 * reaches renderState: Loading turns on the progress indicator, and Content fills the title,
 * subtitle, problem and footer texts, sets up a document step widget and wires the continue button
 * back to the view model. The view model is built lazily by a factory that receives the fragment,
 * the service locator and the fragment arguments.
 */
package ru.fendatia.cbr.internal.presentation.screen.rkl

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.createViewModelLazy
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.data.listener.CBRIconHandler
import ru.fendatia.cbr.core.widget.CBRStepView
import ru.fendatia.cbr.core.widget.CBRTextView
import ru.fendatia.cbr.internal.core.common.CBRContextUtils
import ru.fendatia.cbr.internal.core.common.CoreRegistry
import ru.fendatia.cbr.internal.core.common.ViewClickUtils
import ru.fendatia.cbr.internal.core.common.lifecycleAwareFindView
import ru.fendatia.cbr.internal.core.presentation.BaseScreenFragment

internal class RklRecheckFragment : BaseScreenFragment<RecheckViewModel.RecheckState, RecheckViewModel>() {

    /**
     * The views are typed nullable, so every use in renderState sits behind a null check.
     */
    private val tvTitle by lifecycleAwareFindView<CBRTextView?>(R.id.cbr_title)
    private val tvSubTitle by lifecycleAwareFindView<CBRTextView?>(R.id.cbr_subtitle)
    private val svDocument by lifecycleAwareFindView<CBRStepView?>(R.id.cbr_stepview)
    private val tvProblem by lifecycleAwareFindView<CBRTextView?>(R.id.cbr_problem_description)
    private val tvFooterNotice by lifecycleAwareFindView<CBRTextView?>(R.id.cbr_footer_notice)
    private val btnPrimary by lifecycleAwareFindView<Button?>(R.id.cbr_continue)

    companion object {
        fun newInstance() = RklRecheckFragment()
    }

    /**
     * The store is this fragment's own viewModelStore, so the instance is scoped to the fragment,
     * and the factory lambda runs only when no instance exists yet.
     */
    private val viewModel: Lazy<RecheckViewModel> = createViewModelLazy(
        RecheckViewModel::class,
        { viewModelStore },
        { RecheckViewModel.Factory(this, getServiceLocator(), arguments) }
    )

    /**
     * The first call forces the lazy creation above.
     */
    override fun getViewModel(): RecheckViewModel = viewModel.value

    override fun getScreenName(): String = "RKL_RECHECK"

    override fun getLayoutId(): Int = R.layout.cbr_rkl_fragment

    override fun renderState(state: RecheckViewModel.RecheckState, savedInstanceState: Bundle?) {
        // Progress shows only for Loading, and any other state hides it; states other than Content
        // leave the views as they are.
        showProgress(state is RecheckViewModel.RecheckState.Loading)
        if (state is RecheckViewModel.RecheckState.Content) {
            val titleTextView = tvTitle
            if (titleTextView != null) {
                CBRContextUtils.setTextOrHide(titleTextView, state.title)
            }
            val subTitleTextView = tvSubTitle
            if (subTitleTextView != null) {
                CBRContextUtils.setTextOrHide(subTitleTextView, state.subtitle)
            }
            val footerNoticeTextView = tvFooterNotice
            if (footerNoticeTextView != null) {
                CBRContextUtils.setTextOrHide(footerNoticeTextView, state.footerNotice)
            }
            val problemTextView = tvProblem
            if (problemTextView != null) {
                CBRContextUtils.setTextOrHide(problemTextView, state.problem)
            }
            val stepViewWidget = svDocument
            if (stepViewWidget != null) {
                stepViewWidget.setTitle(state.documentTitle)
                // Both icons are resolved by name through the registry's icon handler: a fixed
                // identity-type name at the start and the success check mark at the end.
                stepViewWidget.setIconStart(CoreRegistry.getIconHandler().onResolveIcon(requireContext(), "IdentityType/RKLOther"))
                stepViewWidget.setIconEnd(CoreRegistry.getIconHandler().onResolveIcon(requireContext(), CBRIconHandler.CBRCommonIcons.SUCCESS_CHECK_CIRCLED.getImageName()))
                // The document step is hidden while a problem is shown
                stepViewWidget.setVisibility(if (state.problem != null) View.GONE else View.VISIBLE)
                // Selected and activated are always set to true, whatever the state holds.
                stepViewWidget.setSelected(true)
                stepViewWidget.setActivated(true)
            }
            val continueButton = btnPrimary
            if (continueButton != null) {
                continueButton.setText(state.buttonText)
            }
            val continueButton1 = btnPrimary
            if (continueButton1 != null) {
                // The click action is set again on every Content render, and it looks up the view
                // model on each click.
                ViewClickUtils.setOnClickAction(continueButton1) { getViewModel().onContinueClicked() }
            }
            val continueButton2 = btnPrimary
            if (continueButton2 != null) {
                // Enabled only when problem is null, in step with the step widget: a state with a
                // problem hides the step and disables the button.
                continueButton2.setEnabled(state.problem == null)
            }
        }
    }

}
