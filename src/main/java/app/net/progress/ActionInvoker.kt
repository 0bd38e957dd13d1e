/*
 * ActionInvoker is a no-argument function object that picks one of 29 numbered actions by an
 * integer kind and runs it against a single payload. Each branch first casts the payload to the
 * type it expects, so a kind paired with the wrong payload fails with ClassCastException before
 * any work is done. Most branches trigger a side effect on a fragment, presenter or view state and
 * return Unit. Others return a value: a newly built presenter with dependencies resolved from
 * Koin, a Boolean check, a drawable made by rasterising an SVG into a bitmap, or an iterator over
 * an array payload.
 */
package app.net.progress

import analytics.AnalyticsEvent
import analytics.LogoutTag
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.Log
import binding.ButtonsScreenBinding
import coil.size.Scale
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParser
import com.google.android.gms.internal.mlkit_vision_barcode.b9_2
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.PeltariaScenarioMainMerchant
import com.qualeto.android.feature.crypto.exchange.ExchangeCryptoFragment
import com.qualeto.android.feature.crypto.limits.LimitsFragment
import com.qualeto.android.feature.family.office.fragment.RateTheManagerFragment
import com.qualeto.android.feature.family.office.fragment.RateTheManagerPresenter
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.SignatureFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.SignaturePresenter
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment
import com.qualeto.android.feature.ors.fragment.meeting.date.AppointmentDateFragment
import com.qualeto.android.feature.ors.fragment.meeting.date.AppointmentDatePresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.confirmation.OtpConfirmationPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.DocumentFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.ufk.UfkCoroutine
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.ufk.UfkFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.ByRequisitesFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.SumFragment
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsFlow
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsFragment
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsPresenter
import com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner.QrScannerPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentPresenter
import com.qualeto.android.presentation.presenter.profile.sbp_settings.LoadBindingsCoroutine
import com.qualeto.android.services.feature.peltaria.ui.main.PeltariaMainFragment
import com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsFragment
import com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsPresenter
import com.qualeto.android.ui.fragment.business_account.management.BusinessAccountManagementFragment
import com.qualeto.android.ui.fragment.card_account.replenishment.CardReplenishmentFragment
import com.qualeto.android.ui.fragment.card_payment.by_card_number.PaymentByCardNumberFragment
import com.qualeto.android.ui.fragment.card_payment.sbp.payment.SbpPaymentPresenter
import com.qualeto.android.ui.fragment.chat.ChatPageFragment
import com.qualeto.android.ui.fragment.profile.change_phone_number.request.RequestOtpFragment
import com.qualeto.android.ui.fragment.profile.sbp_settings.SbpSettingsFragment
import com.qualeto.android.ui.fragment.profile.sign_in.SignInSettingsFragment
import com.qualeto.core.ui.common.presentation.BaseMvpView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.select_suggest.SelectSuggestView
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinScopeComponent as ScopeOwner
import app.concurrent.CoroutineBuilders
import org.koin.core.Koin
import org.koin.android.ext.android.getKoinScope
import app.ors.forwarders.DateUpdater
import app.ors.forwarders.KeyedLoader
import kotlin.Function0
import g2.p_2
import app.gateway.RequestGateway
import app.gateway.SessionSupplier
import app.gateway.TransferGateway
import app.ui.helpers.navigateWithSlide as navigateSlide
import app.ui.helpers.navigateWithSlideTop as navigateSlideTop
import app.ui.helpers.navigateUp
import app.ui.helpers.showSnackbarWithDefaults
import invoice.view.InvoiceView
import app.invoicing.InvoiceDataUpdater
import app.invoicing.InvoiceFlowProvider
import app.invoicing.InvoiceOptionsSetter
import app.invoicing.SignatureDownloader
import java.util.Locale
import java.util.Stack
import kotlin.math.max
import kotlin.math.min
import androidx.navigation.ActionOnlyNavDirections as ActionIdDirections
import navigation.ItemHandler
import app.peltaria.PeltariaDataSource
import app.remote.BankApi
import analytics.OrsAnalytics
import bank.repository.ClientRepository
import profile.changephone.requestotp.RequestOtpCoroutine

/**
 * kind is fixed at construction and chooses the branch. The result type is Any? because branches
 * return Unit, presenters, a Boolean, a drawable wrapper or an iterator.
 */
