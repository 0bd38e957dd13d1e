package com.qualeto.android.presentation.view.auth.recovery.reset_password

import com.qualeto.android.presentation.presenter.auth.create_password.CreatePasswordView2
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Reuses CreatePasswordView2's commands (setting the password, the status after it) and adds none of its own.
 */
@OneExecution
interface ResetPasswordView : CreatePasswordView2
