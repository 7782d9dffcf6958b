/* Stand-in for the Control Center's cataloged system (a database server machine). */
package db2_udb;

public class DB2System
{
	private String fullName;

	public String getFullName()
	{
		return fullName;
	}
}
