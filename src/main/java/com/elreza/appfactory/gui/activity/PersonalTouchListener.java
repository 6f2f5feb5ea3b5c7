/*
 * Gives contentLayout a pressed look: touch down paints the lvitmpressbg color, and release or
 * cancel restores the activity's saved backgroundDrawable.
 */
package com.elreza.appfactory.gui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.elreza.appfactory.malayouhuo.R;

/**
 * 布局可选触下效果
 *
 */
class PersonalTouchListener implements View.OnTouchListener {

	final PersonalCenterActivity activity;
	PersonalTouchListener(final PersonalCenterActivity personalCenterActivity) {
		super();
		activity = personalCenterActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {// 点下
			activity.contentLayout
			.setBackgroundColor(activity.getResources().getColor(R.color.lvitmpressbg));
		} else if (action == MotionEvent.ACTION_UP // 手指抬起
				|| action == MotionEvent.ACTION_CANCEL) { // 事件被其他事件打断
			activity.contentLayout.setBackgroundDrawable(activity.backgroundDrawable);
		}

		// Returning false leaves the event unconsumed, so click handling on the view still
		// receives it.
		return false;
	}
}
