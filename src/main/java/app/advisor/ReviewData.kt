/*
 * Collects one review: the constructor fixes the manager id and toggle, while mark, qualities,
 * comment and tips are set afterwards. equals, hashCode and toString are written by hand and cover
 * all six fields, so two reviews match only when every field matches.
 */
package app.advisor

class ReviewData (
        val managerId: String? = null,
        var mark: Int? = null,
        val isToggleSelected: Boolean = false) {

    /**
     * Null means unset, and equals and hashCode treat it differently from an empty list.
     */
    var personalQualities: ArrayList<com.qualeto.android.domain.entity.sylavel.QualityType>? = null

    var comment: String? = null

    var tipsAmount: Double? = null

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            // Lists compare element by element in order, so the same qualities in a different
            // order are unequal.
            other is ReviewData
                    && managerId == other.managerId
                    && mark == other.mark
                    && personalQualities == other.personalQualities
                    && comment == other.comment
                    && tipsAmount == other.tipsAmount
                    && isToggleSelected == other.isToggleSelected
        }
    }

    /**
     * The hash covers var fields, so it changes whenever they are set, in step with equals.
     */
    override fun hashCode(): Int {
        // Uses a 31-multiplier fold in which each null field adds 0, so an all-default instance
        // hashes to 31*0 + false.hashCode(), which is 1237.
        var result = managerId?.hashCode() ?: 0
        result = 31 * result + (mark?.hashCode() ?: 0)
        result = 31 * result + (personalQualities?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (tipsAmount?.hashCode() ?: 0)
        result = 31 * result + isToggleSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReviewData(managerId=$managerId, mark=$mark, personalQualities=$personalQualities, comment=$comment, tipsAmount=$tipsAmount, isToggleSelected=$isToggleSelected)"
    }

}
