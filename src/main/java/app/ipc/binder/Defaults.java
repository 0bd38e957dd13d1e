package app.ipc.binder;

public final class Defaults {
    /**
     * Assigned in the static block, so this is not a compile-time constant and is not inlined.
     */
    public static final int NONE;

    static {
        NONE = 0;
        // The returned class loader is not used.
        Defaults.class.getClassLoader();
    }
}
