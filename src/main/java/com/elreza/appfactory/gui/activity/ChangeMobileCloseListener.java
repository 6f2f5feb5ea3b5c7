/*
 * Click handler that closes the change-mobile screen by finishing its activity, with no result
 * set.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ChangeMobileCloseListener implements View.OnClickListener {
	
	final ChangeMobileActivity activity;
	
	ChangeMobileCloseListener(ChangeMobileActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v){
        activity.finish();
    }
	
}
