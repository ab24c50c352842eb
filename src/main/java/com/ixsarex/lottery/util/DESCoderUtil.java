package com.ixsarex.lottery.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密 of the remembered password: the key's first 8 bytes form the DES key, and the
 * cipher text is kept as Base64. Decrypting returns null when the text can't be decrypted.
 */
public class DESCoderUtil {
	private static final String ALGORITHM = "DES";
	private final String key;

	public DESCoderUtil(String key) {
		this.key = key;
	}

	private Cipher getCipher(int mode) throws Exception {
		DESKeySpec keySpec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(mode, SecretKeyFactory.getInstance(ALGORITHM).generateSecret(keySpec));
		return cipher;
	}

	public String ebotongEncrypto(String plain) {
		try {
			byte[] data = getCipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(data, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public String ebotongDecrypto(String cipherText) {
		if (cipherText == null || cipherText.equals("")) {
			return cipherText;
		}
		try {
			byte[] data = getCipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
			return new String(data, StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}
}
