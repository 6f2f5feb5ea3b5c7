/*
 * A GestureDetector switches the view's scale between 1 and 2 on a double tap, and resetZoom puts
 * it back to 1. Touch events go to the detector first and reach ImageView's own handling only when
 * the detector does not consume them.
 */
package com.elreza.appfactory.gui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A picture that a double tap zooms to twice its size and back.
 */
public class TouchImageView extends ImageView {

	private final GestureDetector detector;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true on down lets the detector receive the rest of the gesture,
				// including the second tap.
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Any scale above 1 goes back to 1, and a scale of 1 or less goes to 2.
				float scale = getScaleX() > 1f ? 1f : 2f;
				setScaleX(scale);
				setScaleY(scale);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	public void resetZoom() {
		setScaleX(1f);
		setScaleY(1f);
	}
}
