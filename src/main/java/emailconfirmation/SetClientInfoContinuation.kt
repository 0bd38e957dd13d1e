/*
 * Shows the client info in the view with surrounding whitespace trimmed, leaving null as null,
 * then calls initState on the view state.
 */
package emailconfirmation

import com.qualeto.android.presentation.presenter.profile.email_confirmation.EmailConfirmationPresenter
import com.qualeto.android.presentation.view.profile.email_confirmation.EmailConfirmationView

public suspend fun EmailConfirmationPresenter.setClientInfo(clientInfo: String?) {
    val v = viewState as EmailConfirmationView
    v.showEmail(clientInfo?.trim())
    viewState.initState()
}
