/*
 * Builds an update prompt with the version id in the title and the version description as its
 * message. Its update button opens download through an ACTION_VIEW intent. When pushType is "1"
 * the dialog gets no negative button, so the user can only update or, if cancelable, back out.
 */
package com.elreza.appfactory.gui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 版本升级提示: the new version and what it brings; "立即更新" opens its download address. An
 * update of push type "1" must be taken, so it has no "以后再说".
 */
public class VersionUpdateDialog extends AlertDialog implements DialogInterface.OnClickListener {

	private final String download;

	public VersionUpdateDialog(Context context, String vid, String versionDesc, String pushDesc, String pushType,
			String download) {
		super(context);
		this.download = download;
		setTitle("发现新版本 " + vid);
		setMessage(versionDesc);
		setButton(BUTTON_POSITIVE, "立即更新", this);
		if (!"1".equals(pushType)) {
			setButton(BUTTON_NEGATIVE, "以后再说", (DialogInterface.OnClickListener) null);
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// FLAG_ACTIVITY_NEW_TASK lets the start work even when the dialog's context is not an
		// activity. Only the positive button uses this listener, so every call here means update.
		getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(download)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
