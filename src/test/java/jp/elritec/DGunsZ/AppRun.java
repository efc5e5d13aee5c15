package jp.elritec.DGunsZ;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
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

/**
 * The start command (README): MainActivity under Robolectric, this run playing the GL thread's
 * frames and printing the app's log. -Drun="STEP ..." gives the steps, each one of
 *   KIND[,PRM...]   an engine command with its parameters (NvIfDGunsZ lists the kinds)
 *   key:CODE        a key pressed and released (82 menu, 27 camera, 4 back)
 *   pause, resume   the activity paused, or resumed with its window focus back
 *   data:NAME=TEXT  the bytes that the engine's native NAME hands out (ShdLibControl.SetData)
 * After each step, three frames and a line of what the screen shows. Last the app is closed.
 */
public class AppRun extends AppTest {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		ServerStandIn.Start(Files.createTempDirectory("srv").toFile());
		launch(true);
		Screen();
		for (String step : System.getProperty("run", "").trim().split("\\s+")) {
			if (step.isEmpty()) continue;
			System.out.println("== " + step);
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
			} else {
				String[] p = step.split(",");
				int[] prm = new int[p.length - 1];
				for (int i = 1; i < p.length; i++) prm[i - 1] = Integer.parseInt(p[i]);
				ShdLibControl.Issue(Integer.parseInt(p[0]), prm);
			}
			for (int i = 0; i < 3; i++) frame();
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
				TwitterTop tw = Robolectric.buildActivity(TwitterTop.class, next).setup().get();
				System.out.println("TwitterTop text: " + ((TextView) tw.findViewById(ResIf.ID.editText1())).getText());
			}
		}
	}
}
