/*
 * A plain View that acts as a two-state switch. Every tap flips switchOn, sets the background to
 * green for on or light gray for off, and then reports the new state to the callback if one is
 * set. Setting the listener does not report the current state.
 */
package com.elreza.appfactory.gui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮: off at first; each tap turns it over, shows its state by its colour and tells the
 * callback.
 */
public class SwitchButton extends View implements View.OnClickListener {

	private boolean switchOn;
	private BalanceToggleCallback callback;

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
		setOnClickListener(this);
	}

	/**
	 * Changes only when the view is tapped; nothing else here sets the state.
	 */
	public boolean getSwitchStatues() {
		return switchOn;
	}

	public void setOnCheckedChangeListener(BalanceToggleCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		switchOn = !switchOn;
		setBackgroundColor(switchOn ? Color.GREEN : Color.LTGRAY);
		if (callback != null) {
			callback.onBalanceToggled(switchOn);
		}
	}
}
