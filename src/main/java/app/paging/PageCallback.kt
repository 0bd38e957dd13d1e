package app.paging

import androidx.paging.PositionalDataSource

/** A later page's callback, as the paged data sources hand it their page. */
class PageCallback(private val callback: PositionalDataSource.LoadRangeCallback<*>) {
    /** Delivers the page. */
    @Suppress("UNCHECKED_CAST")
    fun a(list: List<*>) {
        (callback as PositionalDataSource.LoadRangeCallback<Any?>).onResult(list)
    }
}
