package config

import com.qualeto.android.core.analytics.CameraHandler

/**
 * The camera scenario of the card analytics: set when the scanner opens, read by the events sent
 * after each scan.
 */
class ConfigSettings {
    var scenarioId: String? = null
    var cameraHandler: CameraHandler? = null
}
