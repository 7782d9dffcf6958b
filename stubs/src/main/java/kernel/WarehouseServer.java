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
import java.sql.Timestamp;
import java.util.Vector;

import zallatec_com.VWBaseMessage;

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
	/** the DB2 catalog tables that the programs read */
	private static final String CATALOG_RESOURCE = "kernel/Catalog.sql";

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
		serveKernel(kernel, "jdbc:derby:" + controlDB);
	}

	/**
	 * Makes the control database on conn from the schema resource, with the DB2 catalog tables,
	 * and adds the first warehouse user (row of IWH.VWUSER).
	 */
	public static void createControlDatabase(Connection conn, String user, String password)
			throws SQLException, IOException
	{
		for (String resource : new String[] {SCHEMA_RESOURCE, CATALOG_RESOURCE}) {
			InputStream in = WarehouseServer.class.getClassLoader().getResourceAsStream(resource);
			if (in == null)
				throw new IOException("Resource " + resource + " not found");
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			try {
				runScript(conn, reader);
			} finally {
				reader.close();
			}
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

	/** the clients registered for the kernel's messages: host and port each */
	private static Vector clients = new Vector();

	/** the pause between two statuses of a run, in milliseconds */
	private static final int PAUSE = 1000;

	/**
	 * The kernel: answers the requests that arrive on the socket, in the wire format of
	 * zallatec_com.VWBaseMessage, working on the control database at url, until the socket closes.
	 */
	public static void serveKernel(ServerSocket kernel, String url) throws IOException
	{
		while (true)
			handleConnection(kernel.accept(), url);
	}

	/**
	 * One request: REGISTER host port keeps the client for the messages, RUN step runs the step.
	 * The reply is a code (0: done) and a text.
	 */
	private static void handleConnection(Socket socket, String url)
	{
		try {
			VWBaseMessage request = new VWBaseMessage();
			request.read(socket.getInputStream());
			String[] reply = {"0", ""};
			if (request.getField(0).equals("REGISTER"))
				clients.addElement(new String[] {request.getField(1), request.getField(2)});
			else if (request.getField(0).equals("RUN"))
				reply = run(url, request.getField(1));
			new VWBaseMessage(reply).write(socket.getOutputStream());
			socket.close();
		} catch (IOException e) {
			System.err.println("Kernel: " + e);
		}
	}

	/**
	 * Runs the step when it is in test (2) or production (4), else refuses with 7250: writes its
	 * EDITION row as scheduled (1), then, on a thread of its own, moves it to populating (2) and
	 * successful (4). No step runs for real, so it writes no rows.
	 */
	private static synchronized String[] run(String url, String step)
	{
		try {
			final Connection conn = DriverManager.getConnection(url);
			PreparedStatement stmt = conn.prepareStatement("SELECT IWHID, STATUS,"
					+ " (SELECT MAX(p.NAME) FROM IWH.PROCESS p, IWH.RELATIONSHIP r WHERE r.RELATION_NAME = 'Process_TO_BV'"
					+ " AND r.SOURCE_IWHID = p.IWHID AND r.TARGET_IWHID = b.IWHID),"
					+ " (SELECT MAX(u.GROUPTYPE) FROM IWH.UDPGROUP u, IWH.RELATIONSHIP g WHERE g.RELATION_NAME = 'UDP_TO_Grouping'"
					+ " AND g.SOURCE_IWHID = b.PROGFUNCID AND g.TARGET_IWHID = u.IWHID),"
					+ " (SELECT COALESCE(MAX(EDITIONNUMBER), 0) + 1 FROM IWH.EDITION) FROM IWH.BUSINESSVIEW b WHERE NAME = ?");
			stmt.setString(1, step);
			ResultSet rs = stmt.executeQuery();
			if (!rs.next() || (rs.getInt(2) != 2 && rs.getInt(2) != 4)) {
				conn.close();
				return new String[] {"7250", "The step " + step + " is not in test or production, so the kernel does not run it."};
			}
			// step, edition number, process, group type, scheduled
			final String[] run = {step, rs.getString(5), rs.getString(3), rs.getString(4),
					new Timestamp(System.currentTimeMillis()).toString()};
			PreparedStatement insert = conn.prepareStatement("INSERT INTO IWH.EDITION (BUSINESSVIEW, BUSINESSVIEWID,"
					+ " EDITIONNUMBER, STATUS, SCHEDULETS, RETRIES, STEPGROUPTYPE, PROCESSNAME, ROWCOUNT) VALUES (?, ?, ?, 1, ?, 0, ?, ?, 0)");
			insert.setString(1, step);
			insert.setString(2, rs.getString(1));
			insert.setString(3, run[1]);
			insert.setString(4, run[4]);
			insert.setString(5, run[3]);
			insert.setString(6, run[2]);
			insert.executeUpdate();
			stmt.close();
			insert.close();
			new Thread() {
				public void run() {
					moveStatus(conn, run);
				}
			}.start();
			return new String[] {"0", ""};
		} catch (SQLException e) {
			return new String[] {"3020", e.getMessage()};
		}
	}

	/**
	 * Logs each status of the run and tells every registered client of it, the first as it is,
	 * the others after a pause.
	 */
	private static void moveStatus(Connection conn, String[] run)
	{
		int[] statuses = {1, 2, 4};
		String[] texts = {"Scheduled", "Populating", "Completed: 0 rows (the stand-in kernel runs no step)"};
		try {
			for (int i = 0; i < statuses.length; i++) {
				String completed = null;
				if (i > 0) {
					Thread.sleep(PAUSE);
					if (i == statuses.length - 1)
						completed = new Timestamp(System.currentTimeMillis()).toString();
					PreparedStatement update = conn.prepareStatement(
							"UPDATE IWH.EDITION SET STATUS = ?, COMPLETEDTS = ? WHERE EDITIONNUMBER = ?");
					update.setInt(1, statuses[i]);
					update.setString(2, completed);
					update.setString(3, run[1]);
					update.executeUpdate();
					update.close();
				}
				PreparedStatement log = conn.prepareStatement("INSERT INTO IWH.EDITIONLOG VALUES (?, CURRENT_TIMESTAMP, ?)");
				log.setString(1, run[1]);
				log.setString(2, texts[i]);
				log.executeUpdate();
				log.close();
				notifyClients(new VWBaseMessage(new String[] {"0", "", run[0], run[1], "0", run[2],
						String.valueOf(statuses[i]), "0", run[3], run[4], completed}));
			}
			conn.close();
		} catch (Exception e) {
			System.err.println("Kernel: " + e);
		}
	}

	/** Sends the message to every registered client; a client that cannot be reached is dropped. */
	private static void notifyClients(VWBaseMessage message)
	{
		Object[] all = clients.toArray();
		for (int i = 0; i < all.length; i++) {
			String[] client = (String[])all[i];
			try {
				Socket socket = new Socket(client[0], Integer.parseInt(client[1]));
				message.write(socket.getOutputStream());
				socket.close();
			} catch (IOException e) {
				clients.removeElement(client);
			}
		}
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
