/*
 * Maps each disabled feature to the target pages it blocks, kept in insertion order.
 */
package app.ui.window

import com.qualeto.android.common.notification.TargetPage
import com.qualeto.android.domain.entity.config.DisabledFeatures

object DisabledFeaturesConfig {

    val disabledFeatures = linkedMapOf(
        DisabledFeatures.ME2ME to listOf(TargetPage.EVENT_ME2ME_PULL_REQUEST)
    )
}
