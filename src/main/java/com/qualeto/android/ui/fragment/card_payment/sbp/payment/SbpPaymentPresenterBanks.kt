/*
 * Loads the list of banks for the operation's phone number and the selected account, then reports
 * the outcome to the view on the main thread. On success the recipients are filled and shown. A
 * restriction error shows an info dialog. Other failures go to the server error handler unless
 * they are already marked handled, and any other result clears the recipients.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.payment

import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.crypto.result.Result

internal fun SbpPaymentPresenter.getAllBanks() {
	presenterScope.launch {
		// selectedAccount may be null, in which case a null account number is passed to
		// checkStatus.
		when (val allBanks = facade.checkStatus(args.operation.phoneNumber, selectedAccount?.accNumber)) {
			is Result.Success -> {
				AppUtils.withMainContext {
					initRecipients(allBanks.data.details)
					isInitialized = false
					viewState.setLoading(false)
					viewState.showRecipients(recipients)
				}
			}
			is Result.Failure -> when (val error = allBanks.error) {
				is Error.Restrictions -> {
					// Mark the error as handled so the generic handling skips it
					error.errors += error
					AppUtils.withMainContext {
						isInitialized = false
						viewState?.setLoading(false)
						viewState?.showInfoDialog(
							title = error.title,
							messageText = error.message,
							positiveButtonText = R.string.ok
						)
					}
				}
				else -> {
					// Restriction errors add themselves to their own errors list, so this
					// membership test skips errors already shown.
					if (error !in error.errors) {
						handleServerError(allBanks, null)
						AppUtils.withMainContext {
							isInitialized = false
							viewState.setLoading(false)
						}
					}
				}
			}
			else -> {
				// This is the only branch that leaves isInitialized true.
				handleError(allBanks)
				AppUtils.withMainContext {
					initRecipients(null)
					isInitialized = true

					// The spinner stays on only while no bank detail has been chosen.
					if (selectedDetail == null) {
						viewState.setLoading(true)
					}
				}
			}
		}
	}
}
