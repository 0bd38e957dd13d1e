/*
 * An IncomeInvoiceEvents event identified by name; adds nothing beyond its type.
 */
package analytics

class SearchTag(name: String) : AnalyticsEvent.IncomeInvoiceEvents(name)
