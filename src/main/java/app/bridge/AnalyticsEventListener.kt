package app.bridge

/**
 * The listener type CallbackHolder is registered under in app.di.AppModule. No caller calls a
 * member through this type.
 */
interface AnalyticsEventListener
