/* Stand-in for the DB2 JDBC application driver: accepts jdbc:db2:NAME and opens Derby's database NAME under the URL prefix of system property db2.derby.prefix (default jdbc:derby://localhost:1527/); DB2's catalog views are read from plain tables. */
package COM.ibm.db2.jdbc.app;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

public class DB2Driver implements Driver
{
	private static final String URL_START = "jdbc:db2:";
	private static final String PREFIX_PROPERTY = "db2.derby.prefix";
	private static final String DEFAULT_PREFIX = "jdbc:derby://localhost:1527/";

	static
	{
		try
		{
			DriverManager.registerDriver(new DB2Driver());
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The Derby URL for a jdbc:db2: URL; the prefix is read on every call.
	 */
	private static String toDerbyURL(String url)
	{
		return System.getProperty(PREFIX_PROPERTY, DEFAULT_PREFIX) + url.substring(URL_START.length());
	}

	public boolean acceptsURL(String url)
	{
		return url != null && url.startsWith(URL_START);
	}

	/**
	 * Returns null for a URL that is not jdbc:db2:, as a driver must; user and password in info
	 * are handed on.
	 */
	public Connection connect(String url, Properties info) throws SQLException
	{
		if (!acceptsURL(url))
			return null;
		return (Connection)catalogNames(DriverManager.getConnection(toDerbyURL(url), info == null ? new Properties() : info),
				Connection.class);
	}

	/**
	 * The connection or statement, reading DB2's catalog views SYSIBM.SYSTABLES and SYSCAT.* from
	 * the plain tables DB2SYSIBM.SYSTABLES and DB2SYSCAT.* (kernel/Catalog.sql), as Derby reserves
	 * the schemas SYS...
	 */
	private static Object catalogNames(final Object target, Class type)
	{
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, new InvocationHandler()
		{
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
			{
				if (args != null && args[0] instanceof String && method.getName().matches("prepare.*|execute.*|addBatch"))
				{
					String sql = ((String)args[0]).replaceAll("\\bSYSIBM\\.SYSTABLES\\b", "DB2SYSIBM.SYSTABLES");
					// OPTION, a column of SYSCAT.TABOPTIONS, is a reserved word of Derby
					if (sql.indexOf("SYSCAT.") >= 0)
						sql = sql.replaceAll("\\bSYSCAT\\.", "DB2SYSCAT.").replaceAll("\\bOPTION\\b", "\"OPTION\"");
					args[0] = sql;
				}
				try
				{
					Object result = method.invoke(target, args);
					return method.getName().equals("createStatement") ? catalogNames(result, Statement.class) : result;
				}
				catch (InvocationTargetException e)
				{
					throw e.getCause();
				}
			}
		});
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException
	{
		String derbyURL = toDerbyURL(url);
		return DriverManager.getDriver(derbyURL).getPropertyInfo(derbyURL, info);
	}

	public int getMajorVersion()
	{
		try
		{
			return derbyDriver().getMajorVersion();
		}
		catch (SQLException e)
		{
			return 0;
		}
	}

	public int getMinorVersion()
	{
		try
		{
			return derbyDriver().getMinorVersion();
		}
		catch (SQLException e)
		{
			return 0;
		}
	}

	public boolean jdbcCompliant()
	{
		try
		{
			return derbyDriver().jdbcCompliant();
		}
		catch (SQLException e)
		{
			return false;
		}
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		try
		{
			return derbyDriver().getParentLogger();
		}
		catch (SQLFeatureNotSupportedException e)
		{
			throw e;
		}
		catch (SQLException e)
		{
			throw new SQLFeatureNotSupportedException(e);
		}
	}

	/**
	 * The Derby driver (client or embedded) that takes the current prefix.
	 */
	private static Driver derbyDriver() throws SQLException
	{
		return DriverManager.getDriver(System.getProperty(PREFIX_PROPERTY, DEFAULT_PREFIX));
	}
}
