/*
 * Stand-in for the image loader's entry point: a request manager for a Context. Loads run on a
 * small pool of background threads.
 */
package com.bumptech.glide;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import concurrent.NamedThreadFactory;

public final class Glide {
    static final ExecutorService LOADERS = Executors.newFixedThreadPool(2, new NamedThreadFactory("load", true));

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
