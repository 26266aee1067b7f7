/*
 * Keeps a command name, one parameter name and a node separator, all fixed at construction, plus
 * the text and whether it has been set.
 */
package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * A command with one text parameter: "name .param text". Once set, the text is written as given,
 * null included; FromString reads a non-blank value back from the nodes that separator splits.
 */
abstract class TextCommand extends Command
{
	private final String name;

	private final String param;

	private final String separator;

	private String text;

	private boolean present;

	TextCommand(String name, String param, String separator)
	{
		this.name = name;
		this.param = param;
		this.separator = separator;
	}

	void setText(String value)
	{
		// The present flag, not the text, decides the output: with name "Foo" and param "bar",
		// setText(null) makes ToString give "foo .bar null", because concatenation writes null as
		// the word null.
		present = true;
		text = value;
	}

	public String ToString()
	{
		// Locale.ENGLISH keeps the lower-casing the same under every default locale; under a
		// Turkish locale, for example, "I" would not otherwise become "i".
		String written = name.toLowerCase(Locale.ENGLISH);
		return present ? written + " ." + param + " " + text : written;
	}

	public void FromString(String str)
	{
		// Only the part before the first comma is searched; a blank value leaves the current text
		// and the present flag unchanged.
		String value = ASCIIUtil.GetNodeValue(str.split(",")[0].split(separator), param);
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			setText(value);
		}
	}
}
