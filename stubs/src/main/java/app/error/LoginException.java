// Stand-in for the outside anti-fraud SDK's exception (used by app/auth/GibSdk; no registry serves
// it): thrown when a login is set without a value.
package app.error;

public class LoginException extends RuntimeException {

    public LoginException(String message) {
        super(message);
    }
}
