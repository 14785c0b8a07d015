/*
 * Checks RSAUtil against a signature made here: a fresh 2048-bit RSA pair signs a JSON text with
 * SHA256withRSA, the public key reaches RSAUtil.getPublicKey as base64 of its encoded form, and
 * verify must accept the exact text and reject it with one space appended. The sign and keys
 * helpers are public and static, usable by other tests to make signed records the same way.
 */
package cc.studio97.wdzs.tool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Base64;

public class RSAUtilTest {
    /** A base64 SHA256withRSA signature of the text, by a key pair that the test makes. */
    public static String sign(KeyPair pair, String text) throws Exception {
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(signer.sign());
    }

    public static KeyPair keys() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        return gen.generateKeyPair();
    }

    @Test
    public void onlyTheSignedTextVerifies() throws Exception {
        KeyPair pair = keys();
        String text = "{\"productId\":\"" + THE.BUY_ID + "\"}";
        String sign = sign(pair, text);

        PublicKey key = RSAUtil.getPublicKey(Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
        assertTrue(RSAUtil.verify(text, key, sign));
        assertFalse(RSAUtil.verify(text + " ", key, sign));
    }
}
