// Stand-in for the theme of an outside identity-verification SDK (package ru.fendatia.cbr; no
// registry serves it), as the project fills it: CBRTheme { colors {...}; metrics {...}; fonts {...} }
// (app/di/CbrSdkHost.kt, app/ui/args/DispatchLambda.kt, app/dispatch2/ActionDispatcher2.kt,
// app/click/UiEventHandler.kt, app/dispatch5/CallbackAdapter.java). It only holds the values.
package ru.fendatia.cbr.core.theme

import android.graphics.Typeface

class CBRTheme(init: (CBRTheme) -> Any?) {
    val colorValues = ColorsScope()
    val metricValues = MetricsScope()
    val fontValues = FontsScope()

    init {
        init(this)
    }
}

fun CBRTheme.colors(block: (ColorsScope) -> Any?) {
    block(colorValues)
}

fun CBRTheme.metrics(block: (MetricsScope) -> Any?) {
    block(metricValues)
}

fun CBRTheme.fonts(block: (FontsScope) -> Any?) {
    block(fontValues)
}

class CBRThemeColor(val color: Int)

class CBRThemeFont(val typeface: Typeface?, val size: Int)

class CBRThemeMetric {
    enum class TextAlignment { START, CENTER, END }

    enum class CardStyle { PLAIN, BORDERED }
}

class ColorsScope {
    var alertTint: CBRThemeColor? = null
    var backgroundCommon: CBRThemeColor? = null
    var navigationBarItem: CBRThemeColor? = null
    var statusBarColor: CBRThemeColor? = null
    var backgroundNeutral: CBRThemeColor? = null
    var backgroundSuccess: CBRThemeColor? = null
    var backgroundWarning: CBRThemeColor? = null
    var backgroundCritical: CBRThemeColor? = null
    var contentLink: CBRThemeColor? = null
    var contentStrong: CBRThemeColor? = null
    var contentNeutral: CBRThemeColor? = null
    var contentWeak: CBRThemeColor? = null
    var contentInfo: CBRThemeColor? = null
    var contentWarning: CBRThemeColor? = null
    var contentCritical: CBRThemeColor? = null
    var primaryButtonBackground: CBRThemeColor? = null
    var primaryButtonBackgroundHighlighted: CBRThemeColor? = null
    var primaryButtonBackgroundDisabled: CBRThemeColor? = null
    var primaryButtonContent: CBRThemeColor? = null
    var primaryButtonContentHighlighted: CBRThemeColor? = null
    var primaryButtonContentDisabled: CBRThemeColor? = null
    var secondaryButtonBackground: CBRThemeColor? = null
    var secondaryButtonBackgroundHighlighted: CBRThemeColor? = null
    var secondaryButtonBackgroundDisabled: CBRThemeColor? = null
    var secondaryButtonContent: CBRThemeColor? = null
    var secondaryButtonContentHighlighted: CBRThemeColor? = null
    var secondaryButtonContentDisabled: CBRThemeColor? = null
    var cardPlainBackground: CBRThemeColor? = null
    var cardBorderedBackground: CBRThemeColor? = null
    var cameraBackground: CBRThemeColor? = null
    var cameraBackgroundOverlay: CBRThemeColor? = null
    var cameraContent: CBRThemeColor? = null
    var fieldBackground: CBRThemeColor? = null
    var fieldBackgroundInvalid: CBRThemeColor? = null
    var fieldBorder: CBRThemeColor? = null
    var fieldPlaceholder: CBRThemeColor? = null
    var fieldContent: CBRThemeColor? = null
    var fieldTint: CBRThemeColor? = null
    var listSeparator: CBRThemeColor? = null
    var listSelectedItemBackground: CBRThemeColor? = null
    var bottomSheetHandle: CBRThemeColor? = null
    var bottomSheetBackground: CBRThemeColor? = null
}

class MetricsScope {
    var buttonCornerRadius: Float? = null
    var buttonHeight: Float? = null
    var fieldHeight: Float? = null
    var fieldBorderWidth: Float? = null
    var fieldCornerRadius: Float? = null
    var screenHeaderAlignment: CBRThemeMetric.TextAlignment? = null
    var sectionHeaderAlignment: CBRThemeMetric.TextAlignment? = null
    var cardCornerRadius: Float? = null
    var cardBorderWidth: Float? = null
    var verificationStepCardStyle: CBRThemeMetric.CardStyle? = null
    var supportItemCardStyle: CBRThemeMetric.CardStyle? = null
    var documentTypeCardStyle: CBRThemeMetric.CardStyle? = null
    var selectedCountryCardStyle: CBRThemeMetric.CardStyle? = null
    var bottomSheetCornerRadius: Float? = null
}

class FontsScope {
    var headline1: CBRThemeFont? = null
    var headline2: CBRThemeFont? = null
    var subtitle1: CBRThemeFont? = null
    var subtitle2: CBRThemeFont? = null
    var body: CBRThemeFont? = null
    var caption: CBRThemeFont? = null
}
