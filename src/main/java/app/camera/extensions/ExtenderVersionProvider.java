/*
 * Decides whether the device's vendor camera-extension runtime is at least a requested version.
 * The first call to isSupported picks one provider under a class lock and keeps it in a volatile
 * static field. It prefers VendorExtenderVersion, which asks the vendor ExtensionVersionImpl for
 * its version. It falls back to DefaultExtenderVersion when that class cannot be loaded. A null
 * version from the chosen provider makes every check return false; otherwise only major and minor
 * numbers are compared.
 */
package app.camera.extensions;

import androidx.camera.core.Logger;
import androidx.camera.extensions.impl.ExtensionVersionImpl;

/** Cached access to the current vendor extension implementation version. */
public abstract class ExtenderVersionProvider {
    /**
     * Set once inside the class lock; volatile so a thread that skips the lock on the fast path
     * sees the fully built provider.
     */
    public static volatile ExtenderVersionProvider instance;

    /** Returns true if the current vendor version is newer or equal to the given comparison version. */
    public static boolean isSupported(Version comparisonVersion) {
        // Reads the field once into a local so the common path after initialization takes no lock.
        ExtenderVersionProvider instance2 = instance;
        if (instance2 == null) {
            synchronized (ExtenderVersionProvider.class) {
                // Checks again under the lock, because another thread may have installed a
                // provider between the first check and acquiring the lock.
                ExtenderVersionProvider instance3 = instance;
                instance2 = instance3;
                if (instance3 == null) {
                    try {
                        // Building the vendor reader loads ExtensionVersionImpl; if that class is
                        // absent at runtime the NoClassDefFoundError sends control to the default
                        // provider instead of failing.
                        instance3 = new VendorExtenderVersion();
                    } catch (NoClassDefFoundError unused) {
                        Logger.d("ExtenderVersion", "No versioning extender found. Falling back to default.");
                        instance3 = new DefaultExtenderVersion();
                    }
                    instance = instance3;
                    instance2 = instance3;
                }
            }
        }

        // Null comes from the default provider or from a vendor reply that was unparsable or had
        // the wrong major, and means unsupported.
        Version vendorVersion = instance2.getVersion();
        if (vendorVersion == null) {
            return false;
        }
        int major = comparisonVersion.getMajor();
        int minor = comparisonVersion.getMinor();
        // Majors decide unless equal, then minors; patch is ignored. Example: vendor 1.3.5 against
        // 1.4.0 gives compare(3,4) = -1, so false; vendor 2.0.0 against 1.4.0 gives compare(2,1) =
        // 1, so true.
        return (vendorVersion.getMajor() == major
                ? Integer.compare(vendorVersion.getMinor(), minor)
                : Integer.compare(vendorVersion.getMajor(), major)) >= 0;
    }

    public abstract Version getVersion();

    /** Reads the version reported by the vendor's ExtensionVersionImpl. */
    public static final class VendorExtenderVersion extends ExtenderVersionProvider {

        /**
         * Static, so every VendorExtenderVersion shares the one ExtensionVersionImpl made by the
         * first constructor call.
         */
        public static ExtensionVersionImpl extensionVersion;
        /**
         * Stays null unless the vendor reply parses and has the same major as the client's minimum
         * version.
         */
        public VersionImpl vendorVersion;

        public VendorExtenderVersion() {
            if (extensionVersion == null) {
                extensionVersion = new ExtensionVersionImpl();
            }

            ExtensionVersionImpl extensionVersionImpl = extensionVersion;
            ExtensionVersionGate gateVersion = ExtensionVersionGate.INSTANCE;
            // Sends the client's version string, "1.4.0", to the vendor and parses its reply;
            // parse yields null for an empty or non-matching string.
            VersionImpl vendorImplVersion = Version.parse(extensionVersionImpl.checkApiVersion(gateVersion.minVersion.toString()));
            // Keeps only a same-major reply: "1.3.0" is kept, while "2.0.0" is dropped and leaves
            // the version null.
            if (vendorImplVersion != null && gateVersion.minVersion.major == vendorImplVersion.major) {
                this.vendorVersion = vendorImplVersion;
            }
            Logger.d("ExtenderVersion", "Selected vendor runtime: " + this.vendorVersion);
        }

        @Override
        public final Version getVersion() {
            return this.vendorVersion;
        }
    }

    /**
     * A null version makes isSupported return false for every requested version.
     */
    public static final class DefaultExtenderVersion extends ExtenderVersionProvider {
        @Override
        public final Version getVersion() {
            return null;
        }
    }
}
