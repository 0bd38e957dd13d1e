package app.bridge

import app.network2.ApiService

/**
 * fetchWallets calls getUserFlow and fetchDetail calls clearSession; nothing else happens.
 */
class WalletsUseCaseImpl (private val useCase: ApiService) : WalletsUseCase {
    override suspend fun fetchWallets():Any {
        return useCase.getUserFlow()
    }

    override suspend fun fetchDetail():Any {
       return useCase.clearSession()
    }
}
