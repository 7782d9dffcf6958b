/*
 * Drives the Warehouse Center GUI through JUnit and the Gui helpers: each test fills the shared
 * tool settings, starts the centre through WarehouseCenter.main, works the logon dialog, then
 * checks windows, settings and the navigator JTree. The helpers build on each other. start must
 * run before logon, since logon types into the dialog that start returns. popup hands a tree
 * object's action to Gui.later and returns, and the test then waits for the window the action
 * opens. tearDown disposes every window and clears the four warehouse settings, so each test
 * begins with them unset.
 */
package zallatec;

import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import navigator.NavAction;
import navigator.NavObject;
import navigator.NavStringPool;
import navigator.NavigatorRegistry;
import navigator.ToolsSettings;

import org.junit.After;
import org.junit.Test;

import zallatec_ddd.DDDApp;

/**
 * The Warehouse Center's start, logon (with launchpad and logon settings), its Tools menu action,
 * and its tree following defines, renames and moves.
 */
public class WarehouseCenterTest
{
   /**
    * Looks the settings tool up in the registry's single instance on each call; tests and tearDown
    * read and write the warehouse entries through it.
    */
   static ToolsSettings settings()
   {
      return (ToolsSettings)NavigatorRegistry.getSingleInstance().getTool(7);
   }

   /**
    * Windows are disposed before the settings are cleared. Leaving the launchpad entry unset is
    * what makes the launchpad appear in the logon test.
    */
   @After
   public void tearDown()
   {
      Gui.disposeAll();
      settings().setWarehouseCenterHostname(null);
      settings().setWarehouseCenterControlDB(null);
      settings().setWarehouseCenterService(null);
      settings().setWarehouseCenterLaunchpadStart(null);
   }

   /** starts the centre as its main does, on the control database db; returns the logon dialog */
   static Connect.ConnectDialog start(String db)
   {
      // The control database is set before main runs, so the centre's logon dialog and its logon
      // settings dialog start from this name.
      settings().setWarehouseCenterControlDB(db);
      WarehouseCenter.main(new String[0]);
      return (Connect.ConnectDialog)Gui.window(Connect.ConnectDialog.class, null);
   }

   static void logon(Connect.ConnectDialog d, String password)
   {
      // Types the fixed user, then the password into the first password field found, then presses
      // OK. It does not wait for the outcome, so callers wait on the dialog or the centre
      // themselves.
      Gui.type(d.userId, ControlDatabase.USER);
      Gui.type((JPasswordField)Gui.find(d, JPasswordField.class, null), password);
      Gui.click(d, "OK");
   }

   @Test
   public void logon() throws Exception
   {
      final Connect.ConnectDialog d = start(ControlDatabase.create());
      WarehouseCenter center = WarehouseCenter.getSingleInstance();
      // OK stays disabled with an empty dialog, and still with only a user id typed, so the first
      // logon call is also what enables it.
      assertFalse(d.getButton("OK").isEnabled());
      Gui.type(d.userId, ControlDatabase.USER);
      assertFalse(d.getButton("OK").isEnabled());

      logon(d, "wrong");
      Window box = Gui.window(JDialog.class, UIManager.getString("OptionPane.messageDialogTitle"));
      assertTrue(((JOptionPane)Gui.find(box, JOptionPane.class, null)).getMessage().toString().contains("6106"));
      Gui.click(box, "OK");
      // A refused logon leaves the dialog showing, the centre disabled and no connection on
      // DDDApp; the same dialog is then reused for the good password.
      assertTrue(d.isShowing());
      assertFalse(center.isEnabled());
      assertNull(DDDApp.getApp().getConnection());

      logon(d, ControlDatabase.PASSWORD);
      // After a good logon the dialog hides, the centre enables, and the tree loads five top-level
      // children with row 0 expanded.
      Gui.waitFor(() -> !d.isShowing());
      assertTrue(center.isEnabled());
      final JTree tree = (JTree)Gui.find(center, JTree.class, null);
      Gui.waitFor(() -> ((TreeNode)tree.getModel().getRoot()).getChildCount() == 5 && tree.isExpanded(0));

      // unset: the launchpad shows; its check box writes the setting
      Window pad = Gui.window(LaunchpadDialog.class, null);
      Gui.click(pad, DVWStringPool.get(9207));
      assertEquals(LaunchpadDialog.DontShowAtStartup, settings().getWarehouseCenterLaunchpadStart());
   }

