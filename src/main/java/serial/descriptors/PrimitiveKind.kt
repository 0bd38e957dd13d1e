/*
 * Lists the primitive serial kinds as singleton objects; through SerialKind's toString, each
 * prints as its own name, such as INT.
 */
package serial.descriptors

public abstract class PrimitiveKind : SerialKind() {
    public object BOOLEAN : PrimitiveKind()

    public object BYTE : PrimitiveKind()

    public object CHAR : PrimitiveKind()

    public object SHORT : PrimitiveKind()

    public object INT : PrimitiveKind()

    public object LONG : PrimitiveKind()

    public object FLOAT : PrimitiveKind()

    public object DOUBLE : PrimitiveKind()

    public object STRING : PrimitiveKind()
}
