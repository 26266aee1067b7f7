/*
 * Builds and reads the certificate command from two optional parts: an operation from
 * ENUM_CERTIFICATE_COMMAND_TYPE and a file name. Each setter records its part as present in
 * _paramPresentDict. ToString writes only the parts marked present. FromString goes back through
 * the same setters, so a parsed echo also marks its parts present.
 */
package com.zebra.ASCII_SDK;

import com.zebra.rfid.api3.ENUM_CERTIFICATE_COMMAND_TYPE;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Manages the certificates stored in the reader: "certificateconfig .list",
 * "certificateconfig .add .file ca.pem", ".remove .file ca.pem", ".removeall", ".save". The
 * operation flag is the constant's name after "CERTIFICATE_", lower-cased, without underscores.
 */
public class Command_CertificateConfig  extends Command
{
	public static final String commandName = "certificateconfig";

	/**
	 * The status name each operation is answered under.
	 */
	public static final Map<ENUM_CERTIFICATE_COMMAND_TYPE, String> cert_cmdmap = new EnumMap<ENUM_CERTIFICATE_COMMAND_TYPE, String>(ENUM_CERTIFICATE_COMMAND_TYPE.class);

	static
	{
		// Every operation maps to the same name, "certificateconfig".
		for (ENUM_CERTIFICATE_COMMAND_TYPE type : ENUM_CERTIFICATE_COMMAND_TYPE.values())
		{
			cert_cmdmap.put(type, commandName);
		}
	}

	private ENUM_CERTIFICATE_COMMAND_TYPE certConfigCommand;

	private String file;

	/**
	 * Both entries start false, so a new command writes just the bare name. ToString reads them by
	 * key, so both keys must exist.
	 */
	private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_CERTIFICATECONFIG;
	}

	public Command_CertificateConfig()
	{
		_paramPresentDict.put("command", false);
		_paramPresentDict.put("file", false);
	}

	public void set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE value)
	{
		_paramPresentDict.put("command", true);
		certConfigCommand = value;
	}

	/**
	 * The certificate file name the operation works on.
	 */
	public void set_paramCertConfig(String value)
	{
		_paramPresentDict.put("file", true);
		file = value;
	}

	private static String flag(ENUM_CERTIFICATE_COMMAND_TYPE type)
	{
		// Strips the 12-character prefix, drops underscores and lower-cases; ToString writes this
		// spelling and FromString looks for it.
		return type.name().substring("CERTIFICATE_".length()).replace("_", "").toLowerCase(Locale.ENGLISH);
	}

	public String ToString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(commandName.toLowerCase(Locale.ENGLISH));
		if (_paramPresentDict.get("command"))
		{
			sb.append(" ." + flag(certConfigCommand));
		}
		if (_paramPresentDict.get("file"))
		{
			sb.append(" " + ".file".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(file);
		}
		return sb.toString();
	}

	public void FromString(String str)
	{
		// Nodes are split at " ." so that file names keep their dots. A missing or blank node keeps
		// the earlier value.
		String[] nodes = str.split(",")[0].split(" \\.");
		// Every operation is tested, so if an echo carries several flags, the one that comes last
		// in values() order wins.
		for (ENUM_CERTIFICATE_COMMAND_TYPE type : ENUM_CERTIFICATE_COMMAND_TYPE.values())
		{
			if (ASCIIUtil.IsNodePresent(nodes, flag(type)))
			{
				set_certConfigCommand(type);
			}
		}
		String value = ASCIIUtil.GetNodeValue(nodes, "file");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			set_paramCertConfig(value);
		}
	}
}
