/*
 * Maps each "target_page" string a push payload can carry to a navigation destination id.
 * findByTarget does an exact, case-sensitive lookup and returns null for an unknown or null
 * target. @Keep preserves the entry names through code shrinking. The click handler sends
 * page.name in an intent extra, so renaming an entry changes that extra's value.
 */
package com.qualeto.android.common.notification

import androidx.annotation.IdRes
import androidx.annotation.Keep
import com.qualeto.android.R

@Keep
enum class TargetPage(
    val target: String,
    @IdRes val destinationId: Int = 0,
) {
    ACCOUNTING_MAIN_PAGE("accounting_main_page", R.id.accounting_main_page),
    ACTIVATION_OF_1C("activation_of_1c", R.id.to_1c),
    ACTIVATION_OF_ACCOUNTING("activation_to_accountant", R.id.to_accounting),
    BUSINESS_ACCOUNT_REQUISITES("account_requisites", R.id.business_account_requisites),
    CODE_REQUEST("code_request"),
    CHAT("chat", R.id.chat_show_page),
    CARD_REFILL("card_refill", R.id.card_refill),
    CARD_REQUISITES("card_requisites", R.id.card_requisites),
    CRYPTO_CURRENCY_LIMITS("cryptocurrency-limits", R.id.crypto_limits_page),
    CRYPTO_MAIN("crypto_main", R.id.crypto_main_page),
    CRYPTO_KYC("crypto_kyc", R.id.crypto_kyc_info),
    /**
     * On click it receives the payload's operation_id as "data", like RECEIPT and
     * EVENT_ME2ME_PULL_REQUEST.
     */
    CRYPTO_RECEIPT("crypto_receipt", R.id.operation_data_show),
    C2B_SBP_QR("c2b_sbp_qr", R.id.sbp_qr),
    EVENT_CARD_ACTIVATION("event.card_activation", R.id.card_activation),
    EVENT_SET_PIN("event.set_pin", R.id.set_pin),
    EVENT_ME2ME_PULL_REQUEST("event.me2me_pull_request", R.id.me2me_show_page),
    EVENT_FNS_BLOCK_WARNING("event.fns_block_warning", R.id.fns_block_warning),
    EVENT_NEW_ARREAR("event.new_arrear", R.id.new_arrear),
    EVENT_FOREIGN_CURRENCY_TASK("event.foreign_currency_task", R.id.foreign_currency_task),
    EVENT_SIGN_ORDER("event.sign_order", R.id.sign_order),
    EVENT_TAXES_DEBT("event.taxes_debt", R.id.taxes_debt),
    EVENT_CONFIRMATION_REQUIRED("event.confirmation_required", R.id.confirmation_required),
    EVENT_OPENING("event.opening", R.id.event_opening),
    INVOICE_CREATION("invoice_creation", R.id.invoice_creation),
    MAIN_PAGE_IP("main_page_ip", R.id.ip_main_show_page),
    /**
     * Shares its destination with MAIN_PAGE_IP, but only MAIN_PAGE_IP gets an account_number extra
     * on click.
     */
    MAIN_PAGE_CARD("main_page_card", R.id.ip_main_show_page),
    ORS_COMPANY_SELECT("company_select", R.id.ors_company_select_page),
    ORS_MEETING_SELECT_CITY("meeting_select_city", R.id.ors_meeting_select_city_page),
    ORS_EVENT_RKO_SIGN_DOCUMENTS("event-rko-sign-documents", R.id.ors_rko_sign_documents_page),
    PAYMENTS_TO_SEND("payments_to_sign", R.id.payments_to_sign),
    /**
     * Exempt from the mayOpen check in the display handler, so receipts show even when that check
     * fails.
     */
    RECEIPT("receipt", R.id.receipts_show_page),
    SERVICE_REVIEW("service-review", R.id.service_review_page),
    SHOWCASE("showcase", R.id.showcase_page),
    TAXES_APPLIED("taxes_applied", R.id.applied_taxes),
    TRUST_LEVEL("trust_level", R.id.trust_level),
    ACTIVATE_MERCHANT("activate_merchant", R.id.incoming_payment_activation_flow),
    MERCHANT_PAGE("merchant_page", R.id.merchant_page),
    PAYMENT_AND_REVENUE("payment_and_revenue", R.id.merchant_activation_page_fragment);

    companion object {
        /**
         * A null target matches nothing, since every target is non-null. With duplicate targets
         * the first declared would win; all targets here differ.
         */
        fun findByTarget(target: String?) = entries.firstOrNull { it.target == target }
    }
}
