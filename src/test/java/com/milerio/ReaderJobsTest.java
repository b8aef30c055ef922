/*
 * Runs each helper command against a ReaderStandIn server on a free loopback port and checks what
 * the Recorder observer saw. Each test starts the server with the given EPCs as tags. Replies
 * arrive on ReaderConnector's reading thread and become text lines in the Recorder's queue. The
 * test takes them with next() in the order the commands were sent, since the server answers frames
 * one at a time over the single socket. Some tests also read the parameter fields the observer
 * fills from replies, and two tests skip the network and push frames straight into a local
 * helper's notifyObservers.
 */
package com.milerio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.milerio.bean.MessageTran;
import com.milerio.config.CMD;
import com.milerio.config.ERROR;
import com.milerio.rxobserver.RXObserver;
import com.milerio.rxobserver.ReaderParameter;
import com.milerio.rxobserver.bean.RXInventoryTag;
import com.milerio.rxobserver.bean.RXOperationTag;
import com.util.StringTool;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import standin.ReaderStandIn;

/**
 * One test for each job, against the stand-in reader on the loopback.
 */
public class ReaderJobsTest {
	private static final String EPC1 = "E20030123456789012345678";
	private static final String EPC2 = "E200301234567890ABCDEF01";
	/**
	 * TAG1 and TAG2 are EPC1 and EPC2 as the observer prints them: upper-case byte pairs joined by
	 * spaces.
	 */
	private static final String TAG1 = "E2 00 30 12 34 56 78 90 12 34 56 78";
	private static final String TAG2 = "E2 00 30 12 34 56 78 90 AB CD EF 01";
	private static final byte ID = (byte)0x01;
	private static final byte[] NO_PASSWORD = new byte[4];

	/**
	 * Records each hook as one line of text.
	 */
	static class Recorder extends RXObserver
	{
		/**
		 * Filled on the connector's reading thread and drained by the test thread, so a blocking
		 * queue carries the lines between them.
		 */
		final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

		@Override
		protected void onExeCMDStatus(byte btCmd, byte btStatus)
		{
			// %02X on a byte prints its two's-complement value, so status 0x81 shows as 81, not as
			// a negative number.
			events.add(String.format("status %02X %02X", btCmd, btStatus));
		}

		@Override
		protected void onExeAntScanFinish(byte btCmd, byte[] btAntData, byte DataLen)
		{
			// Example: a read of two tags on antenna 0 finishes as finish 35 00 00 02, which is
			// the antenna byte followed by the two-byte tag count.
			events.add(String.format("finish %02X ", btCmd) + StringTool.byteArrayToString(btAntData, 0, DataLen));
		}

		@Override
		protected void onExeCMDEnd(byte btCmd, byte[] btReturnData, byte DataLen)
		{
			events.add(String.format("end %02X ", btCmd) + StringTool.byteArrayToString(btReturnData, 0, DataLen));
		}

		@Override
		protected void onInventoryTag(RXInventoryTag tag)
		{
			events.add("tag " + tag.strEPC + " PC " + tag.strPC + " ANT " + tag.btAntId + " " + tag.strRSSI + " " + tag.strDataType);
		}

		@Override
		protected void onOperationTag(RXOperationTag tag)
		{
			events.add(String.format("op %02X ", tag.cmd) + tag.strEPC + " ANT " + tag.btAntId + " " + tag.strRSSI + " DATA " + tag.strData);
		}

		/**
		 * The next event other than the reader's alive package.
		 */
		String next() throws InterruptedException
		{
			String strEvent;
			// Status 20 lines are dropped because the server sends that alive package about a
			// second after the connection opens, so its place among the replies depends on timing.
			do
			{
				// Waits 5 seconds per event; on a timeout the null ends the loop and makes the
				// caller's assertEquals fail instead of hanging.
				strEvent = events.poll(5, TimeUnit.SECONDS);
			}
			while (strEvent != null && strEvent.startsWith("status 20"));
			return strEvent;
		}
	}

	private final ReaderConnector connector = new ReaderConnector();
	private final Recorder rec = new Recorder();
	private RFIDReaderHelper helper;

	private void connect(String... epcs) throws IOException
	{
		// start(0, ...) binds a free port and returns it, and it builds new server state each
		// time, so no tags or stored bytes carry over from another test.
		helper = connector.connectNet("127.0.0.1", ReaderStandIn.start(0, epcs));
		helper.addObserver(rec);
	}

	@After
	public void disconnect() throws IOException
	{
		// The two tests that drive a local helper never call connect, so the connector then has no
		// socket to close.
		if (helper != null)
		{
			connector.disconnect();
		}
	}

