/*
 * Callback for a row action, given either some text or the row position.
 */
package com.elreza.appfactory.gui.adapter;

public interface ItemActionListener {
	
	public void onTextClick(String text);
	
	public void onPositionClick(int position);
}
