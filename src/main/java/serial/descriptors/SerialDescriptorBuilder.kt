/*
 * Collects a descriptor's elements in parallel lists that stay aligned by index, since each
 * addElement appends exactly one entry to names, descriptors, annotations and optional flags.
 * SerialDescriptorImpl copies these lists into arrays when it is constructed.
 */
package serial.descriptors

import java.lang.annotation.Annotation

class SerialDescriptorBuilder(
    @JvmField val serialName: String
) {
    @JvmField
    val elementNames: ArrayList<String> = arrayListOf()

    @JvmField
    val elementNameSet: HashSet<String> = hashSetOf()

    @JvmField
    val elementDescriptors: ArrayList<SerialDescriptor> = arrayListOf()

    @JvmField
    val elementAnnotations: ArrayList<List<Annotation>> = arrayListOf()

    @JvmField
    val elementOptional: ArrayList<Boolean> = arrayListOf()

    @JvmField
    var annotations: List<Annotation> = emptyList()

    /**
     * Appends a new element with the given [elementName] and [descriptor], without annotations and not optional.
     */
    fun addElement(
            elementName: String,
            descriptor: SerialDescriptor,
    ) {
        // The set add runs first, so a duplicate name throws IllegalArgumentException before any
        // list changes and the lists stay the same length.
        require(elementNameSet.add(elementName)) {
            "Element with name '$elementName' is already registered in ${this.serialName}"
        }
        elementNames.add(elementName)
        elementDescriptors.add(descriptor)
        elementAnnotations.add(emptyList())
        elementOptional.add(false)
    }
}
