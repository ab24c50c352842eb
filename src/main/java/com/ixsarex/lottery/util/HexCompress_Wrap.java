package com.ixsarex.lottery.util;

import java.nio.ByteBuffer;

/**
 * 压缩BCD: packs number text two characters a byte, high nibble first. Digits and a-f take their
 * hex value; 'x' (cross) and '-' (range) each take the nibble A, which the decoder puts back by
 * position; unused nibbles are filled with F, which unpacking strips again.
 */
public class HexCompress_Wrap {
	private static final int FILL = 0xF;
	private static final int MARK = 0xA;

	public static byte[] packHexCompress(String s, int nBytes) {
		byte[] result = new byte[nBytes];
		for (int i = 0; i < nBytes * 2; i++) {
			int nibble = FILL;
			if (s != null && i < s.length()) {
				nibble = Character.digit(s.charAt(i), 16);
				if (nibble < 0) {
					nibble = MARK;
				}
			}
			if (i % 2 == 0) {
				result[i / 2] = (byte) (nibble << 4);
			} else {
				result[i / 2] |= nibble;
			}
		}
		return result;
	}

	public static String unpackHexCompress(ByteBuffer buf, int nBytes) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < nBytes; i++) {
			byte b = buf.get();
			text.append(Character.forDigit((b >> 4) & 0xF, 16));
			text.append(Character.forDigit(b & 0xF, 16));
		}
		return text.toString();
	}

	public static String getNumABFromString(String str) {
		return PublicUtil.getInstance().getNumABFromString(str);
	}
}
