/*
 * Plays one numbered WAV file at a time from a folder through MediaPlayer, and fades its two
 * channel volumes linearly. UpDate must be called with the elapsed milliseconds to move a fade
 * forward, and a fade that ends with both channels at zero stops the track. SysPause and SysResume
 * pair up through m_SysPause, so only a track that SysPause paused is restarted.
 */
package jp.elritec.DGunsZ;

import android.app.Activity;
import android.media.MediaPlayer;

import java.io.IOException;

// BGM管理 アーカイブ:番号.wav を置いたフォルダ
class BgmMng_BgmArc {
	String		m_Path;
	MediaPlayer	m_Player = null;
	boolean		m_SysPause = false;
	float[]		m_Vol = { 1f, 1f };
	float[]		m_FadeFrom;
	float[]		m_FadeTo;
	long		m_FadeLen = 0;			// フェード時間(ms) 0:フェードなし
	long		m_FadeTime;

	void initArc(Activity act, String path, int mode) {
		m_Path = path;
	}
	void term() {
		BgmStop();
	}
	void BgmPlay(int no, boolean loop) {
		BgmStop();
		try {
			MediaPlayer mp = new MediaPlayer();
			// The file name is path plus number plus .wav, so the path must end with a separator;
			// for example, bgm/ and 3 give bgm/3.wav.
			mp.setDataSource(m_Path + no + ".wav");
			mp.setLooping(loop);
			mp.prepare();
			m_Vol = new float[] { 1f, 1f };
			mp.setVolume(1f, 1f);
			mp.start();
			m_Player = mp;
		} catch (IOException e) {
			gInfo.cprintf("BgmPlay " + no + " " + e);
		}
	}
	void BgmStop() {
		if (m_Player != null) {
			m_Player.release();
			m_Player = null;
		}
		// Clearing m_SysPause keeps SysResume from calling start on a released or missing player.
		m_SysPause = false;
		m_FadeLen = 0;
	}
	// 左右の音量を sec 秒で変える 両方0になったら停止
	void BgmFade(float vol_l, float vol_r, int sec) {
		m_FadeFrom = m_Vol.clone();
		m_FadeTo = new float[] { vol_l, vol_r };
		// Zero seconds becomes 1 ms, so the divide in UpDate never hits zero and the fade reaches
		// its target on the next update.
		m_FadeLen = Math.max(sec * 1000L, 1);
		m_FadeTime = 0;
	}
	// 戻り値:再生中の数
	int UpDate(long time) {
		if (m_Player == null) return 0;
		if (m_FadeLen > 0) {
			m_FadeTime = Math.min(m_FadeTime + time, m_FadeLen);
			for (int i = 0; i < 2; i++) {
				// Linear step: a fade from 1 to 0 over 2000 ms gives 0.75 after 500 ms.
				m_Vol[i] = m_FadeFrom[i] + (m_FadeTo[i] - m_FadeFrom[i]) * m_FadeTime / m_FadeLen;
			}
			m_Player.setVolume(m_Vol[0], m_Vol[1]);
			if (m_FadeTime == m_FadeLen) {
				m_FadeLen = 0;
				if (m_Vol[0] == 0f && m_Vol[1] == 0f) {
					BgmStop();
					return 0;
				}
			}
		}
		return 1;
	}
	void SysPause() {
		if (m_Player != null && m_Player.isPlaying()) {
			m_Player.pause();
			m_SysPause = true;
		}
	}
	void SysResume() {
		if (m_SysPause) {
			m_Player.start();
			m_SysPause = false;
		}
	}
}
