/*
 * Two code types, SMS and push, each with a lowercase string value.
 */
package com.qualeto.android.core.analytics

enum class CodeType(val value: String) {
    SMS("sms"),
    PUSH("push")
}
