/*
 * Answers nickname requests through RcvNicName: status 1 with the SDK's own nickname bytes for the
 * signed-in user, and -1 with an empty array for anyone else.
 */
package jp.elritec.DGunsZ;

// ユーザーIDのニックネーム取得
abstract class ABS_GreeUtyGetNickName {
	String m_UserId;

	void SetUser_id(String id) {
		m_UserId = id;
	}

	// プラットフォームが持つのは自分のニックネームだけ
	void GetNicName() {
		// SetUser_id must run first, because a null m_UserId throws here.
		if (m_UserId.equals(GreeSdkUty.GetUserId())) {
			RcvNicName(1, m_UserId, 0, GreeSdkUty.GetNicknameByte());
		} else {
			RcvNicName(-1, m_UserId, 0, new byte[0]);
		}
	}

	protected abstract int RcvNicName(int Sts, String usr_id, int id, byte[] NickName);
}
