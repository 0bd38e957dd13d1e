/*
 * Sends the reject reason to the view on first attach and starts sign-out in presenterScope, so
 * the sign-out is cancelled when the presenter is destroyed.
 */
package com.qualeto.android.feature.ors.fragment.reject

import app.auth.api.AuthApi
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import moxy.presenterScope

internal class RejectPresenter(
    val args: RejectFragmentArgs,
    val signOutUseCase: AuthApi,
) : BaseMvpPresenter<RejectView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showReject(args.reject)
    }

    fun signOut() {
        presenterScope.launch { signOutCoroutine() }
    }
}
