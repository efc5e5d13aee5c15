/*
 * Drives the launched app with engine commands and checks what each one does: the quit dialog, the
 * screen and SE settings, the ad banner, the market and Twitter screens, app finish, and what
 * happens with an unknown number and a thrown exception. Each issue call queues one command and
 * runs a single frame, so effects that reach the UI can be checked right after it.
 */
package jp.elritec.DGunsZ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class EngineCommandTest extends AppTest {
	@Test
	public void quitDialogsYesFinishesAndNoResumes() throws Exception {
		launch(true);
		issue(NvIfDGunsZ.CMD_OPEN_FINDLG);
		AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Quit", shadowOf(dlg).getTitle());
		assertEquals("Quit the game?", shadowOf(dlg).getMessage());
		// No keeps the game running; one more frame lets any follow-up event run before the check.
		dlg.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		frame();
		assertFalse(act.isFinishing());

		issue(NvIfDGunsZ.CMD_OPEN_FINDLG);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		frame();
		// Yes sends shdAdFinish to the engine log and finishes the activity.
		assertEquals("shdAdFinish()", last("shdAdFinish"));
		assertTrue(act.isFinishing());
	}

	@Test
	public void systemCommandsSetTheirFlagsAndScreens() throws Exception {
		launch(true);
		// CMD_SLEEP 1 sets FLAG_KEEP_SCREEN_ON, and 0 clears it.
		issue(NvIfDGunsZ.CMD_SLEEP, 1);
		assertTrue((act.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		issue(NvIfDGunsZ.CMD_SLEEP, 0);
		assertEquals(0, act.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// A nonzero CMD_SEMAX lowers SE_GEN_MAX from 16 to 8, and 0 sets it back to 16.
		issue(NvIfDGunsZ.CMD_SEMAX, 1);
		assertEquals(gInfo.SE_WORK_MAX_GS2, gInfo.SE_GEN_MAX);
		issue(NvIfDGunsZ.CMD_SEMAX, 0);
		assertEquals(gInfo.SE_WORK_MAX, gInfo.SE_GEN_MAX);

		issue(NvIfDGunsZ.CMD_AD_OPEN);
		assertEquals(View.VISIBLE, act.m_Affiliate.m_Banner.getVisibility());
		issue(NvIfDGunsZ.CMD_AD_CLOSE);
		assertEquals(View.GONE, act.m_Affiliate.m_Banner.getVisibility());

		// The market command starts an ACTION_VIEW intent.
		issue(NvIfDGunsZ.CMD_TRN_MARKET);
		assertEquals(Intent.ACTION_VIEW, shadowOf(act).getNextStartedActivity().getAction());

		issue(NvIfDGunsZ.CMD_APP_FINISH);
		assertTrue(act.isFinishing());
	}

	@Test
	public void twitterCommandOpensTheTweetScreen() throws Exception {
		launch(true);
		issue(NvIfDGunsZ.CMD_CALL_TWITTER);
		Intent intent = shadowOf(act).getNextStartedActivity();
		// The started intent is built into a real TwitterTop so its prefilled text can be checked.
		TwitterTop tw = Robolectric.buildActivity(TwitterTop.class, intent).setup().get();
		EditText text = tw.findViewById(ResIf.ID.editText1());
		assertEquals("Playing now! Get it here: https://app-site.example #DGunsZ", text.getText().toString());

		// Tweet adds the box text to Twitter.m_Timeline and shows a toast; Return finishes the
		// screen.
		tw.findViewById(ResIf.Twitter.ID.tweet()).performClick();
		assertEquals(text.getText().toString(), Twitter.m_Timeline.get(Twitter.m_Timeline.size() - 1));
		assertEquals("Tweet sent.", ShadowToast.getTextOfLatestToast());
		tw.findViewById(ResIf.Twitter.ID.tweetReturn()).performClick();
		assertTrue(tw.isFinishing());
	}

	@Test
	public void unknownKindStopsThePassAndAnExceptionShowsTheErrorDialog() throws Exception {
		launch(true);
		// 999 falls in no range: it is logged once as a message ending in :999, and the CMD_SLEEP
		// queued behind it in the same frame never runs, so the flag stays off.
		ShdLibControl.Issue(999, new int[0]);
		ShdLibControl.Issue(NvIfDGunsZ.CMD_SLEEP, new int[] { 1 });
		frame();
		assertEquals(1, ShadowLog.getLogsForTag("debout").stream().filter(l -> l.msg.endsWith(":999")).count());
		assertEquals(0, act.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// With no parameter, SysCmd reads prm[0] and throws; onDrawFrame stores the text in
		// java_err_string, and the error dialog shows it.
		issue(NvIfDGunsZ.CMD_SLEEP);		// no parameter: the frame throws
		AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("error", shadowOf(dlg).getTitle());
		assertNotNull(DGunsZ.java_err_string);
		assertEquals(DGunsZ.java_err_string, shadowOf(dlg).getMessage());
		// The dialog's positive button finishes the app.
		dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		frame();
		assertTrue(act.isFinishing());
	}
}
