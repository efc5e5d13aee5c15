package jp.elritec.DGunsZ;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import net.talveren.android.pf.greeapp58559a.MainActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts MainActivity as a new process would and plays the GL thread's frames. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	ActivityController<MainActivity> controller;
	DGunsZ act;

	/** Launches the app; with wait, runs frames until the engine has started. */
	DGunsZ launch(boolean wait) throws InterruptedException {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		act = controller.get();
		if (wait) waitStart();
		return act;
	}

	void waitStart() throws InterruptedException {
		for (int i = 0; i < 100 && act.m_InitWorker != null; i++) {
			Thread.sleep(50);
			frame();
		}
	}

	void frame() {
		act.m_Renderer.onDrawFrame(null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Issues one engine command and runs a frame. */
	void issue(int kind, int... prm) {
		ShdLibControl.Issue(kind, prm);
		frame();
	}

	/** What the engine stand-in was told, in order. */
	static List<String> engine() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("shd_lib")) {
			calls.add(item.msg);
		}
		return calls;
	}

	static String last(String prefix) {
		String found = null;
		for (String call : engine()) {
			if (call.startsWith(prefix)) found = call;
		}
		return found;
	}

}
