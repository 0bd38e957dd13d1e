/*
 * Binds a two-argument callback to a result; run() supplies null first.
 */
package wallet

import app.crypto.result.Result
import payment.card.XPayInfo

internal class CallbackPairCoroutine(

    private val callback: (Int?, Result<*>) -> Unit,
    private val result: Result<XPayInfo>

){
    fun run() = callback(null, result)
}
