/*
 * Builds and parses wpaconfig with its state kept in fields. These hold the operation, SSID,
 * password, hidden mark, a Param_WifiConfig for security settings and a channel mask, each with a
 * presence mark in _paramPresentDict. ToString writes the operation flag first, then each present
 * item in a fixed order. The three allowed-band masks are set separately and only feed
 * set_wpachannelband and Get_channelListMaskEnum, which convert between a band number and a mask
 * through bit positions. FromString fills the same fields from a reply and keeps earlier values
 * where a node is absent.
 */
package com.zebra.ASCII_SDK;

import com.zebra.rfid.api3.ENUM_WIFI_CHANNELBAND_TYPE;
import com.zebra.rfid.api3.ENUM_WIFI_COMMAND_TYPE;

import java.math.BigInteger;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A Wi-Fi operation: "wpaconfig .addbss .ssid "home" .password secret .hidden .protocol ...",
 * "wpaconfig .list", "wpaconfig .channelmask 0x...". The operation is written as a flag named by
 * wifi_cmdmap, and the reply carries that same name. A channel mask is 18 hex digits: 12 for the
 * 5 GHz channels, then 6 for the 2.4 GHz channels.
 */
public class Command_Wpaconfig  extends Command
{
	public static final String commandName = "wpaconfig";

	/**
	 * The flag each operation is written as, which is also the status name it is answered under.
	 */
	public static final Map<ENUM_WIFI_COMMAND_TYPE, String> wifi_cmdmap = new EnumMap<ENUM_WIFI_COMMAND_TYPE, String>(ENUM_WIFI_COMMAND_TYPE.class);

