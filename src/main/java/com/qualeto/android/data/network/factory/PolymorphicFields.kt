package com.qualeto.android.data.network.factory

/**
 * JSON field names whose value selects the subtype of a polymorphic response. Each value matches
 * the name the base class gives that field.
 */
enum class PolymorphicFields(val value: String) {
    RESULT_CODE("result_code"),
    TYPE("type"),
    EVENT_TYPE("type_name"),
    PAYMENT_TYPE("payment_type"),
    CONTENT_TYPE("content_type"),
}
