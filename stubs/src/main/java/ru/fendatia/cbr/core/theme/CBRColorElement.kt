// Stand-in for the colour keys of an outside identity-verification SDK (package ru.fendatia.cbr; no
// registry serves it), with the keys its background views look up (core/widget/CBRBackgroundView.kt,
// CBRBackgroundConstraintLayout.kt, CBRCameraBackgroundView.kt) and its alert dialog builder
// (CBRAlertDialogBuilder.kt).
package ru.fendatia.cbr.core.theme

enum class CBRColorElement {
    BACKGROUND_COMMON,
    CAMERA_BACKGROUND,
    ALERT_TINT,
}
