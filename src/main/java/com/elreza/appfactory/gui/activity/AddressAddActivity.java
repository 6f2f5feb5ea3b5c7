/*
 * Shows a form for adding a new delivery address or editing an existing one. onCreate reads the
 * "addressaddtype" extra and then calls initViews. In edit mode (type 0), initViews fills the
 * fields from the "data" parcelable and shows the delete row; otherwise it shows the add title and
 * hides that row. The save, return and delete buttons, and the buttons of the confirm dialog from
 * showDeleteDialog, hand their clicks to listener objects built with this activity, which can
 * reach its package-visible fields and methods.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.gui.widget.CommonAlertDialog;
import com.elreza.appfactory.malayouhuo.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddressAddActivity extends Activity
{

	private View topBar;
	private TextView titleText;
	private ImageButton returnButton;
	private Button saveButton;
	Context context;
	Resources resources;
	CommonAlertDialog dialog;

	EditText nameEdit;
	EditText mobileEdit;
	EditText zipcodeEdit;
	EditText addressEdit;
	CheckBox defaultCheck;
	
	private LinearLayout deleteLayout;
	private Button deleteButton;
	
	String name;
	String contact;
	String zipCode;
	String streetAddress;
	/**
	 * 0代表修改收货地址
	 * 1代表新添加收货地址
	 */
	private int addressAddType;
	
	/**
	 * Stays "0" when adding; in edit mode initViews replaces it with the id of the address being
	 * edited.
	 */
	String addressId="0";

	private boolean initialized = false;

	// 验证电话号码是否合法
	final boolean isPhoneValid(String phoneNum) {
		String phoneNumberRegex = "((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)";
		Pattern p = Pattern.compile(phoneNumberRegex);
		Matcher m = p.matcher(phoneNum);
		return m.matches();
	}

	private void initViews()
	{

		topBar = findViewById(R.id.common_top);

		titleText = (TextView) topBar.findViewById(R.id.common_title);
		returnButton = (ImageButton) findViewById(R.id.common_return);
		saveButton = (Button) findViewById(R.id.common_rightbutton);
		saveButton.setVisibility(View.VISIBLE);

		/* 收货人 */
		nameEdit = (EditText) findViewById(R.id.usernameval);
		/* 联系电话 */
		mobileEdit = (EditText) findViewById(R.id.mobileval);
		/* 所在地区 */
		zipcodeEdit = (EditText) findViewById(R.id.zipcodeval);
		/* 详细地区 */
		addressEdit = (EditText) findViewById(R.id.addressinfoval);
		/* 选择框 */
		defaultCheck = (CheckBox) findViewById(R.id.setdefaultcheck);
		/* 删除收货地址 */
		deleteButton = (Button) findViewById(R.id.deleteaddress);
		/* 删除地址 */
		deleteLayout = (LinearLayout) findViewById(R.id.deleteline);


		// The top bar colour and the button background drawable come from the shared application
		// configuration, so they match the other screens.
		topBar.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		saveButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		saveButton.setText(resources.getString(R.string.save));
		returnButton.setOnClickListener(new CancelAddressClickListener(this));

		saveButton.setOnClickListener(new SaveAddressClickListener(this));
		deleteButton.setOnClickListener(new DeleteAddressClickListener(this));
		// Edit mode depends on the caller supplying a UserAddressItemDto under "data"; its fields
		// fill the form as it was last saved.
		if (addressAddType == 0)
		{
			titleText.setText(resources.getString(R.string.modifyaddress));
			UserAddressItemDto dto=getIntent().getParcelableExtra("data");
			nameEdit.setText(dto.getName());
			mobileEdit.setText(dto.getContact());
			zipcodeEdit.setText(dto.getZip());
			addressEdit.setText(dto.getStreetaddress());
			addressId=dto.getId();
			// Only the exact string "1" marks the address as the default; any other value leaves
			// the box unchecked.
			if(dto.getIsdefault().equals("1"))
				defaultCheck.setChecked(true);
			else
				defaultCheck.setChecked(false);
			deleteLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			titleText.setText(resources.getString(R.string.addaddress));
			deleteLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示提示对话框（删除地址）
	 */
	final void showDeleteDialog()
	{

		// The dialog is kept in a field so its listeners can reach it after it is shown.
		dialog = new CommonAlertDialog(context, "确定删除收货地址，\n此操作不可恢复", true);

		dialog.setPositiveButton("", new DeleteAddressConfirmListener(this));

		dialog.setNegativeButton("", new DeleteAddressDismissListener(this));

		dialog.show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_add);
		context = this;
		// resources must be set before initViews runs, because initViews reads drawables and
		// strings from it.
		resources = getResources();
		try
		{
			// A missing extra gives 1, which is add mode, so only an explicit 0 opens the edit
			// form.
			addressAddType = getIntent().getIntExtra("addressaddtype", 1);
		}
		catch (Exception e)
		{
			addressAddType = 1;
		}
		initViews();
	}
}
