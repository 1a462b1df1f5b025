/*
 * Keeps two running totals that Fresco updates through its stats callbacks. Every lookup hit in
 * the bitmap, memory, staging or disk layer adds to hits. Every miss, and every failed disk read,
 * adds to misses.
 */
package com.drarelor.android.kit.account;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.CountingMemoryCache;

/** Counts Fresco's image cache hits and misses. */
public class ImageCacheStatsTracker implements com.facebook.imagepipeline.cache.ImageCacheStatsTracker {
    /**
     * Both counters start at 0 and only ever grow. Nothing here resets them.
     */
    public int hits, misses;

    /**
     * Puts and cache registrations are ignored, so only lookups are counted.
     */
    @Override public void onBitmapCachePut() { }
    @Override public void onBitmapCacheHit(CacheKey key) { hits++; }
    @Override public void onBitmapCacheMiss() { misses++; }
    @Override public void onMemoryCachePut() { }
    @Override public void onMemoryCacheHit(CacheKey key) { hits++; }
    @Override public void onMemoryCacheMiss() { misses++; }
    @Override public void onStagingAreaHit(CacheKey key) { hits++; }
    @Override public void onStagingAreaMiss() { misses++; }
    @Override public void onDiskCacheHit() { hits++; }
    @Override public void onDiskCacheMiss() { misses++; }
    @Override public void onDiskCacheGetFail() { misses++; }
    @Override public void registerBitmapMemoryCache(CountingMemoryCache<?, ?> cache) { }
    @Override public void registerEncodedMemoryCache(CountingMemoryCache<?, ?> cache) { }
}
