/*
 * Starts an Http_GetData request for a rival id, given as bytes, and a type.
 */
package jp.elritec.DGunsZ;

// ネイティブから呼ばれるユーティリティ
class ShdUty {
	// PvP対戦相手のデータ取得
	static void GetPvPRaivalData(byte[] id, int type) {
		Http_GetData obj = new Http_GetData(new String(id), type);
		obj.Send();
	}
}
