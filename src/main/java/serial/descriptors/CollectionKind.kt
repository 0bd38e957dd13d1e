/*
 * Groups the map and list kinds as collection subtypes of SerialKind.
 */
package serial.descriptors

public abstract class CollectionKind : SerialKind() {
    public object MapKind : CollectionKind()

    public object ListKind : CollectionKind()
}
