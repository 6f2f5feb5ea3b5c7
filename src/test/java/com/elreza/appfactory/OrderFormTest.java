package com.elreza.appfactory;

import static com.elreza.appfactory.Screens.click;
import static com.elreza.appfactory.Screens.open;
import static com.elreza.appfactory.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.dto.RequestUserAddressListDto;
import com.elreza.appfactory.dto.RequestUserLoginDto;
import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.gui.activity.AddressAddActivity;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.webservice.WebServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The order form: delivery addresses, quantity and scores, payment and delivery, submitting. */
@RunWith(RobolectricTestRunner.class)
public class OrderFormTest {

	private Context app;

	@Before
	public void setUp() throws Exception {
		TestServer.fresh();
		app = RuntimeEnvironment.getApplication();
		// the configuration, as the splash screen loads it
		new WebServiceImpl().getConfig(app, new RequestConfigDto(), false);
		signIn();
	}

	@Test
	public void addTwoAddressesEditOneDeleteOne() throws Exception {
		saveAddress(new Intent(app, AddressAddActivity.class).putExtra("addressaddtype", 1), "王小明", "13912345678", "武吉免登路1号");
		saveAddress(new Intent(app, AddressAddActivity.class).putExtra("addressaddtype", 1), "李丽", "0321-4500001", "孟沙大道2号");
		saveAddress(edit(addresses().get(1)), "李丽", "0321-4500001", "孟沙大道3号");
		Activity edit = open(edit(addresses().get(0)));
		click(edit, R.id.deleteaddress);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(edit::isFinishing);
		assertEquals(1, addresses().size());
		assertEquals("孟沙大道3号", addresses().get(0).getStreetaddress());
	}

	private Intent edit(UserAddressItemDto address) {
		return new Intent(app, AddressAddActivity.class).putExtra("addressaddtype", 0).putExtra("data", address);
	}

	private void saveAddress(Intent intent, String name, String phone, String street) throws Exception {
		Activity screen = open(intent);
		((EditText) screen.findViewById(R.id.usernameval)).setText(name);
		((EditText) screen.findViewById(R.id.mobileval)).setText(phone);
		((EditText) screen.findViewById(R.id.addressinfoval)).setText(street);
		click(screen, R.id.common_rightbutton);
		waitFor(screen::isFinishing);
	}

	private List<UserAddressItemDto> addresses() throws Exception {
		RequestUserAddressListDto request = new RequestUserAddressListDto();
		request.setMerchantid(app.getString(R.string.merchantid));
		request.setSessionid(SessionManager.getSessionId());
		return new ArrayList<UserAddressItemDto>(new WebServiceImpl().getUserAddressList(request).getUseraddresslist());
	}

	/** Signs in as the seed user and keeps the login as the app does. */
	private void signIn() throws Exception {
		RequestUserLoginDto login = new RequestUserLoginDto();
		login.setMerchantid(app.getString(R.string.merchantid));
		login.setSessionid(SessionManager.getSessionId());
		login.setUsername("13800138000");
		login.setPassword("123456");
		new WebServiceImpl().userLogin(login);
		PreferenceUtil.putBoolean(app, "isUserLoginSuccess", true);
		PreferenceUtil.putString(app, "username", "13800138000");
		PreferenceUtil.putString(app, "password", "123456");
	}
}
