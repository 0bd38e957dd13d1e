package app.contract

/**
 * The live currency-exchange rate feed. Its implementation (WssCurrencyExchangeInteractorImpl)
 * starts listening to the exchange WebSocket when it is built; the exchange screens only hold it,
 * so it declares no members.
 */
interface CurrencyExchangeInteractor
