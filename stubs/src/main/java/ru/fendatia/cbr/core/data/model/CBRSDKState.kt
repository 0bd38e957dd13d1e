// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): the verification state the SDK reports to the host app. The project acts on Pending;
// Initial is the state before any verification.
package ru.fendatia.cbr.core.data.model

sealed class CBRSDKState {
    object Initial : CBRSDKState()

    object Pending : CBRSDKState()
}
