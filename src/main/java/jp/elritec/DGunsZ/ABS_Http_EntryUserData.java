package jp.elritec.DGunsZ;

abstract class ABS_Http_EntryUserData extends Http_RcvHandlerJSON {

	int m_Lv;
	int m_Fcap;
	String m_StrPub;
	String m_StrPri;

	ABS_Http_EntryUserData( int pub_sz, int pri_sz ){
		int[] Prm = new int[8]; //8*4=32byte
		byte[] Pub_dat = new byte[pub_sz];
		byte[] Pri_dat = new byte[pri_sz];
		NvGetSndData( Prm, Pub_dat, Pri_dat );
		m_Lv = Prm[0];
		m_Fcap = Prm[1];
		m_StrPub = HttpIf.EncByteBase64( Pub_dat );
		m_StrPri = HttpIf.EncByteBase64( Pri_dat );

	}
	/**
	 * Passes nulls to NvGetSndData, so subclasses must accept null arguments here; no field is
	 * set.
	 */
	ABS_Http_EntryUserData( int dmy ){
		NvGetSndData( null, null, null );
	}

	protected abstract int NvGetSndData( int[] prm, byte[] pub_dat, byte[] pri_dat );
	protected abstract int NvResult( int sts );

	void Send(  ){
		NvResult( 1 );
	}
}
