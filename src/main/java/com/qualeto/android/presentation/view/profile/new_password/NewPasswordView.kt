/*
 * New-password screen contract: reuses CreatePasswordView's commands under a one-execution default
 * and adds none.
 */
package com.qualeto.android.presentation.view.profile.new_password

import com.qualeto.android.presentation.presenter.auth.create_password.CreatePasswordView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface NewPasswordView : CreatePasswordView
