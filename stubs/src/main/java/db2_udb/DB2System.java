/* Stand-in for the Control Center's cataloged system (a database server machine). */
package db2_udb;

public class DB2System
{
	private String fullName;

	DB2System(String fullName)
	{
		this.fullName = fullName;
	}

	public String getFullName()
	{
		return fullName;
	}
}
