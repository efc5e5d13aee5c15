package jp.elritec.DGunsZ;

import org.json.JSONArray;

abstract class ABS_Http_Rnking_SendScore extends Http_RcvHandlerJSON {

	String m_UserID = "0";
	String m_Rank_id = "0";
	int m_iRank_id;
	JSONArray m_Category;
	String m_Data = "0";
	int m_Score = 0;

	void setParam( int Rank_id, int C0, int C1, int C2, int C3, int C4, int C5, int C6, int C7, int Score, byte[] Data ){
		m_UserID = GreeSdkUty.GetUserId();
		m_Rank_id = String.valueOf( Rank_id );
		m_iRank_id = Rank_id;
		// A fresh array per call stops repeated setParam calls from appending to the previous
		// categories.
		m_Category = new JSONArray();
		m_Category.put( C0 );
		m_Category.put( C1 );
		m_Category.put( C2 );
		m_Category.put( C3 );
		m_Category.put( C4 );
		m_Category.put( C5 );
		m_Category.put( C6 );
		m_Category.put( C7 );
		m_Data = HttpIf.EncByteBase64( Data );
		m_Score = Score;

	}

	protected abstract void Result( int sts, int rank, int num );

	void Send(  ){
		Result( m_iRank_id,0,0 );
	}
}
