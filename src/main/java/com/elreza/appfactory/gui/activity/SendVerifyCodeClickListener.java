package com.elreza.appfactory.gui.activity;

import android.view.View;

class SendVerifyCodeClickListener implements View.OnClickListener {
	
	final ChangeMobileActivity activity;
	
	SendVerifyCodeClickListener(ChangeMobileActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// A new task per click, since an AsyncTask instance runs only once.
		new SendVerifyCodeTask(activity).execute();
    }
	
}
