/*
 * An IncomeInvoiceEvents subtype built from a name, with no behavior of its own.
 */
package analytics

class UpdateTag(name: String) : AnalyticsEvent.IncomeInvoiceEvents(name)
