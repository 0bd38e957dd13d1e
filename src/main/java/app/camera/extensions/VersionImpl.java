/*
 * Immutable holder of the four version parts. The numbers are stored as given with no range check,
 * while a null description throws NullPointerException.
 */
package app.camera.extensions;

public final class VersionImpl extends Version {
    public final String description;
    public final int major;
    public final int minor;
    public final int patch;

    public VersionImpl(String description, int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        // The numeric fields are already assigned when a null description throws, but the
        // constructor still fails, so no instance is returned.
        if (description != null) {
            this.description = description;
            return;
        }
        throw new NullPointerException("Null description");
    }

    @Override
    public final String getDescription() {
        return this.description;
    }

    @Override
    public final int getMajor() {
        return this.major;
    }

    @Override
    public final int getMinor() {
        return this.minor;
    }

    @Override
    public final int getPatch() {
        return this.patch;
    }
}
