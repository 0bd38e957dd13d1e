package emailconfirmation

import app.util.AppUtils
import com.qualeto.android.presentation.presenter.profile.email_confirmation.EmailConfirmationPresenter
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The three coroutine blocks EmailConfirmationFragment.submitEmail launches on the presenter's scope
 * (the third argument is the decompiled continuation, always null): the typed e-mail shown again
 * (on the main thread: the presenter's scope runs on IO),
 * then a verified e-mail changed (showSent) or an unverified one sent its confirmation link (closeScreen).
 */

fun SetNewEmailTask(presenter: EmailConfirmationPresenter, email: String, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { AppUtils.withMainContext { presenter.setClientInfo(email) } }

fun UpdateClientTask(presenter: EmailConfirmationPresenter, email: String, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { presenter.changeEmail(email) }

fun VerificationLinkTask(presenter: EmailConfirmationPresenter, email: String, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { verifyEmail(presenter, email) }
