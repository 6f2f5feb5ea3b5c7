/*
 * Three static int fields holding drawable ids. They are not final, so they are not compile-time
 * constants and can be reassigned.
 */
package com.elreza.appfactory.resource;

import com.elreza.appfactory.malayouhuo.R;

/**
 * The start-up ad images, one field per name in R.array.advertisementimagenames.
 */
public class ImageRes {

	public static int ad1 = R.drawable.ad1;
	public static int ad2 = R.drawable.ad2;
	public static int ad3 = R.drawable.ad3;
}
