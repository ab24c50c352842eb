package com.ixsarex.lottery.util.crc;

/**
 * 校验位: one check byte appended to a submit packet, the XOR of every byte from the total
 * length field (offset 2) up to the check byte.
 */
public class TransferPaymentUtil {
	private static final int CHECK_START = 2;

	private static byte getCheckByte(byte[] packet, int start, int end) {
		byte check = 0;
		for (int i = start; i < end; i++) {
			check ^= packet[i];
		}
		return check;
	}

	public static byte[] setParamCRC(byte[] packet) {
		byte[] result = new byte[packet.length + 1];
		System.arraycopy(packet, 0, result, 0, packet.length);
		result[packet.length] = getCheckByte(packet, CHECK_START, packet.length);
		return result;
	}

	public static boolean isPassCRC(byte[] packet, int start) {
		if (packet == null || packet.length <= start) {
			return false;
		}
		return packet[packet.length - 1] == getCheckByte(packet, start, packet.length - 1);
	}
}
