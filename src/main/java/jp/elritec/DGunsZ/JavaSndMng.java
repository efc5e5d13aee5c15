/*
 * Owns the BGM and sound effect managers. SetUp creates both from archive paths and registers them
 * with SndCmd, UpDate advances them by elapsed milliseconds, and focus changes pause or resume
 * them. m_Run is -1 before SetUp, 1 while running and 0 while paused, so pause and resume fire
 * only on a real change.
 */
package jp.elritec.DGunsZ;

import android.app.Activity;

public class JavaSndMng {
	Activity m_Activity;

	BgmMng_BgmArc m_BgmMng;
	SeMng_SeArc m_SeMng;

	int m_SePlayNum;
	int m_BgmPlayNum;
	//----	SetUp ----------------------------
	long m_Time;
	private int m_Run = -1;
	void SetUp(Activity Atv, String BgmPath, String SePath) {
		m_Time = -1;

		m_Run = 1;
		m_BgmMng = new BgmMng_BgmArc();
		m_SeMng = new SeMng_SeArc();
		m_Activity = Atv;
		m_BgmMng.initArc(Atv, BgmPath, 1);
		m_SeMng.initArc(Atv, SePath, 1);

		SndCmd.SetSoundMng(m_BgmMng, m_SeMng);
	}
	void term() {
		m_BgmMng.term();
		m_SeMng.term();
	}
	//----	UpDate ----------------------------
	void UpDate(long time) {
		// Passing -1 measures real time since the last call; the first such call only records the
		// clock, leaving time at -1 so nothing advances.
		if (time == -1) {
			// Time=-1 の場合は実経過時間を取得
			long now = System.currentTimeMillis();
			if (m_Time >= 0) {
				time = now - m_Time;
			}
			m_Time = now;
		}
		if (time > 0) {
			m_SePlayNum = m_SeMng.UpDate(time);
			m_BgmPlayNum = m_BgmMng.UpDate(time);
		}
	}
	//----	Activityから取得 ----------------------------
	public void  onWindowFocusChanged(boolean hasWindowFocus){
		if (hasWindowFocus) {
			if (m_Run == 0) {
				m_Run = 1;
				m_BgmMng.SysResume();
				m_SeMng.SysResume();
			}
		}
		else {
			if (m_Run == 1) {
				m_Run = 0;
				m_BgmMng.SysPause();
				m_SeMng.SysPause();
			}
		}
	}
	//----	Test ----------------------------
	private int	m_BgmTime = 5000;
	private int	m_CurBgmNo = 0;
	void Test(long time) {
		if (m_BgmPlayNum == 0 && m_BgmTime == 0) {
			m_CurBgmNo++;
			m_CurBgmNo &= 0x01;
			m_BgmTime = 5000;
			m_BgmMng.BgmPlay(m_CurBgmNo, true);
		}
		else if (m_BgmTime > 0) {
			m_BgmTime -= time;
			if (m_BgmTime <= 0) {
				m_BgmTime = 0;
				m_BgmMng.BgmFade(0f, 0f, 2);
				m_SeMng.StopSeAll();
			}
		}
	}
}
