// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): how an SDK session ended. The project checks for SuccessTermination; the stand-in
// itself only ever ends with AbnormalTermination, as it cannot run a verification.
package ru.fendatia.cbr.core.data.model

sealed class CBRCompletionResult {
    object SuccessTermination : CBRCompletionResult()

    class AbnormalTermination(val error: Throwable?) : CBRCompletionResult()
}
