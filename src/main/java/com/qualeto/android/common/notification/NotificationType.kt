/*
 * Lists the push notification kinds the app recognises, each paired with the exact string sent in
 * the payload's "type" field. NotificationWillDisplayHandler finds an entry by comparing that
 * field with type for equality over entries. The match is therefore case-sensitive. An unknown or
 * absent value yields null, which matches none of the type-specific display rules.
 */
package com.qualeto.android.common.notification

/**
 * The wire value carried in the payload; it is compared as is, with no case folding.
 */
enum class NotificationType(val type: String) {
    COMPANY_INTERCEPTION("company_interception"),
    COLD_APPOINTMENT_CANCELLED("cold_appointment_cancelled"),
    WARM_ACCOUNT_RESERVED_APPOINTMENT_NOT_ASSIGNED("warm_account_reserved_appointment_not_assigned"),
    FREEZING_ACCOUNT_RESERVED_APPOINTMENT_NOT_ASSIGNED("freezing_account_reserved_appointment_not_assigned"),
    /**
     * Discarded while the chat screen is current. Elsewhere it is displayed, and if the payload
     * has a message_id it is also stored through storeAndDisplay.
     */
    NEW_MESSAGE("new_message"),
    /**
     * DEBT and DEBT_PAID are discarded while the events screen is current; DEBT_KEEP is not in
     * that list and is shown there.
     */
    DEBT("debt"),
    DEBT_PAID("debt_paid"),
    DEBT_KEEP("debt_keep"),
    IP_PAYMENT_OUTCOME_ACC_DETAILS("ip_payment_outcome_acc_details"),
    /**
     * IP_COMMISSION_WRITE_OFF, IP_COMMISSION_RETURN and IP_PAYMENT_INCOME_OWN_BANK_CARD are
     * discarded on the events screen.
     */
    IP_COMMISSION_WRITE_OFF("ip_commission_write_off"),
    IP_COMMISSION_RETURN("ip_commission_return"),
    IP_PAYMENT_ACC_DETAILS_OUTCOME_REJECT("ip_payment_acc_details_outcome_reject"),
    IP_PAYMENT_ACC_DETAILS_INCOME("ip_payment_acc_details_income"),
    IP_PAYMENT_INCOME_OWN_BANK_CARD("ip_payment_income_own_bank_card"),
    CARD_PAYMENT_ACC_DETAILS_OUTCOME("card_payment_acc_details_outcome"),
    CARD_PAYMENT_ACC_DETAILS_OUTCOME_REJECT("card_payment_acc_details_outcome_reject"),
    CARD_PAYMENT_ACC_DETAILS_INCOME("card_payment_acc_details_income"),
    CARD_COMMISSION_WRITE_OFF("card_commission_write_off"),
    CARD_COMMISSION_RETURN("card_commission_return"),
    CARD_PAYMENT_C2C_OUTCOME("card_payment_c2c_outcome"),
    CARD_PAYMENT_C2C_OUTCOME_CANCEL("card_payment_c2c_outcome_cancel"),
    CARD_PAYMENT_C2C_OUTCOME_REJECT_NO_MONEY("card_payment_c2c_outcome_reject_no_money"),
    CARD_PAYMENT_C2C_OUTCOME_REJECT_WRONG_DATA("card_payment_c2c_outcome_reject_wrong_data"),
    CARD_PAYMENT_C2C_OUTCOME_REJECT_LIMIT_EXCEED_COMMON("card_payment_c2c_outcome_reject_limit_exceed_common"),
    CARD_PAYMENT_C2C_OUTCOME_REJECT_LIMIT_EXCEED_BALANCE("card_payment_c2c_outcome_reject_limit_exceed_balance"),
    CARD_PAYMENT_C2C_OUTCOME_REJECT_BLOCKED("card_payment_c2c_outcome_reject_blocked"),
    CARD_PAYMENT_C2C_OUTCOME_REJECT_OTHER_REASONS("card_payment_c2c_outcome_reject_other_reasons"),
    CARD_PAYMENT_C2C_INCOME("card_payment_c2c_income"),
    CARD_PAYMENT_C2C_INCOME_REJECT("card_payment_c2c_income_reject"),
    CARD_PAYMENT_SBP_OUTCOME("card_payment_sbp_outcome"),
    CARD_PAYMENT_SBP_OUTCOME_CANCEL("card_payment_sbp_outcome_cancel"),
    CARD_PAYMENT_SBP_INCOME("card_payment_sbp_income"),
    CARD_CASH_OUT("card_cash_out"),
    CARD_CASH_OUT_CANCEL("card_cash_out_cancel"),
    CARD_CASH_IN("card_cash_in"),
    CARD_CASH_IN_CANCEL("card_cash_in_cancel"),
    CARD_PURCHASE("card_purchase"),
    CARD_PURCHASE_CHANGE_SUM("card_purchase_change_sum"),
    CARD_PURCHASE_CANCEL("card_purchase_cancel"),
    CARD_PURCHASE_NO_MONEY("card_purchase_no_money"),
    CARD_PURCHASE_BLOCKED("card_purchase_blocked"),
    /**
     * The value keeps PIN in upper case, so a payload sending it all in lower case would resolve
     * to null.
     */
    CARD_PURCHASE_WRONG_PIN("card_purchase_wrong_PIN"),
    CARD_PURCHASE_ATTEMPT_EXCEEDED("card_purchase_attempt_exceeded"),
    CARD_PURCHASE_WRONG_DATA("card_purchase_wrong_data"),
    CARD_PURCHASE_RETURN("card_purchase_return"),
    CARD_PAYMENT_INCOME_OPERATION_APPEALED("card_payment_income_operation_appealed"),
    CARD_PAYMENT_INCOME_CASHBACK("card_payment_income_cashback"),
    /**
     * Also upper case PIN in the value. On the events screen this type is discarded.
     */
    CARD_ENTER_PIN("card_enter_PIN"),
    PAYMENT_CODE_REQUEST("payment_code_request"),
    PAYMENT_CODE_REQUEST_OLD("payment_code_request_old"),
    /**
     * The value has no underscore between multi and payment, unlike the entry name. Lookup uses
     * the value, so payloads must send this spelling.
     */
    MULTI_PAYMENT_CODE_REQUEST("multipayment_code_request"),
    NEW_PAYMENT_TO_SIGN("new_payment_to_sign"),
    CARD_CODE_REQUEST("card_code_request"),
    CARD_BLOCKED_REQUEST("card_blocked_request"),
    CARD_UNBLOCKED_REQUEST("card_unblocked_request"),
    CARD_REISSUE_REQUEST("card_reissue_request"),
    ACCOUNTING_CODE_REQUEST("accounting_code_request"),
    IP_CLOSE_CODE_REQUEST("ip_close_code_request"),
    TAXES_SUGGEST("taxes_suggest"),
    TAXES_APPLIED("taxes_applied"),
    PAY_TAXES("pay_taxes"),
    TAXES_COUNTED("taxes_counted"),
    TAXES_PAID("taxes_paid"),
    /**
     * Both collection order types and UNPAID_MAINTENANCE_FEE are discarded while the events screen
     * is current.
     */
    COLLECTION_ORDER_NEW("collection_order_new"),
    COLLECTION_ORDER_NEW_SEVERAL("collection_order_new_several"),
    UNPAID_MAINTENANCE_FEE("unpaid_maintenance_fee"),
    ME2ME_WITHDRAWAL_REQUEST("me2me_withdrawal_request"),
    ME2ME_WITHDRAWAL_DECLINED("me2me_withdrawal_declined"),
    ME2ME_WITHDRAWAL_INSUFFICIENT_FUNDS("me2me_withdrawal_insufficient_funds"),
    ME2ME_WITHDRAWAL_COMMISSION_EXCEEDED("me2me_withdrawal_commission_exceeded"),
    ME2ME_WITHDRAWAL_PARTIAL_RESTRICTIONS("me2me_withdrawal_partial_restrictions"),
    ME2ME_WITHDRAWAL_FULL_RESTRICTIONS("me2me_withdrawal_full_restrictions"),
    ME2ME_WITHDRAWAL_SENT("me2me_withdrawal_sent"),
    ACTIVATION_TO_CHOOSE_IP("activation_to_choose_ip"),
    ACTIVATION_TO_OPEN_IP("activation_to_open_ip"),
    ACTIVATION_TO_ACCOUNTANT_BY_INVOICE("activation_to_accountant_by_invoice"),
    ACTIVATION_TO_ACCOUNTANT("activation_to_accountant"),
    ACTIVATION_TO_1C("activation_to_1c"),
    PLASTIC_ISSUE_REQUEST("plastic_issue_request"),
    PLASTIC_ACTIVATION_REQUEST("plastic_activation_request"),
    /**
     * Values must stay distinct, because lookup returns the first entry whose value matches. As
     * declared, every value here differs.
     */
    OPEN_CURRENCY_ACCOUNTS_CODE("open_currency_accounts_code");

    companion object
}
