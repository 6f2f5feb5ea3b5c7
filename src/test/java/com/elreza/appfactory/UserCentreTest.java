/*
 * Tests of the user centre tab and the screens reached from it, run against the test shop server
 * as a seeded user. Most tests sign in, open the centre through centre, drive a screen, then check
 * both what the screen shows and what the server holds for the user through held. Screens started
 * for a result are built with next, and answer hands their result back; press works dialog
 * buttons. setUp resets the server and asks it for the app config before each test, and tearDown
 * waits for the app's tasks to end.
 */
package com.elreza.appfactory;

import static com.elreza.appfactory.Screens.click;
import static com.elreza.appfactory.Screens.next;
import static com.elreza.appfactory.Screens.signIn;
import static com.elreza.appfactory.Screens.tapRow;
import static com.elreza.appfactory.Screens.texts;
import static com.elreza.appfactory.Screens.type;
import static com.elreza.appfactory.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.elreza.appfactory.dongfangrunzefuerbaojian.wxapi.WXEntryActivity;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.gui.activity.ApplyMemberActivity;
import com.elreza.appfactory.gui.activity.LoginActivity;
import com.elreza.appfactory.gui.activity.MainActivity;
import com.elreza.appfactory.gui.activity.PersonalCenterActivity;
import com.elreza.appfactory.gui.activity.SetNewPassActivity;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.image.cache.CachedBitmapDrawable;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

	/**
	 * The phone of the user whose server record held reads.
	 */
	private static final String PHONE = "13800138000";

	private ShopServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.fresh();
		// Requests the app config from the reset server before any screen is built.
		new WebServiceImpl().getConfig(APPFactoryApplication.getInstance(), new RequestConfigDto(), false);
	}

	@After
	public void tearDown() throws Exception {
		TestServer.settle();
	}

	@Test
	public void theCentreShowsTheSignedInUserAndTheItems() throws Exception {
		signIn(PHONE, "123456");
		View centre = centre().get().getWindow().getDecorView();
		// Each text may appear anywhere in the tab, list rows included.
		assertTrue(texts(centre).containsAll(Arrays.asList("个人中心", "小马", PHONE, "积分中心", "积分：120", "会员卡",
				"我的投票", "我的订单", "我的代金券", "邀请朋友下载客户端")));
	}

	@Test
	public void changeTheNickname() throws Exception {
		Activity data = personalData();
		click(data, R.id.nickname);
		Activity change = next(data);
		assertEquals("小马", ((EditText) change.findViewById(R.id.changenickname_nickname)).getText().toString());
		// Spaces around the name: the checks below expect it trimmed both on screen and on the
		// server.
		type(change, R.id.changenickname_nickname, " 大马 ");
		click(change, R.id.changenickname_config);
		answer(change, data);
		assertTrue(texts(data.getWindow().getDecorView()).contains("大马"));
		// The change reaches the server in the background.
		waitFor(() -> "大马".equals(held("nickname")));
		// The birthday keeps its seed value, so only the nickname field changed.
		assertEquals("1990-05-01", held("birth"));
		click(data, R.id.nickname);
		// Reopening the change screen shows the new nickname.
		assertEquals("大马", ((EditText) next(data).findViewById(R.id.changenickname_nickname)).getText().toString());
	}

	@Test
	public void changeTheGender() throws Exception {
		Activity data = personalData();
		click(data, R.id.gender);
		Activity change = next(data);
		// The current gender's marker is shown, and picking the other gender hides it.
		assertEquals(View.VISIBLE, change.findViewById(R.id.gender_man_selected).getVisibility());
		click(change, R.id.gender_woman);
		assertEquals(View.INVISIBLE, change.findViewById(R.id.gender_man_selected).getVisibility());
		click(change, R.id.changegender_config);
		answer(change, data);
		assertTrue(texts(data.getWindow().getDecorView()).contains("女"));
		waitFor(() -> "女".equals(held("sex")));
	}

	@Test
	public void changeTheBirthdayButNotToAFutureDay() throws Exception {
		Activity data = personalData();
		click(data, R.id.birthday);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// A far-future year, which the screen refuses with a toast.
		picker.updateDate(2999, 0, 1);
		press(picker, DatePickerDialog.BUTTON_POSITIVE);
		assertEquals("生日不能晚于当前日期", ShadowToast.getTextOfLatestToast());
		click(data, R.id.birthday);
		picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so month 1 with day 3 is shown as month 2, day 3,
		// without zero padding.
		picker.updateDate(1991, 1, 3);
		press(picker, DatePickerDialog.BUTTON_POSITIVE);
		assertTrue(texts(data.getWindow().getDecorView()).contains("1991-2-3"));
		waitFor(() -> "1991-2-3".equals(held("birth")));
		// A birthday change leaves the nickname untouched.
		assertEquals("小马", held("nickname"));
	}

	@Test
	public void changeThePasswordOnlyWithTheRightOldOneAndSignInSilentlyWithTheNew() throws Exception {
		Activity data = personalData();
		click(data, R.id.changepwd);
		Activity change = next(data);
		type(change, R.id.changepwd_currentpwd, "654321");
		type(change, R.id.changepwd_newpwd, "abcdef");
		type(change, R.id.changepwd_configpwd, "abcdef");
		click(change, R.id.changepwd_config);
		// The server refuses a wrong current password, and the screen stays open.
		waitFor(() -> "当前密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(change.isFinishing());
		type(change, R.id.changepwd_currentpwd, "123456");
		click(change, R.id.changepwd_config);
		waitFor(change::isFinishing);
		assertEquals("abcdef", held("password"));

		// the app starts again on a new session: the centre signs in with the kept password
		APPFactoryApplication.getInstance().setSessionId("");
		centre();
		// The new session becomes known to the server only after the centre signs in again by
		// itself with the password the change kept.
		waitFor(() -> server.profile.signedIn(APPFactoryApplication.getInstance().getSessionId()) != null);
	}

	@Test
	public void changeTheMobileWithTheCodesOfTheCurrentAndTheNewPhone() throws Exception {
		Activity data = personalData();
		click(data, R.id.changemob);
		Activity check = next(data);
		// Opening the check screen finishes the personal data screen.
		assertTrue(data.isFinishing());
		click(check, R.id.smsbutton);
		waitFor(() -> server.accounts.issuedCode(PHONE) != null);
		// The issued code with a leading x is a wrong code.
		type(check, R.id.smscode, "x" + server.accounts.issuedCode(PHONE));
		click(check, R.id.changemob_next);
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

		type(check, R.id.smscode, server.accounts.issuedCode(PHONE));
		click(check, R.id.changemob_next);
		Activity change = next(check);
		// The new phone is entered on a second screen, which gets its own code.
		type(change, R.id.findpass_phone, "13900139100");
		click(change, R.id.smsbutton);
		waitFor(() -> server.accounts.issuedCode("13900139100") != null);
		type(change, R.id.smscode, server.accounts.issuedCode("13900139100"));
		click(change, R.id.findpass_next);
		waitFor(change::isFinishing);
		// Afterwards the session belongs to the new phone, the profile has moved with its
		// nickname, and the login name kept on the device is the new phone.
		assertEquals("13900139100", server.profile.signedIn(APPFactoryApplication.getInstance().getSessionId()));
		assertEquals("小马", server.profile.user("13900139100").get("nickname").getAsString());
		assertEquals("13900139100", PreferenceUtil.getString(change, "username", ""));
	}

	@Test
	public void aPasswordIsNotResetWithoutTheSmsCheck() throws Exception {
		// Opened directly, with no SMS check before it.
		Activity reset = Robolectric.buildActivity(SetNewPassActivity.class, new Intent().putExtra("username", PHONE)).setup().get();
		type(reset, R.id.setpass_password, "newpass1");
		type(reset, R.id.setpass_confirm, "newpass1");
		click(reset, R.id.setpass_ok);
		waitFor(() -> "请先验证手机号".equals(ShadowToast.getTextOfLatestToast()));
		// The password keeps its seed value.
		assertEquals("123456", held("password"));
	}

	@Test
	public void aCancelledPhotoOpensNoCropThenAPickedPictureIsSetAsTheHead() throws Exception {
		File picture = File.createTempFile("picture", ".png");
		// A blank 300 by 200 PNG for the picker to return.
		ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", picture);
		Activity data = personalData();
		click(data, R.id.personaldata_content);
		// The positive button asks for the camera.
		press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
		Intent capture = shadowOf(data).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// After a cancelled capture, no crop screen is started.
		shadowOf(data).receiveResult(capture, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(data).getNextStartedActivity());
		click(data, R.id.personaldata_content);
		// The neutral button opens the picture picker.
		press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEUTRAL);
		Intent pick = shadowOf(data).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The picked picture comes back as a file URI, after which the crop screen starts.
		shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Activity cut = next(data);
		click(cut, R.id.cut_ok);
		waitFor(cut::isFinishing);
		// The crop result goes back to the data screen, which sets the head image.
		answer(cut, data);
		assertTrue(((ImageView) data.findViewById(R.id.personal_head)).getDrawable() instanceof CachedBitmapDrawable);
		File head = new File(PreferenceUtil.getString(cut, "headPortraitPath", ""));
		// The head file the app kept has the same bytes the server received for this user.
		assertArrayEquals(Files.readAllBytes(head.toPath()), server.profile.upload(PHONE));
	}

	@Test
	public void applyForMembershipKeepingTheBirthday() throws Exception {
		signIn(PHONE, "123456");
		Activity centre = centre().get();
		// The row with this text opens the membership application screen.
		tapRow((ListView) centre.findViewById(R.id.personal_list), "会员卡");
		Activity apply = next(centre);
		assertTrue(apply instanceof ApplyMemberActivity);
		type(apply, R.id.changenickname_nickname, "大马");
		click(apply, R.id.gender);
		// The gender choice is a popup window; its option is found through the application's
		// latest popup.
		shadowOf(apply.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.woman).performClick();
		click(apply, R.id.personaldata_commit);
		waitFor(apply::isFinishing);
		// The server marks the user as a member, keeps the edited name and gender, and leaves the
		// birthday at its seed value.
		assertEquals("1", held("member"));
		assertEquals("大马", held("nickname"));
		assertEquals("女", held("sex"));
		assertEquals("1990-05-01", held("birth"));
	}

	@Test
	public void logOutAndSeeTheCentreSignedOut() throws Exception {
		signIn(PHONE, "123456");
		ActivityController<PersonalCenterActivity> centre = centre();
		click(centre.get(), R.id.personal_content);
		Activity data = next(centre.get());
		click(data, R.id.personal_data_exit);
		waitFor(data::isFinishing);
		// The server no longer links this session to any user.
		assertEquals(null, server.profile.signedIn(APPFactoryApplication.getInstance().getSessionId()));
		// Pausing and resuming makes the centre read the sign-in state again.
		centre.pause().resume();
		assertEquals(View.VISIBLE, centre.get().findViewById(R.id.personal_nologin).getVisibility());
		assertFalse(texts(centre.get().getWindow().getDecorView()).contains(PHONE));
		click(centre.get(), R.id.personal_content);
		// Once signed out, the head leads to the login screen.
		assertTrue(next(centre.get()) instanceof LoginActivity);
	}

	@Test
	public void theInviteOpensTheShareDialogAndWeChatsReplyIsShown() throws Exception {
		Activity centre = centre().get();
		click(centre, R.id.invitefriend);
		Dialog share = ShadowDialog.getLatestDialog();
		share.findViewById(R.id.share_wechat).performClick();
		// The last recorded share message carries the app's name as its title.
		assertEquals("马来优货", WXAPIFactory.sent.get(WXAPIFactory.sent.size() - 1).title);
		Intent reply = shadowOf(centre).getNextStartedActivity();
		// The reply intent the centre started is built into the share entry screen, which shows a
		// toast and finishes.
		Activity entry = Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
	}


	/** The user centre tab of the main screen, its user's details loaded. */
	private static ActivityController<PersonalCenterActivity> centre() throws Exception {
		// The tab host does not launch tab screens, so the tab's content intent is read here and
		// built by hand.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.getTabHost().setCurrentTabByTag("usercenter");
		Intent tab = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		// The controller is returned so tests can pause and resume the centre.
		return Robolectric.buildActivity(PersonalCenterActivity.class, tab).setup();
	}

	/** Signed in, the personal data opened from the centre's head. */
	private static Activity personalData() throws Exception {
		signIn(PHONE, "123456");
		Activity centre = centre().get();
		click(centre, R.id.personal_content);
		return next(centre);
	}

	private String held(String key) {
		// Reads one field of the seeded user from the server; a missing key fails with a null.
		return server.profile.user(PHONE).get(key).getAsString();
	}

	/** Hands the finished screen's result to the screen that started it. */
	private static void answer(Activity from, Activity to) {
		// The intent the finished screen was built from is the one its starter recorded, so the
		// starter's shadow matches the result to its request.
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	private static void press(AlertDialog dialog, int button) {
		// The main looper is run after the click so the work the click posts is done before the
		// test checks it.
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}
}
