package GARDETEC.Model;

public class FileFragment extends DataBlock
{
    public String refid;
    /**
     * seq and tot start at 0 and are kept apart from the inherited block counters.
     */
    public int seq; //Fragment Seq number
    public int tot; //Total number of fragments
}
