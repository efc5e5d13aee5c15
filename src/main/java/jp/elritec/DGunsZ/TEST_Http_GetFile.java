/*
 * A test file request that logs its file name and status; a failure goes through Result with null
 * data.
 */
package jp.elritec.DGunsZ;

import android.util.Log;

// テスト用:ファイル取得
class TEST_Http_GetFile extends ABS_Http_GetFile {
	TEST_Http_GetFile(String filename) {
		super(filename);
	}

	protected int Result(int sts, byte[] data) {
		Log.d("debout", "TEST_Http_GetFile " + m_FileName + " " + sts);
		return 0;
	}

	protected void ResultNG(int sts) {
		Result(sts, null);
	}
}
