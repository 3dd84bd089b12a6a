/*
 * Holds the command number, fixed at construction, and the sequence id that every request and
 * response here carries.
 */
package com.ss.android.chat.sdk.idl.base;

public abstract class BaseMessage
{
	protected int command;
	protected long sequenceId;

	public BaseMessage(int command)
	{
		this.command = command;
	}

	public int getCommand()
	{
		return command;
	}

	public void setSequenceId(long sequenceId)
	{
		this.sequenceId = sequenceId;
	}

	public long getSequenceId()
	{
		return this.sequenceId;
	}
}
