package com.qualeto.android.crypto

import app.analytics.CryptoAnalytics
import app.bridge.AddWalletDelegate
import app.bridge.AuthDescriptionSourceImpl
import app.bridge.WalletTransactionSourceImpl
import app.bridge.WalletsUseCaseImpl
import app.crypto.model.CryptoServiceInfo
import app.crypto.model.WalletInfo
import app.crypto.repository.CryptoCurrencyRepositoryImpl
import com.qualeto.android.R
import com.qualeto.android.feature.crypto.auth.description.ServiceDescriptionPresenter
import com.qualeto.android.feature.crypto.auth.description.ServiceDescriptionView
import com.qualeto.android.feature.crypto.wallet.add.AddWalletPresenter
import com.qualeto.android.feature.crypto.wallet.add.AddWalletView
import com.qualeto.android.feature.crypto.wallet.add.checkAddressCoroutine
import analytics.ScenarioAnalytics
import app.bridge.WalletOperationSourceImpl
import app.crypto.result.Result
import app.docs.DocumentRepository
import com.qualeto.android.feature.crypto.wallet.main.wallets.operation.viewer.OperationViewerFragmentArgs
import com.qualeto.android.feature.crypto.wallet.main.wallets.operation.viewer.OperationViewerPresenter
import com.qualeto.android.feature.crypto.wallet.main.wallets.operation.viewer.OperationViewerView
import java.io.ByteArrayInputStream
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import app.bridge.FileUploadSourceImpl
import app.bridge.LimitsListSourceImpl
import app.bridge.LimitsSourceImpl
import app.bridge.TransferSourceImpl
import app.crypto.model.StockLimit
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.common.HiceFileStatus
import com.qualeto.android.feature.crypto.limits.LimitsFragmentArgs
import com.qualeto.android.feature.crypto.limits.LimitsPresenter
import com.qualeto.android.feature.crypto.limits.LimitsView
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.paging.PagingSource
import app.crypto.CryptoOperationsPagingSource
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.bridge.OperationsSourceImpl
import app.ui.actions.HeaderItem
import app.ui.actions.OperationItem
import com.qualeto.android.feature.crypto.wallet.main.operations.CryptoOperationsPresenter
import com.qualeto.android.feature.crypto.wallet.main.operations.CryptoOperationsView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.RuntimeEnvironment
import moxy.MvpPresenter
import moxy.MvpView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.qualeto.android.domain.entity.services.exchange.Rate
import com.qualeto.android.feature.crypto.wallet.main.rates.adapter.CurrencyDiffer
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendStub
import standin.backend.Store
import com.qualeto.android.crypto.CryptoStandIn.data

/**
 * Crypto screens' presenters against the back-end stand-in, with a view that records its commands
 * ("name" to arguments).
 */
