package jp.elritec.DGunsZ;

class Http_GetFile extends ABS_Http_GetFile {
	
	Http_GetFile( String name ) {
		super( null );
		byte[] abObj = GetFileName();
		String userid = new String(abObj);
		m_FileName = userid;
	}
	
	protected void ResultNG(int sts) {
		Result(sts,null);
	}

	protected native byte[] GetFileName();
	protected native int Result( int sts, byte[] data);
}
