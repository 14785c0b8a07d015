/*
 * Checks SHA256withRSA signatures over UTF-8 text against a base64 X.509 public key. Both methods
 * throw on malformed base64 or key data instead of returning false.
 */
package cc.studio97.wdzs.tool;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public class RSAUtil {
    /**
     * base64的X.509公钥
     */
    public static PublicKey getPublicKey(String key) throws Exception {
        // The string must decode to DER SubjectPublicKeyInfo bytes, or key generation throws.
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(key)));
    }

    /**
     * SHA256withRSA验签，sign为base64
     */
    public static boolean verify(String content, PublicKey key, String sign) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(key);
        signature.update(content.getBytes(StandardCharsets.UTF_8));
        // Returns false for a well-formed signature that does not match; undecodable base64
        // throws.
        return signature.verify(Base64.getDecoder().decode(sign));
    }
}
