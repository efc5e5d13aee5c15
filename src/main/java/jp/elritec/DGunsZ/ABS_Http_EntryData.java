package jp.elritec.DGunsZ;

abstract class ABS_Http_EntryData extends Http_RcvHandlerJSON {

	int m_Type;
	String m_Data;

	/**
	 * Prm has eight ints, but only Prm[0] is kept; Data is Base64-encoded whole.
	 */
	ABS_Http_EntryData( int data_sz ){
		int[] Prm = new int[8]; //8*4=32byte
		byte[] Data = new byte[data_sz];
		GetSndData( Prm, Data );
		m_Type = Prm[0];
		m_Data = HttpIf.EncByteBase64( Data );
	}
	/**
	 * Both fields stay unset, and GetSndData receives null arrays.
	 */
	ABS_Http_EntryData( int dmy, int dmy2 ){
		GetSndData( null, null );
	}

	protected abstract int GetSndData( int[] prm, byte[] Data );
	protected abstract int Result( int sts );

	void Send(  ){
		Result( 1 );
	}
}
