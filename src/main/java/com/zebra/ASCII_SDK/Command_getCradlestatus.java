/*
 * Requests the cradle status with the fixed text "getcradlestatus .cradle" and records whether a
 * cradle node is present in the reply.
 */
package com.zebra.ASCII_SDK;

import java.util.Locale;

public class Command_getCradlestatus extends Command {

	public static final String commandName = "getcradlestatus";
	
	private boolean cradleStatus;
 
	public boolean getCradlestatus() 
	{
		return cradleStatus;
	}

	
    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.CRADLE_STATUS;
    }


    @Override
	public String ToString()
	{
		return commandName.toLowerCase(Locale.ENGLISH) + " " + ".cradle".toLowerCase(Locale.ENGLISH);
	}
	
	@Override
	public void FromString(String str)
	{
		// Every call overwrites cradleStatus, so a reply whose text before the first comma lacks
		// the cradle node resets it to false.
		String[] nodes = str.split(",")[0].split("\\.");
		boolean exists = ASCIIUtil.IsNodePresent(nodes, "cradle");
		if (exists) {
			cradleStatus=true;
		}else {
			cradleStatus=false;
		}

	}

}
