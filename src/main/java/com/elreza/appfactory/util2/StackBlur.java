package com.elreza.appfactory.util2;

import android.graphics.Bitmap;

/**
 * Each pass writes its output transposed, so running a pass again with width and height swapped
 * blurs the other axis and restores row order.
 */
public class StackBlur {
	/**
	 * Box passes truncate this to an int; only weightedBlur uses the fractional part.
	 */
	private static float verticalRadius = 10.0f;
	private static float horizontalRadius = 10.0f;
	// how many times to apply blur
	private static int passes = 7;

	/**
	 * clamp value
	 * 
	 * @param x
	 *            value
	 * @param a
	 *            min
	 * @param b
	 *            max
	 * @return int
	 */
	public static int clamp(int x, int a, int b) {
		return (x < a) ? a : (x > b) ? b : x;
	}

	/**
	 * Blur the bitmap
	 * 
	 * @param original
	 *            Bitmap
	 * @return modified Bitmap
	 */

	public static Bitmap blur(Bitmap original) {
		// Returns a new ARGB_8888 bitmap; the original is only read.
		int width = original.getWidth();
		int height = original.getHeight();

		int[] inPixels = new int[width * height];
		int[] outPixels = new int[width * height];
		Bitmap image = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		original.getPixels(inPixels, 0, width, 0, 0, width, height);

		for (int i = 0; i < passes; i++) {
			boxBlur(inPixels, outPixels, width, height, horizontalRadius);
			boxBlur(outPixels, inPixels, height, width, verticalRadius);
		}

		weightedBlur(inPixels, outPixels, width, height, horizontalRadius);
		weightedBlur(outPixels, inPixels, height, width, verticalRadius);
		image.setPixels(inPixels, 0, width, 0, 0, width, height);

		return image;
	}

	/**
	 * Box blur over each row; the result is written transposed.
	 * 
	 * @param inPixels
	 *            input pixel array
	 * @param outPixels
	 *            output pixel array
	 * @param width
	 *            image width
	 * @param height
	 *            image height
	 * @param radius
	 *            blur radius
	 */

	private static void boxBlur(int[] inPixels, int[] outPixels, int width,
			int height, float radius) {
		int widthMinus = width - 1;
		int r = (int) radius;
		int tableSize = 2 * r + 1;
		// Lookup for sum / tableSize. A window sum is at most 255 * tableSize, so 256 * tableSize
		// entries cover it. With radius 10: 21 taps and 5376 entries.
		int divide[] = new int[256 * tableSize];

		for (int i = 0; i < 256 * tableSize; i++)
			divide[i] = i / tableSize;

		int inIndex = 0;

		for (int y = 0; y < height; y++) {
			// Row y is written down output column y, one step of height per pixel.
			int outIndex = y;
			int ta = 0, tr = 0, tg = 0, tb = 0;

			// Prime the window for x = 0. Indices past either edge repeat the edge pixel.
			for (int i = -r; i <= r; i++) {
				int rgb = inPixels[inIndex + clamp(i, 0, width - 1)];
				ta += (rgb >> 24) & 0xff;
				tr += (rgb >> 16) & 0xff;
				tg += (rgb >> 8) & 0xff;
				tb += rgb & 0xff;
			}

			for (int x = 0; x < width; x++) {

				outPixels[outIndex] = (divide[ta] << 24) | (divide[tr] << 16)
						| (divide[tg] << 8) | divide[tb];

				// Slide the window: add the pixel entering at x + r + 1 and drop the one leaving
				// at x - r, both clamped to the row.
				int i1 = x + r + 1;
				if (i1 > widthMinus)
					i1 = widthMinus;

				int i2 = x - r;
				if (i2 < 0)
					i2 = 0;

				int rgb1 = inPixels[inIndex + i1];
				int rgb2 = inPixels[inIndex + i2];

				ta += ((rgb1 >> 24) & 0xff) - ((rgb2 >> 24) & 0xff);
				// Subtract before shifting; >> keeps the sign, so the sum can fall.
				tr += ((rgb1 & 0xff0000) - (rgb2 & 0xff0000)) >> 16;
				tg += ((rgb1 & 0xff00) - (rgb2 & 0xff00)) >> 8;
				tb += (rgb1 & 0xff) - (rgb2 & 0xff);
				outIndex += height;

			}

			inIndex += width;
		}
	}

	/**
	 * Three-tap blur weighted by the fractional part of the radius; the
	 * result is written transposed.
	 * 
	 * @param inPixels
	 *            input pixel array
	 * @param outPixels
	 *            output pixel array
	 * @param width
	 *            image width
	 * @param height
	 *            image height
	 * @param radius
	 *            blur radius
	 */

	private static void weightedBlur(int[] inPixels, int[] outPixels,
			int width, int height, float radius) {
		int div = (int) radius;
		// With radius 10.0, frac is 0 and scale is 1, so pixels pass through unchanged. With 10.5
		// the result is (center + 0.5 * (left + right)) * 0.5.
		float frac = radius - div;
		float scale = 1 / ((1 + 2 * frac));

		int index = 0;

		for (int y = 0; y < height; y++) {
			int outIndex = y;
			// The first and last pixel of each row are copied unblurred.
			outPixels[outIndex] = inPixels[index];
			outIndex += height;

			for (int x = 1; x < width - 1; x++) {

				int i = index + x;
				int rgb1 = inPixels[i - 1];
				int rgb2 = inPixels[i];
				int rgb3 = inPixels[i + 1];

				int a1 = (rgb1 >> 24) & 0xff;
				int r1 = (rgb1 >> 16) & 0xff;
				int g1 = (rgb1 >> 8) & 0xff;
				int b1 = rgb1 & 0xff;

				int a2 = (rgb2 >> 24) & 0xff;
				int r2 = (rgb2 >> 16) & 0xff;
				int g2 = (rgb2 >> 8) & 0xff;
				int b2 = rgb2 & 0xff;

				int a3 = (rgb3 >> 24) & 0xff;
				int r3 = (rgb3 >> 16) & 0xff;
				int g3 = (rgb3 >> 8) & 0xff;
				int b3 = rgb3 & 0xff;

				a1 = a2 + (int) ((a1 + a3) * frac);
				r1 = r2 + (int) ((r1 + r3) * frac);
				g1 = g2 + (int) ((g1 + g3) * frac);
				b1 = b2 + (int) ((b1 + b3) * frac);

				a1 *= scale;
				r1 *= scale;
				g1 *= scale;
				b1 *= scale;

				outPixels[outIndex] = (a1 << 24) | (r1 << 16) | (g1 << 8) | b1;

				outIndex += height;
			}

			outPixels[outIndex] = inPixels[index + width - 1];
			index += width;

		}

	}

}
