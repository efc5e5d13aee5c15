package jp.elritec.DGunsZ;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): MainActivity under Robolectric, this run playing the GL thread's
 * frames (one each 16 ms) and printing the app's log. -Drun="STEP ..." gives the steps, each one of
 *   KIND[,PRM...]   an engine command with its parameters (NvIfDGunsZ lists the kinds)
 *   key:CODE        a key pressed and released (82 menu, 27 camera, 4 back)
 *   pause, resume   the activity paused, or resumed with its window focus back
 *   data:NAME=TEXT  the bytes that the engine's native NAME hands out (ShdLibControl.SetData)
 *   wait:MS         frames for MS milliseconds
 *   yes, no         the positive or the negative button of the dialog showing pressed
 *   tweet           Tweet, then Return pressed on the Twitter screen that the last 801 opened
 * After each step, three frames and a line of what the screen shows. Last the app is closed.
 */
public class AppRun extends AppTest {
	static final int FRAME_MS = 16;
	TwitterTop m_Twitter;

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		ServerStandIn.Start(Files.createTempDirectory("srv").toFile());
		launch(true);
		Screen();
		for (String step : System.getProperty("run", "").trim().split("\\s+")) {
			if (step.isEmpty()) continue;
			System.out.println("== " + step);
			int frames = 3;
			if (step.startsWith("key:")) {
				int code = Integer.parseInt(step.substring(4));
				act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
				act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
			} else if (step.equals("pause")) {
				controller.pause();
			} else if (step.equals("resume")) {
				controller.resume();
				act.onWindowFocusChanged(true);
			} else if (step.startsWith("data:")) {
				String[] kv = step.substring(5).split("=", 2);
				ShdLibControl.SetData(kv[0], null, kv[1].getBytes());
			} else if (step.startsWith("wait:")) {
				frames = Integer.parseInt(step.substring(5)) / FRAME_MS;
			} else if (step.equals("yes") || step.equals("no")) {
				((AlertDialog) ShadowDialog.getLatestDialog()).getButton(step.equals("yes")
						? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
			} else if (step.equals("tweet")) {
				m_Twitter.findViewById(ResIf.Twitter.ID.tweet()).performClick();
				m_Twitter.findViewById(ResIf.Twitter.ID.tweetReturn()).performClick();
				System.out.println("tweeted: " + Twitter.m_Timeline.get(Twitter.m_Timeline.size() - 1));
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
				System.out.println("TwitterTop closed: " + m_Twitter.isFinishing());
			} else {
				String[] p = step.split(",");
				int[] prm = new int[p.length - 1];
				for (int i = 1; i < p.length; i++) prm[i - 1] = Integer.parseInt(p[i]);
				ShdLibControl.Issue(Integer.parseInt(p[0]), prm);
			}
			for (int i = 0; i < frames; i++) {
				Thread.sleep(FRAME_MS);
				frame();
			}
			Screen();
		}
		System.out.println("== close");
		controller.pause().stop().destroy();
		Screen();
	}

	void Screen() {
		Dialog dlg = ShadowDialog.getLatestDialog();
		String shown = "none";
		if (dlg instanceof AlertDialog && dlg.isShowing()) {
			ShadowAlertDialog sd = shadowOf((AlertDialog) dlg);
			shown = dlg.getClass().getSimpleName() + " \"" + sd.getTitle() + "\" \"" + sd.getMessage() + "\"";
		}
		String bgm = (SndCmd.m_Bgm == null || SndCmd.m_Bgm.m_Player == null) ? "none"
				: SndCmd.m_Bgm.m_Player.isPlaying() ? "playing" : "paused";
		System.out.println("screen: dialog=" + shown
				+ " keep_screen_on=" + ((act.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0)
				+ " ad_banner=" + (act.m_Affiliate.m_Banner.getVisibility() == View.VISIBLE)
				+ " bgm=" + bgm + " se_playing=" + (SndCmd.m_Se == null ? 0 : SndCmd.m_Se.m_Play.size())
				+ " finishing=" + act.isFinishing());
		Intent next = shadowOf(act).getNextStartedActivity();
		if (next != null) {
			System.out.println("started: " + next);
			if (next.getComponent() != null && next.getComponent().getClassName().equals(TwitterTop.class.getName())) {
				m_Twitter = Robolectric.buildActivity(TwitterTop.class, next).setup().get();
				System.out.println("TwitterTop text: " + ((TextView) m_Twitter.findViewById(ResIf.ID.editText1())).getText());
			}
		}
	}
}
