/*
 * On confirm, copies the host's candidate into selected, shows its name in nameView and saves it
 * under host.key through PreferenceUtil.
 */
package com.elreza.appfactory.util;

import com.elreza.appfactory.gui.widget.ActionCallback;

class SelectionListener implements ActionCallback {

    private final ParentPresenter owner;

    SelectionListener(ParentPresenter parent) {
        this.owner = parent;
    }

    @Override
    public void onConfirm() {

        owner.host.selected = owner.host.candidate;
        owner.host.nameView.setText(owner.host.selected.getName());
        PreferenceUtil.save(owner.host.key, owner.host.selected);
    }

}