   @Test
   public void launchpadFollowsSetting() throws Exception
   {
      // One database serves both starts. Gui.disposeAll between them closes the first centre, so
      // the second start opens a fresh one under the changed setting.
      String db = ControlDatabase.create();
      settings().setWarehouseCenterLaunchpadStart(LaunchpadDialog.DontShowAtStartup);
      final Connect.ConnectDialog d = start(db);
      logon(d, ControlDatabase.PASSWORD);
      Gui.waitFor(() -> !d.isShowing());
      assertFalse(Gui.showing(LaunchpadDialog.class));
      Gui.disposeAll();

      settings().setWarehouseCenterLaunchpadStart(LaunchpadDialog.ShowAtStartup);
      logon(start(db), ControlDatabase.PASSWORD);
      // Finding the launchpad window is the check itself here.
      Gui.window(LaunchpadDialog.class, null);
   }

   @Test
   public void advancedSavesLogonSettings() throws Exception
   {
      String db = ControlDatabase.create();
      settings().setWarehouseCenterHostname("wh1");
      settings().setWarehouseCenterService("11000");
      // Starting on a name with no database shows that the logon settings dialog carries the
      // preset hostname and service and the bad name, which is then replaced with the real
      // database.
      Connect.ConnectDialog d = start("NOSUCHDB");
      Gui.click(d, DVWStringPool.get(876));
      final Window w = Gui.window(LogonSettingsDialog.class, null);
      assertNotNull(Gui.find(w, JTextField.class, "wh1"));
      assertNotNull(Gui.find(w, JTextField.class, "11000"));
      Gui.type((JTextField)Gui.find(w, JTextField.class, "NOSUCHDB"), db);
      Gui.close(w, "OK");
      // Closing with OK writes the new control database to the settings and keeps the hostname.
      // The still-open logon dialog then reaches that database.
      assertEquals(db, settings().getWarehouseCenterControlDB());
      assertEquals("wh1", settings().getWarehouseCenterHostname());

      logon(d, ControlDatabase.PASSWORD);
      Gui.waitFor(() -> WarehouseCenter.getSingleInstance().getWarehouse().isConnected());
   }

