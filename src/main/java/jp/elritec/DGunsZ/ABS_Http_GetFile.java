package jp.elritec.DGunsZ;

/**
 * Not an Http_RcvHandlerJSON subclass, unlike the others here.
 */
abstract class ABS_Http_GetFile {

	String m_FileName;

	ABS_Http_GetFile( String filename ){
		m_FileName = filename;
	}

	protected abstract int Result( int sts, byte[] data );
	protected abstract void ResultNG( int sts );

	void Send(  ){
		// Completes at once with status 0 and an empty array.
		Result( 0, new byte[0] );
	}
}
