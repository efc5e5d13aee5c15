package jp.elritec.DGunsZ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import net.talveren.asdk.R;
import net.talveren.asdk.api.Achievement;
import net.talveren.asdk.api.Leaderboard;
import net.talveren.asdk.ui.InviteDialog;
import net.talveren.asdk.ui.ShareDialog;

import org.apache.http.HeaderIterator;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class PlatformTest extends AppTest {
	/**
	 * GreeSdkUty requests made from the test thread take effect only on the next frame(), as the
	 * values checked before and after each frame() show.
	 */
	@Test
	public void logoutComesBackToOneAndAScoreReachesItsLeaderboard() throws Exception {
		launch(true);
		// ReqLogout only starts the logout; m_LogOutProcEnd stays 0 until a frame has run, and is
		// 1 after it, once the user is signed in again.
		GreeSdkUty.ReqLogout();
		assertEquals(0, GreeSdkUty.m_LogOutProcEnd);
		frame();
		assertEquals(1, GreeSdkUty.m_LogOutProcEnd);
		assertEquals(0, GreeSdkUty.GetUserGrade());

		// The leaderboard id is passed as SJIS bytes, and the score is read back through
		// loadLeaderboards from index 1, 100 boards at most.
		GreeSdkUty._SendScore("stage1".getBytes("SJIS"), 1234);
		// A one-element array lets the anonymous listener write the result; -1 stays if no board
		// named stage1 is found.
		final long[] score = { -1 };
		Leaderboard.loadLeaderboards(1, 100, new Leaderboard.LeaderboardListener() {
			public void onSuccess(int index, int total, Leaderboard[] boards) {
				for (Leaderboard board : boards) {
					if (board.getId().equals("stage1")) score[0] = board.getScore();
				}
			}
			public void onFailure(int code, HeaderIterator headers, String body) {
			}
		});
		// The check right after the call relies on the listener having run before loadLeaderboards
		// returns.
		assertEquals(1234, score[0]);
	}

	@Test
	public void achievementCommandUnlocksAKnownIdAndTellsTheEngine() throws Exception {
		launch(true);
		// A known achievement id both unlocks the Achievement with that id and sends
		// MSG_ACHIEVEMENT with the id back to the engine.
		issue(NvIfDGunsZ.CMD_GREE_ACHIEVEMENT, 12);
		assertEquals("NvSendMsg01(" + NvIfSend_CMD.MSG_ACHIEVEMENT + ", 12)", last("NvSendMsg01(" + NvIfSend_CMD.MSG_ACHIEVEMENT));
		boolean unlocked = false;
		for (Achievement a : GreeSdkUty.m_Achievements) {
			if (a.getId().equals("12")) unlocked = a.isUnlocked();
		}
		assertTrue(unlocked);

		// Id 99 is not in the achievement list, so no new message is sent and the latest one still
		// carries 12.
		issue(NvIfDGunsZ.CMD_GREE_ACHIEVEMENT, 99);
		assertEquals("NvSendMsg01(" + NvIfSend_CMD.MSG_ACHIEVEMENT + ", 12)", last("NvSendMsg01(" + NvIfSend_CMD.MSG_ACHIEVEMENT));

		issue(NvIfDGunsZ.CMD_GREE_BAR, 1);		// no status bar in this build: nothing to show
		// A sound command given to Gree_cmd returns 0.
		assertEquals(0, new Gree_cmd().Cmd(NvIfDGunsZ.CMD_BGM_PLAY, new int[] { 0, 0 }));
	}

	@Test
	public void shareAndInviteDialogsAndTheScreenshotButton() throws Exception {
		launch(true);
		// DispDlg(1) opens the share dialog and DispDlg(2) the invite dialog, each only after the
		// next frame.
		GreeSdkUty.DispDlg(1);
		frame();
		Dialog dlg = ShadowDialog.getLatestDialog();
		assertTrue(dlg instanceof ShareDialog && dlg.isShowing());
		assertEquals("Destroy Gunners ZZ", ((ShadowAlertDialog) shadowOf(dlg)).getMessage());
		GreeSdkUty.DispDlg(2);
		frame();
		assertTrue(ShadowDialog.getLatestDialog() instanceof InviteDialog);

		View btn = act.findViewById(R.id.gree_screenshot_button);
		// SetScrShotBtn toggles the button between VISIBLE and GONE, applied on the next frame.
		GreeSdkUty.SetScrShotBtn(true);
		frame();
		assertEquals(View.VISIBLE, btn.getVisibility());
		GreeSdkUty.SetScrShotBtn(false);
		frame();
		assertEquals(View.GONE, btn.getVisibility());
	}

	@Test
	public void loginActivitySetsTheUserUpAndCloses() throws Exception {
		// setup() runs the whole start-up lifecycle; the login activity finishes by itself and
		// leaves an offline user id, the nickname Player as SJIS bytes, and a loaded achievement
		// list.
		GreeLoginActivity login = Robolectric.buildActivity(GreeLoginActivity.class).setup().get();
		assertTrue(login.isFinishing());
		assertEquals("offline_player", GreeSdkUty.GetUserId());
		assertEquals("Player", new String(GreeSdkUty.GetNicknameByte(), "SJIS"));
		assertFalse(GreeSdkUty.m_Achievements.length == 0);
	}
}
