package jp.elritec.DGunsZ;

abstract class ABS_Http_SetFriendSts extends Http_RcvHandlerJSON {

	String m_Friend_id;
	int m_Sts;

	ABS_Http_SetFriendSts( int id_size ){
		byte[] Friend_id = new byte[id_size];
		// The getter's return becomes m_Sts; the id buffer is decoded whole, zero bytes included.
		m_Sts = NvGetFriendId( Friend_id );
		m_Friend_id = new String( Friend_id );
	}

	void ResultNG( int sts ){
		NvResult( sts );
	}

	protected abstract int NvGetFriendId( byte[] friendId );
	protected abstract int NvResult( int sts );

	void Send(  ){
		NvResult( 1 );
	}
}
