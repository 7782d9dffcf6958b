/* Stand-in for the warehouse server and the DB2 server: a Derby network server holding the control database, and the warehouse kernel on its service port. */
package kernel;

import org.apache.derby.drda.NetworkServerControl;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Usage: java kernel.WarehouseServer [user password [dataFolder [derbyPort [servicePort [controlDB]]]]]
 * <p>
 * Every argument left out comes from a system property, else a default:
 * user, password: warehouse.user, warehouse.password (needed on the first start only: the first
 * warehouse user); dataFolder: warehouse.data, default "warehouse-data" in the working directory;
 * derbyPort: warehouse.derbyPort, default 1527; servicePort (the kernel): warehouse.servicePort,
 * default 11000; controlDB: warehouse.controlDB, default DWCTRLDB. Both servers listen on the
 * address of warehouse.host, default localhost.
 * <p>
 * On the first start (no table IWH.VWUSER yet) the control database is made from the schema
 * resource zallatec_ddd/ControlDatabase.sql and the first warehouse user is added.
 */
public class WarehouseServer
{
	private static final String SCHEMA_RESOURCE = "zallatec_ddd/ControlDatabase.sql";

	public static void main(String[] args) throws Exception
	{
		String user = setting(args, 0, "warehouse.user", null);
		String password = setting(args, 1, "warehouse.password", null);
		String dataFolder = setting(args, 2, "warehouse.data", "warehouse-data");
		int derbyPort = Integer.parseInt(setting(args, 3, "warehouse.derbyPort", "1527"));
		int servicePort = Integer.parseInt(setting(args, 4, "warehouse.servicePort", "11000"));
		String controlDB = setting(args, 5, "warehouse.controlDB", "DWCTRLDB");
		InetAddress host = InetAddress.getByName(System.getProperty("warehouse.host", "localhost"));

		File data = new File(dataFolder).getAbsoluteFile();
		data.mkdirs();
		System.setProperty("derby.system.home", data.getPath());

		NetworkServerControl derby = new NetworkServerControl(host, derbyPort);
		derby.start(new PrintWriter(System.out, true));
		waitForDerby(derby);

		Connection conn = DriverManager.getConnection("jdbc:derby:" + controlDB + ";create=true");
		ResultSet tables = conn.getMetaData().getTables(null, "IWH", "VWUSER", null);
		boolean exists = tables.next();
		tables.close();
		if (!exists) {
			if (user == null || password == null) {
				System.err.println("The control database " + controlDB + " is new: give the first"
						+ " warehouse user and password (arguments or -Dwarehouse.user/-Dwarehouse.password).");
				System.exit(1);
			}
			createControlDatabase(conn, user, password);
			System.out.println("Created the control database " + controlDB + " in " + data
					+ " with warehouse user " + user);
		}
		conn.close();

		ServerSocket kernel = new ServerSocket(servicePort, 50, host);
		System.out.println("Warehouse server: control database " + controlDB + " on Derby port "
				+ derbyPort + ", kernel on port " + servicePort + " of " + host.getHostName());
		while (true) {
			handleConnection(kernel.accept());
		}
	}

	/**
	 * Makes the control database on conn from the schema resource and adds the first warehouse
	 * user (row of IWH.VWUSER).
	 */
	public static void createControlDatabase(Connection conn, String user, String password)
			throws SQLException, IOException
	{
		InputStream in = WarehouseServer.class.getClassLoader().getResourceAsStream(SCHEMA_RESOURCE);
		if (in == null)
			throw new IOException("Resource " + SCHEMA_RESOURCE + " not found");
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			runScript(conn, reader);
		} finally {
			reader.close();
		}

		Statement stmt = conn.createStatement();
		ResultSet rs = stmt.executeQuery("VALUES NEXT VALUE FOR IWH.IWHID_SEQ");
		rs.next();
		String iwhid = rs.getString(1).trim();
		rs.close();
		stmt.close();

		PreparedStatement insert = conn.prepareStatement(
				"INSERT INTO IWH.VWUSER (IWHID, NAME, PASSWORD) VALUES (?, ?, ?)");
		insert.setString(1, iwhid);
		insert.setString(2, user);
		insert.setString(3, password);
		insert.executeUpdate();
		insert.close();
		if (!conn.getAutoCommit())
			conn.commit();
	}

	/**
	 * Runs the statements of a script: each ends with ";" at the end of a line; "--" starts a
	 * comment that runs to the end of the line.
	 */
	private static void runScript(Connection conn, BufferedReader reader)
			throws SQLException, IOException
	{
		Statement stmt = conn.createStatement();
		StringBuffer sql = new StringBuffer();
		String line;
		while ((line = reader.readLine()) != null) {
			String text = withoutComment(line).trim();
			if (text.endsWith(";")) {
				sql.append(text.substring(0, text.length() - 1));
				stmt.execute(sql.toString());
				sql.setLength(0);
			} else if (text.length() > 0) {
				sql.append(text).append('\n');
			}
		}
		if (sql.toString().trim().length() > 0)
			stmt.execute(sql.toString());
		stmt.close();
	}

	private static String withoutComment(String line)
	{
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			else if (!quoted && c == '-' && line.startsWith("--", i))
				return line.substring(0, i);
		}
		return line;
	}

	// PENDING wip
	private static void handleConnection(Socket socket) throws IOException
	{
		socket.close();
	}

	private static String setting(String[] args, int i, String property, String def)
	{
		if (args.length > i)
			return args[i];
		return System.getProperty(property, def);
	}

	private static void waitForDerby(NetworkServerControl derby) throws Exception
	{
		for (int i = 0; ; i++) {
			Thread.sleep(200);
			try {
				derby.ping();
				return;
			} catch (Exception e) {
				if (i >= 50)
					throw e;
			}
		}
	}
}
