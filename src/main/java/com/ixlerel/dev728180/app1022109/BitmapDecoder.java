/*
 * Reads the whole stream into memory and measures the image without decoding its pixels. It then
 * decodes the image again with a power-of-two sample size chosen against the tighter of two byte
 * limits. Callers pass both limits in; the static memoryLimit and heapLimit fields are read only
 * through hasMemoryLimits and the getters.
 */
package com.ixlerel.dev728180.app1022109;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images subsampled so that a bitmap's pixels stay within the memory limits it is given.
 */
final class BitmapDecoder {
    /**
     * Bytes; 0 means not set.
     */
    static int memoryLimit;
    static int heapLimit;

    private static final int BYTES_PER_PIXEL = 4;

    private BitmapDecoder() {
    }

    static boolean hasMemoryLimits() {
        return memoryLimit > 0 && heapLimit > 0;
    }

    static int getHeapLimit() {
        return heapLimit;
    }

    static int getMemoryLimit() {
        return memoryLimit;
    }

    /**
     * Halves the image's size until its pixels fit the smaller positive limit. Returns null when
     * the stream holds no image.
     */
    static Bitmap decodeStream(InputStream input, int heapLimit, int memoryLimit) throws IOException {
        // The stream is buffered because the image is decoded twice, once for its bounds and once
        // for its pixels.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int read;
        while ((read = input.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        byte[] data = buffer.toByteArray();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // A stream that is not a decodable image leaves the bounds unset, so null is returned
        // before any pixel decode.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // A limit of 0 or less is ignored; when both are ignored, the image decodes at full size.
        long limit = Long.MAX_VALUE;
        if (heapLimit > 0) {
            limit = heapLimit;
        }
        if (memoryLimit > 0) {
            limit = Math.min(limit, memoryLimit);
        }
        int sampleSize = 1;
        // Example: a 320x240 image with a 40000-byte limit needs 307200 bytes at size 1, 76800 at
        // 2 and 19200 at 4, so the sample size is 4 and the result is 80x60. The first condition
        // stops the halving once the sample reaches the longer side.
        while (sampleSize < Math.max(options.outWidth, options.outHeight)
                && (long) (options.outWidth / sampleSize) * (options.outHeight / sampleSize) * BYTES_PER_PIXEL > limit) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
