/*
 * Shows the environment information screen. The fragment builds its view binding by hand, takes
 * its data from a Moxy presenter built with a Koin-resolved dependency, and fills the title,
 * message, icons, a list of process points and a check-time block when showEnvironment arrives.
 * The error view's retry button asks the presenter to load again, and the error view also carries
 * the loading indicator.
 */
package com.qualeto.android.feature.home.fragment.deposit.environment

import app.card.adapter.SelectionListAdapter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import databinding.FragmentBankEnvironmentBinding
import app.ui.helpers.loadImage
import app.ui.helpers.setPressLift
import app.ui.helpers.setTransparentRipple
import app.landarix.LandaRixInfo
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment

class LandaRixFragment : BaseFragment<FragmentBankEnvironmentBinding>(), DepositEnvironmentView {

    /**
     * moxyPresenter keeps this presenter across configuration changes, and Koin's get() supplies
     * the use case it loads with.
     */
    private val presenter: LandaRixPresenter by moxyPresenter {
        LandaRixPresenter(get())
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBankEnvironmentBinding {
        // attachToRoot is false, so the returned view is not added to the container here.
        val view = inflater.inflate(2131558699, container, false)
        // missingId always holds the id of the lookup in progress, so when one fails, the
        // exception below names that view.
        var missingId = 2131362438
        // Every required child is looked up in turn; the first missing one is reported below
        run {
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362438) == null) return@run
            missingId = 2131362640
            val errorView = ViewBindings.findChildViewById<FailedToLoadPageView>(view, 2131362640) ?: return@run
            missingId = 2131363017
            val checkTimeIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363017) ?: return@run
            missingId = 2131363091
            val landaRixIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363091) ?: return@run
            missingId = 2131363492
            val operationsList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363492) ?: return@run
            missingId = 2131363579
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, 2131363579) ?: return@run
            missingId = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081) ?: return@run
            missingId = 2131364334
            val internalProcessTitle = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364334) ?: return@run
            missingId = 2131364370
            val checkTimeDescription = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364370) ?: return@run
            missingId = 2131364376
            val message = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364376) ?: return@run
            missingId = 2131364566
            val checkTimeTitle = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364566) ?: return@run
            missingId = 2131364568
            val title = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364568) ?: return@run
            // Reached only when every lookup above returned a view; the inflated view itself
            // becomes the binding root.
            return FragmentBankEnvironmentBinding(
                view as ConstraintLayout,
                errorView,
                checkTimeIcon,
                landaRixIcon,
                operationsList,
                scrollView,
                toolbar,
                internalProcessTitle,
                checkTimeDescription,
                message,
                checkTimeTitle,
                title
            )
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message is
        // readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * On failure the presenter passes true, fading in the error view with its retry button; on
     * success it passes false.
     */
    override fun showProgress(isShow: Boolean) {
        binding?.errorView?.setFadeVisible(isShow)
    }

    /**
     * The presenter passes true at the start of every load, showing the error view's progress bar.
     */
    override fun showContent(isShow: Boolean) {
        binding?.errorView?.setVisibleProgressBar(isShow)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is nullable, so these calls are skipped when no binding exists.
        binding?.apply {
            errorView.btnTryAgain.setOnClickListener { presenter.loadData() }
            // showEnvironment casts this adapter back, so it must stay a SelectionListAdapter.
            operationsList.adapter = SelectionListAdapter()
            scrollView.setTransparentRipple()
            toolbar.setPressLift()
            toolbar.setOnNavClickListener {
                // Going through the dispatcher lets any enabled back callbacks handle the press
                // before the default behaviour.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun showEnvironment(info: LandaRixInfo) {
        val internalProcess = info.internalProcess
        val checkTime = info.checkTime
        binding?.apply {
            title.text = SpannableString(info.title).apply {
                // Only the first dot is coloured: for "Check. Done." indexOf gives 5 and the span
                // covers 5 to 6. A title without a dot stays plain.
                indexOf('.').takeIf { it != -1 }?.let {
                    setSpan(
                        ForegroundColorSpan(requireContext().getColor(R.color.description)),
                        it,
                        it + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            message.text = info.message
            landaRixIcon.loadImage(info.landaRixIcon)
            internalProcessTitle.text = internalProcess.title
            (operationsList.adapter as SelectionListAdapter).setItems(internalProcess.points)
            checkTimeTitle.text = checkTime.title
            checkTimeDescription.text = checkTime.description
            checkTimeIcon.loadImage(checkTime.checkTimeIcon)
        }
    }
}
