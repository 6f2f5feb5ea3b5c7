package com.elreza.appfactory;

import static com.elreza.appfactory.Screens.click;
import static com.elreza.appfactory.Screens.next;
import static com.elreza.appfactory.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.gui.activity.ChangeGender;
import com.elreza.appfactory.gui.activity.ChangeMobileActivity;
import com.elreza.appfactory.gui.activity.ChangeNickname;
import com.elreza.appfactory.gui.activity.ChangePwd;
import com.elreza.appfactory.gui.activity.CutHeadPortraitActivity;
import com.elreza.appfactory.gui.activity.LoginActivity;
import com.elreza.appfactory.gui.activity.SetNewPassActivity;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.webservice.WebServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

	private static final String PHONE = "13800138000";

	private ShopServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.fresh();
		new WebServiceImpl().getConfig(APPFactoryApplication.getInstance(), new RequestConfigDto(), false);
		LoginActivity login = open(LoginActivity.class, new Intent());
		type(login, R.id.login_account, PHONE);
		type(login, R.id.login_password, "123456");
		click(login, R.id.login_ok);
		waitFor(login::isFinishing);
	}

	@Test
	public void changeTheNickname() throws Exception {
		Activity change = open(ChangeNickname.class, new Intent().putExtra("nickname", "小马"));
		type(change, R.id.changenickname_nickname, " 大马 ");
		click(change, R.id.changenickname_config);
		assertEquals("大马", shadowOf(change).getResultIntent().getStringExtra("nickname"));
		waitFor(() -> "大马".equals(server.profile.user(PHONE).get("nickname").getAsString()));
		assertEquals("1990-05-01", server.profile.user(PHONE).get("birth").getAsString());
	}

	@Test
	public void changeTheGender() throws Exception {
		Activity change = open(ChangeGender.class, new Intent().putExtra("gender", "男"));
		click(change, R.id.gender_woman);
		click(change, R.id.changegender_config);
		assertEquals("女", shadowOf(change).getResultIntent().getStringExtra("gender"));
		waitFor(() -> "女".equals(server.profile.user(PHONE).get("sex").getAsString()));
	}

	@Test
	public void changeThePasswordOnlyWithTheRightOldOne() throws Exception {
		Activity change = open(ChangePwd.class, new Intent());
		type(change, R.id.changepwd_currentpwd, "654321");
		type(change, R.id.changepwd_newpwd, "abcdef");
		type(change, R.id.changepwd_configpwd, "abcdef");
		click(change, R.id.changepwd_config);
		waitFor(() -> "当前密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(change.isFinishing());

		type(change, R.id.changepwd_currentpwd, "123456");
		click(change, R.id.changepwd_config);
		waitFor(change::isFinishing);
		assertEquals("abcdef", server.profile.user(PHONE).get("password").getAsString());
		assertEquals("abcdef", PreferenceUtil.getString(change, "password", ""));
	}

	@Test
	public void theMobileIsCheckedByItsCodeBeforeANewPassword() throws Exception {
		Activity check = open(ChangeMobileActivity.class, new Intent());
		click(check, R.id.smsbutton);
		waitFor(() -> server.accounts.issuedCode(PHONE) != null);
		type(check, R.id.smscode, "x" + server.accounts.issuedCode(PHONE));
		click(check, R.id.changemob_next);
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

		type(check, R.id.smscode, server.accounts.issuedCode(PHONE));
		click(check, R.id.changemob_next);
		Activity reset = next(check);
		assertEquals("1", reset.getIntent().getStringExtra("type"));
		type(reset, R.id.setpass_password, "newpass1");
		type(reset, R.id.setpass_confirm, "newpass1");
		click(reset, R.id.setpass_ok);
		Activity login = next(reset);
		assertEquals(PHONE, ((EditText) login.findViewById(R.id.login_account)).getText().toString());
		assertEquals("newpass1", server.profile.user(PHONE).get("password").getAsString());
	}

	@Test
	public void aPasswordIsNotResetWithoutTheSmsCheck() throws Exception {
		Activity reset = open(SetNewPassActivity.class, new Intent().putExtra("username", PHONE));
		type(reset, R.id.setpass_password, "newpass1");
		type(reset, R.id.setpass_confirm, "newpass1");
		click(reset, R.id.setpass_ok);
		waitFor(() -> "请先验证手机号".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("123456", server.profile.user(PHONE).get("password").getAsString());
	}

	@Test
	public void theCroppedHeadIsKeptAndUploaded() throws Exception {
		File picture = File.createTempFile("picture", ".png");
		ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", picture);
		Activity cut = open(CutHeadPortraitActivity.class, new Intent().putExtra("pictureURI", Uri.fromFile(picture)));
		click(cut, R.id.cut_ok);
		waitFor(cut::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
		File head = new File(PreferenceUtil.getString(cut, "headPortraitPath", ""));
		assertArrayEquals(Files.readAllBytes(head.toPath()), server.profile.upload(PHONE));
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}
}
