package versions;

/**
 * The one shared registry of versions, created lazily by text/ResourceHelper under the class lock.
 */
public final class VersionRegistry {

    public static volatile VersionRegistry instance;

    public VersionRegistry() {
    }
}
