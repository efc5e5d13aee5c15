package jp.elritec.DGunsZ;

abstract class ABS_Http_Rnking_GetRank extends Http_RcvHandlerJSON {

	String m_UserID;
	String m_Rank_id;
	int m_iRank_id;
	int m_Category_id;
	int m_Category_val;

	/**
	 * The id is kept twice, numeric and as text: 3 and "3".
	 */
	void setParam( int Rank_id, int Category_id, int Category_val ){
		m_UserID = GreeSdkUty.GetUserId();
		m_iRank_id = Rank_id;
		m_Rank_id = String.valueOf( Rank_id );
		m_Category_id = Category_id;
		m_Category_val = Category_val;
	}

	protected abstract void Result( int sts, int num, int top_num );

	void Send(  ){
		// The rank id goes in the status slot, so callers receive it as sts.
		Result( m_iRank_id, 0,0 );
	}

}