   @Test
   public void cancelOrCloseEndsUnconnectedCentre()
   {
      // another window stays showing, so close() does not end the test JVM
      JFrame other = new JFrame();
      Gui.now(() -> other.setVisible(true));

      // The first round presses a dialog button and the second sends a window-closing event. In
      // both, the single instance must become null and no centre window may stay showing.
      Gui.click(start("NOSUCHDB"), DVWStringPool.get(114));
      Gui.waitFor(() -> WarehouseCenter.getSingleInstance() == null && !Gui.showing(WarehouseCenter.class));

      final Connect.ConnectDialog d = start("NOSUCHDB");
      Gui.now(() -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
      Gui.waitFor(() -> WarehouseCenter.getSingleInstance() == null && !Gui.showing(WarehouseCenter.class));
      assertTrue(other.isShowing());
   }

   /** runs the popup action of the class on the path's object, in the centre */
   static void popup(TreePath path, Class cls, WarehouseCenter center)
   {
      // The node's user object must be a NavObject. Gui.action picks its action of class cls,
      // which runs with a null event and the object as the only selection.
      NavObject obj = (NavObject)((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();
      NavAction a = Gui.action(obj, cls);
      Gui.later(() -> a.actionPerformed(null, obj, new NavObject[] {obj}, center));
   }

   @Test
   public void treeFollowsDefineRenameAndMove() throws Exception
   {
      // Seeds one subject with two processes, a step under the first and one warehouse target, all
      // through SQL before the centre starts, so the first tree load already holds them.
      String db = ControlDatabase.logon();
      ControlDatabase.sql("INSERT INTO IWH.SUBJECT (IWHID, NAME) VALUES ('S1', 'Sales')");
      ControlDatabase.sql("INSERT INTO IWH.PROCESS (IWHID, NAME) VALUES ('P1', 'Load'), ('P2', 'Other')");
      ControlDatabase.sql("INSERT INTO IWH.BUSINESSVIEW (IWHID, NAME) VALUES ('B1', 'Step one')");
      ControlDatabase.sql("INSERT INTO IWH.INFORMATIONRESOURCE (IWHID, NAME, ISWAREHOUSE) VALUES ('I1', 'Mart', 1)");
      ControlDatabase.sql("INSERT INTO IWH.RELATIONSHIP VALUES ('Subject_TO_Process', 'S1', 'P1'), ('Subject_TO_Process', 'S1', 'P2'), ('Process_TO_BV', 'P1', 'B1')");
      settings().setWarehouseCenterLaunchpadStart(LaunchpadDialog.DontShowAtStartup);
      final Connect.ConnectDialog d = start(db);
      logon(d, ControlDatabase.PASSWORD);
      Gui.waitFor(() -> !d.isShowing());
      WarehouseCenter center = WarehouseCenter.getSingleInstance();
      final JTree tree = (JTree)Gui.find(center, JTree.class, null);
      final TreePath load = Gui.open(tree, DVWStringPool.get(9210), "Sales", "Load");
      final TreePath sites = Gui.open(tree, DVWStringPool.get(9213), DVWStringPool.get(9214));
      // Expanding both folders up front lets the later asserts check that they are still expanded
      // after the tree refreshes for the new site.
      Gui.now(() -> { tree.expandPath(load); tree.expandPath(sites); });

      // a new agent site shows in its open folder; the rest of the tree stays open
      popup(sites, NavAction.class, center);
      Window w = Gui.window(AgentSiteDialog.class, null);
      Gui.type(SourcesTest.field(w, 0), "SiteA");
      Gui.type(SourcesTest.field(w, 2), "host1");
      Gui.close(w, "OK");
      assertTrue(tree.isExpanded(Gui.open(tree, DVWStringPool.get(9210), "Sales", "Load")));
      assertTrue(tree.isExpanded(Gui.open(tree, DVWStringPool.get(9213), DVWStringPool.get(9214))));

      // a renamed agent site or target shows its whole new name
      TreePath site = Gui.open(tree, DVWStringPool.get(9213), DVWStringPool.get(9214), "SiteA");
      // The row width before renaming is the baseline. A longer name must widen the row, so a
      // label kept at its old size fails.
      int width = tree.getPathBounds(site).width;
      popup(site, AgentSiteProperties.class, center);
      final Window p = Gui.window(AgentSiteDialog.class, "SiteA");
      // The properties dialog fills its fields after it appears, so typing waits until the old
      // name is there.
      Gui.waitFor(() -> "SiteA".equals(SourcesTest.field(p, 0).getText()));
      Gui.type(SourcesTest.field(p, 0), "SiteAlpha");
      Gui.close(p, "OK");
      assertTrue(tree.getPathBounds(site).width > width);
      TreePath target = Gui.open(tree, DVWStringPool.get(55), "Mart");
      width = tree.getPathBounds(target).width;
      popup(target, IRPropertiesAction.class, center);
      final Window t = Gui.window(VWIRBeanCustomizer.class, "Mart");
      Gui.type(SourcesTest.field(t, 0), "Mart and more");
      Gui.close(t, "OK");
      assertTrue(tree.getPathBounds(target).width > width);

      // a step moved to another process leaves its shortcut, shown at once
      TreePath step = Gui.open(tree, DVWStringPool.get(9210), "Sales", "Load", "Step one");
      popup(step, StepMoveAction.class, center);
      Window m = Gui.window(StepMoveCopyDialog.class, null);
      final JComboBox box = (JComboBox)Gui.find(m, JComboBox.class, null);
      // Sales has one process besides Load, and the move dialog's combo is waited on until it
      // holds exactly one entry, which is selected.
      Gui.waitFor(() -> box.getItemCount() == 1);
      Gui.now(() -> box.setSelectedIndex(0));
      Gui.close(m, "OK");
      final DefaultMutableTreeNode process = (DefaultMutableTreeNode)Gui.open(tree, DVWStringPool.get(9210), "Sales", "Load").getLastPathComponent();
      // After the move, Load must keep exactly one child, and that child must be a shortcut rather
      // than the step itself.
      Gui.waitFor(() -> process.getChildCount() == 1 && ((ProgramProcessStep)((DefaultMutableTreeNode)process.getChildAt(0)).getUserObject()).isShortcut());
   }

   @Test
   public void toolsMenuBringsCentreForward()
   {
      // A one-slot array carries the centre out of the lambda run by Gui.now.
      final WarehouseCenter[] c = new WarehouseCenter[1];
      Gui.now(() -> c[0] = new WarehouseCenter(null, "NOSUCHDB", null));
      final JMenuItem item = (JMenuItem)Gui.find(c[0].getJMenuBar(), JMenuItem.class, NavStringPool.get(526));
      // The frame is iconified first, so the menu item has to both show it and restore it to
      // NORMAL.
      c[0].setExtendedState(JFrame.ICONIFIED);
      Gui.now(() -> item.doClick());
      assertTrue(c[0].isShowing());
      assertEquals(JFrame.NORMAL, c[0].getExtendedState());
   }
}
