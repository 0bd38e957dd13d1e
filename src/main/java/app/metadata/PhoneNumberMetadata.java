/*
 * Provides one eagerly created, process-wide instance that holds a metadata loader, a resource
 * reader and a metadata reader configured with the phone-number metadata resource path.
 */
package app.metadata;

import app.metadata.loader.MetadataLoader;
import app.metadata.loader.ResourceReader;
import app.metadata.reader.MetadataReader;
import app.metadata.store.MetadataStore;

import java.util.concurrent.ConcurrentHashMap;

public final class PhoneNumberMetadata {
    /**
     * Created during class initialization. The constructor is public, so further instances can be
     * created, and each one repeats the constructor's work.
     */
    public static final PhoneNumberMetadata INSTANCE = new PhoneNumberMetadata();
    public final MetadataLoader metadataLoader = new MetadataLoader(0);
    public final ResourceReader resourceReader = new ResourceReader();
    public final MetadataReader metadataReader = new MetadataReader("/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto");

    public PhoneNumberMetadata() {
        // The remaining sources, prefixes and caches are built but not kept.
        new MetadataStore();
        new ConcurrentHashMap<>();
        "/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto".concat("_");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        "/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto".concat("_");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }
}
