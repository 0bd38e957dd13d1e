package app.bridge

import com.qualeto.android.domain.entity.crypto.Mode

/**
 * The result may be null, so callers must handle some modes giving nothing.
 */
interface TransferModeCall { suspend operator fun invoke(t: String, m: Mode): Any? }
