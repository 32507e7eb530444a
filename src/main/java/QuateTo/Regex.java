package QuateTo;

import java.util.regex.Pattern;

/**
 * .NET's Regex over java.util.regex.
 */
public class Regex
{
	private Pattern pattern;

	public Regex(String pattern)
	{
		this.pattern = Pattern.compile(pattern);
	}

	/**
	 * True when the pattern matches anywhere in the input, as in .NET.
	 */
	public boolean IsMatch(String input)
	{
		return pattern.matcher(input).find();
	}

	/**
	 * The first match, as a cursor whose found flag tells whether there is one.
	 */
	public RegexCursor Match(String input)
	{
		return RegexCursor.find(pattern, input);
	}
}
