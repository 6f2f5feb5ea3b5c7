/*
 * Finishing without setResult returns the default canceled result, so no payment or delivery
 * choice reaches the caller.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 关闭支付配送选择页面的监听器
 */
class PayDeliverCloseListener implements View.OnClickListener {
    final ChoicePayDeliverActivity activity;
    
    PayDeliverCloseListener(ChoicePayDeliverActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
