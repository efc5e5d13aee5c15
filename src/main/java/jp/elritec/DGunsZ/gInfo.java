/*
 * Static state shared across the app: the activity, the two SE stream limits and the active one,
 * and a debug logger.
 */
package jp.elritec.DGunsZ;

import android.util.Log;

// アプリ共通の情報
class gInfo {
	static DGunsZ	m_DGunsZ;
	static final int	SE_WORK_MAX		= 16;		// SE同時発音数
	static final int	SE_WORK_MAX_GS2	= 8;		// SE同時発音数(処理の重い端末)
	static int			SE_GEN_MAX		= SE_WORK_MAX;

	static void cprintf(String mes) {
		Log.d("debout", mes);
	}
}
