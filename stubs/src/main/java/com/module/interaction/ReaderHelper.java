/*
 * Stand-in for the reader link library's ReaderHelper, which no registry serves. It writes each
 * command frame to the stream it is given and hands each received frame on to its observers.
 */
package com.module.interaction;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Observable;

public class ReaderHelper extends Observable {
	private OutputStream mOutStream;

	public ReaderHelper()
	{ }

	public void setOutputStream(OutputStream out)
	{
		mOutStream = out;
	}

	/**
	 * Writes and flushes the frame: 0 when it went out, -1 with no stream or a failed write.
	 */
	public int sendCommand(byte[] btAryTranData)
	{
		if (mOutStream == null)
		{
			return -1;
		}
		try
		{
			mOutStream.write(btAryTranData);
			mOutStream.flush();
			return 0;
		}
		catch (IOException e)
		{
			return -1;
		}
	}

	/**
	 * Marks the helper changed first, so every received frame reaches each observer's update.
	 */
	@Override
	public void notifyObservers(Object data)
	{
		setChanged();
		super.notifyObservers(data);
	}
}
