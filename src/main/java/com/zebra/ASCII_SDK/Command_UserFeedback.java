/*
 * Builds and parses the userfeedback command, which carries one integer profile that is written
 * only after setprofile or FromString has marked it present.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

//Class Name : UserFeedback
public class Command_UserFeedback  extends Command
{
	public static final String commandName = "UserFeedback";

	private int profile;
 
	private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();
		
	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_USERFEEDBACK;
	}
	
	public Command_UserFeedback() 
	{
		 _paramPresentDict.put("profile", false);
	}

	public int getprofile() 
	{
		return profile;
	}

	/**
	 * Any int marks the profile present; for example, setprofile(2) gives "userfeedback .profile
	 * 2" from ToString, while a fresh instance gives just "userfeedback".
	 */
	public void setprofile(int value) 
	{
		_paramPresentDict.put("profile", true);
		profile = value;
	}
	//Method to get String represenation of request
 	public String ToString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(commandName.toLowerCase(Locale.ENGLISH));
 		if (_paramPresentDict.get("profile"))
		{
			sb.append(" " + ".profile".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(profile);
 		}
		return sb.toString();
	}

	public void FromString(String str)
	{
		// Only the text before the first comma is searched; a missing or blank profile keeps the
		// earlier value and its flag.
		String[] nodes = str.split(",")[0].split("\\.");
		String value = ASCIIUtil.GetNodeValue(nodes, "profile");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			profile = (Integer)ASCIIUtil.ParseValueTypeFromString(value, "int", "");
			_paramPresentDict.put("profile", true);
		}
	}
}
