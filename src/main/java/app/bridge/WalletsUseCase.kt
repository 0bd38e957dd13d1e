package app.bridge

import app.crypto.result.Result
import app.crypto.model.WalletItem
import kotlinx.coroutines.flow.StateFlow

 /**
  * The client's wallets as a flow, and a reload of them with the currency of the balances.
  */
 interface  WalletsUseCase { suspend fun fetchWallets(): StateFlow<List<WalletItem>>
 suspend fun fetchDetail(): Result<Pair<String, List<WalletItem>>>
}
