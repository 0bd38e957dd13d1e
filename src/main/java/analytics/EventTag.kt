/*
 * An IncomeInvoiceEvents event identified by name; adds nothing beyond its type.
 */
package analytics

class EventTag(name: String) : AnalyticsEvent.IncomeInvoiceEvents(name)
