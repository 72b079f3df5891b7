package it.torleza.divelogger.communication.protocol;

public class Utility {

	/**
	 * Bitwise CRC-16 over the payload, start value 0xFFFF.
	 */
	public static int crc ( byte[] payload ) {

		// Bits are fed most significant first, with no reflection and no final XOR. An empty
		// payload returns 0xFFFF.
		int crc = 0xFFFF;

		int polynomial = 0x1021; // CCITT

		int dataBit;
		int crcBit;

		for ( byte b : payload ) {

			for ( int i = 0; i < 8; i++ ) {

				dataBit = (b >> (7 - i) & 1) == 1 ? 1 : 0;
				crcBit = (crc >> 15 & 1) == 1 ? 1 : 0;

				// crc is an int, so shifts leave bits above 15. Only bit 15 is tested, and the
				// mask below drops the rest.
				crc <<= 1;
				if ( (crcBit ^ dataBit) == 1 )
					crc ^= polynomial;
			}
		}

		crc = crc & 0xFFFF;
		return crc;
	}

	/*
	 * delivers 4 byte, most significant first
	 * 
	 * the crc is held in the last 2 bytes
	 */
	public static byte[] crcToByteArray ( int crc ) {
		// For a 16-bit crc, bytes 0 and 1 are zero: 0x1D0F gives {0, 0, 0x1D, 0x0F}.
		byte[] mybyte = new byte[4];

		mybyte[0] = (byte) (crc >> 24);
		mybyte[1] = (byte) (crc << 8 >> 24);
		mybyte[2] = (byte) (crc << 16 >> 24);
		mybyte[3] = (byte) (crc << 24 >> 24);

		return mybyte;

	}

	/**
	 * Low byte first, the opposite of crcToByteArray: 0x0514 gives {0x14, 0x05}.
	 */
	public static byte[] toByte ( short data ) {
		return new byte[] { (byte) (data & 0xff), (byte) ((data >>> 8) & 0xffff) };
	}

	public static final int swabInt ( int v ) {
		// Reverses byte order: 0x11223344 becomes 0x44332211.
		return v >>> 24 | v << 24 | v << 8 & 0x00ff0000 | v >> 8 & 0x0000ff00;
	}

	/**
	 * Byte to Hex.
	 * 
	 * <p>
	 * To move a byte to Hex, we mask it with 0xFF and convert the unsigned
	 * value to a hex string.
	 * 
	 * @param b
	 *            one byte which is to be converted.
	 * @return Converted Number
	 */
	public static String byteToHex ( byte b ) {
		int i = b & 0xFF;
		// No leading zero is added: 0x0A gives "a".
		return Integer.toHexString ( i );
	}

	/**
	 * This change a uint8 from equipment to a java integer.
	 * 
	 * @param buf
	 * @return java integer
	 */
	public static int uint8ToJavaInt ( byte buf ) {
		int anUnsignedInt = 0;
		if (buf < 0) {
			anUnsignedInt = buf + 256;
		} else {
			anUnsignedInt = buf;
		}
		return anUnsignedInt;
	}

	/*
	 * This change a int32 from equipment to a java integer.
	 * 
	 * Byte Order in looks like this: 0xA0, 0xB1, 0xC2, 0xD3
	 */
	public static int int32ToJavaInt ( byte[] buf ) {
		int anUnsignedInt = 0;

		// Low byte first. buf[3] is not masked, so it carries the sign: {0xA0, 0xB1, 0xC2, 0xD3}
		// gives 0xD3C2B1A0, a negative int.
		anUnsignedInt = ((buf[0] & 0x000000FF) | ((buf[1] << 8) & 0x0000FF00) | ((buf[2] << 16) & 0x00FF0000) | (buf[3] << 24));

		return anUnsignedInt;
	}

	public static int int32ToJavaInt ( byte byte1, byte byte2, byte byte3, byte byte4 ) {
		byte[] arr = new byte[4];
		arr[0] = byte1;
		arr[1] = byte2;
		arr[2] = byte3;
		arr[3] = byte4;

		return int32ToJavaInt ( arr );
	}

	/*
	 * This change a uint32 from equipment to a java long.
	 * 
	 * Byte Order in looks like this: 0xA0, 0xB1, 0xC2, 0xD3
	 */
	public static long uint32ToJavaLong ( byte[] buf ) {
		int anUnsignedInt = 0;

		anUnsignedInt = ((buf[0] & 0x000000FF) | ((buf[1] << 8) & 0x0000FF00) | ((buf[2] << 16) & 0x00FF0000) | ((buf[3] << 24) & 0xFF000000));

		return anUnsignedInt & 0xFFFFFFFFL;
	}

	public static long uint32ToJavaLong ( byte byte1, byte byte2, byte byte3, byte byte4 ) {
		byte[] arr = new byte[4];
		arr[0] = byte1;
		arr[1] = byte2;
		arr[2] = byte3;
		arr[3] = byte4;

		return uint32ToJavaLong ( arr );
	}

	public static int uint16ToJavaInt ( byte[] buf ) {
		int anUnsignedInt = 0;

		// Low byte first, with a result from 0 to 65535: {0x34, 0x12} gives 4660.
		anUnsignedInt = ((buf[0] & 0x000000FF) | ((buf[1] << 8) & 0x0000FF00));

		return anUnsignedInt;
	}

	public static int uint16ToJavaInt ( byte buf0, byte buf1 ) {
		byte[] arr = new byte[2];
		arr[0] = buf0;
		arr[1] = buf1;

		return uint16ToJavaInt ( arr );
	}

	public static int int16ToJavaInt ( byte[] buf ) {
		int anUnsignedInt = 0;

		// buf[1] is not masked, so the result is signed: {0x00, 0x80} gives -32768.
		anUnsignedInt = ((buf[0] & 0x000000FF) | (buf[1] << 8));

		return anUnsignedInt;
	}

	public static int int16ToJavaInt ( byte buf0, byte buf1 ) {
		byte[] arr = new byte[2];
		arr[0] = buf0;
		arr[1] = buf1;

		return int16ToJavaInt ( arr );
	}
}
