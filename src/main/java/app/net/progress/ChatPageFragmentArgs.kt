/*
 * Holds the chat page's navigation argument and rebuilds it from a Bundle, where a missing
 * isNewMessagesReceived key yields false.
 */
package app.net.progress

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChatPageFragmentArgs(
    val isNewMessagesReceived: Boolean = false
) : NavArgs {
    @Suppress("CanBeVal", "Assigned")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatPageFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(ChatPageFragmentArgs::class.java.classLoader)
            var isNewMessagesReceived: Boolean = false
            if (bundle.containsKey("isNewMessagesReceived")) {
                isNewMessagesReceived = bundle.getBoolean("isNewMessagesReceived")
            }
            return ChatPageFragmentArgs(isNewMessagesReceived)
        }
    }
}
