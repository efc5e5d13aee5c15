/*
 * Defines the result codes used when handling JSON received over HTTP and turns a code into a
 * Japanese message. Any code at or above the HTTP error base carries an HTTP status added to that
 * base.
 */
package jp.elritec.DGunsZ;

// HTTP通信で受信したJSONデータのハンドラー
class Http_RcvHandlerJSON {

	public static class Result {
		public static final int OK = 0;								// 処理に成功
		public static final int NG = -1;							// 処理に失敗
		public static final int ERR_NOT_JSONARRAY = -2;				// 取得したデータがJSON配列でない
		public static final int BUY_REQ_OK = 2;						// 要求を受け付けた
		public static final int ERR_BUY_INQUIRY_HTTPERR = 10000;	// HTTPエラー（この値＋HTTPコード）
		
		static String GetString(int res) {
			String str;
			// Example: 10404 becomes "HTTP:404"; lower values go through the switch, and unlisted
			// ones get the unknown-code text.
			if (res >= ERR_BUY_INQUIRY_HTTPERR ) {
				str = "HTTP:" + (res - ERR_BUY_INQUIRY_HTTPERR);
			}
			else {
				switch (res) {
				case OK			: str = "成功"; break;
				case NG			: str = "失敗"; break;
				case ERR_NOT_JSONARRAY	: str = "取得したデータがJSON配列でない"; break;
				case BUY_REQ_OK		: str = "受け付けた"; break;
				default: 
					str = "不明なコード"; break;
				}
			}
			return str;
		}
	}
}
