/*
 * Static byte-buffer helpers for the blereader package: big-endian packing and unpacking of 16-
 * and 32-bit values, unsigned comparison, XOR and LRC checksums, hex and ASCII conversion, and
 * amount conversions between decimal strings, cents and doubles. Writers take a caller-supplied
 * buffer and offset and check only the size argument they are given, not the buffer's real length.
 */
package com.ixreno.pos.sdk.blereader;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ByteUtil {
	public ByteUtil() {
	}

	/**
	 * Returns a new array holding bt1 then bt2, so {1,2} and {3} give {1,2,3}.
	 */
	public static byte[] concatByteArray(byte bt1[], byte bt2[]) {
		int size = bt1.length + bt2.length;
		byte data[] = new byte[size];
		System.arraycopy(bt1, 0, data, 0, bt1.length);
		System.arraycopy(bt2, 0, data, bt1.length, bt2.length);
		return data;
	}

	public static boolean equalByteArray(byte array1[], byte array2[]) {
		return equalByteArray(array1, 0, array1.length, array2, 0, array2.length);
	}

	public static boolean equalByteArray(byte array1[], int offset1, int length1, byte array2[], int offset2, int length2) {
		int rtn = compareByteArray(array1, offset1, length1, array2, offset2, length2);
		return rtn == 0;
	}

	public static int compareByteArray(byte array1[], byte array2[]) {
		return compareByteArray(array1, 0, array1.length, array2, 0, array2.length);
	}

	public static int compareByteArray(byte array1[], int offset1, byte array2[], int offset2, int length) {
		return compareByteArray(array1, offset1, length, array2, offset2, length);
	}

	/**
	 * Compares bytes as unsigned values up to the shorter length and returns the first difference,
	 * so 0x80 against 0x01 gives 127. Null arrays, negative offsets or lengths, or a range past an
	 * array's end return Integer.MIN_VALUE.
	 */
	public static int compareByteArray(byte array1[], int offset1, int length1, byte array2[], int offset2, int length2) {
		if (array1 == null || offset1 < 0 || length1 < 0 || array2 == null || offset2 < 0 || length2 < 0) {
			return java.lang.Integer.MIN_VALUE;
		}
		int cmplen = Math.min(length1, length2);
		if (offset1 + cmplen > array1.length || offset2 + cmplen > array2.length) {
			return java.lang.Integer.MIN_VALUE;
		}

		for (int i = 0; i < cmplen; i++) {
			// Masking with 0xFF makes a byte such as -128 compare as 128 instead of as a negative
			// number.
			char src = (char) (array1[offset1 + i] & 0xFF);
			char dst = (char) (array2[offset2 + i] & 0xFF);
			if (src != dst) {
				return src - dst;
			}
		}

		// When the common prefix matches, the shorter range sorts first: {1} against {1,2} gives
		// -1.
		return length1 - length2;
	}

	/**
	 * Renders len bytes as lowercase two-digit hex, padding single digits with a leading zero, so
	 * {0x0A, 0xFF} gives "0aff".
	 */
	private static String HexTostr(byte brr[], int offset, int len) {
		if (brr.length == 0 || len == 0) {
			return "";
		}
		String strBuff = "";
		for (int i = 0; i < len; i++) {
			String s = Integer.toString(brr[offset + i] & 255, 16);
			if (s.length() != 2) {
				strBuff = (new StringBuilder(String.valueOf(strBuff))).append("0").append(s).toString();
			} else {
				strBuff = (new StringBuilder(String.valueOf(strBuff))).append(s).toString();
			}
		}

		return strBuff;
	}

	private static String HexTostr(byte brr[], int len) {
		return HexTostr(brr, 0, len);
	}

	/**
	 * Writes data big-endian into four bytes at offset, so 0x01020304 becomes 01 02 03 04.
	 */
	public static boolean makeInt(int data, byte buf[], int offset, int size) {
		if (size < 4) {
			return false;
		} else {
			buf[offset + 0] = (byte) (0xff & data >> 24);
			buf[offset + 1] = (byte) (0xff & data >> 16);
			buf[offset + 2] = (byte) (0xff & data >> 8);
			buf[offset + 3] = (byte) (0xff & data);
			return true;
		}
	}

	/**
	 * Hex of the four-byte big-endian form, so 255 gives "000000ff".
	 */
	public static String makeInt(int data) {
		byte buf[] = new byte[4];
		makeInt(data, buf, 0, 4);
		return HexTostr(buf, 4);
	}

	/**
	 * Reads the first four bytes as a signed big-endian int, the inverse of the four-argument
	 * makeInt.
	 */
	public static int makeInt(byte data[]) {
		int value = (data[0] & 255) << 24;
		value += (data[1] & 255) << 16;
		value += (data[2] & 255) << 8;
		value += data[3] & 255;
		return value;
	}

	/**
	 * Reads a big-endian 16-bit value at offset, so {0x12, 0x34} gives 0x1234. An index out of
	 * range is caught and logged, and 0 is returned.
	 */
	public static short getShort(byte data[], int offset) {
		short rtn = 0;
		try {
			int low = data[offset + 1];
			int high = data[offset];
			rtn = (short) ((high & 255) << 8);
			rtn += (short) (low & 255);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}

	public static boolean makeShort(int data, byte buf[], int offset, int size) {
		if (size < 2) {
			return false;
		} else {
			buf[offset + 0] = (byte) (0xff & data >> 8);
			buf[offset + 1] = (byte) (0xff & data);
			return true;
		}
	}

	/**
	 * XOR of every byte; an empty array gives 0.
	 */
	public static byte doXOR(byte data[]) {
		byte xor = 0;
		for (int i = 0; i < data.length; i++) {
			xor = (byte) (xor ^ data[i]);
		}

		return xor;
	}

	public static byte doXOR(byte data[], int off, int len) {
		byte xor = 0;
		for (int i = 0; i < len; i++) {
			xor = (byte) (xor ^ data[off + i]);
		}

		return xor;
	}

	/**
	 * Sums the signed bytes and returns 256 minus the sum mod 256, so the sum plus the result is 0
	 * mod 256. For example {0x01, 0x02} sums to 3 and gives 0xFD, while a zero sum yields 256,
	 * which casts to 0.
	 */
	public static byte doLRC(byte data[], int off, int len) {
		int lrc = 0;
		for (int i = 0; i < len; i++) {
			lrc += data[off + i];
		}

		lrc %= 256;
		lrc = 256 - lrc;
		return (byte) lrc;
	}

	/**
	 * Hex of the two-byte big-endian form, so 10 gives "000a".
	 */
	public static String makeShort(int data) {
		byte buf[] = new byte[2];
		makeShort(data, buf, 0, 2);
		return HexTostr(buf, 2);
	}

	/**
	 * Packs each pair of hex characters into one byte from outoffset, so "1A" gives 0x1A. Returns
	 * 0 when both characters of a pair are non-hex; a pair with only one non-hex character still
	 * converts, that character counting as 0.
	 */
	public static byte AsciiToHex(byte in[], int inlen, byte out[], int outoffset) {
		int j = 0;
		for (int i = 0; i < inlen; i += 2) {
			if (IsHexDigit(in[(short) i]) == 0 && IsHexDigit(in[(short) (i + 1)]) == 0) {
				return 0;
			}
			out[(short) (j + outoffset)] = (byte) ((ToHex(in[(short) i]) << 4) | ToHex(in[(short) (i + 1)]));
			j++;
		}

		return 1;
	}

	/**
	 * Writes two uppercase hex characters per byte, high nibble first, so 0x3C gives '3','C'. out
	 * needs 2*inlen bytes, plus one when ischar0x0 adds the trailing 0.
	 */
	public static byte HexToAsciiEx(byte in[], int inoffset, int inlen, byte out[], int outoffset, boolean ischar0x0) {
		int j = 0;
		for (int i = 0; i < inlen; i++) {
			out[(short) (outoffset + j)] = _4BitsToChar((byte) ((in[(short) (i + inoffset)] & 240) >> 4));
			j++;
			out[(short) (outoffset + j)] = _4BitsToChar((byte) (in[(short) (i + inoffset)] & 15));
			j++;
		}

		if (ischar0x0) {
			out[(short) (outoffset + j)] = 0;
		}
		return 1;
	}

	public static byte HexToAscii(byte in[], int inoffset, int inlen, byte out[]) {
		return HexToAsciiEx(in, inoffset, inlen, out, 0, true);
	}

	/**
	 * Removes every '.' and parses the rest in base 10, so "12.34" becomes 1234 written as four
	 * bytes, while "12.3" becomes 123. Null, unparseable or negative input returns false.
	 */
	public static boolean ConvertDecimalAmtToHex(String ucaAmount, byte brAmtInfo_1[], int offset, int size) {
		boolean iRet = false;
		try {
			String str = ucaAmount.replace(".", "");
			int iAmount = Integer.parseInt(str, 10);
			if (iAmount < 0) {
				iRet = false;
			} else {
				iRet = makeInt(iAmount, brAmtInfo_1, offset, size);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			iRet = false;
		}
		return iRet;
	}

	public static double ConvertAmtDiv100(double iAmt) {
		BigDecimal bd = new BigDecimal(iAmt);
		bd.setScale(2, RoundingMode.HALF_UP);
		BigDecimal divide = new BigDecimal(100);
		return bd.divide(divide).doubleValue();
	}

	/**
	 * Converts cents to units, so 1234 gives 12.34.
	 */
	public static double ConvertAmtDiv100(int iAmt) {
		BigDecimal bd = new BigDecimal(iAmt);
		bd.setScale(2);
		BigDecimal divide = new BigDecimal(100);
		return bd.divide(divide).doubleValue();
	}

	/**
	 * BigDecimal.valueOf uses the double's shortest decimal form, so 12.34 becomes exactly 1234.
	 * intValue drops any remaining fraction, so 1.005 gives 100.
	 */
	public static int ConvertAmtMul100(double iAmt) {
		BigDecimal bd = BigDecimal.valueOf(iAmt);
		BigDecimal mul = new BigDecimal(100);
		return bd.multiply(mul).intValue();
	}

	/**
	 * Fills len bytes starting at offset with value.
	 */
	public static void memset(byte buf[], int offset, int len, byte value) {
		for (int i = len; --i >= 0;) {
			buf[offset++] = value;
		}

	}

	public static void memset(byte buf[], int len, byte value) {
		memset(buf, 0, len, value);
	}

	public static void memset(byte buf[], byte value) {
		memset(buf, 0, buf.length, value);
	}

	/**
	 * Accepts ASCII '0'-'9', 'A'-'F' and 'a'-'f'.
	 */
	private static byte IsHexDigit(byte in) {
		if (in >= 48 && in <= 57 || in >= 65 && in <= 70 || in >= 97 && in <= 102) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Maps a hex character to 0-15; any other byte maps to 0.
	 */
	private static byte ToHex(byte in) {
		if (in >= 48 && in <= 57) {
			return (byte) (in - 48);
		}
		if (in >= 65 && in <= 70) {
			return (byte) (10 + (in - 65));
		}
		if (in >= 97 && in <= 102) {
			return (byte) (10 + (in - 97));
		} else {
			return 0;
		}
	}

	/**
	 * Maps 0-9 to '0'-'9' and 10-15 to 'A'-'F'.
	 */
	private static byte _4BitsToChar(byte in) {
		if (in <= 9) {
			return (byte) (48 + in);
		}
		if (in >= 10 && in <= 15) {
			return (byte) (65 + in - 10);
		} else {
			return 0;
		}
	}
}
