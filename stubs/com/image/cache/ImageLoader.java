/*
 * Stand-in for the image loading library that the app's code names under several packages
 * (com.c.a.u, com.image.cache, com.imagecache.core, com.imageloader.core, com.image.loader).
 * It loads an image from its URL (or a file path) on a small thread pool, scaled down to the
 * requested size, keeps it in a memory cache, shows the loading picture meanwhile and the failure
 * picture when the load fails, and holds its work while paused (a list is flung).
 */
package com.image.cache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageLoader {

	private static ImageLoader instance;

	private static final AtomicInteger loading = new AtomicInteger();

	private final Resources resources;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private final ExecutorService workers = Executors.newFixedThreadPool(2);

	private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};

	private final Object pauseLock = new Object();

	private boolean paused;

	private ImageLoader(Context context) {
		resources = context.getResources();
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context.getApplicationContext());
		}
		return instance;
	}

	/** True while an image is being fetched. */
	public static boolean isLoading() {
		return loading.get() > 0;
	}

	/**
	 * Shows the image at the URL in the view, scaled to about width × height: the loading picture
	 * until it is there, the failure picture if it can't be had.
	 */
	public void displayImage(final String url, final ImageView view, int loadingRes, final int failRes,
			final int width, final int height) {
		view.setTag(url);
		Bitmap cached = url == null ? null : memoryCache.get(key(url, width, height));
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		view.setImageResource(loadingRes);
		workers.execute(new Runnable() {
			@Override
			public void run() {
				waitWhilePaused();
				final Bitmap bitmap = fetch(url, width, height);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (url == null || !url.equals(view.getTag())) {
							return;
						}
						if (bitmap != null) {
							view.setImageBitmap(bitmap);
						} else {
							view.setImageResource(failRes);
						}
					}
				});
			}
		});
	}

	/** Loads the image at once, on the calling thread; null if it can't be had. */
	public BitmapDrawable loadDrawable(String url, int loadingRes, int failRes, int width, int height) {
		Bitmap bitmap = fetch(url, width, height);
		return bitmap == null ? null : new CachedBitmapDrawable(resources, bitmap);
	}

	/** Holds the loads that have not started while true; lets them go on when false. */
	public void setPauseWork(boolean pause) {
		synchronized (pauseLock) {
			paused = pause;
			if (!pause) {
				pauseLock.notifyAll();
			}
		}
	}

	/** Frees the cached images; the loader stays usable. */
	public void release() {
		setPauseWork(false);
		memoryCache.evictAll();
	}

	private void waitWhilePaused() {
		synchronized (pauseLock) {
			while (paused) {
				try {
					pauseLock.wait();
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	private Bitmap fetch(String url, int width, int height) {
		if (url == null || url.isEmpty()) {
			return null;
		}
		String key = key(url, width, height);
		Bitmap bitmap = memoryCache.get(key);
		if (bitmap != null) {
			return bitmap;
		}
		loading.incrementAndGet();
		try {
			byte[] data = read(url);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			options.inSampleSize = 1;
			while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width
					&& options.outHeight / (options.inSampleSize * 2) >= height) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			if (bitmap != null) {
				memoryCache.put(key, bitmap);
			}
			return bitmap;
		} catch (IOException e) {
			return null;
		} finally {
			loading.decrementAndGet();
		}
	}

	private static byte[] read(String url) throws IOException {
		InputStream in = url.contains("://") ? new URL(url).openStream() : new FileInputStream(url);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static String key(String url, int width, int height) {
		return url + "@" + width + "x" + height;
	}
}
