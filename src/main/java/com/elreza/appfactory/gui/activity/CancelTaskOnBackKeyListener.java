/*
 * Lets the back key stop a running logout while LogoutTask's progress dialog is showing;
 * LogoutTask attaches this listener to that dialog in onPreExecute.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.KeyEvent;

class CancelTaskOnBackKeyListener implements DialogInterface.OnKeyListener
{
    
    final LogoutTask task;
    
    /**
     * The task is kept only to reach its activity; the cancel below acts on the activity's
     * logoutTask field.
     */
    CancelTaskOnBackKeyListener(LogoutTask task)
    {
        this.task = task;
    }
    
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            // Cancels only a task that exists and is still RUNNING; a null or finished task is
            // left alone.
            if (task.activity.logoutTask != null
                    && task.activity.logoutTask.getStatus() == AsyncTask.Status.RUNNING)
            {
                task.activity.logoutTask.cancel(true);
            }
        }
        // Returning false leaves the key unconsumed, so the cancelable dialog still handles back
        // by closing itself.
        return false;
    }
}
