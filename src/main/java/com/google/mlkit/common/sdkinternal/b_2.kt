package com.google.mlkit.common.sdkinternal

import androidx.room.migration.AutoMigrationSpec
import app.ui.window.DisabledFeaturesConfig
import com.qualeto.android.common.notification.TargetPage
import features.FeatureToggles
import notification.interactor.NotificationInteractor

/**
 * The app's own short-named helper in this package (not the ML Kit class). Migration74To75 uses it
 * as the spec of the 74 -> 75 schema step and calls onPostMigrate after its statement; nothing is
 * done after the step beyond AutoMigrationSpec's default.
 */
class b_2 : AutoMigrationSpec {

    /**
     * The push and deep-link checks of DeepLinkingPresenter and NotificationWillDisplayHandler.
     */
    companion object {
        /**
         * Whether a push or link for [page] may open it: not while its screen is the one on display
         * (the destination NotificationInteractor was told of).
         */
        @JvmStatic
        fun d(page: TargetPage, notifications: NotificationInteractor): Boolean =
            page.destinationId != notifications.getTargetId()

        /**
         * Whether [page] belongs to a feature that is switched off (DisabledFeaturesConfig).
         */
        @JvmStatic
        fun e(page: TargetPage, toggles: FeatureToggles): Boolean =
            DisabledFeaturesConfig.disabledFeatures.any { (feature, pages) ->
                page in pages && toggles.isDisabled(feature)
            }
    }
}
