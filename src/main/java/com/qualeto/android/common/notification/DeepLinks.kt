/*
 * Maps deep-link string values from notifications to navigation destination IDs.
 */
package com.qualeto.android.common.notification

import com.qualeto.android.R

/**
 * destinationId is not unique. For example, EMAIL_CONFIRM_FAILED and PASSWORD_CHANGE_FAILED share
 * one destination, and both accountant links share another, so a lookup by destination cannot tell
 * these entries apart.
 */
enum class DeepLinks(val value: String, val destinationId: Int) {
    CHANGE_PASSWORD("password-changed", 2131363468),
    EMAIL_CONFIRM_FAILED("email-confirm-failed", R.id.auth_onboarding_fragment),
    EMAIL_CONFIRMED("email-confirmed", R.id.onboarding_fragment),
    PASSWORD_CHANGE_FAILED("password-change-failed", R.id.auth_onboarding_fragment),
    ACTIVATION_TO_INVOICE_CREATE("activation-to-invoice-create", R.id.confirm_selfemployed_registration_fragment),
    ACTIVATION_TO_CARD_REFILL("activation-to-card-refill", R.id.topup_card_edocument_fragment),
    CARD_ACTIVATION("card-activation", R.id.card_activation_fragment),
    ACTIVATION_TO_ACCOUNTANT_BY_INVOICE("activation-to-accountant-by-invoice", R.id.connect_accountant_fragment),
    ACTIVATION_TO_ACCOUNTANT("activation-to-accountant", R.id.connect_accountant_fragment),
    ACTIVATION_TO_1C("activation-to-1c", R.id.connect_1c_fragment),
    ACTIVATION_EMAIL_APPOINTMENT_REASSIGN("activation-email-appointment-reassign", R.id.dayles_discussion_fragment),
    ACTIVATE_CURRENCY_ACCOUNT("activate-currency-account", R.id.account_activation_list_fragment),
    CHAT_DEEPLINK("chat", R.id.id_chat_fragment),
    EVENT_OPENING("event-opening", R.id.onboarding_school_live_event_error_fragment),
    ACTIVATION_MERCHANT("activate-merchant", R.id.self_employed_registration_fragment),
    ORS_MEETING_SELECT_CITY("meeting-select-city", R.id.dayles_discussion_fragment),
    ORS_EVENT_RKO_SIGN_DOCUMENTS("event-rko-sign-documents", R.id.select_documents_fragment),
    SERVICE_REVIEW("service-review", R.id.overview_review_fragment),
    ;

    /**
     * The empty companion object lets extension functions be declared on DeepLinks.Companion.
     */
    companion object
}
