package jp.elritec.DGunsZ;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract class ABS_Http_Rnking_GetRB0 extends Http_RcvHandlerJSON {

	protected abstract void Result( int sts, int num, int no, int rno, int SerialNo, byte[] uid, int score, int data_flg, byte[] data );

	void RcvRnking( byte[] dat2, int iRank_id ){
		if( dat2 != null ) {
			try {
				String str = new String(dat2);
				JSONObject jsonObj = new JSONObject(str);
				String res = jsonObj.getString("status");
				if (res.equalsIgnoreCase("OK")) {

					int sno = jsonObj.getInt("SerialNo");
					if( sno == 0 ) {
						Result( -4, 0,0,0,0,null,0,0,null);
					}else {
						JSONArray jsons = jsonObj.getJSONArray("rank");
						int notice_num = jsons.length();
						// An OK reply with an empty rank array produces no Result call at all.
						if (notice_num > 0) {
							for( int i = 0; i < notice_num; i++ ) {
								JSONObject Obj = jsons.getJSONObject(i);
								int rno = Obj.getInt("no");
								String str_uid = Obj.getString("user_id");
								int scor = Obj.getInt("score");
								int dataf = Obj.getInt("binng");
								String str_data = Obj.getString("data");

								byte[] uid;
								try {
									uid = str_uid.getBytes("sjis");
								} catch (UnsupportedEncodingException e) {
									uid = str_uid.getBytes();
								}

								byte[] data = null;
								// Data is filled only when binng is 1: strings longer than one
								// character are Base64-decoded, and shorter ones are passed as raw
								// bytes.
								if( dataf == 1 ){
									if( str_data.length() > 1 ){
										data = HttpIf.DecByteBase64(str_data);
									}
									else{
										data = str_data.getBytes();
									}
								}

								// Serials count up from SerialNo, so SerialNo 50 with three
								// entries gives 50, 51 and 52. The status slot carries iRank_id. A
								// JSONException in a later entry reports -2 after earlier entries
								// were already delivered.
								Result(iRank_id, notice_num, i, rno, sno + i, uid, scor, dataf, data);
							}
						}
					}
				} else {
					Result( -1, 0,0,0,0,null,0,0,null);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				Result( -2, 0,0,0,0,null,0,0,null);
			}
		}
		else{
			Result( -3, 0,0,0,0,null,0,0,null);
		}
	}
}
