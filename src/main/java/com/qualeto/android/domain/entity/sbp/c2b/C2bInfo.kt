package com.qualeto.android.domain.entity.sbp.c2b

/**
 * What c2b/info tells about a scanned SBP link: the QR code it names, null when the answer carried
 * none. It comes paired with the result code (success or already bound).
 */
data class C2bInfo(val qr: Qr?)
