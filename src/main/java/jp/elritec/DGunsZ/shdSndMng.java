/*
 * Wraps a JavaSndMng set up on the extracted bgm and se folders; until InitSnd finishes, every
 * call does nothing.
 */
package jp.elritec.DGunsZ;

import android.app.Activity;

// サウンド管理 (展開したBGM・SEのアーカイブを使う)
class shdSndMng {
	private volatile JavaSndMng m_Mng = null;

	void InitSnd(Activity act) {
		JavaSndMng mng = new JavaSndMng();
		mng.SetUp(act, DGunsZ.sdsave_path + "bgm/", DGunsZ.sdsave_path + "se/");
		// The field is volatile and assigned only after SetUp, so other threads see either null or
		// a manager that is already set up.
		m_Mng = mng;
	}
	void UpDate() {
		if (m_Mng != null) m_Mng.UpDate(-1);
	}
	void onWindowFocusChanged(boolean hasWindowFocus) {
		if (m_Mng != null) m_Mng.onWindowFocusChanged(hasWindowFocus);
	}
	void onDestroy() {
		if (m_Mng != null) m_Mng.term();
	}
}
