/*
 * Reports fetch results to native code; on failure it sends the stored user ID with no data.
 */
package jp.elritec.DGunsZ;

class Http_GetData extends ABS_Http_GetData {
	
	Http_GetData( int type ) {
		super( type );
	}

	Http_GetData( String UserId,int type ) {
		super( UserId, type );
	}
	
	/**
	 * m_UserID must be non-null here, or getBytes throws.
	 */
	protected void ResultNG(int sts) {
		Result(sts, m_UserID.getBytes(),null);
	}
	
	protected native int Result( int sts, byte[] UserId, byte[] data);
}
