/*
 * Looks up transcoders by source class and target class. Both queries are synchronized on the
 * registry and take the identity path when the requested class is already a supertype of the
 * resource class. Otherwise they scan transcoders in list order, matching entries whose source
 * accepts the resource class and whose target is a subtype of the requested class.
 */
package app.transcode;

import java.util.ArrayList;
import java.util.Iterator;

public final class TranscoderRegistry
{
    public final ArrayList<TranscoderRegistry.TranscoderEntry<?, ?>> transcoders = new ArrayList();

    public final synchronized ArrayList getTranscodeTypes(Class resourceClass, Class transcodeClass)
    {
        ArrayList transcodeTypes = new ArrayList();
        // A Bitmap resource requested as Object returns [Object] at once, since Object is
        // assignable from Bitmap, and no entry is scanned.
        if (transcodeClass.isAssignableFrom(resourceClass))
        {
            transcodeTypes.add(transcodeClass);
            return transcodeTypes;
        }
        Iterator iterator = this.transcoders.iterator();
        while (iterator.hasNext())
        {
            TranscoderRegistry.TranscoderEntry entry = (TranscoderRegistry.TranscoderEntry)iterator.next();
            // contains keeps each target class only once even when several entries produce it, and
            // the list keeps insertion order.
            if ((entry.sourceClass.isAssignableFrom(resourceClass)) && (transcodeClass.isAssignableFrom(entry.targetClass)) && (!transcodeTypes.contains(entry.targetClass))) {
                transcodeTypes.add(entry.targetClass);
            }
        }
        return transcodeTypes;
    }

    public final synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> resourceClass, Class<R> transcodeClass)
    {
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            return (ResourceTranscoder<Z, R>) IdentityTranscoder.INSTANCE;
        }
        Iterator iterator = this.transcoders.iterator();
        while (iterator.hasNext())
        {
            TranscoderRegistry.TranscoderEntry entry = (TranscoderRegistry.TranscoderEntry)iterator.next();
            // The first matching entry wins, so when two entries overlap, the one added earlier is
            // returned.
            if ((entry.sourceClass.isAssignableFrom(resourceClass)) && (transcodeClass.isAssignableFrom(entry.targetClass))) {
                return entry.transcoder;
            }
        }
        // Thrown when neither the identity path nor any entry applies; getTranscodeTypes returns
        // an empty list for the same pair instead of throwing.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + resourceClass + " to " + transcodeClass);
    }

    /**
     * Immutable triple of source class, target class and the transcoder between them.
     */
    public static final class TranscoderEntry<Z, R>
    {
        public final Class<Z> sourceClass;
        public final Class<R> targetClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(Class<Z> sourceClass, Class<R> targetClass, ResourceTranscoder<Z, R> transcoder)
        {
            this.sourceClass = sourceClass;
            this.targetClass = targetClass;
            this.transcoder = transcoder;
        }
    }
}
