/*
 * Tests the Work in Progress window against a kernel served by kernel.WarehouseServer on a free
 * socket, with a new in-memory Derby control database for each test. setUp seeds a step, Load
 * sales, in process Sales, adds every user to its security group, and starts the kernel thread. It
 * then points the shared static centre's logon settings at the socket's port and connects as the
 * test user. Tests open the window from the centre's menu and read table cells through Gui.now.
 * tearDown disposes the windows, closes the socket and puts back the earlier control database
 * setting.
 */
package zallatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zallatec.Gui.message;

import java.awt.Window;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DateFormat;

import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.db2.tools.conn.UserInfo;

import navigator.NavigatorRegistry;
import navigator.ToolsSettings;

import zallatec_ddd.DDDApp;

/**
 * Tools -> Work in Progress against a kernel stand-in on a free port: a step is run and its row
 * appears and changes; its log and statistics; a refused run; a kernel that cannot be reached.
 */
public class WorkInProgressTest
{
   /**
    * Static, so one centre lasts across tests: setUp creates it only once, then resets its logon
    * settings and reconnects it for each new database and port.
    */
   private static WarehouseCenter center;
   private ServerSocket kernelSocket;
   private Statement sql;
   private String oldControlDB;

   @Before
   public void setUp() throws Exception
   {
      final String name = ControlDatabase.create();
      // A separate statement on the same in-memory database lets tests add or change rows while
      // the centre and kernel are running.
      sql = DriverManager.getConnection("jdbc:derby:memory:" + name).createStatement();
      // Each entry completes an INSERT INTO IWH. statement. The step's STATUS of 2 lets a run go
      // ahead, while refusedRunShowsTheKernelsMessage sets it to 1 to get a refusal.
      String[] rows = {"UDPGROUP VALUES ('G1', 4, 'SQL')", "PROGFUNC (IWHID, NAME) VALUES ('F1', 'SQL Select')",
         "PROCESS (IWHID, NAME) VALUES ('P1', 'Sales')", "BUSINESSVIEW (IWHID, NAME, PROGFUNCID, STATUS) VALUES ('B1', 'Load sales', 'F1', 2)",
         "RELATIONSHIP VALUES ('UDP_TO_Grouping', 'F1', 'G1')", "RELATIONSHIP VALUES ('Process_TO_BV', 'P1', 'B1')",
         "RELATIONSHIP VALUES ('Process_TO_SG', 'P1', 'S1')", "RELATIONSHIP SELECT 'User_TO_SecGr_Rel', IWHID, 'S1' FROM IWH.VWUSER"};
      for (int i = 0; i < rows.length; i++)
         sql.executeUpdate("INSERT INTO IWH." + rows[i]);

      // Port 0 takes a free port. Exceptions from the kernel thread, such as those from closing
      // the socket, are dropped.
      kernelSocket = new ServerSocket(0);
      new Thread() { public void run() {
         try { kernel.WarehouseServer.serveKernel(kernelSocket, "jdbc:derby:memory:" + name); } catch (Exception e) { }
      }}.start();

      final ToolsSettings ts = (ToolsSettings)NavigatorRegistry.getSingleInstance().getTool(7);
      oldControlDB = ts.getWarehouseCenterControlDB();
      Gui.now(new Runnable() { public void run() {
         ts.setWarehouseCenterControlDB(name);
         if (center == null)
            center = new WarehouseCenter("localhost", name, "");
         center.setLogonSettings("localhost", name, String.valueOf(kernelSocket.getLocalPort()));
         // The connection is made inside the Gui.now task, and its result code must be 0, so setUp
         // fails at once if the logon is refused.
         assertEquals(0, center.getWarehouse().connectToDatabase(new UserInfo(ControlDatabase.USER, ControlDatabase.PASSWORD)).getCode());
      }});
   }

   @After
   public void tearDown() throws Exception
   {
      WorkInProgress.notifyNewConnection();
      Gui.disposeAll();
      // Closing the socket ends this test's kernel; the next setUp opens a new socket on a new
      // database.
      kernelSocket.close();
      ((ToolsSettings)NavigatorRegistry.getSingleInstance().getTool(7)).setWarehouseCenterControlDB(oldControlDB);
   }

   private WorkInProgress openWorkInProgress()
   {
      Gui.click(center.getJMenuBar(), DVWStringPool.get(1536));
      return (WorkInProgress)Gui.window(WorkInProgress.class, DVWStringPool.get(1536));
   }

   /**
    * Reads inside a Gui.now task and returns null while the row does not exist yet, so waitFor
    * conditions can poll before any row appears.
    */
   private static Object cell(final JTable table, final int row, final int column)
   {
      final Object[] value = new Object[1];
      Gui.now(new Runnable() { public void run() {
         value[0] = table.getRowCount() > row ? table.getValueAt(row, column) : null;
      }});
      return value[0];
   }

