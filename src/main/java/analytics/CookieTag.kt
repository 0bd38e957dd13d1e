/*
 * An IncomeInvoiceEvents subtype built from a name, with no behavior of its own.
 */
package analytics

class CookieTag(name: String) : AnalyticsEvent.IncomeInvoiceEvents(name)
