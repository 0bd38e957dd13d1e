package app.crypto

import com.qualeto.android.domain.entity.crypto.CryptoOperation
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds one list's paging source, search query, cached operations, loaded page numbers and
 * collected errors.
 */
class PageState {
    var pagingSource: CryptoOperationsPagingSource? = null
    val query = MutableStateFlow<String>("")
    val pendingOperations = ArrayList<CryptoOperation>()
    val operationsFlow = MutableStateFlow<List<CryptoOperation>>(emptyList())
    val loadedPages = ArrayList<Int>()
    val errors = ArrayList<Throwable>()

}
