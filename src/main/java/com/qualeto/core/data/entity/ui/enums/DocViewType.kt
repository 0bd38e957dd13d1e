/*
 * Six document view kinds: certificates and payment orders per card or account, plus invoices.
 */
package com.qualeto.core.data.entity.ui.enums

enum class DocViewType {
    CERTIFICATE_CARD,
    CERTIFICATE_ACCOUNT,
    PAYMENT_ORDER_CARD,
    PAYMENT_ORDER_ACCOUNT,
    ACCOUNT_INVOICES,
    ACCOUNT_INVOICES_ACT
}
