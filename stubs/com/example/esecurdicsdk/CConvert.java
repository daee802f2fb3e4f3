// Stand-in for the card SDK's conversions: hex, BCD and ASCII strings, the 4442 gas field, city code and
// the card password derivation (here the first 3 bytes of SHA-1 over card number, user number and random).
package com.example.esecurdicsdk;

import java.security.MessageDigest;
import java.security.SecureRandom;

class CConvert {
    public int m_iErrCode;
    public String m_strErrMsg = "";

    private static final SecureRandom RANDOM = new SecureRandom();

    private String fail(int code, String msg) {
        m_iErrCode = code;
        m_strErrMsg = msg;
        return "";
    }

    /** Upper-case hex in whole bytes: 8 gives "08", 223 "DF"; "" for a negative value or a radix other than 16. */
    public String IntToHexStr(int value, int radix) {
        if (value < 0 || radix != 16) {
            return fail(9, "IntToHexStr: " + value + " / " + radix);
        }
        String s = Integer.toHexString(value).toUpperCase();
        return s.length() % 2 == 0 ? s : "0" + s;
    }

    public int HexStrToInt(String hex) {
        return Integer.parseInt(hex, 16);
    }

    /** Decimal digits, zero-padded to width: (2, 4) gives "0002"; "" when it does not fit. */
    public String IntToBCDStr(int value, int width) {
        String s = String.valueOf(value);
        if (value < 0 || s.length() > width) {
            return fail(14, "IntToBCDStr: " + value + " does not fit " + width + " digits");
        }
        StringBuilder sb = new StringBuilder();
        for (int i = s.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(s).toString();
    }

    /** count copies of one byte value in hex. */
    public String FillHexStr(int byteValue, int count) {
        if (byteValue < 0 || byteValue > 255 || count <= 0) {
            return fail(9, "FillHexStr: " + byteValue + " x " + count);
        }
        String b = IntToHexStr(byteValue, 16);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(b);
        }
        return sb.toString();
    }

    /** count random bytes in hex. */
    public String CreateRand(int count) {
        byte[] b = new byte[count];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    public String AsciiToHexStr(String ascii) {
        return hex(ascii.getBytes());
    }

    /** The ASCII text of the first len hex digits. */
    public String HexStr2ByteStr(String hex, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < len && i + 1 < hex.length(); i += 2) {
            sb.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        return sb.toString();
    }

    /**
     * The 6-byte gas field of a 4442 card: a flag byte (00 as written here; the meter marks a
     * taken purchase with AA), the gas as 4 BCD digits, then three zero bytes.
     */
    public String CreateBuyGasStr4442(int gas) {
        return "00" + IntToBCDStr(gas, 4) + "000000";
    }

    /** The gas of a 6-byte gas field; 0 when its digits are no BCD. */
    public int GetGas4442(String field) {
        if (field == null || field.length() < 6) {
            return 0;
        }
        String digits = field.substring(2, 6);
        for (int i = 0; i < digits.length(); i++) {
            if (!Character.isDigit(digits.charAt(i))) {
                return 0;
            }
        }
        return Integer.parseInt(digits);
    }

    /** The keyIndex-th 2-byte city code of the city code table; "" when there is none. */
    public String TranCityCode(int keyIndex, String cityCodes) {
        if (cityCodes == null || keyIndex < 0 || cityCodes.length() < keyIndex * 4 + 4) {
            return fail(13, "no city code " + keyIndex + " in " + cityCodes);
        }
        return cityCodes.substring(keyIndex * 4, keyIndex * 4 + 4).toUpperCase();
    }

    /**
     * The 3-byte password: FFFFFF (the blank card's) for a new card, else the first 3 bytes of
     * SHA-1 over card number, user number and random, in hex.
     */
    public String CalculatePWDOf4442(int isNew, String cardId, String userId, String random) {
        if (isNew == 1) {
            return "FFFFFF";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] d = md.digest((cardId + userId + random).toUpperCase().getBytes());
            return hex(new byte[]{d[0], d[1], d[2]});
        } catch (Exception e) {
            return fail(16, e.toString());
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }
}
