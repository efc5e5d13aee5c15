package jp.elritec.DGunsZ;

abstract class ABS_Http_GetServerDate extends Http_RcvHandlerJSON {

	String m_UserID;

	ABS_Http_GetServerDate(  ){
		m_UserID = GreeSdkUty.GetUserId();
	}

    protected abstract int Result( int sts, byte[] data, byte[] time );
	protected abstract void ResultNG( int sts );

	void Send(  ){
		// Fixed date and time text; no request is made.
		Result( 1, "2025-01-01".getBytes(), "00:00:00".getBytes() );
	}
}
