/*
 * The file name comes from native code at construction; the name argument is not used.
 */
package jp.elritec.DGunsZ;

class Http_GetFile extends ABS_Http_GetFile {
	
	Http_GetFile( String name ) {
		super( null );
		m_FileName = new String(GetFileName());
	}
	
	protected void ResultNG(int sts) {
		Result(sts,null);
	}

	protected native byte[] GetFileName();
	protected native int Result( int sts, byte[] data);
}
