/*
 * Groups the class, object, sealed and enum kinds as structure subtypes of SerialKind.
 */
package serial.descriptors

public abstract class StructureKind : SerialKind() {
    public object ClassKind : StructureKind()

    public object ObjectSerialKind : StructureKind()

    public object SealedKind : StructureKind()

    public object EnumKind : StructureKind()
}
