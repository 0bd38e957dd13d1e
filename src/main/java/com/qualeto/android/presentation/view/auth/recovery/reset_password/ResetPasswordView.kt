package com.qualeto.android.presentation.view.auth.recovery.reset_password

import com.qualeto.android.presentation.presenter.auth.create_password.CreatePasswordView
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Reuses CreatePasswordView's commands and adds none of its own.
 */
@OneExecution
interface ResetPasswordView : CreatePasswordView
