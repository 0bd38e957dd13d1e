/*
 * Hosts a screen where the user turns on an automation setting for transfers. The fragment wires
 * toolbar, link, button and failure-page clicks to navigation or to the presenter, and the
 * presenter reports back through the view callbacks. Those callbacks update the button, the
 * description text and the failure page. The presenter is built from this fragment's navigation
 * arguments and a router resolved from Koin.
 */
package com.qualeto.android.ui.fragment.card_payment.me2me.automation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.fps.nav.FpsTransferAutomationFragmentArgs
import app.ui.screen.BaseFragment
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.card_payment.me2me.automation.FpsTransferAutomationPresenter
import com.qualeto.android.presentation.view.card_payment.me2me.automation.Me2MeAutomationView
import databinding.FpsTransferAutomationBinding
import app.ui.helpers.setPressLift
import app.ui.helpers.ViewHelper.setPressLift
import app.ui.helpers.setRippleWithAlpha
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.get

class FpsTransferAutomationFragment : BaseFragment<ViewBinding>(), Me2MeAutomationView {

	@InjectPresenter
	lateinit var presenter: FpsTransferAutomationPresenter

	private val args: FpsTransferAutomationFragmentArgs by navArgs()

	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
		FpsTransferAutomationBinding.inflate(inflater, container, false)

	override fun showAutomationSetup() {
		// Every callback casts the binding and returns early when it is null, so a call that
		// arrives before the view exists or after it is destroyed does nothing.
		with(binding as FpsTransferAutomationBinding? ?: return) {
			button?.hideProgress()
		}
	}

	override fun showAutomationNotice(notice: String) {
		with(binding as FpsTransferAutomationBinding? ?: return) {
			// The notice is passed as the format argument of the string resource, so the resource
			// text wraps it.
			statusPage.description = getString(2132018125, notice)
		}
	}

	override fun setAutomationEnabled(state: Boolean) {
		with(binding as FpsTransferAutomationBinding? ?: return) {
			// True fades the failure page in and false fades it out.
			failedPage?.setFadeVisible(state)
		}
	}

	override fun onSuccess() {
		with(binding as FpsTransferAutomationBinding? ?: return) {
			// The screen is popped only in the animation's completion callback, so the user sees
			// the animation finish first.
			button.runAnimation(true) {
				findNavController().popBackStack()
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		with(binding as FpsTransferAutomationBinding? ?: return) {
			toolbar.apply {
				setPressLift(this)
				setOnNavClickListener { findNavController().popBackStack() }
			}
			root.setRippleWithAlpha()
			linkText.setOnClickListener { findNavController().navigate(R.id.startAutomationStateWebFragment) }
			// The button and the failure page call two separate presenter entry points.
			button.setOnClickListener { presenter.onEnableAutomation() }
			failedPage.setOnClickListener { presenter.getPayAlways() }

		}
	}

	/**
	 * Moxy calls this method to create the presenter; it reads args, so the fragment's navigation
	 * arguments must already be set.
	 */
	@ProvidePresenter
	fun providePresenter(): FpsTransferAutomationPresenter {
		return FpsTransferAutomationPresenter(
			interactor = args,
			router = get()
		)
	}

}
