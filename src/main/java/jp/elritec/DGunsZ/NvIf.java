/*
 * Shared plumbing between Java and native code. The native side fills a command list laid out as a
 * count in slot 0, followed by records of [kind, length, params...], where the length includes the
 * two header slots. Rcv.OpenStream loads that list and empties the analyzer list, callers then
 * register analyzers with SetAnalyze, and Analyze walks the records. Uty reads the fields of one
 * record.
 */
package jp.elritec.DGunsZ;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

//native I/F 全体の共通処理用

public class NvIf {
	static final int	CMD_HEDER_SIZE	= 2;		//CMD本体+CMD長さ
	static final int	CMD_IDX_KIND	= 0;
	static final int	CMD_IDX_LEN		= 1;

	static int m_Init = 0;	
	//------------------------------------------------------------------
	static void Init() {
		if (m_Init == 0) {
			NvInitCmdLst();
			NvIfSend_CMD.ClrSts();
			NvIfSend_CMD.SetMode(100);
		}
	}
	//------------------------------------------------------------------
	static class Uty {
		static int GetCmd(int[] CmdList, int idx) { return CmdList[idx + CMD_IDX_KIND]; }
		static int GetCmdlen(int[] CmdList, int idx) { return CmdList[idx + CMD_IDX_LEN]; }
		static int[] GetPrm(int[] CmdList, int idx) {
			// The length counts the header, so a record of length 5 yields 3 params copied from
			// idx+2 onward.
			int cmd_num = GetCmdlen(CmdList, idx);
			int prm_num = cmd_num - CMD_HEDER_SIZE;
			int[] prm = new int[prm_num];
			int cnt = 0;
			for (int i=0; i<cmd_num; i++) {
				if (i >= CMD_HEDER_SIZE) {
					prm[cnt++] = CmdList[idx + i];
				}
			}
			return prm;
		}
		static int GetNextIdx(int[] CmdList, int idx) {
			int cmd_num = GetCmdlen(CmdList, idx);
			return idx + cmd_num; 
		}
	}
	//------------------------------------------------------------------
	// NV→Android　情報取得関係
	// native関係のインタフェースクラス
	static class Rcv {
		static int[] CmdList = new int[256];
		static int m_IdxTop;
		static int m_Size;
		// ------------------------------
		interface Analyze {
			int Ana(int[] CmdList, int idx);
		}
		// ------------------------------
		private static List<Analyze>   m_Analyze = null;		
		static void OpenStream() {
			m_IdxTop = 0;
			m_Size = 0;
			NvGetCmdListNum(CmdList);
			m_Size = CmdList[0];
			//	解析系の初期化準備
			if (m_Analyze == null) {
				m_Analyze = new ArrayList<Analyze>();
			}
			else {
				m_Analyze.clear();
			}
		}
		public static void SetAnalyze(Rcv.Analyze Ana) {
			// Requires OpenStream to have run first; before that m_Analyze is null.
			m_Analyze.add(Ana);
		}
		/**
		 * Each analyzer is offered the record at idx, and the first that returns a different index
		 * consumes it. If none does, the walk stops with a log message, since idx cannot advance.
		 */
		public static void Analyze() {
			int cur_idx,idx,num;
			int	ObjNum = m_Analyze.size();
			if (ObjNum > 0) {
				num = CmdList[0];	//先頭にはリストの使用数が入っている
				idx = 1;
				// Slot 0 holds the end index of the used slots, so a value of 1 or less means
				// there are no records.
				if (num > 1) {
					while (idx < num) {
						cur_idx = idx;
						for (int i=0; i<ObjNum; i++) {
							Analyze Ana = m_Analyze.get(i);
							idx = Ana.Ana(CmdList, idx);
							if (cur_idx != idx) break;
						}
						if (cur_idx == idx) {
							Log.d("debout", "ネイティブから不正なコマンドを受信しました。:" +CmdList[idx]);
							break;
						}
					}
				}
			}
		}
		static void CloseStream() {
		}
	}
	//------------------------------------------------------------------
	static class Send {
		public static void Msg(int msg, int prm) {
			NvSendMsg01(msg, prm);
		}
	}
	//------------------------------------------------------------------
	private static native int NvInitCmdLst();
	public static native void NvGetCmdListNum(int[] CmdList);
	public static native int NvGetCmdNum();
	public static native int NvSendMsg01(int msg, int prm);
	public static native int NvSendMsg02(int msg, int prm, byte[] data);
	public static native int NvSendMsg03(int msg, int prm, int[] data);

	static native int NvTest(int test, int prm);
}
