/*
 * Host stand-in for Fresco's native memory (libimagepipeline, built for Android devices only: here the class fails to
 * load, and every picture the image pipeline fetches stops there and never shows): replaces NativeMemoryChunk's native
 * side, each chunk it allocates being a byte array on the Java heap, addressed by its number in the high 32 bits and
 * the offset in the low ones. Registered for every Robolectric test in robolectric.properties.
 */
package com.drarelor.stubs.host;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeMemoryChunk.class)
public class ShadowNativeMemoryChunk {
    private static final Map<Long, byte[]> chunks = new ConcurrentHashMap<>();
    private static final AtomicLong lastChunk = new AtomicLong();

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long nativeAllocate(int size) {
        long chunk = lastChunk.incrementAndGet();
        // The chunk starts zero-filled here, where the native allocation leaves its memory
        // uninitialised.
        chunks.put(chunk, new byte[size]);
        return chunk << 32;
    }

    @Implementation
    protected static void nativeFree(long address) {
        chunks.remove(address >>> 32);
    }

    @Implementation
    protected static void nativeCopyToByteArray(long address, byte[] array, int offset, int count) {
        // A copy past the chunk's end, or into a freed chunk, throws here, where native code would
        // go on unchecked.
        System.arraycopy(chunks.get(address >>> 32), (int) address, array, offset, count);
    }

    @Implementation
    protected static void nativeCopyFromByteArray(long address, byte[] array, int offset, int count) {
        System.arraycopy(array, offset, chunks.get(address >>> 32), (int) address, count);
    }

    @Implementation
    protected static void nativeMemcpy(long to, long from, int count) {
        System.arraycopy(chunks.get(from >>> 32), (int) from, chunks.get(to >>> 32), (int) to, count);
    }

    @Implementation
    protected static byte nativeReadByte(long address) {
        return chunks.get(address >>> 32)[(int) address];
    }
}
