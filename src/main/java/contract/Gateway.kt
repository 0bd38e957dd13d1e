package contract

import app.auth.CheckPromoCodeData
import app.crypto.result.Result

/**
 * The promo-code calls: loadData checks a code (its key), saveData leaves an e-mail (the data).
 */
interface Gateway {

    suspend fun loadData(key: String): Result<CheckPromoCodeData>

    suspend fun saveData(data: String): Result<Unit>
}
