/*
 * Gives asynchronous access to an installation id and its token.
 */
package app.installation;

import tasks.AsyncResult;

public interface InstallationIdentity {
    AsyncResult getId();

    AsyncResult getToken();
}