   @Test
   public void runStepShowsItsRowLogAndStatistics() throws Exception
   {
      WorkInProgress wip = openWorkInProgress();
      final JTable editions = (JTable)Gui.find(wip, JTable.class, null);
      Gui.pause(300); // the receiver registers with the kernel

      Gui.click(wip.getJMenuBar(), DVWStringPool.get(1538));
      Gui.click(Gui.window(RunStepDialog.class, DVWStringPool.get(10222)), "OK");

      // The first wait catches the row before its status turns Successful, so it must appear while
      // the step is still running and then change in place.
      Gui.waitFor(() -> "Load sales".equals(cell(editions, 0, 1)) && !"Successful".equals(cell(editions, 0, 0)));
      Gui.waitFor(() -> "Successful".equals(cell(editions, 0, 0)));
      assertEquals("SQL", cell(editions, 0, 3));
      assertEquals("Sales", cell(editions, 0, 4));
      assertEquals(1, editions.getRowCount());

      Gui.now(() -> editions.setRowSelectionInterval(0, 0));
      Gui.click(wip.getJMenuBar(), DVWStringPool.get(1539));
      Window log = Gui.window(LogDialog.class, "Log of step Load sales, run 1");
      assertEquals(3, ((JTable)Gui.find(log, JTable.class, null)).getRowCount());
      Gui.click(log, "OK");

      Gui.click(wip.getJMenuBar(), DVWStringPool.get(1540));
      Window statistics = Gui.window(StatisticsDialog.class, DVWStringPool.get(10226));
      assertEquals(1, cell((JTable)Gui.find(statistics, JTable.class, null), 0, 1));
      Gui.click(statistics, "OK");
   }

   @Test
   public void refusedRunShowsTheKernelsMessage() throws Exception
   {
      WorkInProgress wip = openWorkInProgress();
      Gui.click(wip.getJMenuBar(), DVWStringPool.get(1538));
      Window dialog = Gui.window(RunStepDialog.class, DVWStringPool.get(10222));
      // The status changes after the dialog opens, so the kernel refuses the step only when OK is
      // pressed. The dialog stays open and no row is added.
      sql.executeUpdate("UPDATE IWH.BUSINESSVIEW SET STATUS = 1");
      Gui.click(dialog, "OK");

      assertTrue(message().contains("Load sales is not in test or production"));
      assertTrue(dialog.isShowing());
      assertEquals(0, ((JTable)Gui.find(wip, JTable.class, null)).getRowCount());
   }

   @Test
   public void unreachableKernelIsShownAndTheListLoads() throws Exception
   {
      // With the socket closed, the kernel is unreachable when the window opens. The row inserted
      // straight into EDITION is still listed, and status 6 shows as Failed.
      kernelSocket.close();
      sql.executeUpdate("INSERT INTO IWH.EDITION (BUSINESSVIEW, EDITIONNUMBER, STATUS, STEPGROUPTYPE, PROCESSNAME) VALUES ('Load sales', 7, 6, 4, 'Sales')");
      WorkInProgress wip = openWorkInProgress();

      assertTrue(message().contains("cannot be reached"));
      JTable editions = (JTable)Gui.find(wip, JTable.class, null);
      assertEquals("Failed", cell(editions, 0, 0));
      assertEquals(7, cell(editions, 0, 2));
   }

   @Test
   public void refreshWithoutTheControlDatabaseKeepsTheListAndTakesTimesFromTheKernel() throws Exception
   {
      openWorkInProgress();
      // The control database name is made bad before the window reopens. It reports NOSUCHDB but
      // still opens, and a run started through DDDApp updates its row from the kernel alone.
      WorkInProgress.notifyNewConnection();
      ((ToolsSettings)NavigatorRegistry.getSingleInstance().getTool(7)).setWarehouseCenterControlDB("NOSUCHDB");
      Gui.click(center.getJMenuBar(), DVWStringPool.get(1536));
      assertTrue(message().contains("NOSUCHDB"));
      JTable editions = (JTable)Gui.find(Gui.window(WorkInProgress.class, DVWStringPool.get(1536)), JTable.class, null);
      Gui.pause(300); // the receiver registers with the kernel

      assertEquals(0, DDDApp.getApp().runStep("Load sales").getCode());
      Gui.waitFor(() -> "Successful".equals(cell(editions, 0, 0)));
      // The expected cells are the EDITION timestamps in the default date-time format: column 5
      // holds the schedule time and column 6 the completion time.
      ResultSet rs = sql.executeQuery("SELECT SCHEDULETS, COMPLETEDTS FROM IWH.EDITION");
      rs.next();
      String completed = DateFormat.getDateTimeInstance().format(rs.getTimestamp(2));
      Gui.waitFor(() -> completed.equals(cell(editions, 0, 6))); // the times are set after the status
      assertEquals(DateFormat.getDateTimeInstance().format(rs.getTimestamp(1)), cell(editions, 0, 5));
   }
}
