/*
 * An IncomeInvoiceEvents subtype built from a name, with no behavior of its own.
 */
package analytics

class LevelTag(name: String) : AnalyticsEvent.IncomeInvoiceEvents(name)
