package app.bridge

import app.crypto.result.Result
import app.network2.ApiService
import com.qualeto.android.domain.entity.crypto.Mode

        class TransferModeDelegate(private val useCase: ApiService) : TransferModeCall {
            /**
             * WITHDRAW and TRANSFER both use blockCard. BUYING returns null without calling
             * ApiService.
             */
            override suspend fun invoke(t: String, m: Mode): Result? = when (m) {
                Mode.WITHDRAW -> useCase.blockCard(t)
                Mode.EXCHANGE -> useCase.verifyPinCode(t)
                Mode.TRANSFER -> useCase.blockCard(t)
                Mode.BUYING -> null
            }
        }
