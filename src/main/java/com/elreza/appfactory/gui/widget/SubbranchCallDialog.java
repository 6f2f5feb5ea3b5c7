/*
 * Shows the given branches in a ListView inside an AlertDialog, with BranchCallAdapter building
 * the rows. A tap closes the dialog and opens the dialer filled with "tel:" plus that branch's
 * phone, so no call is placed until the user confirms it in the dialer.
 */
package com.elreza.appfactory.gui.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elreza.appfactory.dto.SimpleBranchDto;
import com.elreza.appfactory.gui.adapter.BranchCallAdapter;

import java.util.List;

/**
 * Lists the stores with their phone numbers; a tapped store opens the dialer with its number.
 */
public class SubbranchCallDialog extends AlertDialog implements AdapterView.OnItemClickListener {

	private final Activity activity;
	private final List<SimpleBranchDto> branches;

	public SubbranchCallDialog(Activity activity, List<SimpleBranchDto> branches) {
		super(activity);
		this.activity = activity;
		this.branches = branches;
		ListView branchList = new ListView(activity);
		// The adapter and the click handler read the same list, so a row position selects the
		// matching branch.
		branchList.setAdapter(new BranchCallAdapter(activity, branches));
		branchList.setOnItemClickListener(this);
		setTitle("拨打电话");
		setView(branchList);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dismiss();
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + branches.get(position).getPhone())));
	}
}
