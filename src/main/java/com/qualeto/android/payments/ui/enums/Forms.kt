/*
 * Lists the payment forms, each pairing a string resource for its title with a drawable resource
 * for its icon. Declaration order fixes each entry's ordinal and the order of entries, so
 * reordering the constants changes both.
 */
package com.qualeto.android.payments.ui.enums

import com.qualeto.android.payments.R

enum class Forms(val titleId: Int, val iconId: Int) {
    PHONE2PHONE (R.string.phone2phone, R.drawable.ic_sbp_phone),
    REQUISITES(R.string.requisites_title, R.drawable.ic_account_number ),
    BETWEEN_ACCOUNTS(R.string.between_accounts, R.drawable.ic_between_accounts),
    SBP_QR(R.string.sbp_qr, R.drawable.ic_qr_sbp),
    CARD_NUMBER(R.string.card_number, R.drawable.ic_card_number),
    ENS(R.string.format_ens, R.drawable.ic_ens),
    UIN(R.string.uin, R.drawable.ic_uin),
    FROM_FILE_1C(R.string.from_file_1c, R.drawable.ic_document_1c),
    TO_BUDGET(R.string.to_budget, R.drawable.ic_from_budget),
    SBP_TG(R.string.sbp_tg, R.drawable.ic_sbp_tg)
}
