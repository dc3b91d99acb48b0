package image.transcode;

import image.load.LoadOptions;
import image.resource.ImageResource;

/**
 * A simple interface to convert a resource of one type into a resource of another type.
 *
 * @param <Z> The type of the resource to transcode.
 * @param <R> The type of the transcoded resource.
 */
public interface ResourceTranscoder<Z, R> {
    
    /**
     * Implementations here may return null when the input is not a type they handle.
     */
    ImageResource<R> transcode(ImageResource<Z> toTranscode, LoadOptions options);
    
}
