/*
 * Shows the given phones in a ListView inside an AlertDialog, with PhoneAdapter building the rows,
 * and handles row taps itself. A tap closes the dialog and starts the dialer with "tel:" plus that
 * entry's number, so the user still places the call.
 */
package com.elreza.appfactory.gui.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elreza.appfactory.dto.PhoneDto;
import com.elreza.appfactory.gui.adapter.PhoneAdapter;

import java.util.List;

/**
 * Lists phone numbers; a tapped number opens the dialer with it.
 */
public class CallDialog extends AlertDialog implements AdapterView.OnItemClickListener {

	private final Activity activity;
	private final List<PhoneDto> phones;

	public CallDialog(Activity activity, List<PhoneDto> phones) {
		super(activity);
		this.activity = activity;
		this.phones = phones;
		ListView phoneList = new ListView(activity);
		phoneList.setAdapter(new PhoneAdapter(activity, phones));
		phoneList.setOnItemClickListener(this);
		setTitle("拨打电话");
		setView(phoneList);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dismiss();
		// The position indexes phones directly; the ListView has no header rows, and its adapter
		// is built from the same list.
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phones.get(position).getPhone())));
	}
}
