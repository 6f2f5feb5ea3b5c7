/*
 * Checks the client's base plumbing against a fresh ShopServer: the session from SessionManager,
 * renewal and retry when a session is rejected, the configuration fetch and cache, crash reports,
 * and how server errors and unreadable replies become ApiException messages. report builds an
 * error report for merchant 1 with a given session id, which drives the session handling through
 * sendErrorMessage.
 */
package com.elreza.appfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.RequestAppInstallDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.dto.RequestPayOrderDto;
import com.elreza.appfactory.dto.RequestSendErrorMessageDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.error.CrashReporter;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

	private ShopServer server;
	private APPFactoryApplication app;

	@Before
	public void setUp() throws Exception {
		server = TestServer.fresh();
		app = APPFactoryApplication.getInstance();
	}

	@After
	public void tearDown() throws Exception {
		TestServer.settle();
	}

	@Test
	public void sessionIsIssuedOnceAndKept() {
		String sessionId = SessionManager.getSessionId();
		// A second call and the app must both give the same id, so one session is requested and
		// shared.
		assertFalse(sessionId.isEmpty());
		assertEquals(sessionId, SessionManager.getSessionId());
		assertEquals(sessionId, app.getSessionId());
	}

	@Test
	public void unknownSessionIsRenewedAndTheCallRetried() throws Exception {
		RequestSendErrorMessageDto report = report("unknown");
		// "unknown" is rejected, a new session is fetched and the report is sent again; the stored
		// report must carry the new id.
		assertTrue(new WebServiceImpl().sendErrorMessage(report));
		String renewed = app.getSessionId();
		assertNotEquals("unknown", renewed);
		assertEquals(renewed, server.getErrorReports().get(0).get("sessionid").getAsString());
	}

	@Test
	public void aSecondRejectedSessionEndsTheCall() {
		// Lifetime 0 rejects every session, so the retry fails as well and the call throws the
		// server's text without storing any report.
		server.setSessionLifetime(0);
		try {
			new WebServiceImpl().sendErrorMessage(report("unknown"));
			fail();
		} catch (ApiException e) {
			assertEquals("SessionId错误", e.getMessage());
		}
		assertTrue(server.getErrorReports().isEmpty());
		// payOrder ends the same way, so the rule covers more than error reports.
		RequestPayOrderDto pay = new RequestPayOrderDto();
		pay.setSessionid("unknown");
		try {
			new WebServiceImpl().payOrder(pay);
			fail();
		} catch (ApiException e) {
			assertEquals("SessionId错误", e.getMessage());
		}
	}

	@Test
	public void configurationIsLoadedCachedAndHandedToItsReaders() throws Exception {
		ConfigDto fetched = new WebServiceImpl().getConfig(app, new RequestConfigDto(), false);
		assertEquals("马来优货", fetched.getBrandname());
		// The fetched configuration is cached as text under "configs", and getConfiguration offers
		// it parsed: tab bar, title map and colour.
		assertFalse(PreferenceUtil.getString(app, "configs", "").isEmpty());
		ConfigDto config = app.getConfiguration();
		assertEquals("appointment", config.getTabBar().get(0).getTargetName());
		assertEquals("预约服务", config.getTitleHashMap().get("appointment"));
		// The colour is an ARGB int with full alpha.
		assertEquals(0xFFD6343B, config.getColor());
	}

	@Test
	public void crashIsReportedWithDeviceMerchantAndSession() throws Exception {
		CrashReporter.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		// The report is sent in the background, so the test polls until the server holds one.
		Screens.waitFor(() -> !server.getErrorReports().isEmpty());
		JsonObject report = server.getErrorReports().get(0);
		String trace = report.get("errormessage").getAsString();
		assertTrue(trace.contains("IllegalStateException: boom"));
		assertTrue(trace.contains("Android.MODEL"));
		assertEquals("1", report.get("merchantid").getAsString());
		assertEquals(app.getSessionId(), report.get("sessionid").getAsString());
		assertEquals(PreferenceUtil.getImei(app), report.get("imei").getAsString());
	}

	@Test
	public void serverTextAndUnreadableRepliesReachTheCaller() {
		RequestAppInstallDto install = new RequestAppInstallDto();
		// Only the merchant id is set, so the server refuses the request and its message becomes
		// the exception text.
		install.setMerchantid("1");
		try {
			new WebServiceImpl().checkAppInstall(install);
			fail();
		} catch (ApiException e) {
			assertEquals("安装信息不完整", e.getMessage());
		}
		// nothing cached yet: the empty text is not JSON
		try {
			// The parse failure reaches the caller as a fixed message rather than the parser's
			// own.
			new WebServiceImpl().getConfig(app, new RequestConfigDto(), true);
			fail();
		} catch (ApiException e) {
			assertEquals("服务器已被外星人控制，攻城湿正在努力夺回之中", e.getMessage());
		}
	}

	private RequestSendErrorMessageDto report(String sessionId) {
		RequestSendErrorMessageDto report = new RequestSendErrorMessageDto();
		report.setSessionid(sessionId);
		report.setMerchantid("1");
		report.setErrormessage("trace");
		return report;
	}
}
