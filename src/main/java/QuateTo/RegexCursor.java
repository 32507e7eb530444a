/*
 * Walks the matches of a java.util.regex pattern one cursor at a time. findFrom runs a fresh
 * Matcher from a start index and records the match start and length, next resumes after that
 * match, and findAll chains next until a cursor reports not found. lastGroup is static, so every
 * successful find or group call on any cursor overwrites it.
 */
package QuateTo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Provides mechanism for enumerating matches 
 */
public class RegexCursor
{
	private Matcher matcher = null;
	public boolean found = false;
	private int start = 0;
	private int length = 0;
	private String input = "";
	private Pattern pattern = null;
	public static String lastGroup = null;

	public Matcher getMatcher()
	{
		return matcher;
	}
	public void setMatcher(Matcher matcher)
	{
		this.matcher = matcher;
	}

	public String group()
	{
		lastGroup = matcher.group();
		return lastGroup;
	}
	public boolean isFound()
	{
		return found;
	}
	public int getLength()
	{
		return length;
	}
	public int getStart()
	{
		return start;
	}
	public RegexCursor next()
	{
		// an empty match advances by one character so the search cannot stall
		int from = length == 0 ? start + 1 : start + length;
		// Past the end of the input, this returns a cursor with found false, so loops such as
		// findAll stop. For "a*" on "ba", the matches are empty at 0, "a" at 1 and empty at 2, and
		// then this branch is taken.
		if (from > input.length())
		{
			RegexCursor ret = new RegexCursor();
			ret.pattern = pattern;
			ret.input = input;
			ret.matcher = pattern.matcher(input);
			return ret;
		}
		return findFrom(pattern, input, from);
	}
	public static RegexCursor findFrom(Pattern pat, String input, int startat)
	{
		RegexCursor ret = new RegexCursor();
		ret.pattern = pat;
		ret.input = input;
		
		ret.matcher = pat.matcher(input);
		ret.found = ret.matcher.find(startat);
		if (ret.found)
		{
			lastGroup = ret.matcher.group();
			ret.start = ret.matcher.start();
			ret.length = ret.matcher.end() - ret.matcher.start();
		}
		return ret;
	}
	public static RegexCursor find(Pattern pat, String input)
	{
		return findFrom(pat, input, 0);
	}

	public static List<RegexCursor> findAll(Pattern pat, String input)
	{
		List<RegexCursor> ret = new ArrayList<RegexCursor>();
		RegexCursor m = find(pat, input);
		while (m.isFound())
		{
			ret.add(m);
			m = m.next();
		}
		return ret;
	}

}
