/*
 * Encrypts request text with AES/ECB/PKCS5 under the given key and turns the result into Base64
 * through HttpIf, and reverses both steps for replies; both directions share Run.
 */
package jp.elritec.DGunsZ;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// サーバー通信の暗号化 (AES, URLセーフBase64の文字列)
class Aes {
	static String encode(String src, String key) {
		return HttpIf.EncByteBase64(Run(Cipher.ENCRYPT_MODE, key, src.getBytes()));
	}

	static byte[] decode(byte[] src, String key) {
		return Run(Cipher.DECRYPT_MODE, key, HttpIf.DecByteBase64(new String(src)));
	}

	/**
	 * The key's bytes must be 16, 24 or 32 long, or init throws; any GeneralSecurityException is
	 * logged and the result is null.
	 */
	private static byte[] Run(int mode, String key, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(key.getBytes(), "AES"));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			gInfo.cprintf("Aes " + e);
			return null;
		}
	}
}
