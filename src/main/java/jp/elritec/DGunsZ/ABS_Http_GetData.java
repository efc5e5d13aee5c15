package jp.elritec.DGunsZ;

abstract class ABS_Http_GetData extends Http_RcvHandlerJSON {

	int m_Type;
	String m_UserID;

	ABS_Http_GetData( int type ){
		m_Type = type;
		m_UserID = GreeSdkUty.GetUserId();
	}

	ABS_Http_GetData( String UserId, int type ){
		m_Type = type;
		m_UserID = UserId;
	}

    protected abstract int Result( int sts, byte[] data, byte[] userID );
	protected abstract void ResultNG( int sts );

	void Send(  ){
		// Status 1 at once; the data slot carries m_UserID and the userID slot carries "0".
		Result( 1, m_UserID.getBytes(), "0".getBytes() );
	}
}
