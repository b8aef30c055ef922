/*
 * Builds frames to send and compares them with bytes worked out by hand. It then checks that
 * CheckReciveDataFlag accepts a good received frame and rejects one whose BCC or LEN was changed.
 */
package com.milerio.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class MessageTranTest {

	@Test
	public void buildsTheFrameBytes()
	{
		// 1B ^ 06 ^ 01 ^ 0F ^ 05 ^ 02 ^ 03 = 0x17
		byte[] btAryExpected = {0x1B, 0x06, 0x01, 0x0F, 0x05, 0x02, 0x03, 0x17};
		assertArrayEquals(btAryExpected, new MessageTran((byte)0x01, (byte)0x0F, new byte[] {5, 2, 3}).getAryTranData());
		// With no data, LEN is 3 and the BCC is 1B ^ 03 ^ 01 ^ 02 = 1B.
		assertArrayEquals(new byte[] {0x1B, 0x03, 0x01, 0x02, 0x1B}, new MessageTran((byte)0x01, (byte)0x02).getAryTranData());
	}

	@Test
	public void receivedFrameChecksLenAndBcc()
	{
		// 1B ^ 05 ^ FF ^ 02 ^ 01 ^ 02 = E0, and LEN 5 counts the five bytes after it.
		byte[] btAryFrame = {0x1B, 0x05, (byte)0xFF, 0x02, 0x01, 0x02, (byte)0xE0};
		MessageTran msgTran = new MessageTran(btAryFrame);
		assertEquals(0, msgTran.CheckReciveDataFlag());
		assertArrayEquals(new byte[] {0x01, 0x02}, msgTran.getAryData());

		btAryFrame[6] ^= 0x01;	// wrong BCC
		assertNotEquals(0, new MessageTran(btAryFrame).CheckReciveDataFlag());

		btAryFrame[6] ^= 0x01;
		btAryFrame[1] = 0x06;	// wrong LEN, BCC made to match
		btAryFrame[6] ^= 0x05 ^ 0x06;
		assertNotEquals(0, new MessageTran(btAryFrame).CheckReciveDataFlag());
	}
}
