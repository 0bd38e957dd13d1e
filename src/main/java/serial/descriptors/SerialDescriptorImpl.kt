/*
 * Turns a builder's element lists into arrays, adds a name-to-index map and the type parameter
 * descriptors, and answers SerialDescriptor queries by index. Equality and hashing look at the
 * serial name, the type parameters and each element descriptor's serial name and kind. They ignore
 * element names and annotations. The hash is computed once, on first use.
 */
package serial.descriptors

import fp.DescriptorMarker
import fp.toDescriptorArray
import java.lang.annotation.Annotation

class SerialDescriptorImpl
(
        override val serialName: String,
        override val kind: SerialKind,
        override val elementsCount: Int,
        typeParameters: List<SerialDescriptor>,
        builder: SerialDescriptorBuilder
) : SerialDescriptor, DescriptorMarker {
    override val annotations: List<Annotation> = builder.annotations

    val elementNames: Array<String> = builder.elementNames.toTypedArray()
    // Built from the names list rather than copied from the builder's set; with the builder's
    // duplicate check the two hold the same names.
    override val elementNameSet : HashSet<String> = builder.elementNames.toHashSet()
    val elementDescriptors: Array<SerialDescriptor> = toDescriptorArray(builder.elementDescriptors)
    val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()
    val elementOptional: BooleanArray = builder.elementOptional.toBooleanArray()

    override val isNullable: Boolean get() = false
    override val isInline: Boolean get() = false
    // Maps each name to its position; for names a, b this gives {a=0, b=1}.
    val indexByName : Map<String, Int> = elementNames.withIndex().map { it.value to it.index }.toMap()
    val typeParameterDescriptors: Array<SerialDescriptor> = toDescriptorArray(typeParameters)
    // Lazy so that the loop over element descriptors runs only once. It covers the same fields
    // equals compares, so equal descriptors hash equally.
    val hashCodeLazy = lazy {
        var result = serialName.hashCode()
        result = 31 * result + typeParameterDescriptors.contentHashCode()
        for (index in 0 until elementsCount) {
            result = 31 * result + getElementDescriptor(index).serialName.hashCode()
            result = 31 * result + getElementDescriptor(index).kind.hashCode()
        }
        result
    }

    // -3 marks a name that is not an element of this descriptor
    override fun getElementIndex(name: String): Int =
            indexByName.get(name) ?: -3
    // These lookups index straight into the arrays, so an index outside them throws
    // ArrayIndexOutOfBoundsException.
    override fun getElementName(index: Int): String = elementNames[index]
    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]
    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]
    override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SerialDescriptorImpl) return false
        if (serialName != other.serialName) return false
        // Type parameters are compared element by element, so two descriptors with the same name
        // but different parameter lists differ.
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false

        for (index in 0 until elementsCount) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
            if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }

        return true
    }

    override fun hashCode(): Int = hashCodeLazy.value

    // For a descriptor named Point whose elements x and y have descriptors named Int, this gives
    // "Point(x: Int, y: Int)".
    override fun toString(): String =
            (0 until elementsCount).joinToString(", ", "$serialName(", ")") { i -> getElementName(i) + ": " + getElementDescriptor(i).serialName }
}
