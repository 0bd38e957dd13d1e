/*
 * Moxy presenter for the phone-change status view with no logic of its own; all behaviour comes
 * from BaseMvpPresenter.
 */
package com.qualeto.android.presentation.presenter.profile.change_phone_number.status

import com.qualeto.android.presentation.view.profile.change_phone_number.status.PhoneChangeStatusView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import moxy.InjectViewState

@InjectViewState
class PhoneNumberChangeStatusPresenter :
    BaseMvpPresenter<PhoneChangeStatusView>()
