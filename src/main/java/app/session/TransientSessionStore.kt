package app.session

/**
 * The sign-in state between a confirmed code and the password step: the short-lived token the
 * back end gave, the phone it was given for, and the e-mail facts that came with it. Held in
 * memory only; SessionRepository fills it from confirm_code and session-status and sends the token
 * with the password, e-mail and reset-password requests.
 */
class TransientSessionStore {
    var token: String? = null
    var login: String? = null
    var email: String? = null
    var canSetEmail: Boolean = false
}
