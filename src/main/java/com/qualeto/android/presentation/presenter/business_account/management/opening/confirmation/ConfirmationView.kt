/*
 * Extends OtpView with nothing added and carries Moxy's OneExecution strategy alias.
 */
package com.qualeto.android.presentation.presenter.business_account.management.opening.confirmation

import com.qualeto.android.feature.common.otp.ui.fragment.OtpView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface ConfirmationView : OtpView