	/**
	 * FromString searches replies for these same names, so two operations sharing a name could not
	 * be told apart.
	 */
	static
	{
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_SETCONFIG, "setconfig");
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_ADDBSS, "addbss");
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_DELETEBSS, "deletebss");
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_SAVEBSS, "savebss");
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_lISTBSS, "list");
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_CONNECT, "connectbss");
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_DISCONNECT, "disconnectbss");
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_SCAN, "scan");
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_GETSTATUS, "status");
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_GET_CERTIFICATES, "upload");
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_PREFERRED, "preferred");
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_ENABLE, "enable");
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_DISABLE, "disable");
	}

	private ENUM_WIFI_COMMAND_TYPE wpaconfigCommand;

	private String wifissid;

	private String wifipassword;

	private Param_WifiConfig paramwificonfig;

	/**
	 * This is the text sent after .channelmask, built by set_wpachannelband or read from a reply.
	 * The three band masks below are only inputs for building it.
	 */
	private String channelmask;

	private String channelMask2_4Gz;

	private String channelMask5GzNoDFS;

	private String channelMask5GzDFS;

	private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_WPACONFIG;
	}

	public Command_Wpaconfig()
	{
		// Every key is seeded with false so that the Boolean lookups in ToString never unbox a
		// null.
		_paramPresentDict.put("command", false);
		_paramPresentDict.put("ssid", false);
		_paramPresentDict.put("password", false);
		_paramPresentDict.put("hidden", false);
		_paramPresentDict.put("wificonfig", false);
		_paramPresentDict.put("channelmask", false);
	}

	public void set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE value)
	{
		_paramPresentDict.put("command", true);
		wpaconfigCommand = value;
	}

	public void set_wifissid(String value)
	{
		_paramPresentDict.put("ssid", true);
		wifissid = value;
	}

	public void set_wifipassword(String value)
	{
		_paramPresentDict.put("password", true);
		wifipassword = value;
	}

	public void enableWifiHiddenProfileStatus()
	{
		// Nothing clears this mark once it is set; hidden is written as a bare flag with no value.
		_paramPresentDict.put("hidden", true);
	}

	public void set_paramwificonfig(Param_WifiConfig value)
	{
		_paramPresentDict.put("wificonfig", true);
		paramwificonfig = value;
	}

	/**
	 * The 2.4 GHz channels the reader allows, 6 hex digits.
	 */
	public void set_channelMask2_4Gz(String value)
	{
		channelMask2_4Gz = value;
	}

	/**
	 * The 5 GHz non-DFS channels the reader allows, 12 hex digits.
	 */
	public void set_channelMask5GzNoDFS(String value)
	{
		channelMask5GzNoDFS = value;
	}

	/**
	 * The 5 GHz DFS channels the reader allows, 12 hex digits.
	 */
	public void set_channelMask5GzDFS(String value)
	{
		channelMask5GzDFS = value;
	}

	/**
	 * Sets the channel mask to the allowed channels of the chosen bands, so the allowed masks must
	 * be set first; a band whose mask is unknown adds no channel.
	 */
	public void set_wpachannelband(ENUM_WIFI_CHANNELBAND_TYPE band)
	{
		// The band's ordinal plus one is read as a bit set, in the order bandMasks returns its
		// masks: bit 0 for 2.4 GHz, bit 1 for 5 GHz non-DFS and bit 2 for 5 GHz DFS. Example:
		// ordinal 2 gives bits 3, so the mask is the 2.4 GHz mask OR-ed with the non-DFS mask.
		int bits = band.ordinal() + 1;
		BigInteger[] bandMasks = bandMasks();
		BigInteger mask = BigInteger.ZERO;
		for (int i = 0; i < bandMasks.length; i++)
		{
			if ((bits & (1 << i)) != 0)
			{
				mask = mask.or(bandMasks[i]);
			}
		}
		_paramPresentDict.put("channelmask", true);
		// Pads the mask to 18 upper-case hex digits after the 0x, so a mask of 3 becomes
		// 0x000000000000000003.
		channelmask = String.format("0x%018X", mask);
	}

	/**
	 * The bands a channel mask (hex digits without "0x") has channels in, as the band number
	 * ENUM_WIFI_CHANNELBAND_TYPE counts them (1 to 7); 0 when it has none or is empty.
	 */
	public int Get_channelListMaskEnum(String mask)
	{
		if (ASCIIUtil.isNullOrBlank(mask))
		{
			return 0;
		}
		// The text is parsed as a plain hex number; a leading "0x" would make the BigInteger
		// constructor throw NumberFormatException.
		BigInteger value = new BigInteger(mask.trim(), 16);
		BigInteger[] bandMasks = bandMasks();
		int band = 0;
		for (int i = 0; i < bandMasks.length; i++)
		{
			// Example: with a 2.4 GHz allowed mask of 000001 and no other masks set, the mask
			// 000000000000000001 gives band 1. Both 5 GHz masks sit at the same shift, so a
			// channel allowed in both sets both of their bits.
			if (value.and(bandMasks[i]).signum() != 0)
			{
				band |= 1 << i;
			}
		}
		return band;
	}

	/**
	 * The allowed masks of 2.4 GHz, 5 GHz non-DFS and 5 GHz DFS, placed in the 18-digit layout.
	 */
	private BigInteger[] bandMasks()
	{
		// Both 5 GHz masks are shifted 24 bits, which is six hex digits, to sit above the 2.4 GHz
		// digits.
		return new BigInteger[] {bandMask(channelMask2_4Gz, 0), bandMask(channelMask5GzNoDFS, 24), bandMask(channelMask5GzDFS, 24)};
	}

	private static BigInteger bandMask(String hex, int shift)
	{
		// A null or blank mask gives zero instead of a parse error, so an unset band adds no
		// channel.
		return ASCIIUtil.isNullOrBlank(hex) ? BigInteger.ZERO : new BigInteger(hex.trim(), 16).shiftLeft(shift);
	}

	public String ToString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(commandName.toLowerCase(Locale.ENGLISH));
		if (_paramPresentDict.get("command"))
		{
			// The operation flag always comes right after the command name, before any other node.
			sb.append(" ." + wifi_cmdmap.get(wpaconfigCommand));
		}
		if (_paramPresentDict.get("ssid"))
		{
			sb.append(" " + ".ssid".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(wifissid);
		}
		if (_paramPresentDict.get("password"))
		{
			sb.append(" " + ".password".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(wifipassword);
		}
		if (_paramPresentDict.get("hidden"))
		{
			sb.append(" " + ".hidden".toLowerCase(Locale.ENGLISH));
		}
		if (_paramPresentDict.get("wificonfig"))
		{
			// The security settings are appended after the hidden flag and before the channel
			// mask.
			sb.append(paramwificonfig.ToString());
		}
		if (_paramPresentDict.get("channelmask"))
		{
			sb.append(" " + ".channelmask".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(channelmask);
		}
		return sb.toString();
	}

	public void FromString(String str)
	{
		// Nodes are split at " ." so that names and passwords keep their dots. A missing or blank
		// node keeps the earlier value. The security settings are read when a protocol is given.
		String[] nodes = str.split(",")[0].split(" \\.");
		// EnumMap iterates in the enum's declaration order, and each match overwrites the one
		// before. If a reply names several operations, the one declared last wins.
		for (Map.Entry<ENUM_WIFI_COMMAND_TYPE, String> entry : wifi_cmdmap.entrySet())
		{
			if (ASCIIUtil.IsNodePresent(nodes, entry.getValue()))
			{
				set_wpaconfigCommand(entry.getKey());
			}
		}
		String value = ASCIIUtil.GetNodeValue(nodes, "ssid");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			set_wifissid(value);
		}
		value = ASCIIUtil.GetNodeValue(nodes, "password");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			set_wifipassword(value);
		}
		if (ASCIIUtil.IsNodePresent(nodes, "hidden"))
		{
			enableWifiHiddenProfileStatus();
		}
		// The protocol node gates the whole security block. An existing Param_WifiConfig is reused
		// and reads all the nodes, and then the wificonfig mark is set.
		if (!ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(nodes, "protocol")))
		{
			if (paramwificonfig == null)
			{
				paramwificonfig = new Param_WifiConfig();
			}
			paramwificonfig.FromString(nodes);
			_paramPresentDict.put("wificonfig", true);
		}
		value = ASCIIUtil.GetNodeValue(nodes, "channelmask");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			_paramPresentDict.put("channelmask", true);
			// The mask is stored as written in the reply and is not reformatted into the 0x%018X
			// layout that set_wpachannelband produces.
			channelmask = value;
		}
	}
}
