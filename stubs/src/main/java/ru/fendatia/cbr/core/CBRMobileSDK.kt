// Stand-in for the entry point of an outside identity-verification SDK (package ru.fendatia.cbr; no
// registry serves it), as app/di/CbrSdkHost.kt builds it: CBRMobileSDK.Builder(context)...build()
// gives a CBRMobileSDK.SDK. The stand-in cannot verify anyone and contacts no one: launch() at once
// reports the session as ended abnormally (state Initial), dismiss() does nothing.
package ru.fendatia.cbr.core

import android.content.Context
import java.util.Locale
import ru.fendatia.cbr.core.data.listener.CBRIconHandler
import ru.fendatia.cbr.core.data.listener.TokenExpirationHandler
import ru.fendatia.cbr.core.data.model.CBRCompletionResult
import ru.fendatia.cbr.core.data.model.CBRSDKState
import ru.fendatia.cbr.core.theme.CBRTheme

object CBRMobileSDK {

    class Builder(private val context: Context) {
        private var themeRes: Int = 0
        private var theme: CBRTheme? = null
        private var locale: Locale? = null
        private var analyticsEnabled: Boolean = false
        private var accessToken: String? = null
        private var tokenHandler: TokenExpirationHandler? = null
        private var iconHandler: CBRIconHandler? = null
        private var onEvent: ((Any?) -> Any?)? = null
        private var onStateChanged: ((CBRSDKState, CBRSDKState) -> Any?)? = null
        private var onCompleted: ((CBRCompletionResult, CBRSDKState) -> Any?)? = null

        fun withTheme(themeRes: Int): Builder = apply { this.themeRes = themeRes }

        fun withTheme(theme: CBRTheme): Builder = apply { this.theme = theme }

        fun withLocale(locale: Locale): Builder = apply { this.locale = locale }

        fun withAnalyticsEnabled(enabled: Boolean): Builder = apply { analyticsEnabled = enabled }

        fun withAccessToken(token: String?, onExpired: TokenExpirationHandler?): Builder = apply {
            accessToken = token
            tokenHandler = onExpired
        }

        fun withIconHandler(handler: CBRIconHandler?): Builder = apply { iconHandler = handler }

        /** onEvent: SDK events; onStateChanged(new, old); onCompleted(result, state). */
        fun withHandlers(
            onEvent: ((Any?) -> Any?)?,
            onStateChanged: ((CBRSDKState, CBRSDKState) -> Any?)?,
            onCompleted: ((CBRCompletionResult, CBRSDKState) -> Any?)?,
        ): Builder = apply {
            this.onEvent = onEvent
            this.onStateChanged = onStateChanged
            this.onCompleted = onCompleted
        }

        fun build(): SDK = SDK(onCompleted)
    }

    class SDK internal constructor(
        private val onCompleted: ((CBRCompletionResult, CBRSDKState) -> Any?)?,
    ) {
        fun launch() {
            onCompleted?.invoke(
                CBRCompletionResult.AbnormalTermination(UnsupportedOperationException("verification is not available")),
                CBRSDKState.Initial,
            )
        }

        fun dismiss() {
        }
    }
}
