/*
 * Refers to one group of a RegexCursor's matcher. getGroupValue returns the numbered group when
 * the index is zero or more, and the whole match while the index keeps its default of -1. A match
 * must be set first, or getGroupValue throws NullPointerException.
 */
package QuateTo;

public class MatchGroup {
    private RegexCursor match = null;

    private int groupIndex = -1;

    public RegexCursor getMatch() {
        return match;
    }

    public void setMatch(RegexCursor match) {
        this.match = match;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int index) {
        this.groupIndex = index;
    }

    public String getGroupValue() {
        return groupIndex >= 0 ? match.getMatcher().group(groupIndex) : match.getMatcher().group();
    }

}
