/* Stand-in for the Control Center's cataloged database. */
package db2_udb;

public class Database
{
	private String alias;

	Database(String alias)
	{
		this.alias = alias;
	}

	public String getAlias()
	{
		return alias;
	}
}
