/*
 * Decodes bitmaps from the app's assets off the main thread and delivers them through callbacks on
 * the thread that built the loader's Handler. load() first answers from a soft-reference cache.
 * Otherwise it queues a request and makes sure a worker thread is running. The worker takes
 * requests in order, decodes each asset within BitmapDecoder's limits, caches the result and posts
 * the callback. The queue and the running flag are shared between callers and the worker, and both
 * are guarded by the queue's lock.
 */
package com.ixlerel.dev728180.app1022109;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads assets as bitmap.
 */
public class AsyncBitmapLoader {
    private static final String TAG = "AsyncBitmapLoader";
	
    /**
     * Read from both threads: load() checks it first, and the worker fills it and rechecks it for
     * requests that were queued twice.
     */
    final BitmapCache cache;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the loader, so
     * every callback runs on that thread.
     */
    private final Handler handler = new Handler();
    private final LoaderWorker worker = new LoaderWorker();

    private WeakReference<Context> contextRef = null;
    /**
     * Shared by load() and the worker thread, so every access holds its lock.
     */
    private final List<LoadRequest> queue;
    /**
     * A Thread can start only once, so load() makes a fresh one around the same worker after this
     * one has found the queue empty.
     */
    private Thread thread = new Thread(worker);
    /**
     * Guarded by the queue's lock; the worker clears it when it finds the queue empty.
     */
    private boolean running = false;

    /**
     * Called only with a successfully decoded drawable. It is not called when the context is gone,
     * the asset cannot be opened, decoding returns null, or a cached bitmap was reclaimed before
     * posting.
     */
    public static interface LoadCallback {
        void onLoaded(BitmapDrawable bitmap);
    }

    final class LoadRequest {
        final String path;
        final LoadCallback callback;

        public LoadRequest(String path, LoadCallback callback) {
            this.path = path;
            this.callback = callback;
        }
    }

    /**
     * One instance is shared by every thread the loader starts. Locking on it makes a newly
     * started thread wait until the previous thread has left its loop.
     */
    final class LoaderWorker implements Runnable {
        @Override
        public final void run() {
            synchronized (this) {
                do {
                    // remove(0) keeps first-in, first-out order. The synchronized list makes each
                    // call atomic, and the emptiness that ends the loop is checked again under the
                    // queue's lock below.
                    if (queue.size() > 0) {
                        final LoadRequest request = queue.remove(0);
                        if (request == null) {
                            break;
                        } else if (cache.contains(request.path) && cache.get(request.path) != null) {
                            // The path was cached after this request was queued, for example by an
                            // earlier request for the same path. The cached bitmap is posted
                            // instead of decoding again, and it is read again on the handler
                            // thread because the soft reference may have been cleared in between.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (request.callback != null) {
                                        Bitmap cachedBitmap = cache.get(request.path);
                                        if (cachedBitmap != null) {
                                            request.callback.onLoaded(new BitmapDrawable(cachedBitmap));
                                        }
                                    }
                                }
                            });
                        } else {
                            Context context = null;
                            if (contextRef != null) {
                                context = contextRef.get();
                            }
                            // If the context has been collected, the request is dropped silently.
                            if (context != null) {
                                try {
                                    final Resources resources = context.getResources();
                                    AssetManager assets = resources.getAssets();
                                    InputStream input = assets.open(request.path);
                                    try {
                                        // Fill in the decoder limits when they have not been set yet.
                                        if (!BitmapDecoder.hasMemoryLimits()) {
                                            // Both limits get the same value. If the total is not
                                            // positive, the limits stay unset and this check
                                            // repeats on the next request.
                                            int totalMem = DeviceMemory.getTotalMemory();
                                            if (totalMem > 0) {
                                                BitmapDecoder.memoryLimit = totalMem;
                                                BitmapDecoder.heapLimit = totalMem;
                                            }
                                        }
                                        final Bitmap bitmap = BitmapDecoder.decodeStream(input, BitmapDecoder.getHeapLimit(), BitmapDecoder.getMemoryLimit());
                                        if (bitmap != null) {
                                            // Cached before the callback is posted, so any load()
                                            // for this path after this point is answered
                                            // synchronously.
                                            cache.put(request.path, bitmap);
                                            final BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (request.callback != null) {
                                                        request.callback.onLoaded(drawable);
                                                    }
                                                }
                                            });
                                        }
                                    } finally {
                                        // Runs even when decoding throws. An IOException from open
                                        // or close is swallowed, and no callback follows.
                                        input.close();
                                    }
                                } catch (IOException e) {
                                }
                            }
                        }
                    } else {
                        // Decided under the queue's lock, so a request that load() adds after
                        // this finds running cleared and starts a new thread.
                        synchronized (queue) {
                            if (queue.isEmpty()) {
                                running = false;
                                break;
                            }
                        }
                    }
                } while (true);
            }
        }
    }

    /**
     * Bitmaps are held through soft references, so the collector may drop them while the key
     * stays. contains() can then be true while get() returns null, and both callers check for
     * that.
     */
    protected static final class MemoryBitmapCache implements BitmapCache {
        // Written by the worker thread and read by load() on the caller's thread.
        private final Map<String, SoftReference<Bitmap>> map = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

        public MemoryBitmapCache() {
        }
        
        @Override
        public final Bitmap get(String path) {
            // Throws NullPointerException for a path that was never put, which is why each caller
            // checks contains() first.
            return map.get(path).get();
        }

        @Override
        public final void put(String path, Bitmap bitmap) {
            map.put(path, new SoftReference<Bitmap>(bitmap));
        }

        @Override
        public final boolean contains(String path) {
            return map.containsKey(path);
        }
    }

    protected static interface BitmapCache {
        Bitmap get(String path);
        void put(String path, Bitmap bitmap);
        boolean contains(String path);
    }

    private AsyncBitmapLoader(BitmapCache cache, Context context) {
        this.cache = cache;
        this.queue = Collections.synchronizedList(new ArrayList<LoadRequest>());
        this.contextRef = new WeakReference<Context>(context);
    }

    public final static AsyncBitmapLoader create(Context context) {
        return new AsyncBitmapLoader(new MemoryBitmapCache(), context);
    }

    /**
     * On a cache hit it returns the drawable at once and never calls the callback. Otherwise it
     * returns null and the callback comes later. Example: two load("a.png") calls made before
     * decoding finishes both queue; the first decodes and caches, and the worker serves the second
     * from the cache.
     */
    public final BitmapDrawable load(String path, LoadCallback callback) {
        if (cache.contains(path)) {
            Bitmap cachedBitmap = cache.get(path);
            if (cachedBitmap != null) {
                return new BitmapDrawable(cachedBitmap);
            }
        }
        LoadRequest request = new LoadRequest(path, callback);
        synchronized (queue) {
            queue.add(request);
            // The first call ever starts the thread made with the field. Later calls start a fresh
            // thread only after the worker has cleared running; otherwise the live worker picks
            // the request up.
            if (thread.getState() == Thread.State.NEW) {
                thread.start();
            } else if (!running) {
                thread = new Thread(worker);
                thread.start();
            }
            running = true;
        }
        return null;
    }
}
