/*
 * Flips the registration screen's agreement switch on each click. It swaps the switch image
 * between the selected and unselected drawables and updates the activity's isSwitchOn flag to
 * match, which is the flag RegisterClickListener checks before starting registration.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.malayouhuo.R;

class AgreementToggleListener implements View.OnClickListener
{
    final RegisterActivity activity;
    
    AgreementToggleListener(RegisterActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        // The image and the flag change together in each branch, so the picture always shows what
        // registration will check.
        if (activity.isSwitchOn)
        {
            activity.switchButton.setImageDrawable(activity.resources
                    .getDrawable(R.drawable.unselected));
            activity.isSwitchOn = false;
        }
        else
        {
            activity.switchButton
                    .setImageDrawable(activity.resources.getDrawable(R.drawable.selected));
            activity.isSwitchOn = true;
        }
    }
    
}
