package app.camera.extensions;

/** Holds the client-side extensions version and compares other versions against it. */
public final class ExtensionVersionGate {

    public static final ExtensionVersionGate INSTANCE = new ExtensionVersionGate();
    public final VersionImpl minVersion = Version.parse("1.4.0");

    /**
     * Returns true if the held version is newer or equal to the supplied version, comparing major
     * and minor only.
     */
    public static boolean isAtLeast(Version version) {
        VersionImpl current = INSTANCE.minVersion;
        int major = version.getMajor();
        int minor = version.getMinor();
        // Patch and description are ignored: against held 1.4.0, versions 1.4.9 and 1.3.0 give
        // true, while 1.5.0 and 2.0.0 give false.
        return (current.getMajor() == major
                ? Integer.compare(current.getMinor(), minor)
                : Integer.compare(current.getMajor(), major)) >= 0;
    }
}
