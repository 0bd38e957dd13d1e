package versions;

import java.util.Set;

/**
 * Holds the versions given by the component container together with the shared registry.
 */
public final class VersionInfoPublisher {

    private final Set<VersionInfo> versions;
    private final VersionRegistry registry;

    public VersionInfoPublisher(final Set<VersionInfo> versions, final VersionRegistry registry) {
        this.versions = versions;
        this.registry = registry;
    }
}