@RunWith(RobolectricTestRunner::class)
class CryptoPresentersTest {
    private lateinit var repo: CryptoCurrencyRepositoryImpl
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CryptoAnalytics::class.java)) { _, _, _ -> null } as CryptoAnalytics

    @Before
    fun start() {
        repo = CryptoStandIn.start()
    }

    @After
    fun stop() = BackendStub.stop()

    /** [start] false: the view gets the commands, but the presenter's first-attach work does not run. */
    private fun <V> attach(presenter: MvpPresenter<*>, type: Class<V>, start: Boolean = true) {
        val view = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "toString" -> "recorded view"
                else -> synchronized(calls) { calls += method.name to args.orEmpty().toList() }.let { null }
            }
        }
        MvpPresenter::class.java.getDeclaredField("viewStateAsView").apply { isAccessible = true }.set(presenter, view)
        @Suppress("UNCHECKED_CAST")
        if (start) (presenter as MvpPresenter<MvpView>).attachView(view as MvpView)
    }

    private fun await(name: String, accept: (List<Any?>) -> Boolean = { true }): List<Any?> {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            synchronized(calls) { calls.lastOrNull { it.first == name && accept(it.second) } }?.let { return it.second }
            Thread.sleep(20)
        }
        throw AssertionError("no $name in $calls")
    }

    /** Onboarding: the service description screen shows the stand-in's offer. */
    @Test
    fun serviceDescriptionShowsTheOffer() {
        attach(ServiceDescriptionPresenter(AuthDescriptionSourceImpl(repo), analytics), ServiceDescriptionView::class.java)
        val info = await("showDescription").single() as CryptoServiceInfo
        assertEquals("Digital currency", info.navigationTitle)
        assertEquals(listOf<Any?>(false), await("setContentFaded"))
    }

    /**
     * Adding an outside wallet by its address; a name one of the client's wallets has is refused on
     * the name, an unknown address (added, or checked) gives the "not found" message.
     */
    @Test
    fun addWalletAndUnknownAddress() {
        val presenter = AddWalletPresenter(AddWalletDelegate(repo), WalletTransactionSourceImpl(repo), WalletsUseCaseImpl(repo), analytics)
        attach(presenter, AddWalletView::class.java)
        presenter.wallet = WalletInfo("Exchange", "TRC20", "USDT", 0.0, "", listOf("USDT"))
        presenter.walletName = "Main wallet"
        presenter.password = "TQexternalWallet0000000000000000001"
        presenter.onAddWallet()
        assertEquals(listOf<Any?>(R.string.settings_wallet_add_error_tab_1), await("showTitle"))
        presenter.walletName = "Exchange"
        presenter.password = "TQexternalWallet0000000000000000001"
        presenter.onAddWallet()
        await("hideProgress")
        assertTrue(CryptoStandIn.client.let { c -> BackendStub.store().cryptoWallets.values.any { it.clientId == c.id && it.name == "Exchange" } })

        presenter.password = "TQunknown000000000000000000000000"
        presenter.onAddWallet()
        assertEquals(listOf<Any?>(R.string.settings_wallet_add_error_tab_2), await("showErrorMessage"))
        presenter.scope.launch { checkAddressCoroutine(presenter, "TQunknown000000000000000000000000") }
        await("showErrorMessage") { it.single() == R.string.wallet_not_found }
    }

    /** The exchange form's presenter over the stand-in's repository, attached to a recording view. */
    private fun exchangePresenter(): com.qualeto.android.feature.crypto.exchange.ExchangeCryptoPresenter {
        val session = object : app.payment.api.PaymentSession {
            override fun getToken() = java.util.UUID.randomUUID().toString()
            override fun close() {}
        }
        val presenter = com.qualeto.android.feature.crypto.exchange.ExchangeCryptoPresenter(app.bridge.ExchangeOrderSourceImpl(repo, session),
            app.bridge.ExchangeRateSourceImpl(repo, session), app.bridge.ExchangeQuoteSourceImpl(repo), app.bridge.TransferModeDelegate(repo))
        attach(presenter, com.qualeto.android.feature.crypto.exchange.ExchangeCryptoView::class.java, start = false)
        return presenter
    }

    /**
     * Exchange: an amount the wallet does not hold comes back as the stand-in's restriction, whose
     * message the form shows with sending off; an amount it holds gets the quote and sending on.
     */
    @Test
    fun exchangeOverTheBalanceIsRefused() {
        val presenter = exchangePresenter()
        presenter.fromCoin = com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem("USDT", "Tether", "")
        presenter.toCoin = com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem("WETH", "Wrapped Ether", "")
        presenter.checkRestrictions(500.0)
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS) // its debounce
        assertEquals(listOf<Any?>("The wallet holds 150.5 USDT"), await("showErrorMessage") { it.single() != null })
        assertEquals(listOf<Any?>(false), await("setFormEnabled"))

        presenter.checkRestrictions(30.0)
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals("1 USDT = 0.000297 WETH", await("showWarning")[2])
        assertEquals(listOf<Any?>(true), await("setFormEnabled"))
    }

    /** The wallets' feed brings the received coin's wallet a new balance: the receiving side's row shows it. */
    @Test
    fun aFeedBalanceOfTheCoinReceivedShowsOnItsSide() {
        val presenter = exchangePresenter()
        presenter.toCoin = com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem("WETH", "Wrapped Ether", "")
        presenter.toCoinJob = app.crypto.model.WalletOnCurrency("w1", "Main wallet", 0.0, "WETH", "", emptyList())
        val balance = com.qualeto.android.domain.entity.common.Amount(null, 2.5)
        presenter.scope.launch {
            com.qualeto.android.feature.crypto.exchange.WalletNotificationCollector(presenter)
                .emit(listOf(app.crypto.model.CryptoWalletInfo("w1", balance, arrayListOf())) to "WETH")
        }
        assertEquals(listOf<Any?>("", app.format.AppHelper.formatAmount(balance, 8)), await("showRate"))
        assertTrue(calls.none { it.first == "showMessage" })
    }

    /**
     * Two wallet notifications, the first with only one coin's balance and the second with only the
     * other's: the list drawn after the second shows both new balances.
     */
    @Test
    fun twoWalletNotificationsKeepBothNewBalances() {
        val wallets = app.bridge.WalletListDelegate(repo)
        val inert = app.network.StandInClients
        val presenter = com.qualeto.android.feature.crypto.wallet.main.wallets.WalletPresenter(wallets, inert.inert(app.bridge.WalletDetailSource::class.java),
            analytics, inert.inert(app.bridge.ProviderCall::class.java), inert.inert(app.bridge.WalletDetailCall::class.java), inert.inert(app.bridge.WalletSource::class.java))
        attach(presenter, com.qualeto.android.feature.crypto.wallet.main.wallets.WalletView::class.java, start = false)
        val wallet = runBlocking { wallets.listWallets(null) }.data()
        presenter.selectedWallet = wallet
        presenter.selectedCurrency = "RUB"
        presenter.currentItems = ArrayList(wallet.coins)
        val (a, b) = wallet.coins
        fun note(coin: app.crypto.model.Wallet2.Coin, balance: Double) = listOf(app.crypto.model.CryptoWalletInfo(wallet.walletId, com.qualeto.android.domain.entity.common.Amount(null, 1.0),
            arrayListOf(app.crypto.model.CryptoWalletInfo.CryptoWalletBalanceInfo(0.0, com.qualeto.android.domain.entity.common.Amount(app.model.Currency2(coin.currency), balance))))) to "RUB"
        // The feed (TitleProvider) sends the two notifications.
        val feed = object : app.contract.TitleProvider { override fun getTitle() = kotlinx.coroutines.flow.flowOf(note(a, 1.5), note(b, 2.5)) }
        com.qualeto.android.feature.crypto.wallet.main.wallets.WalletPresenter::class.java.getDeclaredField("rateCalculator").apply { isAccessible = true }.set(presenter, lazyOf(feed))
        presenter.scope.launch { com.qualeto.android.feature.crypto.wallet.main.wallets.ObserveWssWalletNotificationCoroutine(presenter).execute() }
        await("showPaymentMethods") { synchronized(calls) { calls.count { c -> c.first == "showPaymentMethods" } } == 2 }
        val rows = (await("showPaymentMethods").single() as List<*>).map { it as app.payment.requisites.Requisites }
        assertEquals(app.format.AppHelper.formatNumber(8, 1.5), rows.single { it.name == a.currency }.hint)
        assertEquals(app.format.AppHelper.formatNumber(8, 2.5), rows.single { it.name == b.currency }.hint)
    }

    /**
     * Rates: the first load fails and the screen shows its failed view; the retry (the failed
     * view's tap) loads the stand-in's rates and ends the loading.
     */
    @Test
    fun ratesRetryAfterAFailedLoadLoadsThem() {
        val rate = runBlocking { app.network.StandInClients.retrofit(com.qualeto.android.home.HomeStandIn.signIn())
            .create(app.api.CurrencyExchangeApi::class.java).getRates() }.body()!!.transform()
        var refreshes = 0
        // The rates repository: its first refresh fails as the back end's would, the next ones bring the stand-in's rates.
        val rates = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.exchange.controls.ElteRelRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "refresh" -> if (refreshes++ == 0) Result.Exclusion(java.io.IOException("HTTP 503")) else Result.Success(rate)
                "rateFlow" -> kotlinx.coroutines.flow.emptyFlow<Rate>()
                else -> Unit
            }
        } as app.exchange.controls.ElteRelRepository
        val display = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.contract.DisplayDataProvider::class.java)) { _, _, _ ->
            kotlinx.coroutines.flow.emptyFlow<Any>() } as app.contract.DisplayDataProvider
        val presenter = com.qualeto.android.feature.crypto.wallet.main.rates.ExchangeRatesPresenter(rates, display)
        attach(presenter, com.qualeto.android.feature.crypto.wallet.main.rates.ExchangeRatesView::class.java)
        assertEquals(listOf<Any?>(true), await("showEmpty"))
        presenter.onRetryClick()
        assertEquals(listOf<Any?>(false), await("showLoading") { it.single() == false })
        assertEquals(rate, presenter.currentRate)
    }

    /** One operation's document: the viewer gets the operation's file id from the stand-in and shows that file. */
    @Test
    fun operationViewerShowsTheOperationDocument() {
        val operation = (runBlocking { repo.loadTransactions(20, 0) } as Result.Success).data.first().operation!!.copy(fileId = null)
        val asked = mutableListOf<String>()
        val docs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DocumentRepository::class.java)) { _, method, args ->
            if (method.name == "fetchDocumentPreview") synchronized(asked) { asked += args[0] as String }
            Result.Success(ByteArrayInputStream("receipt".toByteArray()) to mapOf("file_name" to "receipt.txt"))
        } as DocumentRepository
        val context = RuntimeEnvironment.getApplication()
        attach(OperationViewerPresenter(OperationViewerFragmentArgs(operation), WalletOperationSourceImpl(repo), context, docs, ScenarioAnalytics(context)), OperationViewerView::class.java)
        await("showFile")
        assertTrue(BackendStub.store().files.containsKey(synchronized(asked) { asked.single() }))
    }

    /** Operations: the presenter hands the view the stand-in's operations, each under its day's header. */
    @Test
    fun operationsComeDatedFromTheStandIn() {
        attach(CryptoOperationsPresenter(OperationsSourceImpl(repo), analytics), CryptoOperationsView::class.java)
        @Suppress("UNCHECKED_CAST")
        val data = await("showOperations").single() as PagingData<Any>
        val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem === newItem
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem === newItem
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        })
        val job = CoroutineScope(Dispatchers.Main).launch { differ.submitData(data) }
        val end = System.currentTimeMillis() + 10_000
        while (differ.snapshot().items.none { it is OperationItem } && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        job.cancel()
        val items = differ.snapshot().items
        val ids = BackendStub.store().cryptoOperations.filter { it["client_id"] == CryptoStandIn.client.id }.map { it["operation_id"] }
        assertEquals(ids.toSet(), items.filterIsInstance<OperationItem>().map { it.operation.operationId }.toSet())
        assertTrue(items.first() is HeaderItem)
    }

    /** Operations: after a reload over two cached pages, the second page still leads on to the bank's next one. */
    @Test
    fun cachedOperationsLeadOnToTheNextPage() = runBlocking {
        val operation = (repo.loadTransactions(20, 0) as Result.Success).data.first()
        val source = CryptoOperationsPagingSource(MutableList(40) { operation }, repo) { it }
        val first = source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 20, false)) as PagingSource.LoadResult.Page
        assertEquals(20, second.data.size)
        assertTrue(second.nextKey != null)
    }

    /** The limits screen's presenter (not shown as a tab) with its four sources over [repo]. */
    private fun limitsPresenter(repo: CryptoCurrencyRepositoryImpl) = LimitsPresenter(RuntimeEnvironment.getApplication(),
        LimitsFragmentArgs(false), FileUploadSourceImpl(repo), LimitsSourceImpl(repo), LimitsListSourceImpl(repo), TransferSourceImpl(repo))

    /** Limits: the presenter shows the client's monthly purchase limit the stand-in holds. */
    @Test
    fun limitsShowTheMonthlyLimit() {
        val presenter = limitsPresenter(repo)
        attach(presenter, LimitsView::class.java)
        val stock = await("showLimitInfo").first() as StockLimit
        assertEquals(BackendStub.store().cryptoLimits[CryptoStandIn.client.id]!!.toLong(), stock.maxValue)
    }

    /** A digital-currency file downloaded by its id brings the bytes the stand-in holds for it. */
    @Test
    fun aFileDownloadsByItsId() = runBlocking {
        BackendStub.store().files["doc-1"] = Store.StoredFile().apply { id = "doc-1"; name = "limits.pdf"; clientId = CryptoStandIn.client.id; bytes = "PDF".toByteArray() }
        val (stream, _) = repo.downloadFile("doc-1").data()
        assertEquals("PDF", stream.use { String(it.readBytes()) })
    }

    /** Limits: of two documents still going up (no file id yet), the one removed from its tile goes and the other stays. */
    @Test
    fun removingAnUploadingDocumentKeepsTheOther() {
        val presenter = limitsPresenter(repo)
        attach(presenter, LimitsView::class.java, start = false)
        val income = HiceFile(id = 1L, name = "income.pdf")
        presenter.files.addAll(listOf(HiceFile(LimitsPresenter.FAKE_FILE_ID), income, HiceFile(id = 2L, name = "contract.pdf")))
        // The tile holds the copy the list was last drawn with; the upload has moved on since.
        val tile = income.copy()
        income.fileStatus = HiceFileStatus.UPLOADING
        presenter.onFileDelete(tile)
        await("showFiles")
        assertEquals(listOf(LimitsPresenter.FAKE_FILE_ID, 2L), presenter.files.map { it.id })
    }

    /** Limits: a document removed while it goes up cancels that upload; the next document to go up still has the list drawn again when it is up. */
    @Test
    fun anUploadCancelledByItsRemovalLetsTheNextOneEnd() {
        val reached = java.util.concurrent.CountDownLatch(1)
        val gate = java.util.concurrent.CountDownLatch(1)
        val held = java.util.concurrent.atomic.AtomicBoolean(true)
        // The first upload is held at the client until it has been cancelled.
        val repo = CryptoStandIn.start { chain ->
            if (held.getAndSet(false)) { reached.countDown(); gate.await(10, java.util.concurrent.TimeUnit.SECONDS) }
            chain.proceed(chain.request())
        }
        val presenter = limitsPresenter(repo)
        attach(presenter, LimitsView::class.java, start = false)
        fun document(id: Long, name: String) = HiceFile(id = id, name = name,
            path = java.io.File.createTempFile("limits", ".pdf", RuntimeEnvironment.getApplication().cacheDir).apply { writeText("PDF") }.absolutePath)
        val income = document(1L, "income.pdf")
        val contract = document(2L, "contract.pdf")
        presenter.files.addAll(listOf(HiceFile(LimitsPresenter.FAKE_FILE_ID), income, contract))
        presenter.onRetryUploadFile(income)
        assertTrue(reached.await(10, java.util.concurrent.TimeUnit.SECONDS))
        presenter.onFileDelete(income.copy())
        await("showFiles") { (it[0] as List<*>).none { f -> (f as HiceFile).id == 1L } }
        gate.countDown()
        Thread.sleep(300)
        synchronized(calls) { calls.clear() }
        presenter.onRetryUploadFile(contract)
        val shown = await("showFiles").first() as List<*>
        assertEquals(HiceFileStatus.UPLOADED, shown.filterIsInstance<HiceFile>().single { it.id == 2L }.fileStatus)
    }
    /**
     * The wallets' balances feed (TitleProvider, as cryptoModule defines it): the app's Scarlet
     * source on the stand-in's wallets-profile socket sends the client's wallets as it connects.
     */
    @Test
    fun walletsFeedBringsTheBalances() = runBlocking {
        val lifecycle = com.tinder.scarlet.lifecycle.LifecycleRegistry()
        val source = com.tinder.scarlet.Scarlet.Builder()
            .webSocketFactory(app.network.StandInClients.okHttp(com.qualeto.android.home.HomeStandIn.signIn())
                .newWebSocketFactory(app.config.Environment().wssBaseUrl + "api/v1.38/ws/digital-socket/wallets/profile"))
            .lifecycle(lifecycle)
            .addMessageAdapterFactory(app.json.JsonConverter.JsonConverterFactory(app.config.MoshiFactory.createMoshi()))
            .addStreamAdapterFactory(com.tinder.streamadapter.coroutines.CoroutinesStreamAdapterFactory())
            .build().create(app.api.CryptoWalletsProfileSource::class.java)
        val feed = wss.interactors.WssCryptoWalletsProfileInteractorImpl(wss.CryptoWalletsWssHandler(source))
        val first = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(10_000) { feed.getTitle().first() } }
        // The socket opens once a crypto screen is shown (the screen tracker starts).
        lifecycle.onNext(com.tinder.scarlet.Lifecycle.State.Started)
        val (wallets, currency) = first.await()
        assertEquals("RUB", currency)
        val main = wallets.single { it.walletId == CryptoStandIn.wallet("Main wallet").id }
        assertEquals(listOf("USDT", "WBTC", "WETH"), main.currency.map { it.originalBalance.currency?.code })
    }

    /**
     * The coins' rates arrive again with the first tier gone: the row counts as changed, so its
     * prices, read from the first tier, are drawn again.
     */
    @Test
    fun aRateListWithoutItsFirstTierRedrawsTheRow() {
        val tier = { rate: Double, min: String?, max: String? ->
            Rate.Currency.RateEntry(Rate.Currency.RateItem(rate, Rate.Currency.RateType.BANK), max, min, Rate.Currency.RateItem(rate - 2, Rate.Currency.RateType.BANK))
        }
        val old = Rate.Currency(code = "BTC", rates = listOf(tier(92.0, null, "1000"), tier(91.0, "1000", null)), units = 1.0)
        val new = old.copy(rates = listOf(tier(91.0, "1000", null)))
        val differ = CurrencyDiffer()
        assertTrue(!differ.areContentsTheSame(old, new))
        assertTrue(differ.getChangePayload(old, new) == listOf(CurrencyDiffer.Key.RATES))
    }
}
