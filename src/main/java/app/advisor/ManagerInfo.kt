/*
 * Bundles a manager with selectable qualities, tip permission, suggested tip amounts and a default
 * tip amount.
 */
package app.advisor

data class ManagerInfo(val manager: Manager, val personalQualities: List<QualityObject>, val canSendTips: Boolean, val proposedTipsAmount: List<Double>, val defaultTipsAmount : Double)
