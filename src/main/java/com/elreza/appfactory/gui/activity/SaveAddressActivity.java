package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen for adding or editing a delivery address. addressId stays "0" when no address is passed
 * in.
 */
public class SaveAddressActivity extends Activity {

	EditText nameEdit;
	EditText phoneEdit;
	EditText addressEdit;
	EditText postcodeEdit;

	private ImageButton returnButton;
	private Button saveButton;
	private RelativeLayout titleLayout;
	private TextView titleText;
	ImageButton nameClearButton;

	Resources resources;
	Context context;

	String nameText;
	String phoneText;
	String addressText;
	String postcodeText;

	private UserAddressItemDto addressItem;
	/**
	 * "0" marks a new address. It is replaced by the id of the address being edited.
	 */
	String addressId="0";

	private void fillFields() {
		nameEdit.setText(addressItem.getName());
		phoneEdit.setText(addressItem.getContact());
		addressEdit.setText(addressItem.getStreetaddress());
		postcodeEdit.setText(addressItem.getZip());
	}

	// 验证电话号码是否合法
	final boolean isPhoneValid(String phoneNum) {
		String phoneNumberRegex = "((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)";
		Pattern p = Pattern.compile(phoneNumberRegex);
		Matcher m = p.matcher(phoneNum);
		return m.matches();
	}

	private void initViews() {
		titleLayout = (RelativeLayout)findViewById(R.id.deliveryaddress_top);
		titleLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		returnButton = (ImageButton)findViewById(R.id.deliveryaddress_return);
		returnButton.setBackgroundDrawable(getResources().getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn()
																						.getBackground()));
		returnButton.setOnClickListener(new CancelAddressClickListener(this));
		titleText = (TextView)findViewById(R.id.delivery_title);
		nameClearButton = (ImageButton)findViewById(R.id.delivery_name_del);
		nameClearButton.setOnClickListener(new ClearAddressFieldListener(this));
		nameEdit = (EditText)findViewById(R.id.delivery_name);
		nameEdit.addTextChangedListener(new NameTextWatcher(this));

		phoneEdit = (EditText)findViewById(R.id.delivery_phone);
		addressEdit = (EditText)findViewById(R.id.delivery_address);
		postcodeEdit = (EditText)findViewById(R.id.delivery_postcode);
		saveButton = (Button)findViewById(R.id.delivery_save);
		saveButton.setOnClickListener(new SaveAddressClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deliveryaddress);
		resources = getResources();
		context = this;
		initViews();
	
		// Fields are filled only when a "useraddress" extra is present. initViews must run first,
		// because fillFields writes into the bound EditTexts.
		Parcelable address = getIntent().getParcelableExtra("useraddress");
		if(address!=null)
		{
			addressItem = getIntent().getParcelableExtra("useraddress");
			addressId = addressItem.getId();
			fillFields();
		}
	}
}