	@Test
	public void connectGetsTheAlivePackage() throws Exception
	{
		connect();
		// Polls directly because next() would skip this line; with no command sent, the alive
		// package is the only event.
		assertEquals("status 20 00", rec.events.poll(5, TimeUnit.SECONDS));
	}

	@Test
	public void deviceControlAndReset() throws Exception
	{
		connect();
		helper.setFreedDeviceControl(ID);
		// Both commands go out before any reply is read, and the server answers in order, so 01
		// comes before 0D.
		helper.setDeviceReset(ID);
		assertEquals("status 01 00", rec.next());
		assertEquals("status 0D 00", rec.next());
	}

	@Test
	public void firmwareVersion() throws Exception
	{
		connect();
		assertEquals(0, helper.getFirmwareVersion(ID));
		assertEquals("status 02 00", rec.next());
		// The reply carries the two version bytes the server holds, 01 00, which the observer
		// keeps in its activity parameter.
		assertArrayEquals(new byte[] {0x01, 0x00}, rec.m_curReaderActivityParameter.btAryDeviceVersion);
	}

	@Test
	public void deviceNameIsCutTo16Bytes() throws Exception
	{
		connect();
		// The server accepts exactly 16 data bytes for command 04 and answers status 28 to any
		// other length, so the 00 expected below shows that the helper sent only the first 16 of
		// these 20 bytes.
		helper.setDeviceIDName(ID, "ABCDEFGHIJKLMNOPQRST".getBytes("US-ASCII"));
		helper.getDeviceIDName(ID);
		assertEquals("status 04 00", rec.next());
		assertEquals("status 03 00", rec.next());
		assertEquals("ABCDEFGHIJKLMNOP", new String(rec.m_curReaderActivityParameter.btAryDeviceIDName, "US-ASCII"));
	}

	@Test
	public void deviceTime() throws Exception
	{
		connect();
		byte[] btAryTime = {26, 12, 17, 19, 5, 30, 4};
		helper.setDeviceTime(ID, btAryTime);
		helper.getDeviceTime(ID);
		assertEquals("status 06 00", rec.next());
		assertEquals("status 05 00", rec.next());
		assertArrayEquals(btAryTime, rec.m_curReaderActivityParameter.btAryDeviceTime);
	}

	@Test
	public void macAddress() throws Exception
	{
		connect();
		byte[] btAryMac = {0x00, 0x1A, 0x2B, 0x3C, 0x4D, 0x5E};
		helper.setDeviceMacAddress(ID, btAryMac);
		helper.getDeviceMacAddress(ID);
		assertEquals("status 0B 00", rec.next());
		assertEquals("status 0C 00", rec.next());
		assertArrayEquals(btAryMac, rec.m_curReaderActivityParameter.btAryDeviceMAC);
	}

	@Test
	public void digitalOutputsDriveTheInputs() throws Exception
	{
		connect();
		helper.setDeviceDO1Status(ID, (byte)0, (byte)0, (byte)0);
		helper.setDeviceDO2Status(ID, (byte)1, (byte)0, (byte)0);
		helper.getDeviceDI1Status(ID);
		helper.getDeviceDI2Status(ID);
		helper.getDeviceDIStatus(ID);
		for (String strCmd : new String[] {"07", "08", "09", "0A", "0E"})
		{
			assertEquals("status " + strCmd + " 00", rec.next());
		}
		ReaderParameter.ReaderActivityParameter param = rec.m_curReaderActivityParameter;
		// The server answers DI1 with the DO1 byte, DI2 with the DO2 byte, and the combined query
		// with DO1 | DO2 << 1: here 0, 1 and 0 | 1 << 1 = 2.
		assertArrayEquals(new byte[] {0, 1, 2}, new byte[] {param.btDI1Status, param.btDI2Status, param.btDIStatus});
	}

	@Test
	public void inputQueriesReportTheReadersErrorCode() throws Exception
	{
		RFIDReaderHelper local = new RFIDReaderHelper();
		local.addObserver(rec);
		// No server is used here: each reply frame is made by hand, once with one data byte and
		// once with none. The one-byte reply is expected as status 80, and the empty one as 81,
		// the same code expected for a MAC reply one byte short.
		for (byte btCmd : new byte[] {CMD.CMD_GET_DI1_STATUS, CMD.CMD_GET_DI2_STATUS, CMD.CMD_GET_DI_STATUS})
		{
			local.notifyObservers(new MessageTran(ID, btCmd, new byte[] {ERROR.FAIL}));
			local.notifyObservers(new MessageTran(ID, btCmd, new byte[0]));
			assertEquals(String.format("status %02X 80", btCmd), rec.events.poll());
			assertEquals(String.format("status %02X 81", btCmd), rec.events.poll());
		}
	}

