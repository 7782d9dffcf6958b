/* Stand-in for the Control Center's settings of a sample-contents request (how many rows of a table to show). */
package common;

public class TableContents
{
}
