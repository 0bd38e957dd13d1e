/*
 * Maps the stamp-or-signature choice to a string, with a Boolean shortcut for picking the case.
 */
package com.qualeto.android.core.analytics

enum class InvoicesSignatureType(val value: String) {
    STAMP("stamp"),
    SIGNATURE("signature");

    companion object {
        /**
         * true gives STAMP and false gives SIGNATURE, so every Boolean maps to one case.
         */
        fun fromBoolean(isStamp: Boolean): InvoicesSignatureType {
            return if (isStamp) STAMP else SIGNATURE
        }
    }
}
