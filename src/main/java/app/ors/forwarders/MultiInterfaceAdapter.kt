/*
 * Implements MultiInterface, which declares no members, over the given BankApi.
 */
package app.ors.forwarders

import app.remote.BankApi

class MultiInterfaceAdapter(private val repository: BankApi) : MultiInterface
