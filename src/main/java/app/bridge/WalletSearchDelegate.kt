package app.bridge

import app.network2.ApiService

        /**
         * Passes the string unchanged to ApiService.deleteDocument and returns its result.
         */
        class WalletSearchDelegate(private val useCase: ApiService) : WalletSearchCall {
            override suspend fun invoke(t: String): Any = useCase.deleteDocument(t)
        }
