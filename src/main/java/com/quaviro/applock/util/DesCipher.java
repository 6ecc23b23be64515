/*
 * Encrypts a string with DES and returns the ciphertext as lowercase hex, or null after printing
 * the error if any step throws. The key comes from the bytes of a constant string; DESKeySpec uses
 * only its first 8 bytes.
 */
package com.quaviro.applock.util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {
	public static String encrypt(String src){
		String encStr = null;
		try {
			SecureRandom sr = new SecureRandom();
			byte[] rawKey = "PLACEHOLDER_DES_KEY".getBytes();
			DESKeySpec dks = new DESKeySpec(rawKey);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey key = keyFactory.generateSecret(dks);
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, key, sr);
			byte encData[] = cipher.doFinal(src.getBytes());
			encStr  = toHex(encData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encStr;
	}
	
	public static String toHex(byte[] buf) {
	    int len = buf.length;
	    StringBuffer strbuf = new StringBuffer(len * 2);
	    int numb;
	    for (int i = 0; i < len; i++) {
	      numb = buf[i];
	      // A negative byte is lifted into 0..255, e.g. -1 becomes 255 and prints as "ff". Values
	      // below 16 get a leading "0", e.g. 10 gives "0a", so the output is always twice the
	      // input length.
	      while (numb < 0) {
	        numb = 256 + numb;
	      }
	      if (numb < 16) {
	        strbuf.append("0");
	      }
	      strbuf.append(Integer.toString(numb, 16));
	    }
	    return strbuf.toString();
	}
}
