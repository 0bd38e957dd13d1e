package versions;

/**
 * One library version entry; text/ResourceHelper collects the set of them from a
 * component container and hands it to a {@link VersionInfoPublisher}.
 */
public interface VersionInfo {
}
