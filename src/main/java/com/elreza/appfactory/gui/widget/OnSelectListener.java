/*
 * Callback that receives a picked entry's value as text, plus its display name.
 */
package com.elreza.appfactory.gui.widget;

/**
 * Told which entry of a choice list was picked: its value and the name shown for it.
 */
public interface OnSelectListener {

	void onSelect(String text, String displayname);
}
