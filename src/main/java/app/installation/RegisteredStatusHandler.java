/*
 * Completes an InstallationToken result source from a persisted installation whose status is
 * REGISTERED and whose token TokenValidator finds current; any exception handed to it becomes the
 * source's error.
 */
package app.installation;

import tasks.ResultSource;

import com.google.firebase.installations.local.PersistedInstallation;

public final class RegisteredStatusHandler implements StatusHandler {
    public final ResultSource<InstallationToken> taskSource;
    public final TokenValidator validator;

    public RegisteredStatusHandler(TokenValidator tokenValidator, ResultSource<InstallationToken> taskSource) {
        this.validator = tokenValidator;
        this.taskSource = taskSource;
    }

    @Override
    public final boolean handleInstallation(com.google.firebase.installations.local.a_2 s) {
        // Other statuses, or a token due for refresh, return false and leave the source untouched.
        if (s.f() != PersistedInstallation.RegistrationStatus.REGISTERED || this.validator.needsTokenRefresh(s)) {
            return false;
        }
        String d = s.d;
        if (d == null) {
            throw new NullPointerException("Null token");
        }
        // s.f fills the expiration slot and s.g the creation slot, following the constructor's
        // parameter order.
        this.taskSource.setResult(new InstallationTokenResult(s.f, s.g, d));
        return true;
    }

    @Override
    public final boolean handleException(Exception exc) {
        this.taskSource.setError(exc);
        return true;
    }
}