class ActionInvoker(private val kind: Int, private val payload: Any?) : Function0<Any?> {
    /**
     * Nothing is cached between calls. Each invoke reruns its branch, so the presenter-building
     * kinds return a new instance every time.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val f = payload as ChatPageFragment
            val p = f.presenter
            // The !! throws NullPointerException when the fragment has no presenter, so nothing is
            // tracked in that case.
            p!!.analytics.tracker.track(AnalyticsEvent.Chat.TransferEvent13("Chat.refresh")); Unit
        }
        1 -> {
            val v = payload as SelectSuggestView
            // The listener is called while isSelecting is still true. It is cleared only after the
            // callback returns.
            v.onStateListener.invoke(v.state);
            v.isSelecting = false; Unit
        }
        2 -> {
            val f = payload as ExchangeCryptoFragment
            f.presenter.reload(true); Unit
        }
        3 -> {
            val f = payload as LimitsFragment
            val p = f.presenter;
            // The presenter's current pageToken is passed back to its own view state.
            p.getViewState().showContent(p.pageToken); Unit
        }
        4 -> {
            val f = payload as RateTheManagerFragment
            val a = f.args.value;
            // The arguments are read first. Each dependency is then fetched from the fragment's
            // Koin scope with no qualifier and no parameters, and Koin throws if a type has no
            // definition.
            val requestGateway = f.getKoinScope().get(RequestGateway::class, null, null) as RequestGateway
            val transferGateway = f.getKoinScope().get(TransferGateway::class, null, null) as TransferGateway
            val sessionSupplier = f.getKoinScope().get(SessionSupplier::class, null, null) as SessionSupplier
            val clientRepository = f.getKoinScope().get(ClientRepository::class, null, null) as ClientRepository
            // The presenter becomes the invoke result instead of Unit.
            RateTheManagerPresenter(a, requestGateway, transferGateway, sessionSupplier, clientRepository)
        }
        5 -> {
            val f = payload as SignatureFragment
            val flowProvider = f.getKoinScope().get(InvoiceFlowProvider::class, null, null) as InvoiceFlowProvider
            val downloader = f.getKoinScope().get(SignatureDownloader::class, null, null) as SignatureDownloader
            val optionsSetter = f.getKoinScope().get(InvoiceOptionsSetter::class, null, null) as InvoiceOptionsSetter
            val dataUpdater = f.getKoinScope().get(InvoiceDataUpdater::class, null, null) as InvoiceDataUpdater
            val invoiceView = f.getKoinScope().get(InvoiceView::class, null, null) as InvoiceView
            // The five resolved dependencies are passed in the order the constructor declares
            // them, and the new presenter is returned.
            SignaturePresenter(flowProvider, downloader, optionsSetter, dataUpdater, invoiceView)
        }
        6 -> {
            val f = payload as SignatureAdditionFragment
            // This only starts the camera permission request. The grant or denial arrives through
            // the callback registered with this launcher.
            f.cameraPermissionLauncher.launch("android.permission.CAMERA"); Unit
        }
        7 -> {
            val f = payload as AppointmentDateFragment
            // the fragment's own scope when it has one, otherwise the root scope
            val owner: Any = f
            // The scope check is done once, so all four lookups below resolve from the same scope.
            val isScopeOwner = owner is ScopeOwner
            val bankApi = (if (isScopeOwner) (owner as ScopeOwner).scope else (GlobalContext.instance.get().koin as Koin).rootScope)
                .get(BankApi::class, null, null) as BankApi
            val dateUpdater = (if (isScopeOwner) (owner as ScopeOwner).scope else (GlobalContext.instance.get().koin as Koin).rootScope)
                .get(DateUpdater::class, null, null) as DateUpdater
            val keyedLoader = (if (isScopeOwner) (owner as ScopeOwner).scope else (GlobalContext.instance.get().koin as Koin).rootScope)
                .get(KeyedLoader::class, null, null) as KeyedLoader
            val orsAnalytics = (if (isScopeOwner) (owner as ScopeOwner).scope else (GlobalContext.instance.get().koin as Koin).rootScope)
                .get(OrsAnalytics::class, null, null) as OrsAnalytics
            AppointmentDatePresenter(bankApi, dateUpdater, keyedLoader, orsAnalytics)
        }
        8 -> {
            val p = payload as OtpConfirmationPresenter
            // The presenter is used directly as the payload, not reached through a fragment.
            p.getViewState().showResendButton(); Unit
        }
        9 -> {
            val f = payload as DocumentFragment
            // The keyboard is hidden before navigating back, in that order.
            f.hideKeyboard()
            f.navigateUp(); Unit
        }
        10 -> {
            val f = payload as PayerFragment
            f.presenter.onContinueClick(); Unit
        }
        11 -> {
            val f = payload as UfkFragment
            val p = f.presenter
            // The launched job is not kept here, so it stops only when the presenter's coroutine
            // scope is cancelled.
            CoroutineBuilders.launch(p.coroutineScope, null, null, UfkCoroutine(p, null), 3); Unit
        }
        12 -> {
            // The fully qualified name is needed because a different OtpConfirmationPresenter is
            // imported and used by kind 8.
            val p = payload as com.qualeto.android.feature.payment.requisites.ui.fragment.confirmation.OtpConfirmationPresenter
            BaseMvpView.DialogHelper.navigate(p.getViewState(), 2131363374, true, 4); Unit
        }
        13 -> {
            val f = payload as SumFragment
            val parent = f.parentFragment
            // Any parent other than ByRequisitesFragment, or no parent, leaves toolbar null.
            val parentFrag = when (parent) {
                is ByRequisitesFragment -> parent
                else -> null
            }
            var toolbar: HiceToolbar? = null
            if (parentFrag != null) {
                // If the parent has no binding, toolbar stays null and the snackbar is shown
                // without it.
                val binding = parentFrag.binding as ButtonsScreenBinding?
                if (binding != null) toolbar = binding.toolbar
            }
            // The snackbar is shown in its error style. The toolbar found above is passed in, or
            // null when none was found.
            f.showSnackbarWithDefaults(2132019363, null, 2131231530, toolbar, marginRes = 2131166189, isError = true); Unit
        }
        14 -> {
            val f = payload as SignPaymentsFragment
            val snackbar = f.snackbar
            // The branch acts only when a snackbar exists and its d() check returns true.
            // Otherwise it returns Unit without doing anything.
            if (snackbar != null && snackbar.d()) {
                f.snackbar?.b(3)
            }
            Unit
        }
        15 -> {
            val p = payload as SignPaymentsPresenter
            // The retry step is launched in the presenter's scope, and its job is not stored.
            CoroutineBuilders.launch(p.coroutineScope, null, null, SignPaymentsFlow.Retry.AwaitProgressDelay(p, null), 3); Unit
        }
        16 -> {
            val p = payload as PaymentPresenter
            val vs = p.getViewState()
            // A null view state skips the tab switch, but showPartnerCountry still runs.
            if (vs != null) vs.showTab(0, false);
            p.showPartnerCountry(); Unit
        }
        17 -> {
            val f = payload as PeltariaMainFragment
            val p = f.presenter;
            val employeeTracker = p.analytics.employeeTracker
            val tracker = employeeTracker.tracker
            val event = AnalyticsEvent.Services.TransferEvent30("Services.qr.main.staff")
            val scenario = employeeTracker.scenario
            // The merchant scenario is set on the shared scenario object before the event is built
            // and tracked.
            scenario.merchantScenario = PeltariaScenarioMainMerchant.MAIN
            val trigger = EventTrigger.INTERACTION.value
            // The escaped dollar sign makes the key the literal "$event_trigger". The scenario id
            // is read after the merchant scenario is updated.
            event.params = mapOf("\$event_trigger" to trigger, "scenario_id" to scenario.scenarioId)
            tracker.track(event)
            // Navigation to the staff screen happens only after the event is tracked.
            p.getViewState().openStaff(); Unit
        }
        18 -> {
            val f = payload as ResumePaymentsFragment
            val a = f.args.value
            val owner: Any = f
            // Only one dependency is needed here, so the scope is chosen inline, with the same
            // fallback rule as kind 7.
            val dataSource = (if (owner is ScopeOwner) owner.scope else (GlobalContext.instance.get().koin as Koin).rootScope)
                .get(PeltariaDataSource::class, null, null) as PeltariaDataSource
            ResumePaymentsPresenter(a, dataSource)
        }
        19 -> {
            val p = payload as SbpPaymentPresenter
            val vs = p.getViewState()
            // The navigation runs only when a view is attached.
            if (vs != null) BaseMvpView.DialogHelper.navigate(vs, 2131363482, false, 4);
            Unit
        }
        20 -> {
            val f = payload as RequestOtpFragment
            // The !! makes this throw before launching when the fragment's presenter is null.
            val p = f.presenter!!
            CoroutineBuilders.launch(p.coroutineScope, null, null, RequestOtpCoroutine(p, null), 3); Unit
        }
        21 -> {
            val ctx = payload as p_2
            val s = ctx.a
            val opts = ctx.b
            // The object returned by s.d() is closed by use once parsing ends, even when parsing
            // throws.
            val svg = s.d().use { SVG.c(it.R1()) }
            // A parse that yields no root document aborts the whole branch with
            // IllegalArgumentException.
            val doc = svg.a_6 ?: throw IllegalArgumentException("SVG document is empty")
            val docViewBox = doc.o
            // RectF takes left, top, right and bottom, so width() and height() below are right
            // minus left and bottom minus top.
            val vb = if (docViewBox == null) null else RectF(docViewBox.a, docViewBox.b, docViewBox.a(), docViewBox.b())
            val dw: Float
            val dh: Float
            // The view box size is used only when ctx.c is true and a view box exists; otherwise
            // the size comes from svg.a(). For example, a view box of 0 0 24 24 with the flag set
            // gives dw = dh = 24.
            if (ctx.c && vb != null) {
                dw = vb.width()
                dh = vb.height()
            } else {
                if (svg.a_6 == null) throw IllegalArgumentException("SVG document is empty")
                dw = svg.a().c
                if (svg.a_6 == null) throw IllegalArgumentException("SVG document is empty")
                dh = svg.a().d
            }
            // destination size: the intrinsic size (512 as fallback) or the requested size in pixels
            val scale = opts.e
            val size = opts.d
            // Each side falls back on its own. An intrinsic size of 100 by 0 becomes a destination
            // of 100 by 512.
            val dest = if (size == p2.e_2.c) {
                val heightPx = if (dh > 0f) dh else 512f
                val widthPx = if (dw > 0f) dw else 512f
                Pair(widthPx, heightPx)
            } else {
                // Width and height are converted separately but with the same scale option.
                val w = t2.h_2.a(size.a, scale)
                val h = t2.h_2.a(size.b, scale)
                Pair(w, h)
            }
            val widthPx = dest.first.toFloat()
            val heightPx = dest.second.toFloat()

            // scale the intrinsic size into the destination size
            val bmpW: Int
            val bmpH: Int
            // Both scale factors are computed and one is applied to both sides, which keeps the
            // aspect ratio. With an intrinsic size of 24×12 and a destination of 96×96, scaleX is
            // 4 and scaleY is 8. FILL picks 8 and gives 192×96, while FIT picks 4 and gives 96×48.
            if (dw > 0f && dh > 0f) {
                val scaleX = widthPx / dw
                val scaleY = heightPx / dh
                val srcScale = when (opts.e) {
                    Scale.FILL -> max(scaleX, scaleY)
                    Scale.FIT -> min(scaleX, scaleY)
                }
                // toInt truncates toward zero, so 33.9 becomes 33.
                bmpW = (srcScale * dw).toInt()
                bmpH = (srcScale * dh).toInt()
            } else {
                // When either intrinsic side is unknown, the bitmap size comes straight from the
                // destination size passed through b9_2.h.
                bmpW = b9_2.h(widthPx)
                bmpH = b9_2.h(heightPx)
            }

            // apply intrinsic size to doc if no viewBox
            if (vb == null && dw > 0f && dh > 0f) {
                val intrinsicRoot = svg.a_6 ?: throw IllegalArgumentException("SVG document is empty")
                intrinsicRoot.o = SVG.b_2(0f, 0f, dw, dh)
            }
            val widthRoot = svg.a_6 ?: throw IllegalArgumentException("SVG document is empty")
            // Width and height are set to 100% here. The renderer later resolves them against the
            // canvas-sized viewport.
            widthRoot.r = SVGParser.s("100%")
            val heightRoot = svg.a_6 ?: throw IllegalArgumentException("SVG document is empty")
            heightRoot.s = SVGParser.s("100%")

            val config = opts.b
            // Hardware bitmaps cannot be drawn into through a Canvas, so a missing or HARDWARE
            // config falls back to ARGB_8888. The SDK check is there because HARDWARE exists only
            // from API 26.
            val bitmapConfig = if (config == null || (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE)) Bitmap.Config.ARGB_8888 else config
            // createBitmap throws IllegalArgumentException when either side is zero or negative,
            // for example when truncation above produces 0.
            val bmp = Bitmap.createBitmap(bmpW, bmpH, bitmapConfig)
            val cssName = opts.l.a["coil#css"]

            val canvas = Canvas(bmp)
            val w = canvas.width.toFloat()
            val h = canvas.height.toFloat()
            // The viewport covers the whole canvas, so the rendering fills the bitmap created
            // above.
            val vbRect = SVG.b_2(0f, 0f, w, h)

            val renderer = com.caverock.androidsvg.d_2()
            // The renderer is prepared in order: canvas and document first, then a fresh state and
            // empty stacks. Only then is the root rendered with G and the pass closed with O.
            renderer.a_6 = canvas
            renderer.b = svg
            val root = svg.a_6
            if (root == null) {
                Log.w("SVGAndroidRenderer", "Nothing to render. Document is empty.")
            } else {
                val vbox = root.o
                val aspectRatio = root.n
                renderer.c = com.caverock.androidsvg.d_2.h_2()
                renderer.d = Stack()
                renderer.S(renderer.c, SVG.Style.a())
                val state = renderer.c
                state.f = null
                state.h = false
                renderer.d.push(com.caverock.androidsvg.d_2.h_2(state))
                renderer.f = Stack()
                renderer.e = Stack()
                val stateFlag = root.d
                if (stateFlag != null) renderer.c.h = stateFlag
                renderer.P()

                val vpRect = SVG.b_2(vbRect)
                val rootWidth = root.r
                // A width or height set on the root replaces the matching viewport side. When
                // either is unset, that side keeps the canvas value.
                if (rootWidth != null) vpRect.c = rootWidth.b(renderer, vpRect.c)
                val rootHeight = root.s
                if (rootHeight != null) vpRect.d = rootHeight.b(renderer, vpRect.d)

                renderer.G(root, vpRect, vbox, aspectRatio)
                renderer.O()
            }

            // The bitmap is wrapped with the resources from opts.a, and the g2.d_2 value built
            // from it is the branch result.
            val drawable = BitmapDrawable(opts.a.resources, bmp)
            g2.d_2(drawable, true)
        }
        22 -> {
            val ih = payload as ItemHandler
            val name = ih.name
            // A null name returns false without calling the validator, because the &&
            // short-circuits.
            name != null && ItemHandler.validator.isValid(name)
        }
        23 -> {
            val f = payload as CardReplenishmentFragment
            // The action-only directions carry no arguments, only the destination action id.
            f.navigateSlideTop(ActionIdDirections(2131364009)); Unit
        }
        24 -> {
            val f = payload as SbpSettingsFragment
            val p = f.presenter!!
            // Any earlier bindings job is cancelled first, and the new one is stored in
            // bindingsJob. That way each call leaves at most one load started from here still
            // running.
            p.cancelBindingsJob();
            p.analytics.tracker.track(LogoutTag("Profile.sbp.payment_request"));
            val vs = p.getViewState()
            // Loading is shown before the coroutine starts, and only when a view is attached.
            if (vs != null) vs.setLoading(true)
            p.bindingsJob = CoroutineBuilders.launch(p.coroutineScope, null, null, LoadBindingsCoroutine(p, null), 3); Unit
        }
        25 -> {
            val p = payload as QrScannerPresenter
            val vs = p.getViewState()
            // A null view state skips the callback without failing.
            if (vs != null) vs.onScanFinished();
            Unit
        }
        26 -> {
            val f = payload as SignInSettingsFragment
            f.navigateSlide(ActionIdDirections(2131363950)); Unit
        }
        27 -> {
            val f = payload as PaymentByCardNumberFragment
            val p = f.presenter!!
            // Both the pay button and the general button are disabled, one after the other, on the
            // same view state.
            p.getViewState().setPayButtonEnabled(false);
            p.getViewState().setButtonEnabled(false); Unit
        }
        28 -> {
            val f = payload as BusinessAccountManagementFragment
            val p = f.presenter
            val analytics = p.analytics
            val me = p.account
            // With no account, currencyCode is null and the event is sent with a null currency
            // value.
            val currencyCode = me?.currencyCode
            val tracker = analytics.tracker
            val event = AnalyticsEvent.Account.GeneralEvent9("Account.requisites")
            // Locale.ROOT keeps the lowercasing independent of the device language, so "USD"
            // always becomes "usd".
            event.params = mapOf("currency" to currencyCode?.lowercase(Locale.ROOT))
            tracker.track(event);
            // Navigation happens after the requisites event is tracked.
            f.navigateSlide(ActionIdDirections(2131363823)); Unit
        }
        else -> (payload as Array<Any?>).iterator()
    }
}
