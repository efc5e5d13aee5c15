/*
 * Routes each frame's engine commands to Java handlers by number range: HTTP 500-512, GREE
 * 600-601, sound 700-704 and system 800-807. Rcv opens the command stream, registers one Entry per
 * range, lets NvIf walk the list and then closes the stream, in that order. Each Entry checks the
 * range and hands the number and its parameters to its CmdSub, and a handler that returns 0 leaves
 * the command untaken. SysCmd turns system commands into events on the activity's DGHnd.
 */
package jp.elritec.DGunsZ;

// ネイティブからのコマンドを種別ごとの処理へ振り分ける
class NvIfDGunsZ {
	interface CmdSub {
		int Cmd(int no, int[] prm);		// 0:処理しない種別
	}
	//------------------------------------------------------------------
	// コマンド種別
	static final int CMD_HTTP_TOP			= 500;		// 500-512 サーバー通信 (Http_cmd)
	static final int CMD_HTTP_END			= 512;
	static final int CMD_GREE_BAR			= 600;		// prm: 1 ステータスバー表示 他 非表示
	static final int CMD_GREE_ACHIEVEMENT	= 601;		// prm: 実績id
	static final int CMD_BGM_PLAY			= 700;		// prm: BGM番号, ループ(1)
	static final int CMD_BGM_FADE			= 701;		// prm: 音量(%), 秒
	static final int CMD_BGM_STOP			= 702;
	static final int CMD_SE_PLAY			= 703;		// prm: SE番号
	static final int CMD_SE_STOPALL			= 704;
	static final int CMD_OPEN_FINDLG		= 800;		// 終了ダイアログ
	static final int CMD_CALL_TWITTER		= 801;
	static final int CMD_AD_OPEN			= 802;
	static final int CMD_AD_CLOSE			= 803;
	static final int CMD_SLEEP				= 804;		// prm: 1 画面を消さない 0 戻す
	static final int CMD_SEMAX				= 805;		// prm: 0 通常 他 SE数を抑える
	static final int CMD_TRN_MARKET			= 806;
	static final int CMD_APP_FINISH			= 807;
	//------------------------------------------------------------------
	// 種別の範囲ごとに登録したCmdSub
	static class Entry implements NvIf.Rcv.Analyze {
		int		m_Top;
		int		m_End;
		CmdSub	m_Sub;

		Entry(int top, int end, CmdSub sub) {
			m_Top = top;
			m_End = end;
			m_Sub = sub;
		}

		/**
		 * A taken command moves on to the index that GetNextIdx gives; a number out of range, or a
		 * handler that returns 0, returns idx unchanged.
		 */
		public int Ana(int[] CmdList, int idx) {
			int cmd = NvIf.Uty.GetCmd(CmdList, idx);
			if (cmd < m_Top || cmd > m_End) return idx;
			if (m_Sub.Cmd(cmd, NvIf.Uty.GetPrm(CmdList, idx)) == 0) return idx;
			return NvIf.Uty.GetNextIdx(CmdList, idx);
		}
	}
	/**
	 * The ranges do not overlap, so each command number reaches at most one handler, and these
	 * handler objects are shared by every frame.
	 */
	static final Entry[] m_Entry = {
		new Entry(CMD_HTTP_TOP, CMD_HTTP_END, new Http_cmd()),
		new Entry(CMD_GREE_BAR, CMD_GREE_ACHIEVEMENT, new Gree_cmd()),
		new Entry(CMD_BGM_PLAY, CMD_SE_STOPALL, new SndCmd()),
		new Entry(CMD_OPEN_FINDLG, CMD_APP_FINISH, new SysCmd()),
	};
	//------------------------------------------------------------------
	// 1フレーム分のコマンド処理
	static void Rcv() {
		NvIf.Rcv.OpenStream();
		for (Entry ent : m_Entry) {
			NvIf.Rcv.SetAnalyze(ent);
		}
		NvIf.Rcv.Analyze();
		NvIf.Rcv.CloseStream();
	}
	//------------------------------------------------------------------
	// システムコマンド
	static class SysCmd implements CmdSub {
		public int Cmd(int no, int[] prm) {
			DGunsZ act = gInfo.m_DGunsZ;
			DGunsZ.DGHnd hnd = act.m_Hnd;
			switch (no) {
			case CMD_OPEN_FINDLG	: hnd.SendEVT(hnd.new OPEN_FINDLG()); break;
			case CMD_CALL_TWITTER	: hnd.SendEVT(hnd.new CALL_TWITTER()); break;
			case CMD_AD_OPEN		: hnd.SendEVT(hnd.new AD_OPEN()); break;
			case CMD_AD_CLOSE		: hnd.SendEVT(hnd.new AD_CLOSE()); break;
			// The parameter goes into act.score_val1, which is set before the event is posted; a
			// command sent with no parameters makes prm[0] throw, and onDrawFrame turns that into
			// the error dialog.
			case CMD_SLEEP			: act.score_val1 = prm[0]; hnd.SendEVT(hnd.new CMD_SLEEP()); break;
			case CMD_SEMAX			: act.score_val1 = prm[0]; hnd.SendEVT(hnd.new CMD_SEMAX()); break;
			case CMD_TRN_MARKET		: hnd.SendEVT(hnd.new TRN_MARKET()); break;
			case CMD_APP_FINISH		: hnd.SendEVT(hnd.new APP_FINISH()); break;
			default					: return 0;
			}
			return 1;
		}
	}
}
