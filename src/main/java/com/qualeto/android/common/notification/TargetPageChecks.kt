package com.qualeto.android.common.notification

import androidx.room.migration.AutoMigrationSpec
import app.ui.window.DisabledFeaturesConfig
import features.FeatureToggles
import notification.interactor.NotificationInteractor

/**
 * Migration74To75 uses it as the spec of the 74 -> 75 schema step and calls onPostMigrate after
 * its statement; nothing is done after the step beyond AutoMigrationSpec's default.
 */
class TargetPageChecks : AutoMigrationSpec {

    /**
     * The push and deep-link checks of DeepLinkingPresenter and NotificationWillDisplayHandler.
     */
    companion object {
        /**
         * Whether a push or link for [page] may open it: not while its screen is the one on display
         * (the destination NotificationInteractor was told of).
         */
        @JvmStatic
        fun mayOpen(page: TargetPage, notifications: NotificationInteractor): Boolean =
            page.destinationId != notifications.getTargetId()

        /**
         * Whether [page] belongs to a feature that is switched off (DisabledFeaturesConfig).
         */
        @JvmStatic
        fun isFeatureDisabled(page: TargetPage, toggles: FeatureToggles): Boolean =
            DisabledFeaturesConfig.disabledFeatures.any { (feature, pages) ->
                page in pages && toggles.isDisabled(feature)
            }
    }
}
