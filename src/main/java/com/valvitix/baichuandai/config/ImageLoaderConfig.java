/*
 * Configures the global Universal Image Loader with an unlimited disk cache in the given folder
 * and library defaults for everything else.
 */
package com.valvitix.baichuandai.config;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * Sets up Universal Image Loader with the given disk cache folder.
 */
public class ImageLoaderConfig {

    public static void initImageLoader(Context context, File cacheDir) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .build();
        // Must run before any image load; the library ignores a repeated init.
        ImageLoader.getInstance().init(config);
    }
}
