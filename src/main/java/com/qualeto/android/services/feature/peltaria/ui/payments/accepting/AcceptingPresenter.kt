/*
 * Drives a screen that lists links of the static QR type only: each load builds a paged list over
 * a LinkPagingSourceFactory and hands it to the view. The factory reports load states and link
 * results back through two small handler classes. Those handlers issue view commands and read the
 * shared links list, which is also the factory's cache. On first attach the presenter also
 * collects the employee store and passes the first service's URLs and the merchant's status to the
 * view. View commands issued from coroutines on scope are switched to the main dispatcher first.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.accepting

import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.qualeto.android.domain.entity.services.peltaria.AgentQrType
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.android.domain.entity.state.DataSourceState
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.peltaria.datastore.LinkPagingSourceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.context.GlobalContext
import app.peltaria.PeltariaDataSource
import app.crypto.result.Result

@InjectViewState
internal class AcceptingPresenter(
    private val args: AcceptingFragmentArgs,
    private val linksRepository: PeltariaDataSource,
) : BaseMvpPresenter<AcceptingView>() {

    /**
     * Each factory receives this list as its cache, and it is read when loading finishes. It lives
     * as long as the presenter, and only bindAccessToken empties it between loads.
     */
    private val links = mutableListOf<Link>()

    /** The screen makes its presenter with its arguments alone; the links come from the app's acquiring source. */
    constructor(args: AcceptingFragmentArgs) : this(args, GlobalContext.get().get())

    /** The retry after a failed load: the links are loaded again (the merchant is the screen's). */
    fun setup(demands: Merchant?) {
        // Unlike bindAccessToken, this keeps the cache and passes withData = true to both
        // handlers.
        loadLinks(true)
    }

    /** Pull-to-refresh: the links are loaded again from the first page. */
    fun bindAccessToken() {
        // Emptied first so that the accept check on finish does not count links kept from the
        // previous load.
        links.clear()
        loadLinks(false)
    }

    /** A link tapped: its details. */
    fun onClickItem(link: Link) {
        viewState.openLinkDetail(link)
    }

    /** The support chat's button (tgBotUrl): no view command of this version acts on it. */
    fun onCopyClick(url: String) {}

    /** The how-to button (howtoUrl): no view command of this version acts on it. */
    fun acceptPayment(url: String) {}

    /**
     * Each call builds a new factory and a new LiveData and hands them to the view. The withData
     * flag is fixed in both handlers for the whole load.
     */
    private fun loadLinks(withData: Boolean) {
        // A local factory, so each callback gets a fresh handler that carries this load's withData
        // flag.
        fun linksHandler() = LinksLoadCoroutine(this@AcceptingPresenter, withData)

        fun dataSourceHandler() = DataSourceStateHandler(this@AcceptingPresenter, withData)

        val linksPagingSourceFactory = LinkPagingSourceFactory(
            scope = scope,
            cache = links,
            linksTypes = listOf(AgentQrType.STATIC),
            peltariaRepository = linksRepository,
            // The states reach the view on the main thread (the presenter's Moxy scope).
            dataSourceStateHandler = { presenterScope.launch { dataSourceHandler().handle(it) } },
            linksHandler = { scope.launch { linksHandler().run(it) } },
        )
        // Pages hold 20 items with a prefetch distance of 15, so with 20 items loaded the next
        // page is requested once position 5 or later is bound. Without placeholders, the list
        // grows only as pages arrive.
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setPrefetchDistance(15)
            .setInitialLoadSizeHint(20)
            .setEnablePlaceholders(false)
            .build()
        viewState.showLinks(
            true,
            LivePagedListBuilder(linksPagingSourceFactory, config).build()
        )
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadLinks(true)
        // Runs on scope for as long as the store emits, so each emission applies the URLs again
        // and may show the dialog again.
        scope.launch {
            linksRepository.getEmployeeStore().collect { services ->
                services.firstOrNull()?.serviceData?.let { serviceData ->
                    withContext(Dispatchers.Main) {
                        serviceData.tgBotUrl?.let(viewState::showCopied)
                        serviceData.howtoUrl?.let(viewState::showError)
                    }
                    // The dialog shows only when the merchant whose id matches the argument's is
                    // in CREATED status. No match or a null merchant list shows nothing.
                    if (serviceData.merchants
                            ?.firstOrNull { it.id == args.merchant?.id }?.status == Merchant.MerchantStatus.CREATED) {
                        withContext(Dispatchers.Main) {
                            viewState.showAcceptedDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the factory's load states to view commands. It is launched in presenterScope, so it
     * calls viewState without switching dispatcher.
     */
    private class DataSourceStateHandler(
        private val presenter: AcceptingPresenter,
        private val needDataLoading: Boolean
    ) {
        suspend fun handle(state: DataSourceState) {
            when (state) {
                DataSourceState.FINISH_WITH_ERROR -> {
                    presenter.viewState?.hideProgress()
                }
                DataSourceState.FINISH, DataSourceState.FINISH_CACHE -> {
                    // Runs after either finish state: accept is enabled only if the cache holds at
                    // least one link.
                    presenter.viewState.setAcceptEnabled(presenter.links.isNotEmpty())
                    presenter.viewState.setLoading(false)
                    presenter.viewState?.hideProgress()
                }
                DataSourceState.INITIAL_LOADING -> {
                    if (needDataLoading) {
                        presenter.viewState.navigateBack()
                    }
                }
                else -> { }
            }
        }
    }

    /**
     * Handles each link result. It is launched on scope, so its own view commands switch to
     * Dispatchers.Main.
     */
    private class LinksLoadCoroutine(
        private val presenter: AcceptingPresenter,
        private val needDataLoading: Boolean
    ) {
        suspend fun run(result: Result<List<Link>>) {
            when {
                // A missing merchant triggers a merchant refresh before the view is told. Every
                // other result, success included, is passed to handleError.
                result is Result.Failure && result.error is Error.MerchantNotFound -> {
                    presenter.linksRepository.refreshMerchants()
                    withContext(Dispatchers.Main) {
                        presenter.viewState.showSuccess()
                    }
                }
                else -> presenter.handleError(result)
            }
            if (needDataLoading) {
                withContext(Dispatchers.Main) {
                    presenter.viewState.setLoading(true)
                }
            }
        }
    }
}
