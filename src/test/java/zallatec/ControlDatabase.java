package zallatec;

import java.sql.Connection;
import java.sql.DriverManager;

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
}
