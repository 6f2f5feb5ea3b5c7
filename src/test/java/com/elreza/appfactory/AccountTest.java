/*
 * Robolectric tests of registration, sign-in and password reset, each against a fresh ShopServer
 * with the configuration fetched first. Each step types, clicks and then polls with waitFor,
 * because every request runs in the background. The helpers build on one another. askCode types a
 * phone, waits until the server has issued a code for it, types that code (or a given wrong one)
 * and presses register. login fills the account fields. signIn presses the button and checks the
 * finished screen's result and the stored login flag.
 */
package com.elreza.appfactory;

import static com.elreza.appfactory.Screens.click;
import static com.elreza.appfactory.Screens.next;
import static com.elreza.appfactory.Screens.texts;
import static com.elreza.appfactory.Screens.type;
import static com.elreza.appfactory.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.gui.activity.LoginActivity;
import com.elreza.appfactory.gui.activity.RegisterActivity;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.webservice.WebServiceImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private ShopServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.fresh();
		// what the splash screen does at the start
		new WebServiceImpl().getConfig(APPFactoryApplication.getInstance(), new RequestConfigDto(), false);
	}

	@After
	public void tearDown() throws Exception {
		TestServer.settle();
	}

	@Test
	public void registerWithTheSmsCodeAndAPasswordThenSignIn() throws Exception {
		LoginActivity login = open(LoginActivity.class);
		click(login, R.id.login_register);
		Activity register = next(login);
		// askCode returns the register screen itself, so next gives the screen that the register
		// button opened.
		Activity setPassword = next(askCode(register, "13900139001", null));
		// both hops hand the login's caller on to the password step, which answers it
		assertTrue((register.getIntent().getFlags() & setPassword.getIntent().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
		type(setPassword, R.id.setpass_password, "abc123");
		type(setPassword, R.id.setpass_confirm, "abc123");
		click(setPassword, R.id.setpass_ok);
		waitFor(setPassword::isFinishing);
		// Registration ends with the same result code 20 and login flag that signIn checks for a
		// normal sign-in.
		assertEquals(20, shadowOf(setPassword).getResultCode());
		assertTrue(PreferenceUtil.getBoolean(setPassword, "isUserLoginSuccess", false));

		signIn(login("13900139001", "abc123"));
		assertEquals("abc123", PreferenceUtil.getString(setPassword, "password", ""));
		// Every captured log message is searched for the password text, which must appear in none
		// of them.
		assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("abc123")));
	}

	@Test
	public void wrongCodeOrARegisteredPhoneIsRefusedWithTheServersText() throws Exception {
		Activity register = open(RegisterActivity.class);
		// A wrong code is refused with the server's text, and the register screen stays open
		// afterwards.
		askCode(register, "13900139002", "000000x");
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(register.isFinishing());

		type(register, R.id.register_account, "13800138000");
		click(register, R.id.smsbutton);
		waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
		// A registered number gets no code at all, and the button stays clickable with its request
		// text instead of starting a countdown.
		assertNull(server.accounts.issuedCode("13800138000"));
		Button smsButton = (Button) register.findViewById(R.id.smsbutton);
		assertTrue(smsButton.isClickable());
		assertEquals("获取验证码", smsButton.getText().toString());
	}

	@Test
	public void theAgreementOpensAndMustBeAccepted() throws Exception {
		Activity register = open(RegisterActivity.class);
		click(register, R.id.register_agreement);
		assertTrue(texts(next(register).getWindow().getDecorView()).contains(register.getString(R.string.memberagreement)));
		// With the switch clicked off, askCode still gets a code, but pressing register only shows
		// the agreement toast and starts no screen.
		click(register, R.id.register_switch);
		askCode(register, "13900139003", null);
		assertEquals("您还未同意商户用户协议", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(register).getNextStartedActivity());
	}

	@Test
	public void signInRefusesAWrongPassword() throws Exception {
		// a personal centre item puts its name as the target
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("target", "积分")).setup().get();
		type(login, R.id.login_account, "13800138000");
		type(login, R.id.login_password, "654321");
		click(login, R.id.login_ok);
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// The wrong password leaves the login open, so the corrected one typed on the same screen
		// signs in and stores the nickname.
		assertFalse(login.isFinishing());

		type(login, R.id.login_password, "123456");
		signIn(login);
		assertEquals("小马", PreferenceUtil.getString(login, "nickname", ""));
	}

	@Test
	public void resetAForgottenPasswordThenSignInWithTheNewOne() throws Exception {
		LoginActivity login = login("13800138000", "");
		click(login, R.id.login_forget);
		// the reset passes through the SMS code of the phone typed at the login
		Activity check = next(login);
		click(check, R.id.smsbutton);
		waitFor(() -> server.accounts.issuedCode("13800138000") != null);
		type(check, R.id.smscode, server.accounts.issuedCode("13800138000"));
		click(check, R.id.findpass_next);
		Activity reset = next(check);
		type(reset, R.id.setpass_password, "newpass1");
		type(reset, R.id.setpass_confirm, "newpass1");
		click(reset, R.id.setpass_ok);
		// After the reset a new login opens with the phone already filled in, so only the new
		// password is typed.
		LoginActivity again = (LoginActivity) next(reset);
		assertEquals("13800138000", ((EditText) again.findViewById(R.id.login_account)).getText().toString());
		type(again, R.id.login_password, "newpass1");
		signIn(again);
	}

	/** Asks for a code for the phone and types the one issued (or the given one), then goes on. */
	private Activity askCode(Activity register, String phone, String code) throws Exception {
		type(register, R.id.register_account, phone);
		click(register, R.id.smsbutton);
		// The code is requested in the background, so the test waits for the server to hold one
		// for this phone before typing it.
		waitFor(() -> server.accounts.issuedCode(phone) != null);
		type(register, R.id.smscode, code != null ? code : server.accounts.issuedCode(phone));
		click(register, R.id.register_ok);
		return register;
	}

	private LoginActivity login(String phone, String password) {
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.login_account, phone);
		type(login, R.id.login_password, password);
		return login;
	}

	private void signIn(LoginActivity login) throws Exception {
		click(login, R.id.login_ok);
		waitFor(login::isFinishing);
		// The login must finish with result code 20 and also store the isUserLoginSuccess flag.
		assertEquals(20, shadowOf(login).getResultCode());
		assertTrue(PreferenceUtil.getBoolean(login, "isUserLoginSuccess", false));
	}

	private static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen, new Intent()).setup().get();
	}
}
