/*
 * Builds the form every API request sends. encode turns one value into URL-safe Base64 text, and
 * callers encode each value themselves before sign adds the time and a signature over everything.
 * Because the time is signed, the signature changes with it.
 */
package com.dalnevex.shoppingguide.net;

import android.content.Context;
import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * The API's request form: each value goes as URL-safe Base64 of its UTF-8 bytes, the route under the
 * "" key; a request carries its time and a signature over the rest.
 */
public class RequestParams {

    /** The value in the API's encoding. */
    public static String encode(String value) {
        // '-' and '_' replace '+' and '/', NO_WRAP keeps the result on one line, and a null value
        // throws on getBytes.
        return Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * The params to send: the encoded params, "time" (encoded) and "sign", the MD5 hex of the
     * key=value pairs sorted by key and joined by '&'.
     */
    public static Map<String, String> sign(Map<String, Object> params, Context context) {
        // The TreeMap sorts the keys, which fixes the order of the signed pairs; String.valueOf
        // turns a null value into the text "null".
        Map<String, String> signed = new TreeMap<>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            signed.put(e.getKey(), String.valueOf(e.getValue()));
        }
        // Added before the pairs are joined, so the time is signed as well; a caller's own "time"
        // entry is overwritten.
        signed.put("time", encode(String.valueOf(System.currentTimeMillis())));
        StringBuilder pairs = new StringBuilder();
        for (Map.Entry<String, String> e : signed.entrySet()) {
            // For example, entries a=1 and b=2 join as a=1&b=2, with no leading '&'.
            pairs.append(pairs.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(pairs.toString().getBytes(Charset.forName("UTF-8")));
            // Added after the digest, so sign never covers itself; %032x restores the leading
            // zeros that BigInteger drops, keeping exactly 32 hex digits.
            signed.put("sign", String.format("%032x", new BigInteger(1, md5)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return signed;
    }
}
