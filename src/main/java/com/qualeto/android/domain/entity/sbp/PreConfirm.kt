package com.qualeto.android.domain.entity.sbp

/**
 * The recipient check of a transfer by phone: the name (PAM) the recipient's bank shows for the
 * phone, null when the bank gave none.
 */
data class PreConfirm(val pam: String?)
