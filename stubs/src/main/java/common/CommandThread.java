/* Stand-in: TODO say what this stands in for. */
package common;

public class CommandThread extends java.lang.Thread
{
}
