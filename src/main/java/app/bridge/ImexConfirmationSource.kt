package app.bridge

import app.crypto.result.Result
import app.crypto.model.InstructionInfo

interface ImexConfirmationSource {
    /**
     * Confirms an import/export operation by its id and returns how to complete it.
     */
    suspend fun confirmImex(code: String): Result<InstructionInfo>
}
