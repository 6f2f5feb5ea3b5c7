/*
 * Receives SwitchButton's new state after each tap; true means on.
 */
package com.elreza.appfactory.gui.widget;

/**
 * What a {@link SwitchButton} tells when it is turned on or off.
 */
public interface BalanceToggleCallback {

	void onBalanceToggled(boolean balanceOn);
}
