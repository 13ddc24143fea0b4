package ir.normebex.mpl.pecpayment.util;

import android.util.Base64;

import java.io.StringReader;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.HashMap;

import javax.crypto.Cipher;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Utility class for RSA encryption and XML public key parsing.
 *
 */
public final class RsaUtil {

    /**
     * Encrypts data using the provided Base64-encoded RSA public key modulus and exponent.
     * @param data     The plain text data to encrypt
     * @param modulus  The Base64-encoded modulus value
     * @param exponent The Base64-encoded exponent value
     * @return         Base64-encoded encrypted data, or empty string on failure
     */
    public static String encryptWithRsa(String data, String modulus, String exponent) {
        String encryptedData = "";
        try {
            byte[] exponentBuffer = Base64.decode(exponent, Base64.DEFAULT);
            byte[] modulusBuffer = Base64.decode(modulus, Base64.DEFAULT);
            // Signum 1 reads the bytes as an unsigned magnitude, so a leading byte with its top
            // bit set does not make the value negative.
            BigInteger modulusValue = new BigInteger(1, modulusBuffer);
            BigInteger exponentValue = new BigInteger(1, exponentBuffer);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(new RSAPublicKeySpec(modulusValue, exponentValue));
            // PKCS#1 padding limits input to the key size in bytes minus 11, for example 245 bytes
            // for a 2048-bit key. Longer data throws and yields "".
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // getBytes uses the platform default charset. NO_WRAP keeps the output on one line.
            encryptedData = Base64.encodeToString(cipher.doFinal(data.getBytes()),
                    Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Any failure leaves the empty string, so callers must treat "" as an error.
        return encryptedData;
    }

    /**
     * Parses an XML string containing the modulus and exponent for an RSA public key.
     *
     * @param xmlPublicKey XML formatted RSA key string
     * @return             Map with keys "Modulus" and "Exponent"
     */
    public static HashMap<String, String> parseRsaXml(String xmlPublicKey) {
        HashMap<String, String> mods = new HashMap<>();
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(xmlPublicKey));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        // nextText moves to the matching end tag. A repeated tag overwrites the
                        // earlier value, and a missing one is absent from the map.
                        if (tagName.equals("Modulus")) {
                            mods.put("Modulus", parser.nextText());
                        }

                        if (tagName.equals("Exponent")) {
                            mods.put("Exponent", parser.nextText());
                        }
                    default:
                        break;
                }

                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After a parse error the map holds whatever was read before it, possibly nothing.
        return mods;
    }
}
