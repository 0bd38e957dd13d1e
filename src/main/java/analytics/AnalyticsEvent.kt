/*
 * Defines every analytics event as one sealed hierarchy in which each concrete event carries a
 * name, an attribute map and a list of analytics providers. Each group is a sealed subclass that
 * fixes the provider set and gives every new instance its own empty mutable map. Leaf classes
 * either pass on the name the caller supplies or hard-code one. A caller builds an event, may
 * replace its attributes through attributes, properties or params, and hands it on; nothing in
 * this hierarchy sends anything itself. OrsEvents and Ors pass ProviderSets.ALL_PROVIDERS, and
 * every other group passes ProviderSets.MIX_PANEL_ONLY.
 */
package analytics

import com.qualeto.android.core.analytics.AnalyticsProvider

/**
 *  Analytics events.
 *  Event name - Event description
 */
sealed class AnalyticsEvent (val eventName: String, @JvmField var attributes: Map<String,Any?>, @JvmField var providers: List<AnalyticsProvider>) {

    /**
     * The attributes under the names some screens and trackers set them by; all three are one map.
     */
    var properties: Map<String, Any?>
        get() = attributes
        set(value) { attributes = value }
    var params: Map<String, Any?>
        get() = attributes
        set(value) { attributes = value }

    /**
     * ServicesEvents passes mutableMapOf() in its own supertype call. That expression runs once
     * per constructed event, so two events never share an attribute map and editing one leaves the
     * other alone. The provider argument is ProviderSets.MIX_PANEL_ONLY, read when each instance
     * is built. Because the group is sealed, its leaves can only be declared here. Any exhaustive
     * when over AnalyticsEvent has to name this group or all of its leaves.
     */
    sealed class ServicesEvents(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        /**
         * ServicesEvent1 to ServicesEvent63 differ only by Kotlin type and forward their argument
         * unchanged. For example, ServicesEvent7("Services.view") has eventName "Services.view",
         * an empty map and MIX_PANEL_ONLY. Two of them built with the same string look identical
         * to anything that reads only the three fields; only an is-check tells them apart.
         */
        class ServicesEvent1(name: String) : ServicesEvents(name)

        class ServicesEvent2(name: String) : ServicesEvents(name)

        class ServicesEvent3(name: String) : ServicesEvents(name)

        class ServicesEvent4(name: String) : ServicesEvents(name)

        class ServicesEvent5(name: String) : ServicesEvents(name)

        class ServicesEvent6(name: String) : ServicesEvents(name)

        class ServicesEvent7(name: String) : ServicesEvents(name)

        class ServicesEvent8(name: String) : ServicesEvents(name)

        class ServicesEvent9(name: String) : ServicesEvents(name)

        class ServicesEvent10(name: String) : ServicesEvents(name)

        class ServicesEvent11(name: String) : ServicesEvents(name)

        class ServicesEvent12(name: String) : ServicesEvents(name)

        class ServicesEvent13(name: String) : ServicesEvents(name)

        class ServicesEvent14(name: String) : ServicesEvents(name)

        class ServicesEvent15(name: String) : ServicesEvents(name)

        class ServicesEvent16(name: String) : ServicesEvents(name)

        class ServicesEvent17(name: String) : ServicesEvents(name)

        class ServicesEvent18(name: String) : ServicesEvents(name)

        class ServicesEvent19(name: String) : ServicesEvents(name)

        class ServicesEvent20(name: String) : ServicesEvents(name)

        class ServicesEvent21(name: String) : ServicesEvents(name)

        class ServicesEvent22(name: String) : ServicesEvents(name)

        class ServicesEvent23(name: String) : ServicesEvents(name)

        class ServicesEvent24(name: String) : ServicesEvents(name)

        class ServicesEvent25(name: String) : ServicesEvents(name)

        class ServicesEvent26(name: String) : ServicesEvents(name)

        class ServicesEvent27(name: String) : ServicesEvents(name)

        class ServicesEvent28(name: String) : ServicesEvents(name)

        class ServicesEvent29(name: String) : ServicesEvents(name)

        class ServicesEvent30(name: String) : ServicesEvents(name)

        class ServicesEvent31(name: String) : ServicesEvents(name)

        class ServicesEvent32(name: String) : ServicesEvents(name)

        class ServicesEvent33(name: String) : ServicesEvents(name)

        class ServicesEvent34(name: String) : ServicesEvents(name)

        class ServicesEvent35(name: String) : ServicesEvents(name)

        class ServicesEvent36(name: String) : ServicesEvents(name)

        class ServicesEvent37(name: String) : ServicesEvents(name)

        class ServicesEvent38(name: String) : ServicesEvents(name)

        class ServicesEvent39(name: String) : ServicesEvents(name)

        class ServicesEvent40(name: String) : ServicesEvents(name)

        class ServicesEvent41(name: String) : ServicesEvents(name)

        class ServicesEvent42(name: String) : ServicesEvents(name)

        class ServicesEvent43(name: String) : ServicesEvents(name)

        class ServicesEvent44(name: String) : ServicesEvents(name)

        class ServicesEvent45(name: String) : ServicesEvents(name)

        class ServicesEvent46(name: String) : ServicesEvents(name)

        class ServicesEvent47(name: String) : ServicesEvents(name)

        class ServicesEvent48(name: String) : ServicesEvents(name)

        class ServicesEvent49(name: String) : ServicesEvents(name)

        class ServicesEvent50(name: String) : ServicesEvents(name)

        class ServicesEvent51(name: String) : ServicesEvents(name)

        class ServicesEvent52(name: String) : ServicesEvents(name)

        class ServicesEvent53(name: String) : ServicesEvents(name)

        class ServicesEvent54(name: String) : ServicesEvents(name)

        class ServicesEvent55(name: String) : ServicesEvents(name)

        class ServicesEvent56(name: String) : ServicesEvents(name)

        class ServicesEvent57(name: String) : ServicesEvents(name)

        class ServicesEvent58(name: String) : ServicesEvents(name)

        class ServicesEvent59(name: String) : ServicesEvents(name)

        class ServicesEvent60(name: String) : ServicesEvents(name)

        class ServicesEvent61(name: String) : ServicesEvents(name)

        class ServicesEvent62(name: String) : ServicesEvents(name)

        class ServicesEvent63(name: String) : ServicesEvents(name)

        // Exchange Feature
        class ServicesExchangeView : ServicesEvents("Services.exchange.view")

        /**
         * The exchange classes take no argument, so their names are fixed;
         * ServicesExchangeSelect() always reports "Services.exchange.select".
         * Exchange.CurrencyClick, Exchange.Open and Exchange.Process carry the same three strings
         * as ServicesExchangeSelect, ServicesExchangeView and ServicesExchangeProcess. They use
         * the same MIX_PANEL_ONLY set, so by name and providers the two groups produce the same
         * event.
         */
        class ServicesExchangeSelect : ServicesEvents("Services.exchange.select")

        class ServicesExchangeProcess : ServicesEvents("Services.exchange.process")

        /**
         * Each exchange name is a dotted path. This one adds ".success" to the process name, so a
         * success and a plain process report two distinct names.
         */
        class ServicesExchangeProcessSuccess : ServicesEvents("Services.exchange.process.success")

        class ServicesExchangeClosed : ServicesEvents("Services.exchange.closed")

        /**
         * The confirm step also lengthens the process name rather than forming a new branch. When
         * renaming any of these fixed strings, keep the Exchange group in step, because it repeats
         * the view, select and process strings.
         */
        class ServicesExchangeProcessConfirm : ServicesEvents("Services.exchange.process.confirm")

        // Used by the screens under these names; each takes its event name from the caller.
        class About(name: String) : ServicesEvents(name)
        /**
         * These leaves hold no state of their own; the name argument becomes eventName exactly as
         * passed, and nothing checks its format.
         */
        class ActionEvent(name: String) : ServicesEvents(name)
        class CryptoEvent(name: String) : ServicesEvents(name)
        class DisablingRequested(name: String) : ServicesEvents(name)
        class Event(name: String) : ServicesEvents(name)
        class LoansEvent(name: String) : ServicesEvents(name)
        class MerchantsListMerchant(name: String) : ServicesEvents(name)
        class QrEvent(name: String) : ServicesEvents(name)
        /**
         * ScreenEvent here and AccountEvents.ScreenEvent share a simple name, so code that imports
         * both must qualify one of them. The same holds for ServicesEvent here and
         * Services.ServicesEvent, and for Event here and Services.Event.
         */
        class ScreenEvent(name: String) : ServicesEvents(name)
        class ServicesEvent(name: String) : ServicesEvents(name)
        class ServicesTermsEvent(name: String) : ServicesEvents(name)
        class TaxesEvent(name: String) : ServicesEvents(name)
        class TaxesViewEvent(name: String) : ServicesEvents(name)
    }

