package app.network3;

/**
 * The two values StringDecoder.pickIndex reads. The sources do not hold them and hidden strings
 * are not to be recovered, so both stay unset: the debugger check then finds no method (the
 * exception is caught there) and the index is left as it is.
 */
final class Constants {
    static final String marker = null;
    static final String debugMethodName = null;

    private Constants() {
    }
}
