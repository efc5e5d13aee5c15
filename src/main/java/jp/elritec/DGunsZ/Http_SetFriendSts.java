/*
 * A friend status change request whose friend ID and result are exchanged with native code.
 */
package jp.elritec.DGunsZ;

// 友達の状態変更
class Http_SetFriendSts extends ABS_Http_SetFriendSts {
	//----	友達の状態変更 ----------------------------
	Http_SetFriendSts(int id_size) {
		super(id_size);
	}

	protected native int NvGetFriendId(byte[] user_id);

	protected native int NvResult(int res);

}
