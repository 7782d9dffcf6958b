package zallatec;

import java.util.StringTokenizer;

/**
 * String tokenizer of the load step; it splits column lists at the given delimiters.
 */
public class XfStringTokenizer extends StringTokenizer
{
    public XfStringTokenizer(String str, String delim)
    {
        super(str, delim);
    }

    public XfStringTokenizer(String str, String delim, boolean returnDelims)
    {
        super(str, delim, returnDelims);
    }
}
