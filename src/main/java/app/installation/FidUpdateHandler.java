/*
 * Completes a String result source from a persisted installation once its registration status is
 * UNREGISTERED, REGISTERED or REGISTER_ERROR, offering its b value; every exception is declined by
 * returning false.
 */
package app.installation;

import tasks.ResultSource;

import com.google.firebase.installations.local.PersistedInstallation;

public final class FidUpdateHandler implements StatusHandler {
    public final ResultSource<String> fidTaskSource;

    public FidUpdateHandler(ResultSource<String> fidTaskSource) {
        this.fidTaskSource = fidTaskSource;
    }

    @Override
    public final boolean handleInstallation(com.google.firebase.installations.local.a_2 s) {
        // Any other status returns false without offering anything, leaving the source untouched.
        if (s.f() != PersistedInstallation.RegistrationStatus.UNREGISTERED && s.f() != PersistedInstallation.RegistrationStatus.REGISTERED && s.f() != PersistedInstallation.RegistrationStatus.REGISTER_ERROR) {
            return false;
        }
        this.fidTaskSource.offerResult(s.b);
        return true;
    }

    @Override
    public final boolean handleException(Exception exc) {
        return false;
    }
}
