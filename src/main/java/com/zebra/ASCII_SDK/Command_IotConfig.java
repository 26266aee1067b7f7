/*
 * Holds the endpoint settings of an iotconfig request, five active and five backup, and converts
 * them to and from the reader's ASCII command text. Each setter and FromString store a value and
 * mark its key in a presence map. ToString then writes only the marked keys, in a fixed order,
 * after the lowercased command name. A key is never unmarked, so once a field is set it stays in
 * the output for the life of the instance.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

//Class Name : iotconfig
public class Command_IotConfig  extends Command
{
	/**
	 * ToString writes this name first, and toLowerCase(Locale.ENGLISH) keeps that lowercasing the
	 * same whatever the device locale.
	 */
	public static final String commandName = "iotconfig";

	/**
	 * Active endpoint values; ToString appends each one exactly as stored after its key, so a
	 * value containing spaces or dots is written unchanged.
	 */
	private String activemgmtep;
 
	private String activemgmtevtep;
 
	private String activectrlep;
 
	private String activedat1ep;
 
	private String activedat2ep;
 
	private String backupmgmtep;
 
	private String backupmgmtevtep;
 
	private String backupctrlep;
 
	private String backupdat1ep;
 
	private String backupdat2ep;
 
	private boolean noexec;
 
	/**
	 * Holds one presence flag per parameter key, and ToString reads these flags instead of testing
	 * fields for null. The constructor seeds every key with false, so the Boolean unboxing in
	 * ToString never meets a missing key.
	 */
	private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();
		
	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_IOTCONFIG;
	}
	
	public Command_IotConfig() 
	{
		 // These keys must match the strings used in the setters, FromString and ToString exactly;
		 // a key used only in ToString would get null from the map and throw on unboxing.
		 _paramPresentDict.put("activemgmtep", false);
 		 _paramPresentDict.put("activemgmtevtep", false);
 		 _paramPresentDict.put("activectrlep", false);
 		 _paramPresentDict.put("activedat1ep", false);
 		 _paramPresentDict.put("activedat2ep", false);
 		 _paramPresentDict.put("backupmgmtep", false);
 		 _paramPresentDict.put("backupmgmtevtep", false);
 		 _paramPresentDict.put("backupctrlep", false);
 		 _paramPresentDict.put("backupdat1ep", false);
 		 _paramPresentDict.put("backupdat2ep", false);
 		 _paramPresentDict.put("noexec", false);
	}

	public String getActivemgmtep() 
	{
		return activemgmtep;
	}

	/**
	 * A null value is ignored, so the earlier value and its flag stay. An empty string is accepted
	 * and marked present, unlike in FromString, which skips blanks.
	 */
	public void setActivemgmtep(String value) 
	{
		if(value != null)
		{
			_paramPresentDict.put("activemgmtep", true);
			activemgmtep = value;
		}
	}

	public String getActivemgmtevtep() 
	{
		return activemgmtevtep;
	}

	public void setActivemgmtevtep(String value) 
	{
		if(value != null)
		{
			_paramPresentDict.put("activemgmtevtep", true);
			activemgmtevtep = value;
		}
	}

	public String getActivectrlep() 
	{
		return activectrlep;
	}

	public void setActivectrlep(String value) 
	{
		if(value != null)
		{
			_paramPresentDict.put("activectrlep", true);
			activectrlep = value;
		}
	}

	public String getActivedat1ep() 
	{
		return activedat1ep;
	}

	public void setActivedat1ep(String value) 
	{
		if(value != null)
		{
			_paramPresentDict.put("activedat1ep", true);
			activedat1ep = value;
		}
	}

	public String getActivedat2ep() 
	{
		return activedat2ep;
	}

	public void setActivedat2ep(String value) 
	{
		if(value != null)
		{
			_paramPresentDict.put("activedat2ep", true);
			activedat2ep = value;
		}
	}

	public String getBackupmgmtep() 
	{
		return backupmgmtep;
	}

	public void setBackupmgmtep(String value) 
	{
		if(value != null)
		{
			_paramPresentDict.put("backupmgmtep", true);
			backupmgmtep = value;
		}
	}

	public String getBackupmgmtevtep() 
	{
		return backupmgmtevtep;
	}

	public void setBackupmgmtevtep(String value) 
	{
		if(value != null)
		{
			_paramPresentDict.put("backupmgmtevtep", true);
			backupmgmtevtep = value;
		}
	}

	public String getBackupctrlep() 
	{
		return backupctrlep;
	}

	public void setBackupctrlep(String value) 
	{
		if(value != null)
		{
			_paramPresentDict.put("backupctrlep", true);
			backupctrlep = value;
		}
	}

	public String getBackupdat1ep() 
	{
		return backupdat1ep;
	}

	public void setBackupdat1ep(String value) 
	{
		if(value != null)
		{
			_paramPresentDict.put("backupdat1ep", true);
			backupdat1ep = value;
		}
	}

	public String getBackupdat2ep() 
	{
		return backupdat2ep;
	}

	public void setBackupdat2ep(String value) 
	{
		if(value != null)
		{
			_paramPresentDict.put("backupdat2ep", true);
			backupdat2ep = value;
		}
	}

	public void FromString(String str)
	{
		// Only the text before the first comma is parsed, cut into dot-separated nodes; each key
		// is then passed with those nodes to GetNodeValue.
		String[] nodes = str.split(",")[0].split("\\.");
		String value = ASCIIUtil.GetNodeValue(nodes, "activemgmtep");
		// Blank or missing values are skipped and leave any value set earlier through a setter
		// untouched, so parsing merges into the current state rather than replacing it.
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			activemgmtep = value;
			_paramPresentDict.put("activemgmtep", true);
		}
		value = ASCIIUtil.GetNodeValue(nodes, "activemgmtevtep");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			activemgmtevtep = value;
			_paramPresentDict.put("activemgmtevtep", true);
		}
		value = ASCIIUtil.GetNodeValue(nodes, "activectrlep");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			activectrlep = value;
			_paramPresentDict.put("activectrlep", true);
		}
		value = ASCIIUtil.GetNodeValue(nodes, "activedat1ep");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			activedat1ep = value;
			_paramPresentDict.put("activedat1ep", true);
		}
		value = ASCIIUtil.GetNodeValue(nodes, "activedat2ep");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			activedat2ep = value;
			_paramPresentDict.put("activedat2ep", true);
		}
		value = ASCIIUtil.GetNodeValue(nodes, "backupmgmtep");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			backupmgmtep = value;
			_paramPresentDict.put("backupmgmtep", true);
		}
		value = ASCIIUtil.GetNodeValue(nodes, "backupmgmtevtep");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			backupmgmtevtep = value;
			_paramPresentDict.put("backupmgmtevtep", true);
		}
		value = ASCIIUtil.GetNodeValue(nodes, "backupctrlep");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			backupctrlep = value;
			_paramPresentDict.put("backupctrlep", true);
		}
		value = ASCIIUtil.GetNodeValue(nodes, "backupdat1ep");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			backupdat1ep = value;
			_paramPresentDict.put("backupdat1ep", true);
		}
		value = ASCIIUtil.GetNodeValue(nodes, "backupdat2ep");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			backupdat2ep = value;
			_paramPresentDict.put("backupdat2ep", true);
		}
	}

	//Method to get String represenation of request
 	public String ToString()
	{
		// Example: with only setActivectrlep("a") and setBackupdat1ep("b") called, the result is
		// "iotconfig .activectrlep a .backupdat1ep b".
		StringBuilder sb = new StringBuilder();
		sb.append(commandName.toLowerCase(Locale.ENGLISH));
 		// Each present key adds " .<key> <value>". These blocks appear in this fixed order, active
 		// before backup, whatever order the setters were called in.
 		if (_paramPresentDict.get("activemgmtep"))
		{
			sb.append(" " + ".activemgmtep".toLowerCase(Locale.ENGLISH) + " ");
			// The value is appended as-is, so an empty string set through the setter leaves the
			// key followed by a trailing space.
			sb.append(activemgmtep);
 		}
 		if (_paramPresentDict.get("activemgmtevtep"))
		{
			sb.append(" " + ".activemgmtevtep".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(activemgmtevtep);
 		}
 		if (_paramPresentDict.get("activectrlep"))
		{
			sb.append(" " + ".activectrlep".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(activectrlep);
 		}
 		if (_paramPresentDict.get("activedat1ep"))
		{
			sb.append(" " + ".activedat1ep".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(activedat1ep);
 		}
 		if (_paramPresentDict.get("activedat2ep"))
		{
			sb.append(" " + ".activedat2ep".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(activedat2ep);
 		}
 		if (_paramPresentDict.get("backupmgmtep"))
		{
			sb.append(" " + ".backupmgmtep".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(backupmgmtep);
 		}
 		if (_paramPresentDict.get("backupmgmtevtep"))
		{
			sb.append(" " + ".backupmgmtevtep".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(backupmgmtevtep);
 		}
 		if (_paramPresentDict.get("backupctrlep"))
		{
			sb.append(" " + ".backupctrlep".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(backupctrlep);
 		}
 		if (_paramPresentDict.get("backupdat1ep"))
		{
			sb.append(" " + ".backupdat1ep".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(backupdat1ep);
 		}
 		if (_paramPresentDict.get("backupdat2ep"))
		{
			sb.append(" " + ".backupdat2ep".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(backupdat2ep);
 		}
		return sb.toString();
	}
}
