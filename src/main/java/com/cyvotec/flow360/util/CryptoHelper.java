package com.cyvotec.flow360.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 下行数据加解密: AES(ECB/PKCS5), 密钥为密钥串的 MD5, 密文为 Base64 (不换行)
 */
public class CryptoHelper {

  private static Cipher cipher(String key, int mode) throws Exception {
    byte[] digest = MessageDigest.getInstance("MD5")
      .digest((key == null ? "" : key).getBytes(StandardCharsets.UTF_8));
    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
    cipher.init(mode, new SecretKeySpec(digest, "AES"));
    return cipher;
  }

  public static String encrypt(String key, byte[] plain) {
    try {
      return Base64.getEncoder().encodeToString(cipher(key, Cipher.ENCRYPT_MODE).doFinal(plain));
    } catch (Exception e) {
      return "";
    }
  }

  // 解密失败(密钥过期等)时返回空串
  public static String decrypt(String key, String cipherText) {
    if (cipherText == null || cipherText.length() == 0) {
      return "";
    }
    try {
      byte[] plain = cipher(key, Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(cipherText));
      return new String(plain, StandardCharsets.UTF_8);
    } catch (Exception e) {
      return "";
    }
  }
}
