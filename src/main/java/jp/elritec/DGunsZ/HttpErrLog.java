/*
 * Logs an HTTP status code as code:N under the tag HTTP.
 */
package jp.elritec.DGunsZ;

import android.util.Log;

// HTTPの応答コードをログに出す
class HttpErrLog {
	static void DspCode(int code) {
		Log.d("HTTP", "code:" + code);
	}
}
