/*
 * Asks the item-list server for the current user's items and reports through CallBack, which
 * forwards to the SignalHttp listener if one is set. Inquiry sends the user and app IDs as JSON
 * through HttpIf.Get with the Encryption_env option and Pri key. It signals OK for a reply
 * starting with '[', -1 for other text, or the HTTP error base plus the response code when no data
 * comes back.
 */
package jp.elritec.DGunsZ;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// サーバーへアイテムを問い合せるクラス
class ItemInquiry extends Http_RcvHandlerJSON {
	interface SignalHttp {
		void signalHandler(int no, String url, String JsonStr);
	}
	//------------------------------------------------------------------
	//------------	派生クラスがオーバライドする
	protected void	CallBack(int signo, String url, String JsonStr) {
		if( m_Sig != null) {
			m_Sig.signalHandler(signo, url, JsonStr);
		}
	}
	SignalHttp	m_Sig;

	public ItemInquiry(SignalHttp Sig) {
		m_Sig = Sig;
	}
	void Inquiry() {
		String UserID = GreeSdkUty.GetUserId();
		String AppID = GreeSdkUty.GetAppId();
		// JSONデータを作る
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", UserID);
		map.put("app_id", AppID);
		JSONObject kv = new JSONObject(map);
		String Jstr = kv.toString();
		HttpIf http = new HttpIf();
		byte[] dat2 = http.Get(Fix.HTTP_ITEMLIST, kv.toString(), HttpIf.opt.Encryption_env, HttpIf.key.Pri);
		String url = http.m_SndUrl;
		if (dat2 != null) {
			Jstr = new String(dat2);
			if (!Jstr.isEmpty() && Jstr.charAt(0) == '[') {
				CallBack(Result.OK, url, Jstr);
				return;
			}
			CallBack(-1, url, Jstr);
		}
		else {
			CallBack(http.m_rCode + Result.ERR_BUY_INQUIRY_HTTPERR, url, null);
		}
		CallBack(-1, url, Jstr);
	}
}
