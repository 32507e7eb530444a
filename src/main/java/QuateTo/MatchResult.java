package QuateTo;

import GARDETEC.System.GardetecCheckedException;

/**
 * MatchResult object represents the result of a match. Information about the
 * structure of the string that is matched, i.e., the positions of the
 * subexpressions can be accessed via this object.
 */
public class MatchResult
{
	private RegexCursor match = null;
	/**
	 * Keeps the cursor as given; every group taken from this result reads that same cursor.
	 */
	public static MatchResult wrap(RegexCursor cursor)
	{
		MatchResult ret = new MatchResult();
		ret.match = cursor;
		return ret;
	}
	public MatchGroup getGroup(int groupIndex)
	{
		// Each call returns a new MatchGroup; the index is not checked here.
		MatchGroup ret = new MatchGroup();
		ret.setMatch(match);
		ret.setGroupIndex(groupIndex);
		return ret;
	}
	public MatchGroup getGroupByName(String name) throws GardetecCheckedException
	{
		throw new GardetecCheckedException("CS2J: No implementation for named groups in regular expressions");
	}
}