	@Test
	public void beep() throws Exception
	{
		connect();
		helper.setControlDeviceBeepStatus(ID, (byte)5, (byte)2, (byte)3);
		assertEquals("status 0F 00", rec.next());
	}

	/**
	 * A 64-byte parameter area whose bytes count up from 0.
	 */
	private static byte[] countingArea()
	{
		byte[] btAryArea = new byte[64];
		for (int i = 0; i < btAryArea.length; i++)
		{
			// Each byte equals its index, so any byte read back that was not overwritten shows its
			// own address.
			btAryArea[i] = (byte)i;
		}
		return btAryArea;
	}

	@Test
	public void userAreaWholeAndOneAddress() throws Exception
	{
		connect();
		byte[] btAryArea = countingArea();
		helper.setDeviceUserAreaParameter(ID, btAryArea);
		helper.setDeviceUserAreaOneAddrParameter(ID, (byte)5, (byte)0x55);
		helper.getDeviceUserAreaParameter(ID);
		helper.getDeviceUserAreaOneAddrParameter(ID, (byte)7);
		// Replies come in send order: whole-area write 1A, one-address write 21, whole-area read
		// 1B, one-address read 22.
		for (String strCmd : new String[] {"1A", "21", "1B", "22"})
		{
			assertEquals("status " + strCmd + " 00", rec.next());
		}
		// Byte 5 was overwritten with 0x55 after the whole-area write, while byte 35 keeps its
		// counting value 35; the one-address read of 7 returns address 7 and byte 7.
		assertEquals(0x55, rec.m_curReaderUserAreaParameter.U05_RecordInterval1);
		assertEquals(35, rec.m_curReaderUserAreaParameter.U35_u8DisabledAntPackage);
		assertEquals(7, rec.m_curReaderActivityParameter.btUserAreaOneAddress);
		assertEquals(7, rec.m_curReaderActivityParameter.btUserAreaOneData);
	}

	@Test
	public void rfAntennaAreaWholeAndOneAddress() throws Exception
	{
		connect();
		byte[] btAryArea = countingArea();
		helper.setDeviceRfAntParameter(ID, btAryArea);
		helper.setDeviceRfAntAreaOneAddrParameter(ID, (byte)13, (byte)0x21);
		helper.getDeviceRfAntParameter(ID);
		helper.getDeviceRfAntAreaOneAddrParameter(ID, (byte)13);
		for (String strCmd : new String[] {"33", "31", "34", "32"})
		{
			assertEquals("status " + strCmd + " 00", rec.next());
		}
		// Byte 13 reads 0x21 in both the whole area and the one-address reply, and the untouched
		// byte 51 keeps 51.
		assertEquals(0x21, rec.m_curReaderRfAntParameter.A13_u8Ant05Power);
		assertEquals(51, rec.m_curReaderRfAntParameter.A51_u8AntWorkTimerXms);
		assertEquals(13, rec.m_curReaderActivityParameter.btRfAntAreaOneAddress);
		assertEquals(0x21, rec.m_curReaderActivityParameter.btRfAntAreaOneData);
	}

	@Test
	public void readTagDataOfTwoTags() throws Exception
	{
		connect(EPC1, EPC2);
		// Reads bank 2 from word 0 for 6 words, which is 12 bytes of each tag's TID bank. The
		// server fills that bank with E2 00 34 12, seven zero bytes and the tag's index, hence the
		// last bytes 00 and 01.
		helper.ReadTagData(ID, (byte)2, (byte)0, (byte)6, NO_PASSWORD, (byte)0);
		assertEquals("op 35 " + TAG1 + " ANT 1 -34dBm DATA E2 00 34 12 00 00 00 00 00 00 00 00", rec.next());
		assertEquals("op 35 " + TAG2 + " ANT 1 -34dBm DATA E2 00 34 12 00 00 00 00 00 00 00 01", rec.next());
		// One op line per tag comes first, then the count frame: antenna 00 from the last
		// argument, and two tags as 00 02.
		assertEquals("finish 35 00 00 02", rec.next());
	}

	@Test
	public void writeTagDataThenReadBack() throws Exception
	{
		connect(EPC1);
		// Writes two words from word 1 of the user bank (bytes 2 to 5), so reading three words
		// from word 0 then gives 00 00 11 22 33 44.
		helper.WriteTagData(ID, (byte)3, (byte)1, (byte)2, NO_PASSWORD, (byte)0, new byte[] {0x11, 0x22, 0x33, 0x44});
		helper.ReadTagData(ID, (byte)3, (byte)0, (byte)3, NO_PASSWORD, (byte)0);
		assertEquals("finish 36 00 00 01", rec.next());
		assertEquals("op 35 " + TAG1 + " ANT 1 -34dBm DATA 00 00 11 22 33 44", rec.next());
	}