    /**
     * ProfileEvents follows the same pattern: a fresh empty map per instance and
     * ProviderSets.MIX_PANEL_ONLY. Of its leaves only ProfileSettingsEmailView fixes a name; every
     * other leaf forwards the caller's string.
     */
    sealed class ProfileEvents(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class ProfileEvent1(name: String) : ProfileEvents(name)

        // Profile_About
        class ProfileAboutAppView(name: String) : ProfileEvents(name)

        /**
         * ProfileAboutAppView and ProfileAboutUsView differ only by type; whatever name is given
         * is what gets reported.
         */
        class ProfileAboutUsView(name: String) : ProfileEvents(name)

        // Profile_Limits
        class ProfileAboutLimitsView(name: String) : ProfileEvents(name)

        /**
         * This leaf and ProfileAboutLimitsView carry no fixed suffix, so the caller's string
         * decides whether a view and a select are reported as different names.
         */
        class ProfileAboutLimitsSelect(name: String) : ProfileEvents(name)

        // Profile_Settings_Cards
        class ProfileSettingsCardsView(name: String) : ProfileEvents(name)

        class ProfileSettingsCardsAdd(name: String) : ProfileEvents(name)

        class ProfileSettingsCardsDelete(name: String) : ProfileEvents(name)

        class ProfileSettingsCardsMain(name: String) : ProfileEvents(name)

        // Profile_Settings_Email
        class ProfileSettingsEmailView : ProfileEvents("Profile.settings.email.view")

        /**
         * ProfileSettingsEmailView just above always reports "Profile.settings.email.view", the
         * same string as Profile.EmailScreen, under the same MIX_PANEL_ONLY set. The add, delete
         * and autoinvoice leaves from here on take the caller's name instead.
         */
        class ProfileSettingsEmailAdd(name: String) : ProfileEvents(name)

        class ProfileSettingsEmailDelete(name: String) : ProfileEvents(name)

        /**
         * The autoinvoice on, off and success leaves are separate types but hold no state, so the
         * on/off choice rests on the type chosen and on the name string passed.
         */
        class ProfileSettingsEmailAutoinvoiceOn(name: String) : ProfileEvents(name)

        class ProfileSettingsEmailAutoinvoiceOff(name: String) : ProfileEvents(name)

        class ProfileSettingsEmailAutoinvoiceSuccess(name: String) : ProfileEvents(name)


        // Used by the screens under these names; each takes its event name from the caller.
        class ProfileAction(name: String) : ProfileEvents(name)
        /**
         * ProfileEvent2 has no counterpart fixing a name; like ProfileEvent1 it reports only what
         * it is given.
         */
        class ProfileEvent2(name: String) : ProfileEvents(name)
        class TrustLevelDetails(name: String) : ProfileEvents(name)
    }

    /**
     * PaymentsEvents: a fresh map per instance and ProviderSets.MIX_PANEL_ONLY. PaymentsView and
     * PaymentsPopularsView fix their names; every other leaf forwards the caller's string.
     */
    sealed class PaymentsEvents(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class PaymentsEvent1(name: String) : PaymentsEvents(name)

        /**
         * PaymentsEvent1 to PaymentsEvent9 differ only by Kotlin type. PaymentsEvent12 further
         * down continues the numbering out of sequence, and no 10 or 11 is declared in this group.
         */
        class PaymentsEvent2(name: String) : PaymentsEvents(name)

        class PaymentsEvent3(name: String) : PaymentsEvents(name)

        class PaymentsEvent4(name: String) : PaymentsEvents(name)

        class PaymentsEvent5(name: String) : PaymentsEvents(name)

        class PaymentsEvent6(name: String) : PaymentsEvents(name)

        class PaymentsEvent7(name: String) : PaymentsEvents(name)

        class PaymentsEvent8(name: String) : PaymentsEvents(name)

        class PaymentsEvent9(name: String) : PaymentsEvents(name)

        // Payments
        class PaymentsView : PaymentsEvents("Payments.view")

        /**
         * Reports "Payments.populars.view" on every construction. The unlabelled PaymentsView
         * above always reports "Payments.view". IncomeInvoiceEvents.PaymentsView has the same
         * simple name but requires a name, so PaymentsView() with no argument compiles only
         * against this group's class.
         */
        class PaymentsPopularsView : PaymentsEvents("Payments.populars.view")

        /**
         * Select, confirm and success in this part take the caller's string, although the view
         * sibling hard-codes its own. A name change for the view must be made here, but for these
         * it must be made at the call site.
         */
        class PaymentsPopularsSelect(name: String) : PaymentsEvents(name)

        class PaymentsRefillConfirm(name: String) : PaymentsEvents(name)

        class PaymentsRefillSuccess(name: String) : PaymentsEvents(name)

        // Used by the screens under these names; each takes its event name from the caller.
        class Payments(name: String) : PaymentsEvents(name)
        /**
         * PaymentsPopulars and PaymentsPopularsPayment below are further catch-alls beside the
         * fixed PaymentsPopularsView. Each forwards its argument unchanged.
         */
        class PaymentsEvent12(name: String) : PaymentsEvents(name)
        class PaymentsList(name: String) : PaymentsEvents(name)
        class PaymentsListPayment(name: String) : PaymentsEvents(name)
        class PaymentsListView(name: String) : PaymentsEvents(name)
        class PaymentsPaymentConfirm(name: String) : PaymentsEvents(name)
        class PaymentsPaymentDelete(name: String) : PaymentsEvents(name)
        class PaymentsPaymentSuccess(name: String) : PaymentsEvents(name)
        class PaymentsPaymentView(name: String) : PaymentsEvents(name)
        class PaymentsPopulars(name: String) : PaymentsEvents(name)
        class PaymentsPopularsPayment(name: String) : PaymentsEvents(name)
    }

