/*
 * Builds strings from the byte table: decodeString reads a length entry, then rebuilds each
 * character as a running sum over table entries read backwards. The four instance fields call it
 * at construction, each with a different keyIndex. The static counter and nextCounter change on
 * every call, and the parity of counter can decide how the length is found.
 */
package ir.normebex.mpl.pecpayment.decode;

public final class StringDecoder {

    /**
     * counter and nextCounter hold each other's value plus a constant, modulo 128, so they stay in
     * 0..127 and change with every call and every loop pass.
     */
    private static int counter = 0;
    private static int nextCounter = 1;
    /**
     * lengthBias is added both to startByte and to the table entry that gives the string length.
     */
    private static int lengthBias = 105;
    /**
     * indexBase plus keyIndex gives the table offset of a string's length entry.
     */
    private static int indexBase = 1694586651;
    private static int charBase = 2036186639;
    private static byte[] encodedData = {-58, 18, 23, -43, 24, 17, -21, -7, 11, 14, -33, 11, -5, 37, 26, -65, 1, 7, 21, 14, 22,
            -58, -7, 15, 50, -67, 9, 59, -53, -2, -11, 66, -62, -4, 3, -7, 1, 14, -15, 69, 0, -11, -57, 3, -4, 0, 12,
            -62, 18, 23, -30, 0, 3, 39, -50, 11, -5, 5, 58, -61, 0, 3, 39, 19, -58, -7, 15, 50, -67, 9, 59, -53, -2, 21,
            34, -62, -4, 3, -7, 1, 14, -15, 69, 0, -11, -57, 3, -4, 0, 12, -60, 18, 23, -34, -5, 5, 1, 27, -32, 11, -5,
            5, 58, -65, -5, 5, 1, -5, 69, -58, -7, 15, 50, -67, 9, 59, -53, -2, 21, 34, -62, -4, 3, -7, 1, 14, -15, 69,
            0, -11, -57, 3, -4, 0, 12, -63, -7, -5, 10, -57, 19, 1, -10, 5, 58, -64, 9, -8, 5, -7, 1, 7, -11, 14, 54,
            -67, 9, 59, -53, -2, -11, 66, -62, -4, 3, -7, 1, 14, -15, 69, 0, -11, -57, 3, -4, 0, 12};

    /**
     * All four calls share delta, xor and mask and differ only in keyIndex, which picks the
     * record; intern() returns the canonical pooled instance.
     */
    private String firstString = decodeString((short) 0, -106, (byte) 0, -2036186535, -1694586651).intern();
    private String secondString = decodeString((short) 0, -106, (byte) 0, -2036186535, -1694586604).intern();
    private String thirdString = decodeString((short) 0, -106, (byte) 0, -2036186535, -1694586561).intern();
    private String fourthString = decodeString((short) 0, -106, (byte) 0, -2036186535, -1694586516).intern();

    /**
     * Decodes a string from the encoded byte table, walking backwards from the given index.
     */
    private static String decodeString(short delta, int startByte, byte xor, int mask, int keyIndex) {
        StringBuilder builder = new StringBuilder();
        int length = startByte + lengthBias;
        int adjust;
        // Only when startByte + lengthBias is exactly -1 does the parity of counter + 83 choose,
        // through adjust, whether the length comes from the table.
        if (length == -1) {
            int next = counter + 83;
            nextCounter = next % 128;
            adjust = next % 2 == 0 ? 0 : 1;
        } else {
            adjust = 0;
        }
        switch (adjust != 0 ? 79 : 67) {
            case 79:
                if (encodedData != null) {
                    // The table entry is shifted by lengthBias and cut to a byte, so the length
                    // lies in -128..127.
                    length = (byte) (encodedData[indexBase + keyIndex] + lengthBias);
                    break;
                }
                length = (short) (((short[]) null)[indexBase + keyIndex] + lengthBias);
                break;
            default:
                break;
        }
        // A length of zero or less skips decoding, and an empty string is returned.
        switch (length > 0 ? 0 : 1) {
            case 1:
                break;
            default:
                {
                    int next = nextCounter + 87;
                    counter = next % 128;
                    if (next % 2 != 0) {}
                    // The cursor starts length - 2 entries past the length entry, plus one more
                    // when extra is 1, and walks down from there.
                    int index = keyIndex + length - 2;
                    int position = indexBase + index;
                    int extra;
                    switch (adjust != 0 ? 95 : 76) {
                        case 76:
                            extra = 0;
                            break;
                        default:
                            {
                                int step = nextCounter + 57;
                                counter = step % 128;
                                switch (step % 2 != 0 ? 71 : 24) {
                                    default:
                                        extra = 1;
                                        break;
                                }
                                break;
                            }
                    }
                    int cursor = extra + position;
                    // The first character comes only from charBase + mask and uses no table entry,
                    // so the loop reads length - 1 entries.
                    char c = (char) (charBase + mask);
                    builder.append(c);
                    int i = 1;
                    while (i < length) {
                        int loopStep = counter + 11;
                        nextCounter = loopStep % 128;
                        if (loopStep % 2 == 0) {}
                        int previous;
                        switch (encodedData != null ? 0 : 1) {
                            case 1:
                                previous = cursor - 1;
                                c = (char) (((short) (((short[]) null)[cursor] + delta) ^ xor) + c);
                                break;
                            default:
                                {
                                    byte[] data = encodedData;
                                    previous = cursor - 1;
                                    // Each character is the previous one plus the entry shifted by
                                    // delta, cut to a byte and XORed with xor, so every character
                                    // depends on all earlier ones.
                                    c = (char) (((byte) (data[cursor] + delta) ^ xor) + c);
                                    break;
                                }
                        }
                        builder.append(c);
                        i++;
                        // Moving the cursor down after each character means the table holds a
                        // string's entries in reverse order.
                        cursor = previous;
                    }
                    break;
                }
        }
        return builder.toString();
    }
}
