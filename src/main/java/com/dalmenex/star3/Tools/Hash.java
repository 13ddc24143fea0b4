/*
 * Turns a string into the lowercase hex form of its MD5 digest, and returns null if any step
 * throws.
 */
package com.dalmenex.star3.Tools;

import java.io.IOException;
import java.security.MessageDigest;

public class Hash {

    public String Hash(String ToHash) throws IOException {
        String HashVal= null;
            StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that setting.
            md.update(ToHash.getBytes());

            byte[] digest = md.digest();

            for (byte aDigest : digest) {
                // Masking with 0xFF stops sign extension, and the padding keeps every byte at two
                // digits: byte 0x0A gives "a", which is padded to "0a".
                String h = Integer.toHexString(0xFF & aDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            HashVal = hexString.toString();
        }catch (Exception ignored){}
        return HashVal;
    }

}
