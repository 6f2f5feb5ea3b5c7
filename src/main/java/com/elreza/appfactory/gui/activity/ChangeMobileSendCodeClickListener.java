/*
 * Each click on the send-code button starts a fresh ChangeMobileSendCodeTask, which runs the
 * countdown and the request.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ChangeMobileSendCodeClickListener implements View.OnClickListener {
	
	final ChangeMobileActivity activity;
	
	ChangeMobileSendCodeClickListener(ChangeMobileActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// A new task per click, since an AsyncTask instance runs only once.
		ChangeMobileSendCodeTask task = new ChangeMobileSendCodeTask(activity);
        task.execute();
    }
	
}
