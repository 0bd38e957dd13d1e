/*
 * Shows a status screen with a toolbar and a primary button. Both the toolbar's navigation click
 * and the button lead back to the navigation start destination. inflateBinding builds the binding
 * by hand, looking up each required child and failing with the missing view's resource name.
 * onViewCreated then adds press feedback and the two click handlers.
 */
package com.qualeto.android.ui.fragment.services.accounting.activation.application.already_activated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.already_activated.AlreadyActivatedPresenter
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.already_activated.AlreadyActivatedView
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import databinding.AlreadyActivatedBinding
import app.ui.helpers.navigateToStartDestinationFinally
import app.ui.helpers.setPressFeedback
import moxy.presenter.InjectPresenter

class AlreadyActivatedFragment : BaseFragment<ViewBinding>(), AlreadyActivatedView {

	@InjectPresenter
	lateinit var presenter: AlreadyActivatedPresenter

	/**
	 * Public helper with the same effect as the toolbar and button handlers set in onViewCreated.
	 */
	fun goHome() {
		navigateToStartDestinationFinally()
	}

	override fun inflateBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	): ViewBinding {
		val root = inflater.inflate(2131558540, container, false)
		// Each required child is looked up in turn; the id of the first missing one is reported
		var id = 2131362070
		val button = ViewBindings.findChildViewById<PrimaryButton>(root, 2131362070)
		if (button != null) {
			// The root is cast once and passed to the binding twice, as root and as content. A
			// root that is not a ConstraintLayout throws ClassCastException before the toolbar is
			// looked up.
			val content = root as ConstraintLayout
			id = 2131364081
			val toolbar = ViewBindings.findChildViewById<HiceToolbar>(root, 2131364081)
			if (toolbar != null) {
				id = 2131364608
				// The status page must exist but is not kept in the binding.
				if (ViewBindings.findChildViewById<StatusPageView>(root, 2131364608) != null) {
					return AlreadyActivatedBinding(content, button, content, toolbar)
				}
			}
		}
		// Reports the id that was being looked up when a view came back null.
		val resourceName = root.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val binding = binding as AlreadyActivatedBinding? ?: return
		// Press feedback goes on the whole content view, which is the layout root itself.
		binding.content.setPressFeedback()
		binding.toolbar.setOnNavClickListener {
			navigateToStartDestinationFinally()
		}
		binding.button.setOnClickListener {
			navigateToStartDestinationFinally()
		}
	}

}
