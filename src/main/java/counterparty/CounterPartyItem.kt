/*
 * Holds counterparty display data, with value equality, hashing and a readable string that cover
 * all five properties.
 */
package counterparty

class CounterPartyItem(
    val dstName: String,
    val dstInn: String?,
    val dstKpp: String?,
    val isNeedShowKpp: Boolean,
    val lastQuery: String?
) {

    /**
     * Two items are equal only when every field matches, which keeps equals consistent with
     * hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CounterPartyItem) return false

        if (dstName != other.dstName) return false
        if (dstInn != other.dstInn) return false
        if (dstKpp != other.dstKpp) return false
        if (lastQuery != other.lastQuery) return false

        return isNeedShowKpp == other.isNeedShowKpp
    }

    /**
     * Each step adds a field's hash and then multiplies by 31. With null dstInn, dstKpp and
     * lastQuery and a dstName hash h, the result is 923521h plus 1231 when isNeedShowKpp is true,
     * or plus 1237 when it is false.
     */
    override fun hashCode(): Int {
        var result = dstName.hashCode() * 31
        result = 31 * (result + (dstInn?.hashCode() ?: 0))
        result = 31 * (result + (dstKpp?.hashCode() ?: 0))
        result = 31 * (result + (lastQuery?.hashCode() ?: 0))
        return result + if (isNeedShowKpp) 1231 else 1237
    }

    override fun toString(): String {
        return buildString {
            append("CounterPartyItem(dstName=")
            append(dstName)
            append(", dstInn=")
            append(dstInn)
            append(", dstKpp=")
            append(dstKpp)
            append(", lastQuery=")
            append(lastQuery)
            append(", isNeedShowKpp=")
            append(isNeedShowKpp)
            append(")")
        }
    }
}
