/*
 * Email set and not-set states, each with an email_-prefixed string value.
 */
package com.qualeto.android.core.analytics

enum class EmailState(val value: String) {
    SET("email_set"),
    NOT_SET("email_not_set");

    companion object
}
