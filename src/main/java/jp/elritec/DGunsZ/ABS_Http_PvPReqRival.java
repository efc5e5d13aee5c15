package jp.elritec.DGunsZ;

abstract class ABS_Http_PvPReqRival extends Http_RcvHandlerJSON {

	String m_UserID = "0";

	/**
	 * Defaults hold until setParam runs; m_UserID stays "0" until then.
	 */
	int m_Min = 1;
	int m_Max = 250;

	void setParam( int Min, int Max ){
		m_UserID = GreeSdkUty.GetUserId();
		m_Min = Min;
		m_Max = Max;
	}

    protected abstract void Result( int sts, byte[] json );

	void Send(  ){
		// Always status 1 with an empty result.
		Result( 1, new byte[0] );
	}
}
