/*
 * An IncomeInvoiceEvents event identified by name; adds nothing beyond its type.
 */
package analytics

class LoginTag(name: String) : AnalyticsEvent.IncomeInvoiceEvents(name)
