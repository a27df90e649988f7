package com.sollavex.jrkq.common.im;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

/** The chat message signatures: SHA256withRSA over the message's fields as "k1=v1&k2=v2" in key order. */
public class RSAUtils {

    /** The signed text of the fields: sorted by key, empty values left out. */
    public static String b(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!TextUtils.isEmpty(e.getValue())) {
                sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return sb.toString();
    }

    /** Whether the Base64 signature is the key's signature of the text; false for any bad input. */
    public static boolean c(String data, String sign, String key) {
        if (data == null || TextUtils.isEmpty(sign) || TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(publicKey);
            verifier.update(data.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
