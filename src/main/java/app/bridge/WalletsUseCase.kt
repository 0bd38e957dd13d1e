package app.bridge

 /**
  * Both fetches suspend and return Any, so callers must cast each result.
  */
 interface  WalletsUseCase { suspend fun fetchWallets():Any
 suspend fun fetchDetail():Any
}
