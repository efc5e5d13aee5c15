/*
 * Handles sound commands 700-704 on the BGM and SE managers set by SetSoundMng, which must run
 * before the first command.
 */
package jp.elritec.DGunsZ;

// サウンドコマンド受信
class SndCmd implements NvIfDGunsZ.CmdSub {
	static BgmMng_BgmArc	m_Bgm;
	static SeMng_SeArc		m_Se;

	static void SetSoundMng(BgmMng_BgmArc bgm, SeMng_SeArc se) {
		m_Bgm = bgm;
		m_Se = se;
	}

	public int Cmd(int no, int[] prm) {
		switch (no) {
		case NvIfDGunsZ.CMD_BGM_PLAY	: m_Bgm.BgmPlay(prm[0], prm[1] != 0); break;
		// One percentage feeds both channels: {50, 3} fades both to 0.5 over 3 seconds.
		case NvIfDGunsZ.CMD_BGM_FADE	: m_Bgm.BgmFade(prm[0] / 100f, prm[0] / 100f, prm[1]); break;
		case NvIfDGunsZ.CMD_BGM_STOP	: m_Bgm.BgmStop(); break;
		case NvIfDGunsZ.CMD_SE_PLAY		: m_Se.SePlay(prm[0]); break;
		case NvIfDGunsZ.CMD_SE_STOPALL	: m_Se.StopSeAll(); break;
		default							: return 0;
		}
		return 1;
	}
}
