/*
 * Two callbacks, one for each picture source that GetPictureDialog offers.
 */
package com.elreza.appfactory.gui.widget;

/**
 * Where GetPictureDialog's user takes the picture from.
 */
public interface PictureSourceCallback {

	void onTakePhoto();

	void onPickPhoto();
}
