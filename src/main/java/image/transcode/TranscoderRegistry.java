/*
 * Holds registered transcoder entries and answers which resource classes a given data class can be
 * turned into.
 */
package image.transcode;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains all registered {@link ResourceTranscoder}s.
 */
public final class TranscoderRegistry {
    /**
     * Ties a source class and a target class to the transcoder that converts between them.
     */
    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> dataClass;
        public final Class<R> resourceClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(Class<Z> dataClass, Class<R> resourceClass,
                               ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }
    }

    public final ArrayList entries = new ArrayList<>();

    public synchronized <Z, R> List<Class<R>> findTranscoders(Class<Z> dataClass,
                                                              Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();
        // When the data class already is the requested type, only that type is returned and no
        // entries are searched; asking for Drawable from BitmapDrawable gives just Drawable.
        if (resourceClass.isAssignableFrom(dataClass)) {
            result.add(resourceClass);
            return result;
        }

        for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) entries) {
            // An entry matches when it accepts a supertype of the data class and produces a
            // subtype of the requested class, and duplicates are skipped, so each class appears
            // once, in registration order.
            if (entry.dataClass.isAssignableFrom(dataClass)
                    && resourceClass.isAssignableFrom(entry.resourceClass)
                    && !result.contains(entry.resourceClass)) {
                result.add(entry.resourceClass);
            }
        }

        return result;
    }
}
