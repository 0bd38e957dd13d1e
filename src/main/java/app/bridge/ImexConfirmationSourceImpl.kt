/*
 * Forwards a code to ApiService.getInstructionInfo.
 */
package app.bridge

import app.crypto.result.Result
import app.crypto.model.InstructionInfo
import app.network.ApiService

class ImexConfirmationSourceImpl : ImexConfirmationSource {

    /**
     * Must be assigned before confirmImex runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var service: ApiService

    override suspend fun confirmImex(code: String): Result<InstructionInfo> = service.getInstructionInfo(code)

}
