/*
 * Checks the sound commands against Robolectric's MediaPlayer and SoundPool shadows. BGM plays
 * looped from the unpacked bgm folder, follows the activity's pause and resume, fades out and is
 * released. SE playback is kept to gInfo.SE_WORK_MAX_GS2 voices, which drain as clips end or on
 * stop-all.
 */
package jp.elritec.DGunsZ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.robolectric.shadows.util.DataSource;

public class SoundTest extends AppTest {
	@Test
	public void bgmPlaysPausesWithTheActivityAndIsReleasedOnDestroy() throws Exception {
		launch(true);
		// The first parameter selects bgm/1.wav under the save path.
		issue(NvIfDGunsZ.CMD_BGM_PLAY, 1, 1);
		MediaPlayer mp = SndCmd.m_Bgm.m_Player;
		assertEquals(DataSource.toDataSource(DGunsZ.sdsave_path + "bgm/1.wav"), shadowOf(mp).getDataSource());
		assertTrue(mp.isPlaying());
		assertTrue(mp.isLooping());

		controller.pause();
		assertFalse(mp.isPlaying());
		controller.resume();
		// Playback is checked only after window focus returns, not after resume alone.
		act.onWindowFocusChanged(true);
		assertTrue(mp.isPlaying());

		issue(NvIfDGunsZ.CMD_SE_PLAY, 0);
		String se = DGunsZ.sdsave_path + "se/0.wav";
		assertTrue(shadowOf(SndCmd.m_Se.m_Pool).wasPathPlayed(se));

		// After destroy the player reference is cleared and the MediaPlayer is in its END state,
		// so it has been released.
		controller.pause().stop().destroy();
		assertNull(SndCmd.m_Bgm.m_Player);
		assertEquals("END", shadowOf(mp).getState().name());
	}

	@Test
	public void fadeToSilenceStopsTheBgm() throws Exception {
		launch(true);
		issue(NvIfDGunsZ.CMD_BGM_PLAY, 0, 0);
		issue(NvIfDGunsZ.CMD_BGM_FADE, 0, 1);
		MediaPlayer mp = SndCmd.m_Bgm.m_Player;
		// At 0.5 s the fade is partway, with a volume strictly between 0 and 1 and the BGM still
		// playing; by about 1.1 s it has ended and the player is released.
		Thread.sleep(500);
		frame();
		float vol = shadowOf(mp).getLeftVolume();
		assertTrue(vol > 0f && vol < 1f);
		assertTrue(mp.isPlaying());
		Thread.sleep(600);
		frame();
		assertNull(SndCmd.m_Bgm.m_Player);
		assertEquals("END", shadowOf(mp).getState().name());
	}

	@Test
	public void seKeepsToTheLimitUntilClipsEndOrAreStopped() throws Exception {
		launch(true);
		// SndCmd's state is static and outlives this test, so the SEMAX setting is put back to 0
		// at the end.
		issue(NvIfDGunsZ.CMD_SEMAX, 1);
		// Two plays more than the limit still leave only SE_WORK_MAX_GS2 clips in m_Play.
		for (int i = 0; i < gInfo.SE_WORK_MAX_GS2 + 2; i++) {
			issue(NvIfDGunsZ.CMD_SE_PLAY, 0);
		}
		assertEquals(gInfo.SE_WORK_MAX_GS2, SndCmd.m_Se.m_Play.size());
		Thread.sleep(400);		// se/0.wav lasts 300 ms
		frame();
		assertEquals(0, SndCmd.m_Se.m_Play.size());

		issue(NvIfDGunsZ.CMD_SE_PLAY, 1);
		// Stop-all empties m_Play at once, without waiting for the clip to end.
		issue(NvIfDGunsZ.CMD_SE_STOPALL);
		assertEquals(0, SndCmd.m_Se.m_Play.size());
		issue(NvIfDGunsZ.CMD_SEMAX, 0);
	}
}
