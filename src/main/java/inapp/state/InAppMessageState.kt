/*
 * Holds mutable in-app message display state: the showing message id, current prompt, last
 * dismissal time and a pause flag.
 */
package inapp.state

import com.onesignal.inAppMessages.internal.prompt.impl.InAppMessagePrompt

public class InAppMessageState {
    public var inAppMessageIdShowing: String? = null
    public var currentPrompt: InAppMessagePrompt? = null
    public var lastTimeInAppDismissed: Long? = null
    public var paused: Boolean = false
}
