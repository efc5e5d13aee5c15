/*
 * Sends Java-side notifications to native code, each kind using one NvIf call shape: a single int
 * (NvSendMsg01), an int with bytes (NvSendMsg02), or an int with an int array (NvSendMsg03).
 */
package jp.elritec.DGunsZ;

// Java→ネイティブへの通知
class NvIfSend_CMD {
	static final int MSG_CLRSTS			= 1;
	static final int MSG_MODE			= 2;
	static final int MSG_KEY			= 3;		// prm: キーマスク
	static final int MSG_START_PAYMENT	= 4;		// data: 決済id
	static final int MSG_END_PAYMENT	= 5;		// prm: 結果 data: 決済id
	static final int MSG_ITEM_INQUIRY	= 6;		// prm: 件数 data: 件数, (id, 個数)...
	static final int MSG_ACHIEVEMENT	= 7;		// prm: 解除した実績id

	static void ClrSts() {
		NvIf.NvSendMsg01(MSG_CLRSTS, 0);
	}
	static void SetMode(int mode) {
		NvIf.NvSendMsg01(MSG_MODE, mode);
	}
	static void StartPayment(String PaymentId) {
		NvIf.NvSendMsg02(MSG_START_PAYMENT, 0, Bytes(PaymentId));
	}
	static void EndPayment(int sts, String PaymentId) {
		NvIf.NvSendMsg02(MSG_END_PAYMENT, sts, Bytes(PaymentId));
	}
	static void ItemInquiry(int num, int[] prm) {
		NvIf.NvSendMsg03(MSG_ITEM_INQUIRY, num, prm);
	}
	static void Achievement(int id) {
		NvIf.NvSendMsg01(MSG_ACHIEVEMENT, id);
	}
	/**
	 * A null id is passed on as null instead of throwing; other strings use the platform default
	 * charset.
	 */
	private static byte[] Bytes(String str) {
		return (str == null) ? null : str.getBytes();
	}
}
