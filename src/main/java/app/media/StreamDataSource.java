package app.media;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamDataSource extends MediaDataSource {

    public final MediaReader.SeekableStream source;
    /**
     * Offset the stream is at, or -1 after end of stream or a failed read; -1 makes the next
     * readAt seek and skips the beyond-data check.
     */
    public long position;

    public StreamDataSource(MediaReader.SeekableStream source) {
        this.source = source;
    }

    @Override
    public void close() { }

    @Override
    public long getSize() {
        // Returning -1 tells MediaDataSource that the total size is unknown.
        return -1;
    }

    @Override
    public int readAt(long position, byte[] dest, int offset, int length) {

        if (length == 0) {
            return 0;
        }

        if (position < 0) {
            return -1;
        }

        try {
            if (this.position != position) {
                // a seek beyond the data that can still be read ends the stream
                if (this.position >= 0 && position >= this.position + source.available()) {
                    return -1;
                }

                source.seek(position);
                this.position = position;
            }

            // never read more than is available
            int limit = source.available();
            int read = source.read(dest, offset, (length > limit) ? limit : length);

            if (read < 0) {
                // end of the stream
                this.position = -1;
                return -1;
            }

            this.position += read;
            return read;

        } catch (IOException e) {
            // a failed read invalidates the position below
        }

        this.position = -1;
        return -1;
    }
}
