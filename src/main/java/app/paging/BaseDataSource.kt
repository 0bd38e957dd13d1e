package app.paging

import androidx.paging.PositionalDataSource

/** A positional data source whose later pages are loaded through [loadAfter] with a [PageCallback]. */
abstract class BaseDataSource<T : Any> : PositionalDataSource<T>() {
    abstract fun loadAfter(params: LoadRangeParams, callback: PageCallback)

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
        loadAfter(params, PageCallback(callback))
    }
}
