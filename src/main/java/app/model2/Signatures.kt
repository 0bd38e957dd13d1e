/*
 * Groups the files for a signature, a stamp and a preview, of which only the preview is required,
 * and compares them by value. Each file is a nested Signature record. withPath gives a copy with a
 * local path filled in, and because path is part of equality, that copy no longer equals the
 * record it came from.
 */
package app.model2

data class Signatures(
    val signature: Signature?,
    val stamp: Signature?,
    val preview: Signature
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Signatures) return false
        if (signature != other.signature) return false
        if (stamp != other.stamp) return false
        if (preview != other.preview) return false
        return true
    }

    override fun hashCode(): Int {
        var result = signature?.hashCode() ?: 0
        result = 31 * result + (stamp?.hashCode() ?: 0)
        result = 31 * result + preview.hashCode()
        return result
    }

    override fun toString(): String {
        return "Signatures(signature=$signature, stamp=$stamp, preview=$preview)"
    }

    data class Signature(
        val fileId: String,
        val name: String,
        val extension: String,
        val path: String?,
        val size: Long
    ) {
        /**
         * Returns a new record rather than changing this one, since every field is read-only; all
         * other fields are copied unchanged.
         */
        fun withPath(path: String): Signature {
            return Signature(fileId = fileId, name = name, extension = extension, path = path, size = size)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Signature) return false
            if (fileId != other.fileId) return false
            if (name != other.name) return false
            if (extension != other.extension) return false
            if (size != other.size) return false
            // Two records with the same file id, name, extension and size still differ if only one
            // has a path, or if their paths differ.
            if (path != other.path) return false
            return true
        }

        override fun hashCode(): Int {
            var result = fileId.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + extension.hashCode()
            result = 31 * result + size.hashCode()
            // path is hashed like the other fields, so hashCode stays consistent with equals, and
            // a null path adds 0.
            result = 31 * result + (path?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Signature(fileId=$fileId, name=$name, extension=$extension, size=$size, path=$path)"
        }
    }
}
