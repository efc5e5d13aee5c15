/*
 * Collects purchased items and sends them as JSON through a GET to the payment-info URL, then
 * reports the outcome to a GreePaymentResult. Callers must add at least one item with AddItem
 * before calling Inquiry, because Inquiry reads m_List without a null check. The reply must be
 * JSON with a "status" field; "OK" in any letter case counts as success.
 */
package jp.elritec.DGunsZ;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Http_PaymentIdInquiry extends Http_RcvHandlerJSON {

	public static class Result{
		public static final int OK				= 0;
		public static final int ERR_BUY_INQUIRY		= -6;		// GREE 購入照会レスポンス異常
		/**
		 * An HTTP failure reports this base plus the last response code: e.g. 404 gives 10404, and
		 * no response at all gives 10000.
		 */
		public static final int ERR_BUY_INQUIRY_HTTPERR = 10000;		// サーバ照会エラーレスポンス異常 + HTTPエラー
	}
	
	static class ItemInf{
		String m_PaymentId;
		String m_ItemID;
		String m_ItenName;
		int m_Quantity;
	}
	
	private List<ItemInf> m_List = null;
	GreePaymentResult m_Res;
	
	Http_PaymentIdInquiry( GreePaymentResult res ){
		m_Res = res;
	}
	
	/**
	 * Items with zero or negative quantity are dropped; the list is created on the first item that
	 * is accepted.
	 */
	void AddItem( String PaymentId, String ItemID, String ItenName, int Quantity ){
		
		if( Quantity<=0 ){
			return;
		}

		if( m_List==null ){
			m_List = new ArrayList<ItemInf>();
		}
		ItemInf inf = new ItemInf();
		inf.m_PaymentId = PaymentId;
		inf.m_ItemID = ItemID;
		inf.m_ItenName=ItenName;
		inf.m_Quantity=Quantity;
		
		m_List.add( inf );
	}
	
	void Inquiry(){
		
		String UserID = GreeSdkUty.GetUserId();
		String Jstr;
		
        //通信設定
        String strUrl = Fix.HTTP_PAYINFO;

        JSONObject JsonObj;
		JSONArray jsonArray = new JSONArray();
		// A single item is sent as one JSON object, and several items as an array of such objects,
		// so the server receives two shapes.
		if( m_List.size()==1 ){
			ItemInf inf = m_List.get(0);
			Map<String, Object> dataMap = new HashMap<String, Object>();  
			dataMap.put("paymentId", inf.m_PaymentId );
	        dataMap.put("user_id", UserID );
	        dataMap.put("app_id", GreeSdkUty.GetAppId() );
	        dataMap.put("ItemID", inf.m_ItemID );
	        dataMap.put("ItemName", inf.m_ItenName );
	        dataMap.put("Quantity", inf.m_Quantity);
			JsonObj = new JSONObject( dataMap );
			Jstr = JsonObj.toString();
		}else{
			for( int i=0; i<m_List.size(); i++){
				ItemInf inf = m_List.get(i);
				
				Map<String, Object> dataMap = new HashMap<String, Object>();  
				dataMap.put("paymentId", inf.m_PaymentId );
		        dataMap.put("user_id", UserID );
		        dataMap.put("app_id", GreeSdkUty.GetAppId() );
		        dataMap.put("ItemID", inf.m_ItemID );
		        dataMap.put("ItemName", inf.m_ItenName );
		        dataMap.put("Quantity", inf.m_Quantity);
		        
				JsonObj = new JSONObject( dataMap );
				jsonArray.put( JsonObj );
			}
			Jstr = jsonArray.toString();
		}
		
		HttpIf http = new HttpIf();
		// The request is encrypted only if HttpIf.m_EncryptionEnv is on. The private key is used
		// only when setPryKey supplied one and m_UsePriKey is true. The reply is decrypted with
		// the matching key before it is parsed here.
		byte[] dat = http.Get(strUrl,Jstr,HttpIf.opt.Encryption_env,HttpIf.key.Pri);
		
		if(dat != null){
			try {
				String str = new String(dat);
				JSONObject jsonObj = new JSONObject(str);
				// A missing "status" field throws JSONException, which is reported as
				// ERR_BUY_INQUIRY.
				String res = jsonObj.getString("status");
				
				if ( res.equalsIgnoreCase("OK") ){
					m_Res.InquiryResult(GreePaymentResult.OK);
					
				}else{
					m_Res.InquiryResult(Result.ERR_BUY_INQUIRY);
				}
			
			} catch (JSONException e) {
				e.printStackTrace();
				m_Res.InquiryResult(Result.ERR_BUY_INQUIRY);
			}
		}else {
			m_Res.InquiryResult( Result.ERR_BUY_INQUIRY_HTTPERR + http.m_rCode );
		}
	}
}
