/*
 * Checks the activity's start-up path under Robolectric. A cold launch shows a progress dialog
 * while files are unpacked and sends the engine its global and per-run init calls. A second launch
 * in the same process takes the hot-start path instead. A failed unpack leads to the sys error
 * dialog, whose button finishes the activity, and three hardware keys reach the engine as key-mask
 * messages. Each test reads the engine's calls back as logged strings through AppTest helpers.
 */
package jp.elritec.DGunsZ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

public class LaunchTest extends AppTest {
	@Test
	public void launchStartsTheEngineAfterTheUnzipAndClosesTheDialog() throws Exception {
		// hot_start is static and would carry over from an earlier test in the same JVM, so it is
		// set to 0 to force a cold start; the assertion below shows start-up sets it to 1.
		DGunsZ.hot_start = 0;
		launch(false);
		ProgressDialog pdlg = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(pdlg.isShowing());
		// Global init is already logged while the progress dialog is still up, so it runs before
		// the unpack ends.
		assertTrue(engine().contains("shdAdGlobalInit(production, en, " + android.os.Build.MODEL + ", 0, 1, 1.0.0)"));
		waitStart();
		assertFalse(pdlg.isShowing());
		assertEquals("shdAdInit(production, " + DGunsZ.dir_path + ", " + DGunsZ.sdsave_path + ")", last("shdAdInit"));
		// A WAV header takes 44 bytes, so a larger file shows the unpacked bgm holds sample data
		// and not just a header.
		assertTrue(new File(DGunsZ.sdsave_path, "bgm/0.wav").length() > 44);
		assertTrue(new File(DGunsZ.sdsave_path, "ranking_id.b").exists());
		assertEquals(1, DGunsZ.hot_start);

		// the process lives on: the next start is a hot start
		ShadowLog.clear();
		launch(true);
		assertEquals(null, last("shdAdGlobalInit"));
		assertEquals("shdAdHotstart()", last("shdAdHotstart"));
	}

	@Test
	public void unzipFailureShowsTheSysErrorDialogWhoseExitFinishes() throws Exception {
		// external storage that is a file: the save folder can't be made and the unzip fails
		ShadowEnvironment.setExternalStorageDirectory(File.createTempFile("storage", "").toPath());
		launch(false);
		// Polls at most 100 times 50 ms, about 5 s, while m_Sts stays 1, then lets one frame run
		// so the activity can react to the result.
		for (int i = 0; i < 100 && act.m_InitWorker.m_Sts == 1; i++) Thread.sleep(50);
		frame();
		AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("sys error", shadowOf(dlg).getTitle());
		assertEquals(null, last("shdAdInit"));
		dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		frame();
		assertEquals("shdAdFinish()", last("shdAdFinish"));
		assertTrue(act.isFinishing());
	}

	@Test
	public void menuCameraAndBackKeysReachTheEngineAsAKeyMask() throws Exception {
		launch(true);
		assertTrue(act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		// The mask ORs the keys held down: menu gives 1, menu plus back gives 1|4 = 5, and after
		// menu is released, back plus camera gives 4|2 = 6.
		assertEquals("NvSendMsg01(" + NvIfSend_CMD.MSG_KEY + ", 1)", last("NvSendMsg01"));
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("NvSendMsg01(" + NvIfSend_CMD.MSG_KEY + ", 5)", last("NvSendMsg01"));
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA));
		assertEquals("NvSendMsg01(" + NvIfSend_CMD.MSG_KEY + ", 6)", last("NvSendMsg01"));

		ShadowLog.clear();
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		assertEquals(null, last("NvSendMsg01"));		// other keys go to Android
	}
}
