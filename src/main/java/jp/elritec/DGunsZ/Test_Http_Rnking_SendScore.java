/*
 * A test score send: TastSend fills setParam with fixed values and sends it, and Result logs the
 * status, rank and count.
 */
package jp.elritec.DGunsZ;

import android.util.Log;

// テスト用:ランキングのスコア送信
class Test_Http_Rnking_SendScore extends ABS_Http_Rnking_SendScore {
	void TastSend() {
		setParam(1, 0, 0, 0, 0, 0, 0, 0, 0, 100, new byte[1]);
		Send();
	}

	protected void Result(int sts, int rank, int num) {
		Log.d("debout", "Test_Http_Rnking_SendScore " + sts + " " + rank + " " + num);
	}
}
