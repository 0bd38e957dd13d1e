// Stand-in for androidx.camera.extensions.impl.ExtensionVersionImpl, the vendor camera-extensions
// interface (camera-extensions-stub), which no registry serves. On a device without vendor camera
// extensions this class is absent; the stand-in behaves the same way: constructing it throws
// NoClassDefFoundError, on which the project (app/camera/extensions/ExtenderVersionProvider.java)
// falls back to its default extender version.
package androidx.camera.extensions.impl;

public class ExtensionVersionImpl {

    public ExtensionVersionImpl() {
        throw new NoClassDefFoundError("androidx/camera/extensions/impl/ExtensionVersionImpl: no vendor camera extensions");
    }

    /** The vendor's extension version for the given camera version; none here. */
    public String checkApiVersion(String version) {
        return null;
    }
}
