/*
 * Holds a config state flow that starts with a default ReviewData but may later be set to null.
 */
package app.state

import app.advisor.ReviewData
import kotlinx.coroutines.flow.MutableStateFlow

class AppStateHolder {
    val configState = MutableStateFlow<ReviewData?>(ReviewData())
}
