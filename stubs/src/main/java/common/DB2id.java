/* Stand-in for the Control Center's SQL identifier: a (possibly delimited) name, and a helper that strips delimiters. */
package common;

public class DB2id
{
    /** The name without its delimiters, with doubled end delimiters made single: "A""B" gives A"B. */
    public static String undelimited(String name, String startDelimiter, String endDelimiter)
    {
        if (name == null || startDelimiter == null || endDelimiter == null
            || startDelimiter.length() == 0 || endDelimiter.length() == 0
            || name.length() < startDelimiter.length() + endDelimiter.length()
            || !name.startsWith(startDelimiter) || !name.endsWith(endDelimiter))
            return name;
        String inner = name.substring(startDelimiter.length(), name.length() - endDelimiter.length());
        return inner.replace(endDelimiter + endDelimiter, endDelimiter);
    }

    private String identifier;

    public DB2id(String identifier)
    {
        this.identifier = identifier;
    }

    public String getIdentifier()
    {
        return identifier;
    }
}
