/*
 * Calls WebServiceImpl directly against a fresh ShopServer for the secondary endpoints: main-page
 * sections, merchant pages, push, stores, user grade, feedback and the version check. The tests
 * check ret codes, list sizes or what the server and preferences kept. The last test drives the
 * splash to the main screen and expects the update dialog only after a newer version is published.
 * JUnit makes a new instance for every test, so ws is fresh each time.
 */
package com.elreza.appfactory;

import static com.elreza.appfactory.Screens.next;
import static com.elreza.appfactory.Screens.open;
import static com.elreza.appfactory.Screens.texts;
import static com.elreza.appfactory.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.elreza.appfactory.dto.RequestAboutDto;
import com.elreza.appfactory.dto.RequestCityLocationDto;
import com.elreza.appfactory.dto.RequestGetAdListDto;
import com.elreza.appfactory.dto.RequestMainFormDto;
import com.elreza.appfactory.dto.RequestMemberServiceDto;
import com.elreza.appfactory.dto.RequestMerchantDto;
import com.elreza.appfactory.dto.RequestMerchantJoinDto;
import com.elreza.appfactory.dto.RequestPushDto;
import com.elreza.appfactory.dto.RequestSetPushTag;
import com.elreza.appfactory.dto.RequestSubBranchDto;
import com.elreza.appfactory.dto.RequestSubbranchDetailsDto;
import com.elreza.appfactory.dto.RequestTakeoutDto;
import com.elreza.appfactory.dto.RequestUserFeedBackDto;
import com.elreza.appfactory.dto.RequestUserGradeDto;
import com.elreza.appfactory.dto.RequestUserLoginDto;
import com.elreza.appfactory.dto.RequestVoteListDto;
import com.elreza.appfactory.dto.RequestVoucherListDto;
import com.elreza.appfactory.dto.SubBranchDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.gui.activity.MainActivity;
import com.elreza.appfactory.gui.activity.SplashActivity;
import com.elreza.appfactory.gui.widget.VersionUpdateDialog;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.webservice.WebServiceImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {

	private ShopServer server;
	private APPFactoryApplication app;
	private final WebServiceImpl ws = new WebServiceImpl();

	@After
	public void tearDown() throws Exception {
		TestServer.settle();
	}

	@Before
	public void setUp() throws Exception {
		server = TestServer.fresh();
		app = APPFactoryApplication.getInstance();
	}

	@Test
	public void mainPageSectionsAdsVotesAndVouchersAreServed() throws Exception {
		// the vote section holds the open votes; the voucher section each voucher given once
		String[] sections = {"mainpromotion", "MainBoutique", "mainpreferen", "mainvote", "mainvoucherlist"};
		// Expected list sizes, matched to sections by index.
		int[] sizes = {2, 1, 3, 2, 3};
		for (int i = 0; i < sections.length; i++) {
			assertEquals(sizes[i], ws.getMainContentList(section(sections[i])).getList().size());
		}
		// An unknown section cmd is refused, and the server's message becomes the ApiException
		// text.
		try {
			ws.getMainContentList(section("mainnews"));
			fail();
		} catch (ApiException e) {
			assertEquals("未知的请求", e.getMessage());
		}
		assertNotNull(ws.getAdList(new RequestGetAdListDto()));
		// Votes and vouchers also have calls of their own; of these, only the vote reply's ret is
		// checked.
		assertEquals("0", ws.getVoteList(new RequestVoteListDto()).getRet());
		assertNotNull(ws.getVoucherList(new RequestVoucherListDto()));
	}

	@Test
	public void merchantPagesAndPushAnswerOnARenewedSession() throws Exception {
		// Each merchant page call takes the app as its context and must answer ret "0".
		assertEquals("0", ws.getAbout(new RequestAboutDto(), app).getRet());
		assertEquals("0", ws.getMerchant(new RequestMerchantDto(), app).getRet());
		assertEquals("0", ws.getTakeout(new RequestTakeoutDto(), app).getRet());
		assertEquals("0", ws.getMemberService(new RequestMemberServiceDto(), app).getRet());
		assertEquals("0", ws.getMerchantJoin(new RequestMerchantJoinDto(), app).getRet());
		RequestPushDto push = new RequestPushDto();
		// Even with session id "unknown", the push call must answer ret "0".
		push.setSessionId("unknown");
		assertEquals("0", ws.getPush(push).getRet());
	}

	@Test
	public void storesAreStoredAndSentAgainOnlyWhenChanged() throws Exception {
		SubBranchDto stores = ws.getSubBranch(new RequestSubBranchDto(), app);
		assertEquals("0", stores.getRet());
		// The first store load keeps its timestamp and the store list in preferences.
		assertEquals(stores.getTimestamp(), PreferenceUtil.getString(app, "subbranchTimestamp", ""));
		assertTrue(PreferenceUtil.getString(app, "subbranch", "").contains("吉隆坡孟沙店"));
		// Asked again with nothing changed, the reply's timestamp is "-1".
		assertEquals("-1", ws.getSubBranch(new RequestSubBranchDto(), app).getTimestamp());
		assertEquals("0", ws.getSubbranchDetails(new RequestSubbranchDetailsDto()).getRet());
	}

	@Test
	public void userGradeIsForASignedInUserOnly() throws Exception {
		// With no signed-in session, the grade call fails with the server's text.
		try {
			ws.getUserGrade(new RequestUserGradeDto());
			fail();
		} catch (ApiException e) {
			assertEquals("请先登录", e.getMessage());
		}
		RequestUserLoginDto login = new RequestUserLoginDto();
		// The login uses the app's own session id, the same one the grade request sends
		// afterwards.
		login.setSessionid(app.getSessionId());
		login.setMerchantid("1");
		login.setUsername("13800138000");
		login.setPassword("123456");
		// The login reply is not checked; signing in on that session is what lets the grade
		// request pass.
		ws.userLogin(login);
		RequestUserGradeDto grade = new RequestUserGradeDto();
		grade.setSessionid(app.getSessionId());
		assertNotNull(ws.getUserGrade(grade));
	}

	@Test
	public void feedbackAndPushTagAreKeptWithoutASession() throws Exception {
		// Feedback returns an empty string and the push tag true without any session, and the
		// server keeps exactly one record of each.
		assertEquals("", ws.sendFeedBack(new RequestUserFeedBackDto()));
		assertTrue(ws.setPushTag(new RequestSetPushTag()));
		assertNotNull(ws.getCityLocation(new RequestCityLocationDto()));
		assertEquals(1, server.extras.getFeedbacks().size());
		assertEquals(1, server.extras.getPushTags().size());
	}

	@Test
	public void onlyANewerVersionIsOfferedOnTheMainScreen() throws Exception {
		// With firstinstall false the splash goes straight on to MainActivity, as the next
		// assertion needs.
		PreferenceUtil.putBoolean(app, "firstinstall", false);
		Activity main = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
		assertTrue(main instanceof MainActivity);
		// tasks run one after another: once this one has run, the check of the same version is done
		CountDownLatch checked = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(checked::countDown);
		waitFor(() -> checked.getCount() == 0);
		// While the server offers no newer version, no dialog has been shown.
		assertNull(ShadowDialog.getLatestDialog());
		server.extras.publishVersion("1.1");
		// A second MainActivity runs the check again, now against the published version 1.1.
		open(new Intent(main, MainActivity.class));
		// Polls until the newest dialog is the update dialog, whose text must name the new
		// version.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
		Dialog update = ShadowDialog.getLatestDialog();
		assertTrue(update.isShowing());
		assertTrue(texts(update.getWindow().getDecorView()).contains("发现新版本 1.1"));
	}

	private static RequestMainFormDto section(String cmd) {
		// Builds a main-form request that differs only in its cmd.
		RequestMainFormDto request = new RequestMainFormDto();
		request.setCmd(cmd);
		return request;
	}
}
