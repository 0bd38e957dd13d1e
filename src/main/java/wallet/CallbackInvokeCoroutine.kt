/*
 * Binds a callback to one address so run() can invoke it later.
 */
package wallet

import app.wallet.parcel.AddressInfo

internal class CallbackInvokeCoroutine(

    private val callback: (AddressInfo) -> Unit,
    private val address: AddressInfo

){
    fun run() = callback(address)
}
