/*
 * Keeps each security setting as text keyed by node name; the setters fill the map, ToString walks
 * PARAMS to write the non-null values and FromString fills them from a command's nodes.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Map;

/**
 * The security settings of a Wi-Fi profile, written inside a wpaconfig command as
 * " .protocol WPA2_Personal_CCMP .eap PEAP ...". A value that is null is not written.
 */
public class Param_WifiConfig
{
	/**
	 * The parameters in the order they are written.
	 */
	private static final String[] PARAMS = {"protocol", "eap", "cacert", "identity", "clientcert",
			"privatekey", "privatepassword", "anonymousidentity", "eappassword"};

	private Map<String, String> _paramValues = new HashMap<String, String>();

	/**
	 * Written as the constant's name.
	 */
	public void setProtocol(Enum<?> value)
	{
		// A null protocol stores null, which drops it from the output; any enum is accepted and
		// only its name() is kept.
		_paramValues.put("protocol", value == null ? null : value.name());
	}

	public void setEap(String value)
	{
		_paramValues.put("eap", value);
	}

	public void setCaCert(String value)
	{
		_paramValues.put("cacert", value);
	}

	public void setIdentity(String value)
	{
		_paramValues.put("identity", value);
	}

	public void setClientCert(String value)
	{
		_paramValues.put("clientcert", value);
	}

	public void setPrivateKey(String value)
	{
		_paramValues.put("privatekey", value);
	}

	public void setPrivatePassword(String value)
	{
		_paramValues.put("privatepassword", value);
	}

	public void setAnonymousIdentity(String value)
	{
		_paramValues.put("anonymousidentity", value);
	}

	public void setPassword(String value)
	{
		_paramValues.put("eappassword", value);
	}

	public String ToString()
	{
		StringBuilder sb = new StringBuilder();
		// PARAMS, not the HashMap, fixes the order, so protocol always comes first whatever order
		// the setters ran in.
		for (String param : PARAMS)
		{
			if (_paramValues.get(param) != null)
			{
				sb.append(" ." + param + " ");
				sb.append(_paramValues.get(param));
			}
		}
		return sb.toString();
	}

	/**
	 * Reads the values from the nodes of a wpaconfig command; a missing or blank node keeps the
	 * earlier value.
	 */
	public void FromString(String[] nodes)
	{
		for (String param : PARAMS)
		{
			String value = ASCIIUtil.GetNodeValue(nodes, param);
			if (!ASCIIUtil.isNullOrBlank(value))
			{
				// Only names in PARAMS are read, and a value read here replaces what a setter
				// stored.
				_paramValues.put(param, value);
			}
		}
	}
}
