/*
 * Sends HTTP GET and POST requests and file downloads, optionally AES-encrypting the request
 * parameter string and decrypting the response body with the same key. Each call first resolves a
 * key type with getKeyType and an encryption type with getEncType. EncUrlParamGet then builds the
 * parameter text. For GET, the reply is decrypted using the same key choice. The fixed key m_Key
 * comes from native code in the constructor. The private key and its key data are static, shared
 * by all instances, and set through setPryKey; until that is called with a non-null key, every
 * request uses the fixed key. Failures are reported only through the optional static DebErrTest
 * hook.
 */
package jp.elritec.DGunsZ;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class HttpIf {

	/**
	 * Decides whether Encryption_env requests get encrypted; it starts at Encryption_on, so by
	 * default they do.
	 */
	static int m_EncryptionEnv = opt.Encryption_on;
	static String m_PriKey = null;
	static String m_KeyData;
	/**
	 * When false, private-key requests fall back to the fixed key m_Key for both encoding the
	 * request and decoding the reply.
	 */
	public static boolean m_UsePriKey = true;
	/**
	 * Holds the last request target: the full URL with parameters for GET and download, but only
	 * the base URL for POST, whose parameters travel in the body.
	 */
	public String m_SndUrl;
	static String m_Url;
	/**
	 * Set by Get and FileDownLoad but not by Post; it stays 0 when no response code was obtained.
	 */
	int m_rCode=0;
	
	public static native byte[] NvGetKey();
	String m_Key=null;
	
	HttpIf(){
		Log.d("HTTP","HttpIf");
		// The native key bytes are turned into text with the platform default charset.
		m_Key = new String(NvGetKey());
	}
	
	static DebErrTest m_DebErrTest =null;
	interface DebErrTest{
		void SetTest(String sErr);
	}
	/**
	 * Does nothing unless a test hook has been installed in m_DebErrTest.
	 */
	void DebErr(String sErr){
		if( m_DebErrTest!=null ){
			m_DebErrTest.SetTest(sErr);
		}
	}
	
	/**
	 * URL_SAFE uses '-' and '_' instead of '+' and '/', and NO_WRAP omits line breaks, so the text
	 * can sit inside a URL.
	 */
	public static String EncByteBase64(byte[] p){
		return Base64.encodeToString(p, Base64.URL_SAFE | Base64.NO_WRAP);
	}
	public static byte[] DecByteBase64(String p){
		return Base64.decode(p, Base64.URL_SAFE | Base64.NO_WRAP);
	}
	
	static class opt{
		static final int Encryption_off = 0;
		static final int Encryption_on = 1;
		static final int Encryption_env = 2;
	}
	
	static class key{
		static final int Fix=0;
		static final int Pri=1;
	}

	/**
	 * Passing a null private key makes getKeyType force the fixed key on every later request.
	 */
	public static void setPryKey( String PryKey, String KeyData ) {
		m_PriKey = PryKey;
		m_KeyData = KeyData;
	}
	
	private int getKeyType(int keyFlag ){
		int Type = keyFlag;
		if( m_PriKey==null ){
			Type = key.Fix;
		}
		return Type;
	}
	
	/**
	 * Encryption_on always encrypts, Encryption_env encrypts only while m_EncryptionEnv is on, and
	 * any other value means no encryption; e.g. encFlag 2 with m_EncryptionEnv 1 gives 1.
	 */
	private int getEncType(int encFlag ){
		int Type = opt.Encryption_off;
		if( encFlag==opt.Encryption_on ){
			Type = opt.Encryption_on;
			
		}else if( encFlag==opt.Encryption_env ){
			if( m_EncryptionEnv == opt.Encryption_on ){

				Type = opt.Encryption_on;
			}
		}
		return Type;
	}
	
	private String EncUrlParamGet(String src,int KeyFlag, int eFlag )
	{
		String dst;
		if( eFlag == opt.Encryption_off ){
			dst = src;
		}else{
			// With the private key, the result is the source encrypted by m_PriKey, then "&key=",
			// then m_KeyData encrypted by the fixed key.
			if( KeyFlag==key.Fix ||  m_UsePriKey==false ){
				dst =  Aes.encode(src, m_Key );
			}else{
				
				String prm1 = Aes.encode(src, m_PriKey);
				String prm2 = Aes.encode(m_KeyData, m_Key);
				dst = prm1 + "&key="+ prm2;
			}
		}
		return dst;
	}
	
	/**
	 * strUrl and the parameter text are joined with no separator added. Returns null on any
	 * exception or any status other than 200.
	 */
	public byte[] Get( String strUrl, String src, int encFlag, int keyFlag ) {
		byte[] res_byte=null;
		
		int result_type=0;
		// E.g. encFlag 6 becomes 2 (Encryption_env) for the request, and the reply is returned
		// raw.
		if( encFlag>=4 ){// 4以上は応答を復号せずに返す
			encFlag -= 4;
			result_type = 1;
		}
		
		int KeyType = getKeyType(keyFlag);
		int EncType= getEncType(encFlag);
		
		String dst = EncUrlParamGet( src, KeyType, EncType);
		String fullurl = strUrl+dst;
		m_SndUrl = fullurl;
		byte[] buffer = new byte[1024];
		HttpURLConnection con = null;
		InputStream in = null;
		ByteArrayOutputStream out = null;
		int rCode = 0;
			try {
				
				URL url = new URL(fullurl);
				con = (HttpURLConnection) url.openConnection();
				con.setConnectTimeout(30000);
				con.setReadTimeout(30000);
				con.setRequestMethod("GET");
				con.connect();
				
				rCode = con.getResponseCode();
				m_Url = fullurl;
				m_rCode= rCode;
				HttpErrLog.DspCode(rCode);
				
				// On other statuses res_byte stays null, and the check after the finally block
				// returns null.
				if( rCode == HttpURLConnection.HTTP_OK ){
					
					in = con.getInputStream();
					
					out = new ByteArrayOutputStream();
				
					{
						int size;
						// Reading stops on the first read that returns 0 or -1.
						while ((size = in.read(buffer)) > 0) {
							out.write(buffer, 0, size);
						}
					}
					res_byte = out.toByteArray();
				}
				
			} catch (SocketTimeoutException e) {
				DebErr("Http 失敗- タイムアウト");
				return null;
			} catch (Exception e) {
				DebErr("Http 失敗-" );
				return null;
				
			} finally {
				
				// This also runs after the returns in the catch blocks; errors while closing are
				// only reported and do not change the result.
				try {
					if (con != null) {
						con.disconnect();
					}
					if (in != null) {
						in.close();
					}
					if (out != null) {
						out.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
					DebErr("Http clase失敗");
				}
			}
		if( rCode != HttpURLConnection.HTTP_OK ){
			DebErr("Http エラー code:"+rCode);
			return null;
		}
		if( result_type==1 ){
			// 復号せずにそのまま返す
		}else{
			// Decryption mirrors the key choice of EncUrlParamGet, so request and reply always use
			// the same key.
			if( EncType != opt.Encryption_off ){
				if( KeyType==key.Fix ||  m_UsePriKey==false ){
					res_byte = Aes.decode(res_byte, m_Key);
				}else{
					res_byte = Aes.decode(res_byte, m_PriKey);
				}
			}
		}
		return res_byte;
	}
	
	/**
	 * Sends "json=" plus the parameter text as a form body to strUrl and returns the reply
	 * decrypted like Get. Error statuses usually make getInputStream throw, which leads to the
	 * catch and a null return.
	 */
	public byte[] Post( String strUrl, String src, int encFlag, int keyFlag ) {
		byte[] res_byte=null;
	
		int KeyType = getKeyType(keyFlag);
		int EncType= getEncType(encFlag);
		String dst = EncUrlParamGet( src, KeyType, EncType);
		dst="json="+dst;
		
		m_SndUrl = strUrl;
		byte[] buffer = new byte[1024];
		HttpURLConnection con = null;
		InputStream in = null;
		ByteArrayOutputStream out = null;
		int rCode = 0;
		try {
			URL url = new URL(strUrl);
			con = (HttpURLConnection) url.openConnection();

			// タイムアウト設定
			con.setConnectTimeout(30000);
			con.setReadTimeout(30000);

			// リクエストメソッド
			con.setRequestMethod("POST");

			// リクエスト用パラメータ書き込み
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream os;

			os = con.getOutputStream();
			// The body is encoded with the platform default charset.
			os.write(dst.getBytes());
			os.close();
			
			in = con.getInputStream();

			out = new ByteArrayOutputStream();
			int size;
			while ((size = in.read(buffer)) > 0) {
				out.write(buffer, 0, size);
			}
			res_byte = out.toByteArray();
			m_Url = strUrl;
			// The response code is read only after the whole body has been consumed.
			rCode = con.getResponseCode();
			HttpErrLog.DspCode(rCode);
		} catch (SocketTimeoutException e) {
			DebErr("Http 失敗- タイムアウト");
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {

			try {
				if (con != null) {
					con.disconnect();
				}
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				DebErr("Http clase失敗");
			}
		}
		if( rCode == HttpURLConnection.HTTP_OK ){
			if( EncType != opt.Encryption_off ){
				
				if( KeyType==key.Fix ||  m_UsePriKey==false ){
					res_byte = Aes.decode(res_byte, m_Key);
				}else{
					res_byte = Aes.decode(res_byte, m_PriKey);
				}
			}
		}else{
			DebErr("Http エラー code:"+rCode);
			res_byte = null;
		}
		return res_byte;
	}
	
	/**
	 * Writes the GET reply body to FilePath, replacing any existing file, and returns the byte
	 * count. The reply is never decrypted, and encFlag values of 4 or more only have 4 removed. On
	 * an exception or a non-200 status the result is 0.
	 */
	public int FileDownLoad( String strUrl, String src, int encFlag, int keyFlag, String FilePath ) {
		int size=0;
		
		int encMode = encFlag;
		if( encFlag>=4 ){
			encMode = encFlag - 4;
		}
		
		int KeyType = getKeyType(keyFlag);
		int EncType= getEncType(encMode);
		String dst = EncUrlParamGet( src, KeyType, EncType);
		String fullurl = strUrl+dst;
		m_SndUrl = fullurl;
		byte[] buffer = new byte[1024];
		HttpURLConnection con = null;
		InputStream in = null;
		FileOutputStream out = null;
		int rCode=0;
		try {
			URL url = new URL(fullurl);
			con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(30000);
			con.setReadTimeout(30000);
			con.setRequestMethod("GET");
			con.connect();
			rCode = con.getResponseCode();
			m_Url = fullurl;
			m_rCode = rCode;
			HttpErrLog.DspCode(rCode);
			
			if( rCode == HttpURLConnection.HTTP_OK ){
				in = con.getInputStream();
				// The file is opened only after a 200 status, so other statuses leave FilePath
				// untouched.
				out = new FileOutputStream( FilePath, false );
				int sz;
				while ((sz = in.read(buffer)) > 0) {
					size += sz;
					out.write(buffer, 0, sz);
				}
			}
		} catch (SocketTimeoutException e) {
			size = 0;
			DebErr("Http 失敗- タイムアウト");
			e.printStackTrace();
			DebErr(e.toString());
		} catch (Exception e) {
			size = 0;
			e.printStackTrace();
			
			DebErr("Http 失敗-" );
			DebErr(e.toString());
		} finally {
			try {
				if (con != null) {
					con.disconnect();
				}
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				DebErr("Http clase失敗");
			}
		}
		if( rCode != HttpURLConnection.HTTP_OK ){
			DebErr("Http エラー code:"+rCode);
		}
		return size;
	}
}
