/*
 * Bundles small services on one class with two shared instances. They are an interrupt check that
 * rethrows as InterruptedIOException, a secondary flag reader, wall-clock milliseconds, an
 * identity transcoder and a registration hook that calls the callback's onStart right away.
 */
package image.transcode;

import com.bumptech.glide.manager.i_2;
import com.bumptech.glide.manager.j_2;

import flags.FlagRegistry;
import flags.FlagState;
import flags.FlagSupplier;

import flagvalues.FlagProvider;

import image.load.LoadOptions;
import image.resource.ImageResource;

import java.io.InterruptedIOException;

import render.RenderTarget;

import time.TimeSource;

public class SystemClock implements ResourceTranscoder, i_2, FlagSupplier, TimeSource {
    public static final SystemClock primary = new SystemClock();
    public static final SystemClock secondary = new SystemClock();

    public void checkInterrupted() throws InterruptedIOException {
        if (Thread.interrupted()) {
            // Thread.interrupted clears the flag, so it is set again before throwing, which lets
            // callers further up the stack still see the interrupt.
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("interrupted");
        }
    }

    @Override
    public Object get() {
        FlagState state = FlagRegistry.state;
        return FlagProvider.INSTANCE.get().secondaryFlag();
    }

    @Override
    public long now() {
        return java.lang.System.currentTimeMillis();
    }

    @Override
    public ImageResource transcode(ImageResource toTranscode, LoadOptions options) {
        return toTranscode;
    }

    @Override
    public void c(j_2 cb) {
        cb.onStart();
    }

    @Override
    public void d(j_2 cb) { }

    public void notifyFrame(RenderTarget pts, float x, float y) {
        throw null;
    }
}
