/*
 * Handles native file-download requests by creating an empty file at the save path rather than
 * fetching anything, then setting the shared static status to 2. FileDownLoadReq and Send do the
 * same work: one uses byte-array names, the other the name stored by SetFileName.
 */
package jp.elritec.DGunsZ;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

class Http_FileDownLoad {
	
	private static int m_Sts = 2;
	String m_DLfilefame;
	String m_SVfilefame;
	
	/**
	 * While the status is 1, returns 1 and keeps the old names; otherwise stores both names and
	 * returns 0.
	 */
	int SetFileName( String DLfilename, String SVfilename ){
		int ret;
		
		if( m_Sts == 1 ){ // 未処理あり
			ret = m_Sts;
			
		}else{
			m_DLfilefame = DLfilename;
			m_SVfilefame = SVfilename;
			ret = 0;
		}
		return ret;
	}
	
	int GetStatus(){
		return m_Sts;
	}
	
	/**
	 * Makes the parent directories, then creates or truncates the save file; errors are only
	 * logged, and 0 is returned either way.
	 */
	static int FileDownLoadReq( byte[] bDLfilename, byte[] bSVfilename ){
		class FDL extends Thread {
			Http_FileDownLoad obj = new Http_FileDownLoad();

			public void run() {
				obj.Send();
			}
		}
		String sSVfilefame = new String(bSVfilename);
		Log.d("DGZZ-PATCH", "FileDownLoadReq skip: "+sSVfilefame);
		try {
			File file = new File(sSVfilefame).getParentFile();
			if( file!=null ){
				file.mkdirs();
			}
			FileOutputStream fos = new FileOutputStream(sSVfilefame);
			fos.close();
		} catch (Exception e) {
			Log.e("DGZZ-PATCH", e.toString());
		}
		m_Sts = 2;
		return 0;
	}
	
	/**
	 * Does nothing to disk if no save name was set, and ignores any error silently.
	 */
	void Send(){
		if (m_SVfilefame != null) {
			try {
				File file = new File(m_SVfilefame).getParentFile();
				if( file!=null ){
					file.mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(m_SVfilefame);
				fos.close();
			} catch (Exception e) {
			}
		}
		m_Sts = 2;
	}

}
