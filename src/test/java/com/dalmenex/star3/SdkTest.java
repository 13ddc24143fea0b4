/*
 * Calls the payment library directly. Bill names are looked up by code, RsaUtil reads an RSA key
 * from XML and encrypts with it, and the check and error marks are drawn before and after their
 * animations. A PaymentInitiator activity is built only to serve as the Context these calls need.
 */
package com.dalmenex.star3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import ir.normebex.mpl.pecpayment.util.BillNames;
import ir.normebex.mpl.pecpayment.util.RsaUtil;
import ir.normebex.mpl.pecpayment.view.CheckMarkView;
import ir.normebex.mpl.pecpayment.view.ErrorMarkView;
import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;

/** The payment SDK's calls: bill names, RSA, the check and error marks (job 12). */
public class SdkTest extends AppTest {

    @Test
    public void billNamesByCode() {
        PaymentInitiator context = Robolectric.buildActivity(PaymentInitiator.class).create().get();
        String[] names = {"قبض آب", "قبض برق", "قبض گاز", "قبض تلفن ثابت", "قبض تلفن همراه", "عوارض شهرداری"};
        // Codes 1 to 6 give the six names in order.
        for (int code = 1; code <= 6; code++) {
            assertEquals(names[code - 1], BillNames.getBillName(String.valueOf(code), context));
        }
        for (String code : new String[]{"7", "8", "9"}) {
            assertEquals("قبض نامشخص", BillNames.getBillName(code, context));
        }
        // "01" gives an empty name rather than the first name, so the code is matched as text and
        // not read as the number 1.
        assertEquals("", BillNames.getBillName("01", context));
    }

    @Test
    public void rsaEncryptsWithAKeyReadFromXml() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A fresh 1024-bit key on each run, so the check rests on no fixed key.
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keys.getPublic();
        // BigInteger.toByteArray is big-endian two's complement, so a 1024-bit modulus comes out
        // as 129 bytes with a leading zero; the XML holds these bytes in Base64.
        String modulus = Base64.getEncoder().encodeToString(publicKey.getModulus().toByteArray());
        String exponent = Base64.getEncoder().encodeToString(publicKey.getPublicExponent().toByteArray());

        HashMap<String, String> key = RsaUtil.parseRsaXml(
                "<RSAKeyValue><Modulus>" + modulus + "</Modulus><Exponent>" + exponent + "</Exponent></RSAKeyValue>");
        assertEquals(modulus, key.get("Modulus"));
        assertEquals(exponent, key.get("Exponent"));

        // The result is Base64 text that the private key opens under RSA/ECB/PKCS1Padding, giving
        // back the same 16 digits.
        String sealed = RsaUtil.encryptWithRsa("6037991234567890", key.get("Modulus"), key.get("Exponent"));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        assertEquals("6037991234567890", new String(cipher.doFinal(Base64.getDecoder().decode(sealed)), StandardCharsets.UTF_8));
        // An empty modulus and exponent give an empty string instead of an exception.
        assertEquals("", RsaUtil.encryptWithRsa("6037991234567890", "", ""));
    }

    @Test
    public void marksAreRevealedAndCallBack() {
        PaymentInitiator context = Robolectric.buildActivity(PaymentInitiator.class).create().get();
        CheckMarkView check = new CheckMarkView(context);
        ErrorMarkView error = new ErrorMarkView(context);
        AtomicBoolean checkDone = new AtomicBoolean();
        AtomicBoolean errorDone = new AtomicBoolean();
        for (View mark : new View[]{check, error}) {
            // Laid out at 200 by 200, so centre's pixel at 100,100 falls in the middle of the
            // view.
            mark.layout(0, 0, 200, 200);
            // A new bitmap is transparent, so reading white shows that the mark itself paints
            // white before its animation.
            assertEquals(Color.WHITE, centre(mark));
        }
        check.startAnimation(() -> checkDone.set(true));
        error.startAnimation(() -> errorDone.set(true));
        // Two seconds of looper time pass, enough for both animations to end and call back.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(checkDone.get() && errorDone.get());
        assertEquals(Color.parseColor("#2E7D32"), centre(check));
        assertEquals(Color.parseColor("#C62828"), centre(error));
    }

    private static int centre(View view) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(100, 100);
    }
}
