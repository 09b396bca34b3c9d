/*
 * An OkHttp interceptor that lets the call proceed, then swaps the response body for a
 * ProgressResponseBody whose callback fans out to every listener in a static set.
 */
package com.taldadex.durian.util;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {
    public interface ProgressListener {
        void onProgress(long progress, long total);
    }

    /**
     * The set is static, so listeners hear progress from every response that passes through any
     * instance, with no way to tell requests apart. The copy-on-write set drops duplicates and
     * lets listeners be added or removed while a callback loops over it.
     */
    private static final Set<ProgressListener> listeners = new CopyOnWriteArraySet<>();

    public static void addListener(ProgressListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(ProgressListener listener) {
        listeners.remove(listener);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());

        return originalResponse.newBuilder()
                .body(new ProgressResponseBody(originalResponse.body(), new ProgressListener() {
                    @Override
                    public void onProgress(long progress, long total) {
                        for (ProgressListener listener : listeners) {
                            listener.onProgress(progress, total);
                        }
                    }
                }))
                .build();
    }
}
