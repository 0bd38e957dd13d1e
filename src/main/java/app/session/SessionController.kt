/*
 * Lifecycle contract with start and stop that also extends TrackingConsentListener.
 */
package app.session

import app.privacy.TrackingConsentListener

interface SessionController : TrackingConsentListener {

    fun start()

    fun stop()
}