    /**
     * OrsEvents is one of only two groups that pass ProviderSets.ALL_PROVIDERS instead of
     * MIX_PANEL_ONLY. For example, OrsEvent3("ORS.phone") carries ALL_PROVIDERS with an empty map.
     * Moving a leaf into or out of this group changes its provider list even though its name stays
     * the same.
     */
    sealed class OrsEvents(eventName: String) :
        AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.ALL_PROVIDERS) {
        /**
         * OrsEvent1 to OrsEvent29 differ only by type and forward their argument; each gets the
         * ALL_PROVIDERS set of its group.
         */
        class OrsEvent1(name: String) :
            OrsEvents(name)

        class OrsEvent2(name: String) : OrsEvents(name)

        class OrsEvent3(name: String) : OrsEvents(name)

        class OrsEvent4(name: String) : OrsEvents(name)

        class OrsEvent5(name: String) : OrsEvents(name)

        class OrsEvent6(name: String) : OrsEvents(name)

        class OrsEvent7(name: String) : OrsEvents(name)

        class OrsEvent8(name: String) : OrsEvents(name)

        class OrsEvent9(name: String) : OrsEvents(name)

        class OrsEvent10(name: String) : OrsEvents(name)

        class OrsEvent11(name: String) : OrsEvents(name)

        class OrsEvent12(name: String) : OrsEvents(name)

        class OrsEvent13(name: String) : OrsEvents(name)

        class OrsEvent14(name: String) : OrsEvents(name)

        class OrsEvent15(name: String) : OrsEvents(name)

        class OrsEvent16(name: String) : OrsEvents(name)

        class OrsEvent17(name: String) : OrsEvents(name)

        class OrsEvent18(name: String) : OrsEvents(name)

        class OrsEvent19(name: String) : OrsEvents(name)

        class OrsEvent20(name: String) : OrsEvents(name)

        class OrsEvent21(name: String) : OrsEvents(name)

        class OrsEvent22(name: String) : OrsEvents(name)

        class OrsEvent23(name: String) : OrsEvents(name)

        class OrsEvent24(name: String) : OrsEvents(name)

        class OrsEvent25(name: String) : OrsEvents(name)

        class OrsEvent26(name: String) : OrsEvents(name)

        class OrsEvent27(name: String) : OrsEvents(name)

        class OrsEvent28(name: String) : OrsEvents(name)

        class OrsEvent29(name: String) : OrsEvents(name)

        // update_app_feature
        class UpdateAppView(name: String) : OrsEvents(name)

        /**
         * The update-app leaves are nested in OrsEvents, so unlike most non-onboarding screens
         * they also carry ProviderSets.ALL_PROVIDERS. Moving them to another group would change
         * that.
         */
        class UpdateAppDownload(name: String) : OrsEvents(name)

        class UpdateAppSuccess(name: String) : OrsEvents(name)

        /**
         * UpdateAppView1 and UpdateAppView have the same shape and provider set; only the Kotlin
         * type and the supplied name can tell them apart.
         */
        class UpdateAppView1(name: String) : OrsEvents(name)

        class UpdateAppBack(name: String) : OrsEvents(name)

        // Ors_Feature
        class OrsCountryView(name: String) : OrsEvents(name)

        /**
         * Always "ORS.email.view", the same string as Ors.EmailScreen. Both groups use
         * ALL_PROVIDERS, so the two produce the same name and providers.
         */
        class OrsEmailView : OrsEvents("ORS.email.view")

        class OrsEmailCompleted(name: String) : OrsEvents(name)

        class OrsServicesView(name: String) : OrsEvents(name)

        /**
         * Fixed name, so the caller supplies nothing. OrsStart below reports "ORS.start", as
         * Ors.Start does.
         */
        class OrsAppointmentView : OrsEvents("ORS.appointment.view")

        class OrsStart : OrsEvents("ORS.start")

        /**
         * Completion and selection in this flow take caller names, while the email view,
         * appointment view, start, select and ip_selected leaves hard-code theirs.
         */
        class OrsAppointmentCompleted(name: String) : OrsEvents(name)

        class OrsServicesSelect(name: String) : OrsEvents(name)

        class OrsSlotSelect(name: String) : OrsEvents(name)

        class OrsDatesSelect(name: String) : OrsEvents(name)

        class OrsCountriesSelect(name: String) : OrsEvents(name)

        /**
         * OrsSelect and CompanySelected, just below, both report "ORS.select" under ALL_PROVIDERS.
         * Once sent, a company selection and a plain select carry the same name.
         */
        class OrsSelect : OrsEvents("ORS.select")

        /**
         * Same simple name and same "ORS.ip_selected" string as Ors.OrsIpSelected. Code that
         * imports both must qualify one.
         */
        class OrsIpSelected : OrsEvents("ORS.ip_selected")

        // Used by the screens under these names; each takes its event name from the caller.
        class CompanySelected : OrsEvents("ORS.select")
        /**
         * Named, OrsInteractionEvent, OrsNamedEvent and OrsRequestEvent are interchangeable apart
         * from type; each forwards the caller's name under ALL_PROVIDERS.
         */
        class Named(name: String) : OrsEvents(name)
        class OrsInteractionEvent(name: String) : OrsEvents(name)
        class OrsNamedEvent(name: String) : OrsEvents(name)
        class OrsRequestEvent(name: String) : OrsEvents(name)
    }

    /**
     * TransferEvents: a fresh map per instance and MIX_PANEL_ONLY. Every leaf forwards the
     * caller's name; none is fixed.
     */
    sealed class TransferEvents(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class TransferEvent1(name: String) : TransferEvents(name)

        // Username, Card
        class TransfersCardUserView(name: String) : TransferEvents(name)

        /**
         * Each card-transfer step (completed, confirm, amount, details and so on) is its own type
         * but holds no extra data. The step is recorded only by the name string the caller passes.
         */
        class TransfersCardUserCompleted(name: String) : TransferEvents(name)

        class TransfersCardUserConfirm(name: String) : TransferEvents(name)

        class TransfersCardUserByCardCompleted(name: String) : TransferEvents(name)

        class TransfersCardUserCardConfirm(name: String) : TransferEvents(name)

        class TransfersCardUserAmount(name: String) : TransferEvents(name)

        class TransfersCardUserAmountCompleted(name: String) : TransferEvents(name)

        class TransfersCardUserAmountConfirm(name: String) : TransferEvents(name)

        class TransfersCardUserDetails(name: String) : TransferEvents(name)

        class TransfersCardUserDetailsCompleted(name: String) : TransferEvents(name)

        class TransfersCardUserDetailsConfirm(name: String) : TransferEvents(name)

        class TransfersCardUserBeneficiary(name: String) : TransferEvents(name)

        class TransfersCardUserBeneficiaryDelete(name: String) : TransferEvents(name)

        class TransfersCardUserHistoryDelete(name: String) : TransferEvents(name)

        // iBAN
        class TransfersIbanUserView(name: String) : TransferEvents(name)

        /**
         * The IBAN leaves follow the same pattern as the card ones: a separate type per step and a
         * name from the caller.
         */
        class TransfersIbanUserIbanSearch(name: String) : TransferEvents(name)

        class TransfersIbanUserIbanCompleted(name: String) : TransferEvents(name)

        class TransfersIbanUserIbanConfirm(name: String) : TransferEvents(name)

        // Used by the screens under these names; each takes its event name from the caller.
        class NamedEvent(name: String) : TransferEvents(name)
    }

    /**
     * CardEvents: every leaf forwards the caller's name and none hard-codes one, so each eventName
     * here depends wholly on the call site. The provider set is MIX_PANEL_ONLY.
     */
    sealed class CardEvents(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class CardEvent1(name: String) : CardEvents(name)

        class CardsView(name: String) : CardEvents(name)

        class CardsViewReceive(name: String) : CardEvents(name)

        class CardsIntroCompleted(name: String) : CardEvents(name)

        class CardsIntroFinish(name: String) : CardEvents(name)

        /**
         * The PIN steps (completed, confirm, repeat, success) are separate types. A confirm and a
         * repeat-confirm differ only by type unless the caller passes different names.
         */
        class CardsPinCompleted(name: String) : CardEvents(name)

        class CardsPinConfirm(name: String) : CardEvents(name)

        class CardsPinRepeatCompleted(name: String) : CardEvents(name)

        class CardsPinRepeatConfirm(name: String) : CardEvents(name)

        class CardsPinSuccess(name: String) : CardEvents(name)

        // DigitalCard
        class CardsDigital(name: String) : CardEvents(name)

        /**
         * The digital-card and order leaves sit in the same group, so they share the
         * MIX_PANEL_ONLY set with the PIN leaves.
         */
        class CardsSchedule(name: String) : CardEvents(name)

        class CardsOrder(name: String) : CardEvents(name)

        class CardsOrderConfirm(name: String) : CardEvents(name)

        class CardsOrderSuccess(name: String) : CardEvents(name)

        class CardsOrderTrack(name: String) : CardEvents(name)
    }

    /**
     * IncomeInvoiceEvents: MIX_PANEL_ONLY and a fresh map per instance. Its fixed names use an
     * "Event." prefix, such as "Event.income_invoice.confirm", rather than the group name.
     */
    sealed class IncomeInvoiceEvents(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(),
        ProviderSets.MIX_PANEL_ONLY) {
        class IncomeInvoiceEvent1(name: String) : IncomeInvoiceEvents(name)

        class IncomeInvoiceUserView(name: String) : IncomeInvoiceEvents(name)

        class IncomeInvoiceUserCompleted(name: String) : IncomeInvoiceEvents(name)

        class IncomeInvoiceUserTax(name: String) : IncomeInvoiceEvents(name)

        class IncomeInvoiceUserTaxCompleted(name: String) : IncomeInvoiceEvents(name)

        class IncomeInvoiceUserTaxConfirm(name: String) : IncomeInvoiceEvents(name)

        /**
         * Takes no argument and always reports "Event.income_invoice.confirm".
         * IncomeInvoiceUserTaxConfirm above takes a name, so the two need not match.
         */
        class IncomeInvoiceConfirm : IncomeInvoiceEvents("Event.income_invoice.confirm")

        class IncomeInvoiceUserTaxSuccess(name: String) : IncomeInvoiceEvents(name)

        /**
         * Fixed "Event.income_invoice.success"; the user-tax success sibling above takes its name
         * from the caller.
         */
        class IncomeInvoiceSuccess : IncomeInvoiceEvents("Event.income_invoice.success")

        class IncomeInvoiceKind(name: String) : IncomeInvoiceEvents(name)

        class IncomeInvoiceNKVD(name: String) : IncomeInvoiceEvents(name)

        class IncomeInvoiceFinance(name: String) : IncomeInvoiceEvents(name)

        /**
         * DocSelect and DocUpload fix their names; DocUploadConfirm and DocUploadSuccess take
         * theirs from the caller. A document flow therefore mixes constant and caller-supplied
         * names.
         */
        class IncomeInvoiceDocSelect : IncomeInvoiceEvents("Event.income_invoice.doc.select")

        class IncomeInvoiceDocUpload : IncomeInvoiceEvents("Event.income_invoice.doc.upload")

        class IncomeInvoiceDocUploadConfirm(name: String) : IncomeInvoiceEvents(name)

        class IncomeInvoiceDocUploadSuccess(name: String) : IncomeInvoiceEvents(name)

        /**
         * Fixed "Event.income_invoice.notice.view". IncomeInvoiceNotice further down takes any
         * name, so the notice view can arrive under either.
         */
        class IncomeInvoiceNoticeView : IncomeInvoiceEvents("Event.income_invoice.notice.view")

        class IncomeInvoiceConfirmIban(name: String) : IncomeInvoiceEvents(name)

        class IncomeInvoicePaymentCompleted(name: String) : IncomeInvoiceEvents(name)

        class IncomeInvoisePayAmount(name: String) : IncomeInvoiceEvents(name)

        class IncomeInvoicePayAmountCompleted(name: String) : IncomeInvoiceEvents(name)

        /**
         * Reports "Event.payments.select" although it is nested in IncomeInvoiceEvents, not
         * PaymentsEvents. Its providers follow this group's MIX_PANEL_ONLY set.
         */
        class PaymentsSelect : IncomeInvoiceEvents("Event.payments.select")

        // The income invoice and event payments screens report these under the names they pass.
        class EventSelect(name: String) : IncomeInvoiceEvents(name)
        /**
         * IncomeInvoice, IncomeInvoiceComment, IncomeInvoiceDoc and the others below are name
         * forwarders. They overlap with the fixed doc and notice leaves above only if a caller
         * passes the same string.
         */
        class IncomeInvoice(name: String) : IncomeInvoiceEvents(name)
        class IncomeInvoiceComment(name: String) : IncomeInvoiceEvents(name)
        class IncomeInvoiceDoc(name: String) : IncomeInvoiceEvents(name)
        class IncomeInvoiceDocAdd(name: String) : IncomeInvoiceEvents(name)
        class IncomeInvoiceDocSearch(name: String) : IncomeInvoiceEvents(name)
        class IncomeInvoiceError(name: String) : IncomeInvoiceEvents(name)
        class IncomeInvoiceNotice(name: String) : IncomeInvoiceEvents(name)
        class PaymentsConfirm(name: String) : IncomeInvoiceEvents(name)
        class PaymentsDelete(name: String) : IncomeInvoiceEvents(name)
        class PaymentsDeleted(name: String) : IncomeInvoiceEvents(name)
        class PaymentsRestored(name: String) : IncomeInvoiceEvents(name)
        class PaymentsSwiped(name: String) : IncomeInvoiceEvents(name)
        /**
         * This PaymentsView requires a name, unlike PaymentsEvents.PaymentsView, which always
         * reports "Payments.view". Code importing both must qualify one.
         */
        class PaymentsView(name: String) : IncomeInvoiceEvents(name)

        // Used by the screens under these names; each takes its event name from the caller.
        class IncomeInvoiceEvent11(name: String) : IncomeInvoiceEvents(name)
        /**
         * IncomeInvoiceEvent11 and IncomeInvoiceEvent13 continue the numbering from
         * IncomeInvoiceEvent1; no other numbers are declared here.
         */
        class IncomeInvoiceEvent13(name: String) : IncomeInvoiceEvents(name)
    }

    /**
     * InvoiceEvents: a fresh map per instance and MIX_PANEL_ONLY. Only InvoicesCreateView and
     * InvoicesProductsCreate fix a name.
     */
    sealed class InvoiceEvents(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(),
        ProviderSets.MIX_PANEL_ONLY) {
        class InvoiceEvent1(name: String) :InvoiceEvents(name)

        class InvoicesInputCompleted(name: String) : InvoiceEvents(name)

        class InvoicesInputSearch(name: String) : InvoiceEvents(name)

        class InvoicesInputTFC(name: String) : InvoiceEvents(name)

        class InvoicesInputTFCConfirm(name: String) : InvoiceEvents(name)

        class InvoicesInputTFCSuccess(name: String) : InvoiceEvents(name)

        class InvoicesSearch(name: String) : InvoiceEvents(name)

        class InvoicesSearchCompleted(name: String) : InvoiceEvents(name)

        class InvoicesSearchConfirm(name: String) : InvoiceEvents(name)

        class InvoicesCreate(name: String) : InvoiceEvents(name)

        /**
         * Always "Invoices.create.view". The other create-step leaves take caller names, so those
         * names may follow a different pattern.
         */
        class InvoicesCreateView : InvoiceEvents("Invoices.create.view")

        class InvoicesCreateCurrency(name: String) : InvoiceEvents(name)

        class InvoicesCreateRecipientName(name: String) : InvoiceEvents(name)

        class InvoicesCreateUserTaxPin(name: String) : InvoiceEvents(name)

        class InvoicesCreateUserName(name: String) : InvoiceEvents(name)

        class InvoicesCreateCurrencyCompleted(name: String) : InvoiceEvents(name)

        class InvoicesCreateNumber(name: String) : InvoiceEvents(name)

        class InvoicesCreateDocDateCompleted(name: String) : InvoiceEvents(name)

        //Product_details
        class ProductDetailDelete(name: String) : InvoiceEvents(name)

        /**
         * The product-detail leaves are nested in InvoiceEvents, so they share MIX_PANEL_ONLY. The
         * NDS, discount and amount leaves are separate types that carry only the caller's name.
         */
        class ProductDetailAdd(name: String) : InvoiceEvents(name)

        class ProductDetailEditText(name: String) : InvoiceEvents(name)

        class ProductDetailKindSelectCompleted(name: String) : InvoiceEvents(name)

        class ProductDetailKindSelect(name: String) : InvoiceEvents(name)

        class ProductDetailBack(name: String) : InvoiceEvents(name)

        class ProductDetailAmount(name: String) : InvoiceEvents(name)

        class ProductDetailAmountKeyboard(name: String) : InvoiceEvents(name)

        class ProductDetailSum(name: String) : InvoiceEvents(name)

        class ProductDetailAdditional(name: String) : InvoiceEvents(name)

        class ProductDetailDiscount(name: String) : InvoiceEvents(name)

        class ProductDetailDiscountPercentage(name: String) : InvoiceEvents(name)

        class ProductDetailDiscountDecrease(name: String) : InvoiceEvents(name)

        class ProductDetailNDS(name: String) : InvoiceEvents(name)

        class ProductDetailNDSPercentage(name: String) : InvoiceEvents(name)

        class ProductDetailNDSDisabled(name: String) : InvoiceEvents(name)

        class ProductDetailNDSChecked(name: String) : InvoiceEvents(name)

        /**
         * Always "Invoices.products.create". ProductDetailAdd above takes a name, so the two may
         * or may not report the same string.
         */
        class InvoicesProductsCreate  : InvoiceEvents("Invoices.products.create")



        // Used by the screens under these names; each takes its event name from the caller.
        class InvoiceEvent10(name: String) : InvoiceEvents(name)
        /**
         * InvoiceEvent2 to InvoiceEvent34 are listed in text order, not numeric order; each
         * forwards its argument unchanged.
         */
        class InvoiceEvent11(name: String) : InvoiceEvents(name)
        class InvoiceEvent12(name: String) : InvoiceEvents(name)
        class InvoiceEvent13(name: String) : InvoiceEvents(name)
        class InvoiceEvent14(name: String) : InvoiceEvents(name)
        class InvoiceEvent15(name: String) : InvoiceEvents(name)
        class InvoiceEvent16(name: String) : InvoiceEvents(name)
        class InvoiceEvent17(name: String) : InvoiceEvents(name)
        class InvoiceEvent18(name: String) : InvoiceEvents(name)
        class InvoiceEvent19(name: String) : InvoiceEvents(name)
        class InvoiceEvent2(name: String) : InvoiceEvents(name)
        class InvoiceEvent20(name: String) : InvoiceEvents(name)
        class InvoiceEvent21(name: String) : InvoiceEvents(name)
        class InvoiceEvent22(name: String) : InvoiceEvents(name)
        class InvoiceEvent23(name: String) : InvoiceEvents(name)
        class InvoiceEvent24(name: String) : InvoiceEvents(name)
        class InvoiceEvent25(name: String) : InvoiceEvents(name)
        class InvoiceEvent26(name: String) : InvoiceEvents(name)
        class InvoiceEvent27(name: String) : InvoiceEvents(name)
        class InvoiceEvent28(name: String) : InvoiceEvents(name)
        class InvoiceEvent29(name: String) : InvoiceEvents(name)
        class InvoiceEvent3(name: String) : InvoiceEvents(name)
        class InvoiceEvent30(name: String) : InvoiceEvents(name)
        class InvoiceEvent31(name: String) : InvoiceEvents(name)
        class InvoiceEvent32(name: String) : InvoiceEvents(name)
        class InvoiceEvent33(name: String) : InvoiceEvents(name)
        class InvoiceEvent34(name: String) : InvoiceEvents(name)
        class InvoiceEvent4(name: String) : InvoiceEvents(name)
        class InvoiceEvent5(name: String) : InvoiceEvents(name)
        class InvoiceEvent6(name: String) : InvoiceEvents(name)
        class InvoiceEvent7(name: String) : InvoiceEvents(name)
        class InvoiceEvent8(name: String) : InvoiceEvents(name)
        class InvoiceEvent9(name: String) : InvoiceEvents(name)
    }

    /**
     * MainEvents: a fresh map per instance and MIX_PANEL_ONLY. MainPayments and
     * MainTransactionRepeat fix their names; the rest forward.
     */
    sealed class MainEvents(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(),
        ProviderSets.MIX_PANEL_ONLY) {
        class MainEvent1(name: String) : MainEvents(name)

        class MainFinanceView(name: String) : MainEvents(name)

        class MainTransactionView(name: String) : MainEvents(name)

        class MainAccountSelect(name: String) : MainEvents(name)

        class MainAccountDelete(name: String) : MainEvents(name)

        class MainAccountMain(name: String) : MainEvents(name)

        class MainAccountIban(name: String) : MainEvents(name)

        class MainAccountCurrency(name: String) : MainEvents(name)

        class MainAccountFilter(name: String) : MainEvents(name)

        class MainTransactionFilter(name: String) : MainEvents(name)

        class MainTransactionCurrency(name: String) : MainEvents(name)

        class MainTransactionDetailsView(name: String) : MainEvents(name)

        class MainTransactionQuery(name: String) : MainEvents(name)

        /**
         * Always "Main.payments". No argument is taken, so callers cannot change it.
         */
        class MainPayments : MainEvents("Main.payments")

        class MainBalanceDetailsView(name: String) : MainEvents(name)

        class MainBalanceDetailsAccountsSelect(name: String) : MainEvents(name)

        class MainBalanceDetailsAccountsCurrency(name: String) : MainEvents(name)

        class MainBalanceDetailsCardsSelect(name: String) : MainEvents(name)

        class MainBalanceDetailsReserveSelect(name: String) : MainEvents(name)

        class MainTransactionDeleteSplit(name: String) : MainEvents(name)

        class MainTransactionAcceptSplit(name: String) : MainEvents(name)

        class MainTransactionUndo(name: String) : MainEvents(name)

        /**
         * Always "Main.transaction.repeat", while MainTransactionUndo just above takes the
         * caller's name.
         */
        class MainTransactionRepeat : MainEvents("Main.transaction.repeat")

        // Used by the screens under these names; each takes its event name from the caller.
        class MainAccountsAddConfirm(name: String) : MainEvents(name)
        /**
         * The accounts-add, filter, search and transaction leaves below forward the caller's name.
         * MainFilterIncoming and MainFilterOutcoming differ only by type.
         */
        class MainAccountsAddError(name: String) : MainEvents(name)
        class MainAccountsAddSelect(name: String) : MainEvents(name)
        class MainAccountsAddSuccess(name: String) : MainEvents(name)
        class MainAccountsAddTaxDependency(name: String) : MainEvents(name)
        class MainAccountsAddTaxDependencyCancel(name: String) : MainEvents(name)
        class MainAccountsAddTaxDependencyConfirm(name: String) : MainEvents(name)
        class MainFilter(name: String) : MainEvents(name)
        class MainFilterIncoming(name: String) : MainEvents(name)
        class MainFilterOutcoming(name: String) : MainEvents(name)
        class MainRefresh(name: String) : MainEvents(name)
        class MainScrollTransactionsList(name: String) : MainEvents(name)
        class MainSearch(name: String) : MainEvents(name)
        class MainSearchRequest(name: String) : MainEvents(name)
        class MainSwipe(name: String) : MainEvents(name)
        class MainTransactionClose(name: String) : MainEvents(name)
        class MainTransactionCopy(name: String) : MainEvents(name)
        class MainTransactionInfo(name: String) : MainEvents(name)
    }

    /**
     * SettingsEvents declares only three leaves, all taking caller names and MIX_PANEL_ONLY. It
     * has no catch-all leaf.
     */
    sealed class SettingsEvents(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class SettingsTouchID(name: String) : SettingsEvents(name)

        class SettingsEnableNotifications(name: String) : SettingsEvents(name)

        class SettingsEnablePush(name: String) : SettingsEvents(name)
    }

    /**
     * AccountEvents: a fresh map per instance and MIX_PANEL_ONLY. Every leaf forwards the caller's
     * name.
     */
    sealed class AccountEvents(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class AccountEvent1(name: String) : AccountEvents(name)

        // User_Opened_App
        class AccountAppUserIncorrectBirthdate(name: String) : AccountEvents(name)

        class AccountAppUserUnderAge(name: String) : AccountEvents(name)

        class AccountAppUserSendNumber(name: String) : AccountEvents(name)

        class AccountAppUserProductConflict(name: String) : AccountEvents(name)

        class AccountAppUserSelected(name: String) : AccountEvents(name)

        // Registration
        class AccountRegistrationView(name: String) : AccountEvents(name)

        class AccountRegistrationRepeat(name: String) : AccountEvents(name)

        /**
         * The registration steps each come as a base type plus "Completed" or "Tooltip" variants.
         * All of them hold only the supplied name.
         */
        class AccountRegistrationPersonal(name: String) : AccountEvents(name)

        class AccountRegistrationPersonalCompleted(name: String) : AccountEvents(name)

        class AccountRegistrationPersonalTooltip(name: String) : AccountEvents(name)

        class AccountRegistrationIde(name: String) : AccountEvents(name)

        class AccountRegistrationEmail(name: String) : AccountEvents(name)

        class AccountRegistrationEmailCompleted(name: String) : AccountEvents(name)

        class AccountRegistrationAddressTooltip(name: String) : AccountEvents(name)

        class AccountRegistrationAddress(name: String) : AccountEvents(name)

        class AccountRegistrationAddressCompleted(name: String) : AccountEvents(name)

        class AccountRegistrationIdentity(name: String) : AccountEvents(name)

        class AccountRegistrationIdentityCompleted(name: String) : AccountEvents(name)

        class AccountRegistrationPhoto(name: String) : AccountEvents(name)

        class AccountRegistrationPhotoOffline(name: String) : AccountEvents(name)

        class AccountRegistrationPhotoText(name: String) : AccountEvents(name)

        // Used by the screens under these names; each takes its event name from the caller.
        class AccountEvent(name: String) : AccountEvents(name)
        class AccountEvent13(name: String) : AccountEvents(name)
        class AccountEvent15(name: String) : AccountEvents(name)
        /**
         * NamedEvent also appears in TransferEvents, Account and Custom with the same shape. The
         * enclosing group decides which sealed branch it falls under; the provider set is
         * MIX_PANEL_ONLY in all four.
         */
        class NamedEvent(name: String) : AccountEvents(name)
        class OtpSent(name: String) : AccountEvents(name)
        /**
         * Shares its simple name with ServicesEvents.ScreenEvent; qualify by group when importing.
         */
        class ScreenEvent(name: String) : AccountEvents(name)
    }

    /**
     * MainScreenEvents holds the AccountMain leaves even though their names start with Account, so
     * an is-check against AccountEvents does not match them. Its MainEvent leaf is unrelated to
     * the MainEvents group.
     */
    sealed class MainScreenEvents(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class MainEvent(name: String) : MainScreenEvents(name)

        class AccountMainView(name: String) : MainScreenEvents(name)

        class AccountMainAll(name: String) : MainScreenEvents(name)

        /**
         * The search on, query, off and completed leaves are separate types; the order they are
         * sent in is left to the caller.
         */
        class AccountMainSearchOn(name: String) : MainScreenEvents(name)

        class AccountMainSearchQuery(name: String) : MainScreenEvents(name)

        class AccountMainSearchOff(name: String) : MainScreenEvents(name)

        class AccountMainSearchCompleted(name: String) : MainScreenEvents(name)
    }

    /**
     * Analytics events for onboarding screen
     */
    sealed class OnboardingEvents(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {

        /**
         * OnboardingEvent1 to OnboardingEvent14 forward their argument under MIX_PANEL_ONLY.
         * Onboarding further down has separate OnboardingEvent7 and OnboardingEvent14 classes with
         * the same simple names.
         */
        class OnboardingEvent1(name: String) : OnboardingEvents(name)

        class OnboardingEvent2(name: String) : OnboardingEvents(name)

        class OnboardingEvent3(name: String) : OnboardingEvents(name)

        class OnboardingEvent4(name: String) : OnboardingEvents(name)

        class OnboardingEvent5(name: String) : OnboardingEvents(name)

        class OnboardingEvent6(name: String) : OnboardingEvents(name)

        class OnboardingEvent7(name: String) : OnboardingEvents(name)

        class OnboardingEvent8(name: String) : OnboardingEvents(name)

        class OnboardingEvent9(name: String) : OnboardingEvents(name)

        class OnboardingEvent10(name: String) : OnboardingEvents(name)

        class OnboardingEvent11(name: String) : OnboardingEvents(name)

        class OnboardingEvent12(name: String) : OnboardingEvents(name)

        class OnboardingEvent13(name: String) : OnboardingEvents(name)

        class OnboardingEvent14(name: String) : OnboardingEvents(name)

        // Used by the screens under these names; each takes its event name from the caller.
        class OnboardingEvent(name: String) : OnboardingEvents(name)
    }

    /**
     * General events
     */
    sealed class GeneralEvents(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {

        /**
         * GeneralEvent1 to GeneralEvent9 each forward the caller's name. Account.GeneralEvent9 is
         * a different type under a different sealed branch.
         */
        class GeneralEvent1(name: String) : GeneralEvents(name)

        class GeneralEvent2(name: String) : GeneralEvents(name)

        class GeneralEvent3(name: String) : GeneralEvents(name)

        class GeneralEvent4(name: String) : GeneralEvents(name)

        class GeneralEvent5(name: String) : GeneralEvents(name)

        class GeneralEvent6(name: String) : GeneralEvents(name)

        class GeneralEvent7(name: String) : GeneralEvents(name)

        class GeneralEvent8(name: String) : GeneralEvents(name)

        class GeneralEvent9(name: String) : GeneralEvents(name)
    }

    /*
     * Groups under the names the screens and trackers use. Each class reports the event name its
     * caller passes; the few without an argument carry a fixed name in the style of the groups above.
     * Ors events go to every provider, like OrsEvents; the others go to Mixpanel only.
     */
    sealed class Account(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        /**
         * The Account group is separate from AccountEvents; is AccountEvents does not match these
         * leaves. All five forward the caller's name.
         */
        class Close(name: String) : Account(name)
        class DocsChoice(name: String) : Account(name)
        class DocsRequest(name: String) : Account(name)
        class GeneralEvent9(name: String) : Account(name)
        class NamedEvent(name: String) : Account(name)
    }
    /**
     * The Action group shares its simple name with nested Action classes in Auth, Card, Chat,
     * ChatEvent, Custom, Ors, Profile and Services. An unqualified Action may therefore resolve to
     * one of those rather than to this group.
     */
    sealed class Action(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class Attach(name: String) : Action(name)
        class Cancel(name: String) : Action(name)
        class Custom(name: String) : Action(name)
        class Error(name: String) : Action(name)
        class Named(name: String) : Action(name)
        class Scroll(name: String) : Action(name)
    }
    sealed class Auth(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        /**
         * Inside Auth the name Action refers to this nested class, so a reference meaning the
         * top-level group must be written AnalyticsEvent.Action.
         */
        class Action(name: String) : Auth(name)
        class AuthEvent(name: String) : Auth(name)
    }
    /**
     * Button has a single Clicked leaf, which forwards the caller's name.
     */
    sealed class Button(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class Clicked(name: String) : Button(name)
    }
    /**
     * The camera leaves record an open and a request outcome by type; the name still comes from
     * the caller.
     */
    sealed class CameraEvent(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class FailedRequest(name: String) : CameraEvent(name)
        class SuccessOpen(name: String) : CameraEvent(name)
        class SuccessRequest(name: String) : CameraEvent(name)
    }
    /**
     * The Card group is distinct from CardEvents, and its leaves do not match is CardEvents. All
     * of them carry MIX_PANEL_ONLY.
     */
    sealed class Card(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class Action(name: String) : Card(name)
        class AddToWallet(name: String) : Card(name)
        class BlockRequest(name: String) : Card(name)
        class DocsRequest(name: String) : Card(name)
        class Requisites(name: String) : Card(name)
        class Screen(name: String) : Card(name)
        class UnblockRequest(name: String) : Card(name)
        class WalletTokenAdd(name: String) : Card(name)
    }
    /**
     * Category, like Common and ChatEvent, has exactly one forwarding leaf.
     */
    sealed class Category(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class Named(name: String) : Category(name)
    }
    /**
     * TransferEvent13 is nested in Chat, so it falls under Chat, not TransferEvents or Transfer,
     * for is-checks.
     */
    sealed class Chat(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class Action(name: String) : Chat(name)
        class Attach(name: String) : Chat(name)
        class AttachDelete(name: String) : Chat(name)
        class AttachGroup(name: String) : Chat(name)
        class MessageErrorResend(name: String) : Chat(name)
        class Screen(name: String) : Chat(name)
        class TransferEvent13(name: String) : Chat(name)
    }
    /**
     * ChatEvent and Chat are separate sealed branches, and both have an Action leaf.
     */
    sealed class ChatEvent(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class Action(name: String) : ChatEvent(name)
    }
    /**
     * Click.Element shares the Click simple name with Menu.Click and Services.Click, so qualify
     * when importing.
     */
    sealed class Click(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class Element(name: String) : Click(name)
    }
    sealed class Common(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class Named(name: String) : Common(name)
    }
    /**
     * The Crypto leaves forward the caller's name. They are unrelated by type to
     * ServicesEvents.CryptoEvent.
     */
    sealed class Crypto(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class AmountConfirm(name: String) : Crypto(name)
        class AmountSuccess(name: String) : Crypto(name)
        class CryptoView(name: String) : Crypto(name)
        class FriendClosed(name: String) : Crypto(name)
        class IntentView(name: String) : Crypto(name)
        class KycConfirm(name: String) : Crypto(name)
        class KycOperation(name: String) : Crypto(name)
        class Operation(name: String) : Crypto(name)
        class OperationView(name: String) : Crypto(name)
        class ParametersConfirm(name: String) : Crypto(name)
        class Registration(name: String) : Crypto(name)
        class RegistrationSuccess(name: String) : Crypto(name)
        class WalletAdd(name: String) : Crypto(name)
        class WalletAddConfirm(name: String) : Crypto(name)
        class WalletAddSuccess(name: String) : Crypto(name)
        class WalletAddView(name: String) : Crypto(name)
        class WalletSelect(name: String) : Crypto(name)
        class WalletsList(name: String) : Crypto(name)
        class WalletsView(name: String) : Crypto(name)
    }
    /**
     * Custom is both this group's name and a nested class in Ors, Profile, Screen and Services, so
     * qualify references. Event10, Failure and Success forward the caller's name like the rest.
     */
    sealed class Custom(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class Action(name: String) : Custom(name)
        class Event10(name: String) : Custom(name)
        class Failure(name: String) : Custom(name)
        class Named(name: String) : Custom(name)
        class NamedEvent(name: String) : Custom(name)
        class Success(name: String) : Custom(name)
    }
    sealed class Exchange(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        /**
         * Three exchange leaves fix the same strings as ServicesExchangeSelect,
         * ServicesExchangeView and ServicesExchangeProcess. A change to one spelling has to be
         * repeated in the other group to keep them matching.
         */
        class CurrencyClick : Exchange("Services.exchange.select")
        class Open : Exchange("Services.exchange.view")
        class Process : Exchange("Services.exchange.process")
        /**
         * ProcessError and Source take the caller's name and have no counterpart in
         * ServicesEvents.
         */
        class ProcessError(name: String) : Exchange(name)
        class Source(name: String) : Exchange(name)
    }
    /**
     * The General leaves forward the caller's name under MIX_PANEL_ONLY.
     */
    sealed class General(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class BiometryStatusChanged(name: String) : General(name)
        class Named(name: String) : General(name)
        class Share(name: String) : General(name)
    }
    sealed class Generic(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class Named(name: String) : Generic(name)
        /**
         * Always reports the single word "reset", with no dotted group prefix.
         */
        class Reset : Generic("reset")
    }
    /**
     * Main is separate from MainEvents and MainScreenEvents, and its Screen leaf is one of several
     * Screen classes.
     */
    sealed class Main(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class FeedTransaction(name: String) : Main(name)
        class Screen(name: String) : Main(name)
    }
    sealed class Menu(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class Click(name: String) : Menu(name)
    }
    /**
     * MiscEvent4 is the only numbered leaf declared in MiscEvents.
     */
    sealed class MiscEvents(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class Confirmation(name: String) : MiscEvents(name)
        class MiscEvent4(name: String) : MiscEvents(name)
        class Request(name: String) : MiscEvents(name)
    }
    /**
     * These two leaves repeat simple names from OnboardingEvents but fall under their own sealed
     * branch.
     */
    sealed class Onboarding(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class OnboardingEvent14(name: String) : Onboarding(name)
        class OnboardingEvent7(name: String) : Onboarding(name)
    }
    /**
     * Ors is the second group to pass ProviderSets.ALL_PROVIDERS. Moving a leaf between Ors and
     * the other groups changes its providers.
     */
    sealed class Ors(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.ALL_PROVIDERS) {
        class Action(name: String) : Ors(name)
        class AlreadyClient(name: String) : Ors(name)
        /**
         * Fixed "ORS.button". The Checkpoint leaf below fixes "ORS.email.checkpoint", beside the
         * caller-named EmailConfirm, EmailError and EmailSuccess.
         */
        class ButtonClick : Ors("ORS.button")
        class Checkpoint : Ors("ORS.email.checkpoint")
        class Custom(name: String) : Ors(name)
        class EmailConfirm(name: String) : Ors(name)
        class EmailError(name: String) : Ors(name)
        /**
         * Always "ORS.email.view", as OrsEvents.OrsEmailView reports.
         */
        class EmailScreen : Ors("ORS.email.view")
        class EmailSuccess(name: String) : Ors(name)
        class IpSelect(name: String) : Ors(name)
        class IpSelectView(name: String) : Ors(name)
        class IpSelectedSuccess(name: String) : Ors(name)
        class IpSelectedView(name: String) : Ors(name)
        class NewPasswordCreate(name: String) : Ors(name)
        class OrsEvent(name: String) : Ors(name)
        /**
         * Same string and simple name as OrsEvents.OrsIpSelected. The IpSelect leaves around it
         * take caller names.
         */
        class OrsIpSelected : Ors("ORS.ip_selected")
        class PhoneInputVerify(name: String) : Ors(name)
        class Screen(name: String) : Ors(name)
        class ScreenView(name: String) : Ors(name)
        class SetPassword(name: String) : Ors(name)
        class SetPasswordError(name: String) : Ors(name)
        class SetPasswordSelect(name: String) : Ors(name)
        class SetPasswordSuccess(name: String) : Ors(name)
        /**
         * Always "ORS.start", matching OrsEvents.OrsStart.
         */
        class Start : Ors("ORS.start")
    }
    /**
     * Profile mirrors part of ProfileEvents under its own sealed branch with MIX_PANEL_ONLY. Two
     * of its leaves fix names; the rest forward.
     */
    sealed class Profile(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class Action(name: String) : Profile(name)
        class Custom(name: String) : Profile(name)
        /**
         * Always "Profile.settings.email.checkpoint". No leaf in ProfileEvents reports this
         * string.
         */
        class EmailCheckpoint : Profile("Profile.settings.email.checkpoint")
        class EmailConfirm(name: String) : Profile(name)
        class EmailError(name: String) : Profile(name)
        /**
         * Always "Profile.settings.email.view", the same string as
         * ProfileEvents.ProfileSettingsEmailView.
         */
        class EmailScreen : Profile("Profile.settings.email.view")
        class EmailSuccess(name: String) : Profile(name)
        class ScreenView(name: String) : Profile(name)
        class SettingsEmail(name: String) : Profile(name)
    }
    /**
     * ProfileEvent is a separate branch from ProfileEvents and Profile, with one forwarding leaf.
     */
    sealed class ProfileEvent(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class MobilePush(name: String) : ProfileEvent(name)
    }
    /**
     * The Screen group's six leaves differ only by type; open, opened, shown and view carry just
     * the caller's name.
     */
    sealed class Screen(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class Custom(name: String) : Screen(name)
        class Named(name: String) : Screen(name)
        class Open(name: String) : Screen(name)
        class Opened(name: String) : Screen(name)
        class Shown(name: String) : Screen(name)
        class View(name: String) : Screen(name)
    }
    /**
     * Screens is a separate branch from Screen, despite the near-identical name.
     */
    sealed class Screens(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class ScreenView(name: String) : Screens(name)
    }
    /**
     * The Services group is distinct from ServicesEvents but also uses MIX_PANEL_ONLY. Its leaves
     * forward the caller's name.
     */
    sealed class Services(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class Action(name: String) : Services(name)
        class Click(name: String) : Services(name)
        class Custom(name: String) : Services(name)
        class EnterServiceScreen(name: String) : Services(name)
        class Event(name: String) : Services(name)
        class Interaction(name: String) : Services(name)
        class Named(name: String) : Services(name)
        class QrMerchantEvent(name: String) : Services(name)
        class QrStaffInfo(name: String) : Services(name)
        class Screen(name: String) : Services(name)
        class ScreenView(name: String) : Services(name)
        class ServicesEvent(name: String) : Services(name)
        /**
         * The numbered leaves here share simple names with ServicesEvents.ServicesEvent3, 45, 49,
         * 53 and 59 but are different types.
         */
        class ServicesEvent3(name: String) : Services(name)
        class ServicesEvent45(name: String) : Services(name)
        class ServicesEvent49(name: String) : Services(name)
        class ServicesEvent53(name: String) : Services(name)
        class ServicesEvent59(name: String) : Services(name)
        class ServicesTaxesEvent(name: String) : Services(name)
        class TransferEvent30(name: String) : Services(name)
    }
    /**
     * The Session leaves forward the caller's name; the group adds nothing beyond MIX_PANEL_ONLY
     * and a fresh map.
     */
    sealed class Session(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class LoansSuccess(name: String) : Session(name)
        class QrEmployee(name: String) : Session(name)
        class QrMain(name: String) : Session(name)
        class QrMerchantPaymentsAvailability(name: String) : Session(name)
        class QrStaffEmployee(name: String) : Session(name)
    }
    /**
     * Tap has three leaves, each forwarding the caller's name.
     */
    sealed class Tap(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class Faq(name: String) : Tap(name)
        class HowTo(name: String) : Tap(name)
        class TgBot(name: String) : Tap(name)
    }
    /**
     * Transfer is separate from TransferEvents. TransferEvent12 and TransferEvent5 here do not
     * match is TransferEvents.
     */
    sealed class Transfer(eventName: String) : AnalyticsEvent(eventName, mutableMapOf(), ProviderSets.MIX_PANEL_ONLY) {
        class TransferEvent12(name: String) : Transfer(name)
        class TransferEvent5(name: String) : Transfer(name)
    }
}
