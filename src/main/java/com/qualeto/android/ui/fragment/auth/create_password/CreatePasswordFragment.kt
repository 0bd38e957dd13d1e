/*
 * Password creation screen that plugs CreatePasswordPresenter into BaseCreatePasswordFragment
 * through basePresenter and reacts to its view callbacks. A wrong status shows a blocking dialog
 * that goes back, a client status opens the new-code screen, and applyPassword runs the save in
 * the presenter's coroutine scope.
 */
package com.qualeto.android.ui.fragment.auth.create_password

import androidx.navigation.fragment.navArgs
import com.qualeto.android.R
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.presentation.presenter.auth.create_password.BasePasswordPresenter
import com.qualeto.android.presentation.presenter.auth.create_password.CreatePasswordPresenter
import com.qualeto.android.presentation.presenter.auth.create_password.CreatePasswordView2
import com.qualeto.android.presentation.presenter.auth.create_password.setPasswordCoroutine
import com.qualeto.core.data.entity.ui.enums.CodeLoginType
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.navigateUp
import kotlinx.coroutines.launch
import moxy.presenter.InjectPresenter
import com.qualeto.android.ui.fragment.auth.create_password.CreatePasswordFragmentDirections

open class CreatePasswordFragment : BaseCreatePasswordFragment(), CreatePasswordView2 {
	val args: CreatePasswordFragmentArgs by navArgs()

	@InjectPresenter
	lateinit var presenter: CreatePasswordPresenter<CreatePasswordView2>

	override fun navigateToLogin() {
		MaterialAlertDialogBuilder(
			requireActivity(), R.style.Base_HiceDialogTheme
		)
			.apply {
				setTitle(getString(R.string.cp_wrong_status_title))
				setMessage(getString(R.string.cp_wrong_status_message))
				setPositiveButton(
					getString(R.string.cp_wrong_status_action)
				) { _, _ ->
					navigateUp()
				}
				// Because the dialog cannot be cancelled, the only way out is its button, which
				// navigates up.
				setCancelable(false)
			}
			.show()
	}

	override fun showClientStatus(status: ClientDetails.Status) {
		navigateActionFinallyIfExists(
			CreatePasswordFragmentDirections.actionCreatePasswordFragmentToNewCodeFragment(
				CodeLoginType.NEW_CODE,
				status
			)
		)
	}

	override val basePresenter: BasePasswordPresenter<*>
		get() = presenter

	/**
	 * The coroutine lives as long as presenter.scope, not the fragment's view, so cancelling that
	 * scope cancels the save.
	 */
	override fun applyPassword(newPassword: String) {
		presenter.scope.launch {
			presenter.setPasswordCoroutine(newPassword)
		}
	}
}
