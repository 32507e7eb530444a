package QuateTo;

public class Codecs
{
    /// <summary> Globally shared UTF-16 decoder. </summary>
    public static Utf16Decoder utf16Decoder = new Utf16Decoder();

    /// <summary> Globally shared UTF-8 codec. </summary>
    public static Utf8Decoder stringCodec = new Utf8Decoder();
}
