package app.bridge

import app.network2.ApiService

        /**
         * Each call runs ApiService.loadHome once and returns its result.
         */
        class WalletDetailDelegate(private val useCase: ApiService) : WalletDetailCall {
            override suspend operator fun invoke(): Any = useCase.loadHome()
        }
