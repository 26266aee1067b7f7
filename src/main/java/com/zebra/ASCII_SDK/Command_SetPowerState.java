/*
 * Builds and parses the setpowerstate command, whose single integer state is written only after
 * setstate or FromString has marked it present.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

//Class Name : SetPowerState
public class Command_SetPowerState  extends Command
{
	public static final String commandName = "SetPowerState";

	private int state;
 
	private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();
		
	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.NON_CONFIG;
	}
	
	public Command_SetPowerState() 
	{
		 _paramPresentDict.put("state", false);
	}

	public int getstate() 
	{
		return state;
	}

	/**
	 * Any int, including 0, marks the state present; for example, setstate(0) makes ToString
	 * return "setpowerstate .state 0".
	 */
	public void setstate(int value) 
	{
		_paramPresentDict.put("state", true);
		state = value;
	}
	//Method to get String represenation of request
 	public String ToString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(commandName.toLowerCase(Locale.ENGLISH));
 		if (_paramPresentDict.get("state"))
		{
			sb.append(" " + ".state".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(state);
 		}
		return sb.toString();
	}

	public void FromString(String str)
	{
		// Reads the state node from the text before the first comma and converts it to an int; a
		// blank value leaves state and its flag unchanged.
		String[] nodes = str.split(",")[0].split("\\.");
		String value = ASCIIUtil.GetNodeValue(nodes, "state");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			state = (Integer)ASCIIUtil.ParseValueTypeFromString(value, "int", "");
			_paramPresentDict.put("state", true);
		}
	}
}
