/*
 * Implements FlagUpdater, which declares no members, over the given BankApi.
 */
package app.ors.forwarders

import app.remote.BankApi

class FlagUpdaterImpl(private val repository: BankApi) : FlagUpdater
