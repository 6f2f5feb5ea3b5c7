/*
 * Drives the member screens end to end under Robolectric against TestServer: each test signs in
 * through Screens, builds an activity, waits for texts to appear in its window, and taps rows,
 * footers and buttons to move on. setUp gives every test a fresh server and the configuration the
 * screens read, and tearDown lets outstanding loads settle. The shown and voteDetails helpers read
 * a whole window's texts and open a vote that has already loaded. Several tests hold two screens
 * of the same vote at once, to see what the server counts.
 */
package com.elreza.appfactory;

import static com.elreza.appfactory.Screens.click;
import static com.elreza.appfactory.Screens.clickInRow;
import static com.elreza.appfactory.Screens.next;
import static com.elreza.appfactory.Screens.signIn;
import static com.elreza.appfactory.Screens.slowNetwork;
import static com.elreza.appfactory.Screens.tapRow;
import static com.elreza.appfactory.Screens.texts;
import static com.elreza.appfactory.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.gui.activity.MyScoreActivity;
import com.elreza.appfactory.gui.activity.MyVoteListActivity;
import com.elreza.appfactory.gui.activity.MyVoucherListActivity;
import com.elreza.appfactory.gui.activity.ScoreCenterActivity;
import com.elreza.appfactory.gui.activity.ScoreRuleActivity;
import com.elreza.appfactory.gui.activity.VoteDetailsActivity;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.webservice.WebServiceImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The member functions: vouchers, votes, the score and its rules. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {

	@Before
	public void setUp() throws Exception {
		// The server is reset first and the configuration is fetched from it after. The vote
		// counts asserted below assume that no earlier test has voted.
		TestServer.fresh();
		// the configuration, fetched at the start as SplashActivity does
		new WebServiceImpl().getConfig(RuntimeEnvironment.getApplication(), new RequestConfigDto(), false);
	}

	@After
	public void tearDown() throws Exception {
		// Runs after each test, so a load still running cannot end during the next one.
		TestServer.settle();
	}

	@Test
	public void myVouchersListOverTwoPagesAndOneOpens() throws Exception {
		signIn("13800138000", "123456");
		// setup() takes the activity through create, start and resume, which is where its first
		// page load begins.
		Activity vouchers = Robolectric.buildActivity(MyVoucherListActivity.class).setup().get();
		ListView list = (ListView) vouchers.findViewById(R.id.orders_list);
		waitFor(() -> shown(vouchers).contains("新人10元代金券"));
		// Only the first page is shown at first. The second page's voucher appears only after the
		// footer row is tapped.
		assertFalse(shown(vouchers).contains("榴莲专享5元券"));
		// The footer row is found by its text. Once the second page is in, the footer is gone,
		// which shows that page was the last.
		clickInRow(list, "查看更多", 0);
		waitFor(() -> shown(vouchers).contains("榴莲专享5元券"));
		assertTrue(shown(vouchers).contains("满100减20代金券"));
		assertFalse(shown(vouchers).contains("查看更多"));
		tapRow(list, "榴莲专享5元券");
		// next() returns the activity that the tap started. Its detail loads on its own, so the
		// description is awaited before the validity is read.
		Activity detail = next(vouchers);
		waitFor(() -> shown(detail).contains("仅限榴莲类商品。"));
		assertTrue(shown(detail).contains("2026-10-01 至 2026-11-30"));
	}

	@Test
	public void myVotesListAndAVoteCastIsCounted() throws Exception {
		signIn("13800138000", "123456");
		Activity votes = Robolectric.buildActivity(MyVoteListActivity.class).setup().get();
		ListView list = (ListView) votes.findViewById(R.id.myvotelist);
		waitFor(() -> shown(votes).contains("新店开在哪里"));
		clickInRow(list, "查看更多", 0);
		waitFor(() -> shown(votes).contains("年货节活动投票"));
		assertFalse(shown(votes).contains("查看更多"));
		tapRow(list, "你最喜欢的榴莲品种");
		Activity detail = next(votes);
		waitFor(() -> shown(detail).contains("猫山王"));
		ListView choices = (ListView) detail.findViewById(R.id.votedetails_list);
		// One choice is ticked and voted. That choice rises to 2 of 5 votes, shown as 40%, while
		// the others keep 3 and 0.
		clickInRow(choices, "黑刺", R.id.votechoice_checkbox);
		click(detail, R.id.votedetails_vote);
		waitFor(() -> shown(detail).contains("2人"));
		assertTrue(shown(detail).containsAll(List.of("3人", "0人", "40%")));
		// Once the user has voted, the vote button is hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.votedetails_vote).getVisibility());
	}

	@Test
	public void aVoteNeedsAnAnswerCountsOncePerUserAndOnlyWhileOpen() throws Exception {
		signIn("13800138000", "123456");
		// Both screens of vote t2 are loaded before anyone votes. The second one therefore still
		// shows its button after the first has voted, and its vote must be refused by the server.
		Activity first = voteDetails("t2");
		Activity second = voteDetails("t2");
		// Voting with nothing ticked is refused with a toast asking for a choice.
		click(first, R.id.votedetails_vote);
		waitFor(() -> "请选择投票选项".equals(ShadowToast.getTextOfLatestToast()));
		clickInRow((ListView) first.findViewById(R.id.votedetails_list), "槟城", R.id.votechoice_checkbox);
		click(first, R.id.votedetails_vote);
		waitFor(() -> shown(first).contains("3人"));
		clickInRow((ListView) second.findViewById(R.id.votedetails_list), "吉隆坡", R.id.votechoice_checkbox);
		click(second, R.id.votedetails_vote);
		waitFor(() -> "您已经投过票了".equals(ShadowToast.getTextOfLatestToast()));
		// A third screen, loaded after the votes, shows the counted result. Only the first vote
		// counted, giving 3 of 5 votes, which is 60%.
		assertTrue(shown(voteDetails("t2")).containsAll(List.of("2人", "3人", "60%")));
		// Vote t3 has ended: it shows no vote button but still shows its result.
		Activity ended = voteDetails("t3");
		assertEquals(View.GONE, ended.findViewById(R.id.votedetails_vote).getVisibility());
		assertTrue(shown(ended).contains("50%"));
	}

	@Test
	public void scoreCentreShowsTheScoreAndOpensItsDetailOverTwoPagesAndTheRules() throws Exception {
		signIn("13800138000", "123456");
		Activity centre = Robolectric.buildActivity(ScoreCenterActivity.class).setup().get();
		// The score total shows in the centre's list, and its row opens the score detail.
		waitFor(() -> shown(centre).contains("120"));
		tapRow((ListView) centre.findViewById(R.id.score_center_list), "我的积分");
		Activity score = next(centre);
		ListView list = (ListView) score.findViewById(R.id.score_list);
		waitFor(() -> shown(score).contains("订单1001"));
		assertTrue(shown(score).containsAll(List.of("120", "+50", "-30", "积分抵现")));
		clickInRow(list, "查看更多", 0);
		waitFor(() -> shown(score).contains("新会员注册"));
		assertFalse(shown(score).contains("查看更多"));
		// The rules link sits inside a list row, so it is clicked through clickInRow with its view
		// id.
		clickInRow(list, "如何获得积分", R.id.getscore);
		Activity rules = next(score);
		waitFor(() -> shown(rules).contains("每消费1元得1积分；100积分可抵现1元；积分有效期一年。"));
	}

	@Test
	public void theScoreStillLoadingWhenTheUserLeavesShowsOnTheReturn() throws Exception {
		signIn("13800138000", "123456");
		// the load goes out only once the user has left the screen
		CountDownLatch slow = slowNetwork();
		ActivityController<MyScoreActivity> score = Robolectric.buildActivity(MyScoreActivity.class).setup();
		// The screen is paused and stopped while its load is still held, and only then is the
		// latch released. The answer therefore arrives at a stopped screen, and it must still show
		// after restart and resume.
		score.pause().stop();
		slow.countDown();
		score.restart().start().resume();
		waitFor(() -> shown(score.get()).contains("订单1001"));
	}

	@Test
	public void aFailedLoadShowsTheReloadViewAndItsTapLoadsAgain() throws Exception {
		// These two screens are opened before anyone signs in, so their first loads fail and each
		// shows its reload view. Signing in and tapping reload then loads them.
		Activity vouchers = Robolectric.buildActivity(MyVoucherListActivity.class).setup().get();
		Activity score = Robolectric.buildActivity(MyScoreActivity.class).setup().get();
		waitFor(() -> vouchers.findViewById(R.id.orders_reload).getVisibility() == View.VISIBLE);
		waitFor(() -> score.findViewById(R.id.reload).getVisibility() == View.VISIBLE);
		signIn("13800138000", "123456");
		click(vouchers, R.id.orders_reload);
		waitFor(() -> shown(vouchers).contains("新人10元代金券"));
		click(score, R.id.reload);
		waitFor(() -> shown(score).contains("订单1001"));
		// A successful load hides the reload view again.
		assertEquals(View.GONE, score.findViewById(R.id.reload).getVisibility());
		// With the server down, the rules screen's load fails as well. The server is restarted
		// before the tap, so the reload succeeds.
		TestServer.stop();
		Activity rules = Robolectric.buildActivity(ScoreRuleActivity.class).setup().get();
		waitFor(() -> rules.findViewById(R.id.reload).getVisibility() == View.VISIBLE);
		TestServer.restart();
		click(rules, R.id.reload);
		waitFor(() -> shown(rules).contains("每消费1元得1积分；100积分可抵现1元；积分有效期一年。"));
	}


	/** The vote's details screen, loaded. */
	private static Activity voteDetails(String voteId) throws Exception {
		// The vote id travels in the intent's voteId extra. The helper returns only once the
		// loading view is gone, so callers can read the choices straight away.
		Activity details = Screens.open(new Intent(RuntimeEnvironment.getApplication(), VoteDetailsActivity.class).putExtra("voteId", voteId));
		waitFor(() -> details.findViewById(R.id.votedetails_loading).getVisibility() == View.GONE);
		return details;
	}

	private static List<String> shown(Activity activity) {
		// The decor view holds the whole window, so one contains check covers every text on the
		// screen.
		return texts(activity.getWindow().getDecorView());
	}
}