	@Test
	public void lockedBankRefusesWrites() throws Exception
	{
		connect(EPC1);
		// Locks bank 3 with a nonzero lock byte, after which the server refuses any write to that
		// bank with status B4; the lock itself answers with a single 00 byte, reported through the
		// end hook.
		helper.LockTagData(ID, (byte)3, (byte)1, (byte)0, NO_PASSWORD);
		helper.WriteTagData(ID, (byte)3, (byte)0, (byte)1, NO_PASSWORD, (byte)0, new byte[] {0x11, 0x22});
		assertEquals("end 37 00", rec.next());
		assertEquals("status 36 B4", rec.next());
	}

	@Test
	public void killedTagLeavesTheInventory() throws Exception
	{
		connect(EPC1);
		byte[] btAryKill = {0x01, 0x02, 0x03, 0x04};
		// Two words at the start of the reserved bank are the bytes the server compares with the
		// kill password.
		helper.WriteTagData(ID, (byte)0, (byte)0, (byte)2, NO_PASSWORD, (byte)0, btAryKill);
		helper.KillTagData(ID, (byte)0, btAryKill);
		helper.InventoryOnce(ID);
		// No line is expected for the kill reply; the inventory then finds no tag, and the server
		// answers 23 alone.
		assertEquals("finish 36 00 00 01", rec.next());
		assertEquals("finish 39 23", rec.next());
	}

	@Test
	public void inventoryOfTwoTagsAndStop() throws Exception
	{
		connect(EPC1, EPC2);
		helper.InventoryOnce(ID);
		helper.StopRfInventory(ID, (byte)0);
		// PC 30 00 follows from the server's PC word: 12 EPC bytes are 6 words, and 6 << 3 = 0x30.
		// Both tags share EPC length, antenna and data type, so the rest of the label is the same.
		String strLabel = " PC 30 00 ANT 1 -34dBm 01/\u5b9a\u65f6\u6a21\u5f0f\u76d8\u5b58\u6570\u636e:EPC";
		assertEquals("tag " + TAG1 + strLabel, rec.next());
		assertEquals("tag " + TAG2 + strLabel, rec.next());
		assertEquals("finish 39 00 00 02", rec.next());
		assertEquals("status 3B 00", rec.next());
	}

	@Test
	public void statusTexts()
	{
		assertEquals("Command execution succeeded", ERROR.format(ERROR.SUCCESS));
		assertEquals("BCC check error", ERROR.format(ERROR.BCC_ERROR));
		assertEquals("Get firmware version.", CMD.format(CMD.CMD_GET_DEVICE_FIRMWARE_VERSION));
		assertEquals("Unknown error.", CMD.format(CMD.CMD_INVENTORY_ONCE));
	}

	@Test
	public void observerDropsABadBccAndFlagsAWrongLength() throws Exception
	{
		RFIDReaderHelper local = new RFIDReaderHelper();
		local.addObserver(rec);
		// A MAC reply with all 6 data bytes; flipping the low bit of its last byte breaks only the
		// BCC.
		byte[] btAryFrame = new MessageTran(ID, CMD.CMD_GET_DEVICE_MAC, new byte[6]).getAryTranData();
		btAryFrame[btAryFrame.length - 1] ^= 0x01;
		local.notifyObservers(new MessageTran(btAryFrame));
		// The bad-BCC frame produced no event, so polling without a wait finds nothing.
		assertNull(rec.events.poll());
		// This frame has a correct LEN and BCC but only 5 data bytes, one short of a MAC address,
		// so the observer reports 81.
		local.notifyObservers(new MessageTran(new MessageTran(ID, CMD.CMD_GET_DEVICE_MAC, new byte[5]).getAryTranData()));
		assertEquals("status 0C 81", rec.events.poll());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception
	{
		connect(EPC1);
		// Two words from word 2 of the reserved bank put 09 09 09 09 into bytes 4 to 7, which the
		// server compares with each later request's password. The read's password differs, so the
		// server answers 16.
		helper.WriteTagData(ID, (byte)0, (byte)2, (byte)2, NO_PASSWORD, (byte)0, new byte[] {0x09, 0x09, 0x09, 0x09});
		helper.ReadTagData(ID, (byte)3, (byte)0, (byte)1, NO_PASSWORD, (byte)0);
		assertEquals("finish 36 00 00 01", rec.next());
		assertEquals("status 35 16", rec.next());
	}
}
