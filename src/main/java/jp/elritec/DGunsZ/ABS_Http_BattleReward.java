/*
 * Pulls a fixed number of reward records from the subclass through NvGetData during construction.
 * Each zero-terminated user id buffer becomes a String, stored alongside its cash and ticket
 * values in parallel arrays. Send then reports status 1 through NvResult.
 */
package jp.elritec.DGunsZ;

abstract class ABS_Http_BattleReward extends Http_RcvHandlerJSON {

	int m_Num = 0; //Num Data
	String[] m_User_id; //[120];
	int[] m_Cash;
	int[] m_Ticket;

	ABS_Http_BattleReward(int dat_num){
		m_Num = dat_num;
		m_User_id = new String[dat_num];
		m_Cash = new int[dat_num];
		m_Ticket = new int[dat_num];

		byte[]  usrid_tmp= new byte[120];
		int[] prm = new int[2];
		for( int i = 0; i < dat_num; i++ ){
			NvGetData( dat_num, i, usrid_tmp, prm );
			int cnt = 0;
			// The one 120-byte buffer is reused for every record, so the id ends at the first zero
			// byte; if there is no zero byte, all 120 bytes are kept.
			for( int j = 0; j < 120; j++ ){
				if( usrid_tmp[j] == 0 ){ break; }
				cnt++;
			}
			byte[] b = new byte[cnt];
			for( int j = 0; j < cnt; j++ ){
				b[j] = usrid_tmp[j];
			}

			m_User_id[i] = new String(b);
			m_Cash[i] = prm[0];
			m_Ticket[i] = prm[1];
		}
	}


	protected abstract int NvGetData( int num, int idx, byte[] Userid, int[] prm );
	protected abstract int NvResult( int sts );

	void Send(  ){
		NvResult( 1 );

	}
}
