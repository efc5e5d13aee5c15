/*
 * Routes a payment result to NvIfSend_CMD. setParam stores item details before PaymentResult is
 * called. When TestFlaf is 0, a completed buy dialog starts the payment and opens an inquiry with
 * the stored item details, and any other status ends the payment at once. The inquiry's status
 * later comes back through InquiryResult, which ends the payment with the id PaymentIdInquiry
 * saved.
 */
package jp.elritec.DGunsZ;

import android.util.Log;

class GreePaymentResult {
	public int TestFlaf = 0;				// TestFlaf!=0:決済テスト(NvIfSend_CMD.EndPaymentを呼び出さない）
	//////////////////////////
	private String m_ItemID;
	private String m_ItemName;
	private int    m_Quantity;
	private String m_PaymentId;
	//////////////////////////
	public static final int ABORTED       = -1;
	public static final int OK            = 1;
	public static final int CANCELLE      = 2;
	public static final int BUY_DLG_DONE  = 3;
	//////////////////////////
	public static final int ERR_BUY_INQUIRY_HTTPERR = 10000;
	public static final int ERR_BUY_INQUIRY = -6;
	//////////////////////////
	GreePaymentResult()
	{
		m_PaymentId = null;
	}
	
	// PaymentResultの呼び出し前にパラメータを渡す
	void setParam(String ItemID,String ItemName,int Quantity)
	{
		m_ItemID       = ItemID;
		m_ItemName     = ItemName;
		m_Quantity     = Quantity;
	}
	
	public void PaymentResult(int Sts,String PaymentId)
	{
		Log.d("dbout", "Payment Result Sts "+Sts + "   PaymentId:"+PaymentId);
		if (TestFlaf==0) {
			switch(Sts)
			{
			// Starts with the new id and ends as OK with the id kept from an earlier inquiry;
			// PaymentIdInquiry then stores the new id.
			case BUY_DLG_DONE:
				NvIfSend_CMD.StartPayment( PaymentId );
				NvIfSend_CMD.EndPayment(OK,m_PaymentId);
				PaymentIdInquiry( PaymentId,m_ItemID,m_ItemName,m_Quantity );
				break;
			default:
				// Any other status, such as ABORTED or CANCELLE, ends the payment with the id
				// given.
				NvIfSend_CMD.EndPayment(Sts,PaymentId);
				break;
			}
		}
	}
    //////////////////////////////////////////////////////////////////////////
	
	void PaymentIdInquiry(String paymentId,String ItemID,String ItemName,int Quantity)
	{
		m_PaymentId = paymentId;
		// The inquiry receives this object along with the stored item details.
		Http_PaymentIdInquiry obj = new Http_PaymentIdInquiry(this);
		obj.AddItem(paymentId,ItemID,ItemName,Quantity);
		obj.Inquiry();
	}
	// NvIfで決済を最終決済確定させる
	public void InquiryResult(int Sts) {
		NvIfSend_CMD.EndPayment(Sts,m_PaymentId);
	}

}
