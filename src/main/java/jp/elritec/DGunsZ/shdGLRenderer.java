/*
 * Runs the engine on the GL thread. Each frame first waits for the init worker and starts the
 * engine once it finishes, then updates sound and processes engine commands. Any exception in a
 * frame is stored as text and reported through a JAVA_ERR event.
 */
package jp.elritec.DGunsZ;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// GLスレッド:毎フレームのエンジン処理
class shdGLRenderer implements GLSurfaceView.Renderer {
	int focus_f = 0;

	// キー入力をエンジンへ
	void set_key_data(int key) {
		NvIf.Send.Msg(NvIfSend_CMD.MSG_KEY, key);
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	public void onDrawFrame(GL10 gl) {
		DGunsZ act = gInfo.m_DGunsZ;
		try {
			if (act.m_InitWorker != null) {
				// 展開が終わったらエンジン開始 (開始後 m_InitWorker は null)
				if (!act.m_InitWorker.ChkEnd()) return;
				if (DGunsZ.hot_start == 0) {
					DGunsZ.shdAdInit("production", DGunsZ.dir_path, DGunsZ.sdsave_path);
				} else {
					DGunsZ.shdAdHotstart();
				}
				act.DeleteInitWorker();
				act.m_Hnd.SendEVT(act.m_Hnd.new CLOSE_PDLG());
				// After the first start, hot_start stays 1, so a later init worker leads to
				// shdAdHotstart instead of shdAdInit.
				DGunsZ.hot_start = 1;
			}
			if (act.m_Snd != null) act.m_Snd.UpDate();
			NvIfDGunsZ.Rcv();
		} catch (Exception e) {
			DGunsZ.java_err_string = e.toString();
			act.m_Hnd.SendEVT(act.m_Hnd.new JAVA_ERR());
		}
	}
}
