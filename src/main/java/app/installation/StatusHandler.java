/*
 * Implementations here return true once they have completed their result source.
 */
package app.installation;

public interface StatusHandler {
    boolean handleInstallation(
        com.google.firebase.installations.local.a_2 s);

    boolean handleException(Exception exc);
}
