package jp.elritec.DGunsZ;

abstract class ABS_Http_UserDataReq extends Http_RcvHandlerJSON {

	int m_Type;
	String m_UserID;

	ABS_Http_UserDataReq( int type ){
		m_Type = type;
		m_UserID = GreeSdkUty.GetUserId();
	}

	protected abstract int NvResult( int sts, byte[] json, int flg, int cash, byte[] userid, byte[] friend_id );
    protected abstract void ResultNG( int sts );

	void Send(  ){
		// Status 0 here, not 1; cash is 1 and both ids are empty arrays.
		NvResult( 0, "0".getBytes(), 0, 1, new byte[0] , new byte[0] );
	}
}
