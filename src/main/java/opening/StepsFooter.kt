package opening

/**
 * The footer row at the end of the business account opening steps list (EventCollector adds one).
 * It carries no data; OpeningDiffCallback treats any two footers as the same item.
 */
class StepsFooter
