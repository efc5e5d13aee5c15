/*
 * Requests user data for a revision and reports a failure to native code with only the status set.
 * GetUsrId can first pick the user by asking native code.
 */
package jp.elritec.DGunsZ;

// ユーザーデータの取得要求
class Http_UserDataReq extends ABS_Http_UserDataReq {
	//------------------------------------------------------------------
	protected void	ResultNG(int sts) {
		NvResult(sts, null, 0, 0, null, null);
	}

	Http_UserDataReq(int rev) {
		super(rev);
	}

	void GetUsrId(int addr) {
		byte[] usr = NvSetUsrId(addr);
		// Any other first byte makes the whole returned buffer the user ID string.
		if (usr[0] == 1) {
			// 1バイト目が1の場合自分ID
			m_UserID = GreeSdkUty.GetUserId();
		}
		else {
			m_UserID = new String(usr);
		}
	}

	protected native byte[] NvSetUsrId(int msg_id);

	protected native int NvResult(int sts, byte[] userdata, int lastUpd, int publicSize, byte[] privateData, byte[] token);
}
