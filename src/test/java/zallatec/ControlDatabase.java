package zallatec;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import zallatec_ddd.DDDApp;

/**
 * Test fixture: a fresh control database in Derby's memory, made from the project's schema file
 * with the first warehouse user ADMIN / secret, and DDDApp logged on to it through jdbc:db2.
 */
public class ControlDatabase
{
   public static final String USER = "ADMIN";
   public static final String PASSWORD = "secret";
   private static int count = 0;

   /** creates the database and returns its name; DDDApp stays logged off */
   public static String create() throws Exception
   {
      System.setProperty("db2.derby.prefix", "jdbc:derby:memory:");
      String name = "WH" + (++count) + "_" + System.nanoTime();
      Connection conn = DriverManager.getConnection("jdbc:derby:memory:" + name + ";create=true");
      kernel.WarehouseServer.createControlDatabase(conn, USER, PASSWORD);
      conn.close();
      return name;
   }

   /** creates a database and logs DDDApp on to it; returns the database name */
   public static String logon() throws Exception
   {
      String name = create();
      DDDApp.getApp().doDatabaseLogon(name, "", "IWH", USER, PASSWORD);
      return name;
   }

   /** the connection DDDApp holds */
   public static Connection connection()
   {
      return DDDApp.getApp().getConnection();
   }

   /** runs the statement on DDDApp's connection */
   public static void sql(String s) throws Exception
   {
      Statement st = connection().createStatement();
      st.executeUpdate(s);
      st.close();
   }

   /** the first column of the query's first row as text; null when there is no row */
   public static String value(String query) throws Exception
   {
      Statement st = connection().createStatement();
      ResultSet rs = st.executeQuery(query);
      String v = rs.next() ? rs.getString(1) : null;
      st.close();
      return v;
   }

   /** true when the RELATIONSHIP row (name, source, target) is stored */
   public static boolean related(String name, String source, String target) throws Exception
   {
      return value("SELECT 1 FROM IWH.RELATIONSHIP WHERE RELATION_NAME = '" + name + "' AND SOURCE_IWHID = '"
                   + source + "' AND TARGET_IWHID = '" + target + "'") != null;
   }
}
