/*
 * Seven exchange error reasons, from rate change and restrictions to abs errors and failed
 * requests, each paired with a snake_case string value.
 */
package com.qualeto.android.core.analytics

enum class ExchangeErrorReason(val value: String) {
    CHANGE_RATE("change_rate"),
    ABS_ERROR("abs_error"),
    RESTRICTIONS("restrictions"),
    CURRENCY_UNAVAILABLE("currency_unavailable"),
    INCORRECT_DATA("incorrect_data"),
    NEED_MORE_GOLD("need_more_gold"),
    REQUEST_FAILED("request_failed")
}
