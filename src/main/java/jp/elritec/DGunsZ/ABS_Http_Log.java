package jp.elritec.DGunsZ;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

abstract class ABS_Http_Log extends Http_RcvHandlerJSON {

	String m_UserID;
	JSONArray LogArray;

	void InitParam(){
		m_UserID = GreeSdkUty.GetUserId();
		LogArray = new JSONArray();
	}

	/**
	 * InitParam must run first, since LogArray starts null; each call appends one object keyed
	 * dates and d1 to d4.
	 */
	void setLog(String _date, String _d1, String _d2, String _d3, String _d4){

		Map<String, Object> map = new HashMap<>();
		map.put("dates", _date);
		map.put("d1", _d1);
		map.put("d2", _d2);
		map.put("d3", _d3);
		map.put("d4", _d4);
		JSONObject js = new JSONObject(map);
		LogArray.put(js);
	}
	protected abstract void Result( int sts );

	void Send(  ){
		Result( 1 );
	}
	
}
