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
    @Test
    public void onlyTheSignedTextVerifies() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        KeyPair pair = gen.generateKeyPair();
        String text = "{\"productId\":\"" + THE.BUY_ID + "\"}";
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(text.getBytes(StandardCharsets.UTF_8));
        String sign = Base64.getEncoder().encodeToString(signer.sign());

        PublicKey key = RSAUtil.getPublicKey(Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
        assertTrue(RSAUtil.verify(text, key, sign));
        assertFalse(RSAUtil.verify(text + " ", key, sign));
    }
}
