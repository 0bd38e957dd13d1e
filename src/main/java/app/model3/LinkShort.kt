/*
 * Plain value holder for a QR link, with equality over all four fields; unlike its neighbours it
 * is not Parcelable.
 */
package app.model3

class LinkShort(
    val id: String?,
    val qrFileId: String?,
    val qrLink: String?,
    val type: com.qualeto.android.domain.entity.services.peltaria.AgentQrType?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkShort) return false
        if (id != other.id) return false
        if (qrFileId != other.qrFileId) return false
        if (qrLink != other.qrLink) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Fields combine in declaration order, so swapping two field values usually changes the hash.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (qrFileId?.hashCode() ?: 0)
        result = 31 * result + (qrLink?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LinkShort(id=$id, qrFileId=$qrFileId, qrLink=$qrLink, type=$type)"
    }

}
