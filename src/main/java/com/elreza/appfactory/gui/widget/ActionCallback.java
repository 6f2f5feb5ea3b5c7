/*
 * A single no-argument callback run when an action is confirmed.
 */
package com.elreza.appfactory.gui.widget;

/**
 * What a confirmation does when the user confirms.
 */
public interface ActionCallback {

	void onConfirm();
}
