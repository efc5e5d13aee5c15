/*
 * A test request for the server time that logs the status, data and time as text, and logs
 * failures separately.
 */
package jp.elritec.DGunsZ;

import android.util.Log;

// テスト用:サーバーの時間
class TEST_Http_GetServerDate extends ABS_Http_GetServerDate {
	protected int Result(int sts, byte[] data, byte[] time) {
		Log.d("debout", "TEST_Http_GetServerDate " + sts + " " + new String(data) + " " + new String(time));
		return 0;
	}

	protected void ResultNG(int sts) {
		Log.d("debout", "TEST_Http_GetServerDate NG " + sts);
	}
}
