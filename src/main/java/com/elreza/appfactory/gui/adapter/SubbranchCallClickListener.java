/*
 * On click, builds a CallDialog with the branch's phone number and shows it, using the activity
 * reached through the given AppointAdapter. Each listener is bound to one branch when it is
 * created.
 */
package com.elreza.appfactory.gui.adapter;

import android.view.View;

import com.elreza.appfactory.dto.MiddleSubbranchDto;
import com.elreza.appfactory.gui.widget.CallDialog;

class SubbranchCallClickListener implements View.OnClickListener {
    final AppointAdapter adapter;
    final MiddleSubbranchDto subbranch;

    SubbranchCallClickListener(AppointAdapter adapter, MiddleSubbranchDto subbranch) {
        this.adapter = adapter;
        this.subbranch = subbranch;
    }

    @Override
    public void onClick(View v) {
        new CallDialog(adapter.activity, subbranch.getPhone()).show();
    }
}
