package app.crypto

import app.crypto.model.CryptoAssetDetails
import app.crypto.model.CryptoCurrency
import app.crypto.model.WalletItem
import com.qualeto.android.domain.entity.crypto.CryptoOperation
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The crypto repository's cache: the current operations paging source, the default currency
 * (query), the currencies, the wallets, the coins and the operations the paging source serves
 * (errors).
 */
class PageState {
    var pagingSource: CryptoOperationsPagingSource? = null
    val query = MutableStateFlow<String>("")
    val pendingOperations = ArrayList<CryptoCurrency>()
    val operationsFlow = MutableStateFlow<List<WalletItem>>(emptyList())
    val loadedPages = ArrayList<CryptoAssetDetails>()
    val errors = ArrayList<CryptoOperation>()

}
