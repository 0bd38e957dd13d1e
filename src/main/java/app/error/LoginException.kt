package app.error

/** The sign-in data handed to the fraud-protection SDK is missing (no login for the session). */
class LoginException(message: String) : Exception(message)
