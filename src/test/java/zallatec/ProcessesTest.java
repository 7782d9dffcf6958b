/*
 * Each test seeds the control database with a subject area holding two processes and gives Load
 * two steps of its own, a shortcut to a step owned by the other process, and a table. It then
 * builds a Warehouse and walks its navigator children down to the "Sales" area and its "Load"
 * process. Tests call the navigator objects' actions or drive the Swing windows through the Gui
 * helpers. They then check the IWH rows and relationships that result, using value and related.
 * tearDown disposes every window and logs off, so one test's dialogs and session don't reach the
 * next.
 */
package zallatec;

import static org.junit.Assert.*;
import static zallatec.ControlDatabase.*;
import static zallatec.Gui.*;

import java.awt.Container;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.db2.tools.common.CommonDateFormat;

import common.Remove;

import navigator.NavObject;

import zallatec_com.VWRC;
import zallatec_ddd.DDDApp;

/**
 * Subject areas, processes and their steps in the navigator; process properties; the schedule
 * notebook; remove and remove from process.
 */
public class ProcessesTest
{
   /**
    * wh, area and load are rebuilt in setUp for every test; load is the "Load" process under
    * "Sales".
    */
   private Warehouse wh;
   private ObjectCollection_VW area;
   private Process load;

   @Before
   public void setUp() throws Exception
   {
      ControlDatabase.logon();
      sql("INSERT INTO IWH.SUBJECT (IWHID, NAME) VALUES ('S1', 'Sales')");
      sql("INSERT INTO IWH.PROCESS (IWHID, NAME) VALUES ('P1', 'Load'), ('P2', 'Other')");
      sql("INSERT INTO IWH.UDPGROUP (IWHID, NAME, GROUPTYPE) VALUES ('G1', 'Group A', 11)");
      sql("INSERT INTO IWH.PROGFUNC (IWHID, NAME) VALUES ('F1', 'Copy file')");
      // B1's description contains a line break; the display data checked later shows it as "first
      // line".
      sql("INSERT INTO IWH.BUSINESSVIEW (IWHID, NAME, PROGFUNCID, STATUS, DESCRIPTION, CONTACT, UPDATETS) VALUES "
          + "('B1', 'Step one', 'F1', 2, 'first" + "\n" + "line', 'ann', TIMESTAMP('2025-01-02 03:04:05')), "
          + "('B2', 'Step two', NULL, 1, NULL, NULL, NULL), ('B3', 'Other step', NULL, 1, NULL, NULL, NULL)");
      sql("INSERT INTO IWH.DATARESOURCE (IWHID, NAME) VALUES ('D1', 'ORDERS')");
      sql("INSERT INTO IWH.SECURITYGROUP (IWHID, NAME) VALUES ('SG1', 'Loaders'), ('SG2', 'Readers')");
      // Process_TO_BV places B1 and B2 under Load and B3 under Other. Process_TO_BVShortcut also
      // shows B3 under Load as a shortcut, and Process_TO_DR adds ORDERS as a table step, so Load
      // has four children.
      sql("INSERT INTO IWH.RELATIONSHIP VALUES ('Subject_TO_Process', 'S1', 'P1'), ('Subject_TO_Process', 'S1', 'P2'), "
          + "('UDP_TO_Grouping', 'F1', 'G1'), ('Process_TO_BV', 'P1', 'B1'), ('Process_TO_BV', 'P1', 'B2'), "
          + "('Process_TO_BV', 'P2', 'B3'), ('Process_TO_BVShortcut', 'P1', 'B3'), ('Process_TO_DR', 'P1', 'D1')");

      wh = new Warehouse("WH", "localhost", "WH", "0");
      // The warehouse's first child is the node whose children include the "Sales" subject area.
      area = (ObjectCollection_VW)named(children((NavObject)children(wh).elementAt(0)), "Sales");
      load = (Process)named(children(area), "Load");
   }

   @After
   public void tearDown()
   {
      Gui.disposeAll();
      DDDApp.getApp().doDatabaseLogoff();
   }

   /** the text field of the label with the pool text */
   private static JTextComponent field(Container c, int labelId)
   {
      // A field is found through the JLabel showing the pool text and the component that label is
      // set for, so a test doesn't depend on where the field sits in the layout.
      return (JTextComponent)((JLabel)Gui.find(c, JLabel.class, DVWStringPool.get(labelId))).getLabelFor();
   }

   private static Container page(Window notebook, int i)
   {
      // Returns the i-th tab of the first JTabbedPane in the window; the schedule dialog's pages
      // are read this way.
      return (Container)((JTabbedPane)Gui.find(notebook, JTabbedPane.class, null)).getComponentAt(i);
   }

   @Test
   public void navigatorListsSubjectAreasProcessesStepsAndTables()
   {
      // The area's two children are Load (P1) and Other (P2).
      assertEquals(2, children(area).size());
      Vector steps = children(load);
      // Load's four children are Step one, Step two, the shortcut "Other step" and the table
      // ORDERS.
      assertEquals(4, steps.size());

      ProgramProcessStep one = (ProgramProcessStep)named(steps, "Step one");
      Object[] data = new Object[one.getDetailColumns().length];
      one.getDisplayData(data);
      // There are seven detail columns: the step itself, the group of its program function, the
      // function name, the formatted update time, the status text, the contact and the
      // description.
      assertEquals(7, data.length);
      assertSame(one.getStep(), data[0]);
      assertEquals("Group A", data[1]);
      assertEquals("Copy file", data[2]);
      assertEquals(CommonDateFormat.formatDateTimeForDisplay(java.sql.Timestamp.valueOf("2025-01-02 03:04:05")), data[3]);
      assertEquals(DVW1StringPool.get(147), data[4]);
      assertEquals("ann", data[5]);
      assertEquals("first line", data[6]);
      assertFalse(one.isShortcut());
      // A step the process owns can be removed but not removed from the process; the shortcut
      // below is the reverse.
      assertTrue(action(one, Remove.class).isEnabled());
      assertFalse(action(one, RemoveFromProcess.class).isEnabled());
      assertEquals(ScheduleNotebook.class, one.getPopupActions()[0].getClass());

      ProgramProcessStep shortcut = (ProgramProcessStep)named(steps, "Other step");
      assertTrue(shortcut.isShortcut());
      // Although B3 belongs to P2, the shortcut's parent is Load, the process it is shown under.
      assertSame(load, shortcut.getParentObject());
      assertTrue(action(shortcut, RemoveFromProcess.class).isEnabled());
      assertFalse(action(shortcut, Remove.class).isEnabled());

      TableProcessStep orders = (TableProcessStep)named(steps, "ORDERS");
      // For a table step both actions are enabled objects; only their names, pool texts 109 and
      // 105, are checked.
      assertEquals(DVWStringPool.get(109), action(orders, Remove.class).getName());
      assertEquals(DVWStringPool.get(105), action(orders, RemoveFromProcess.class).getName());
      assertTrue(load.getPopupActions()[0] instanceof ProcessPropertiesAction);
   }

   @Test
   public void processPropertiesDefineAndChange() throws Exception
   {
      // The area's first popup action opens an empty process properties view whose title is pool
      // text 9606.
      run(area.getPopupActions()[0], area);
      Window v = Gui.window(ProcessPropertiesView.class, DVWStringPool.get(9606));
      Gui.type(field(v, 9522), "Nightly");
      Gui.type(field(v, 9501), "Loads every night");
      Gui.type(field(v, 9609), "bob");
      final JList groups = (JList)Gui.find(v, JList.class, null);
      // Index 1 in the security group list is SG2 ("Readers"), as the Process_TO_SG check below
      // confirms.
      Gui.now(() -> groups.setSelectedIndex(1));
      Gui.close(v, "OK");

      // The new process's generated IWHID is found through the three values typed into the view.
      String id = value("SELECT IWHID FROM IWH.PROCESS WHERE NAME = 'Nightly' AND DESCRIPTION = 'Loads every night' AND CONTACT = 'bob'");
      assertNotNull(id);
      assertTrue(related("Subject_TO_Process", "S1", id));
      assertTrue(related("Process_TO_SG", id, "SG2"));
      Process nightly = (Process)named(area.getChildObjects(), "Nightly");

      run(new ProcessPropertiesAction(DVWStringPool.get(4)), nightly);
      final Window w = Gui.window(ProcessPropertiesView.class, "Nightly");
      assertEquals("bob", field(w, 9609).getText());
      final JList groups2 = (JList)Gui.find(w, JList.class, null);
      // Reopening the process restores the saved group selection, index 1.
      assertArrayEquals(new int[] {1}, groups2.getSelectedIndices());
      Gui.type(field(w, 9609), "carl");
      // Selecting index 0 replaces the selection, so OK links SG1 and drops the SG2 link.
      Gui.now(() -> groups2.setSelectedIndex(0));
      Gui.close(w, "OK");
      assertEquals("carl", value("SELECT CONTACT FROM IWH.PROCESS WHERE IWHID = '" + id + "'"));
      assertTrue(related("Process_TO_SG", id, "SG1"));
      assertFalse(related("Process_TO_SG", id, "SG2"));
   }

   @Test
   public void scheduleTaskFlowAndNotification() throws Exception
   {
      ProgramProcessStep one = (ProgramProcessStep)named(children(load), "Step one");
      run(one.getPopupActions()[0], one);
      Window d = Gui.window(ScheduleDialog.class, "Step one");
      // Page 0 takes the start time typed into the field labelled 9614. With frequency index 2,
      // the stored schedule gets FREQUENCY "2".
      Gui.type(field(page(d, 0), 9614), "2025-06-30 22:00");
      final JComboBox frequency = (JComboBox)Gui.find(page(d, 0), JComboBox.class, null);
      Gui.now(() -> frequency.setSelectedIndex(2));
      // The button labelled 9629 adds the page's entry to its list. Without a start time it is
      // refused, as shown at the end of the file.
      Gui.click(page(d, 0), DVWStringPool.get(9629));
      final JComboBox linkType = (JComboBox)Gui.find(page(d, 1), JComboBox.class, null);
      // On page 1, link type index 1 produces a BV_POSTCAS_TO_BVFAIL link from B1 to B2.
      Gui.now(() -> linkType.setSelectedIndex(1));
      Gui.click(page(d, 1), DVWStringPool.get(9629));
      final JComboBox outcome = (JComboBox)Gui.find(page(d, 2), JComboBox.class, null);
      // On page 2, outcome index 2 and the typed address are stored as OUTCOME "2" and NAME in
      // IWH.NOTIFICATION.
      Gui.now(() -> outcome.setSelectedIndex(2));
      Gui.type(field(page(d, 2), 9619), "ops@example.com");
      Gui.click(page(d, 2), DVWStringPool.get(9629));
      Gui.close(d, "OK");

      assertEquals("2", value("SELECT FREQUENCY FROM IWH.SCHEDULE WHERE OBJECTID = 'B1' AND STARTTS = TIMESTAMP('2025-06-30 22:00:00')"));
      assertTrue(related("BV_POSTCAS_TO_BVFAIL", "B1", "B2"));
      assertEquals("2", value("SELECT OUTCOME FROM IWH.NOTIFICATION WHERE OBJECTID = 'B1' AND NAME = 'ops@example.com'"));

      // the task flow page comes first; the stored entries are listed; Remove then OK drops one
      run(one.getPopupActions()[1], one);
      final Window d2 = Gui.window(ScheduleDialog.class, "Step one");
      // The step's second popup action opens the same dialog with tab 1 selected.
      assertEquals(1, ((JTabbedPane)Gui.find(d2, JTabbedPane.class, null)).getSelectedIndex());
      for (int p = 0; p < 3; p++)
         assertEquals(1, ((JList)Gui.find(page(d2, p), JList.class, null)).getModel().getSize());
      final JList links = (JList)Gui.find(page(d2, 1), JList.class, null);
      Gui.now(() -> links.setSelectedIndex(0));
      // The 9604 button removes the selected link. After OK only the task flow link is gone; the
      // schedule row remains.
      Gui.click(page(d2, 1), DVWStringPool.get(9604));
      Gui.close(d2, "OK");
      assertFalse(related("BV_POSTCAS_TO_BVFAIL", "B1", "B2"));
      assertNotNull(value("SELECT 1 FROM IWH.SCHEDULE WHERE OBJECTID = 'B1'"));

      // a process starts the other processes of its subject area
      run(load.getPopupActions()[3], load);
      final Window d3 = Gui.window(ScheduleDialog.class, "Load");
      Gui.click(page(d3, 1), DVWStringPool.get(9629));
      Gui.close(d3, "OK");
      assertTrue(related("BV_POSTCASCADE_TO_BV", "P1", "P2"));
   }

   @Test
   public void removeStepShortcutAndTableFromNavigator() throws Exception
   {
      final WarehouseCenter[] c = new WarehouseCenter[1];
      // The navigator window is created inside Gui.now, like the other Swing calls in these tests.
      Gui.now(() -> c[0] = new WarehouseCenter(null, "WH", null));
      final JTree tree = (JTree)Gui.find(c[0], JTree.class, null);
      // The tree is opened along the node labelled by pool text 9210, then "Sales", then "Load".
      final TreePath load = Gui.open(tree, DVWStringPool.get(9210), "Sales", "Load");
      Gui.now(() -> tree.expandPath(load));
      final DefaultMutableTreeNode process = (DefaultMutableTreeNode)load.getLastPathComponent();
      assertEquals(4, process.getChildCount());
      NavObject step = (NavObject)child(process, "Step two").getUserObject();
      NavObject shortcut = (NavObject)child(process, "Other step").getUserObject();
      NavObject table = (NavObject)child(process, "ORDERS").getUserObject();

      // Remove deletes B2 and its link. Remove from process drops only Load's links to the
      // shortcut and to ORDERS, so B3 stays under P2 and the D1 row stays.
      run(action(step, Remove.class), step);
      run(action(shortcut, RemoveFromProcess.class), shortcut);
      run(action(table, RemoveFromProcess.class), table);
      // The tree updates after the actions run; only Step one is left under Load.
      Gui.waitFor(() -> process.getChildCount() == 1);
      assertNull(value("SELECT 1 FROM IWH.BUSINESSVIEW WHERE IWHID = 'B2'"));
      assertFalse(related("Process_TO_BV", "P1", "B2"));
      assertFalse(related("Process_TO_BVShortcut", "P1", "B3"));
      assertTrue(related("Process_TO_BV", "P2", "B3"));
      assertFalse(related("Process_TO_DR", "P1", "D1"));
      assertNotNull(value("SELECT 1 FROM IWH.DATARESOURCE WHERE IWHID = 'D1'"));
   }

   private static DefaultMutableTreeNode child(DefaultMutableTreeNode node, String name)
   {
      // Linear search by the node's display text; a missing name fails the test with "no" and the
      // name.
      for (int i = 0; i < node.getChildCount(); i++)
         if (name.equals(node.getChildAt(i).toString()))
            return (DefaultMutableTreeNode)node.getChildAt(i);
      throw new AssertionError("no " + name);
   }

   @Test
   public void mistakesAreRefusedAndTold() throws Exception
   {
      Vector steps = children(load);
      ProgramProcessStep one = (ProgramProcessStep)named(steps, "Step one");
      ProgramProcessStep shortcut = (ProgramProcessStep)named(steps, "Other step");

      // removeFromProcess on a real step, remove on a shortcut: -1, and a message
      assertEquals(-1, one.removeFromProcess().getCode());
      run(action(one, RemoveFromProcess.class), one);
      assertTrue(message().contains(java.text.MessageFormat.format(DVWStringPool.get(9605), new Object[] {"Step one"})));
      // Removing a shortcut is refused with -1, and the message shows that code.
      assertEquals(-1, ((VWRC)shortcut.remove()).getCode());
      run(action(shortcut, Remove.class), shortcut);
      assertTrue(message().contains("-1"));
      // The refusals leave the database unchanged: B3, the shortcut link and B1's link all remain.
      assertNotNull(value("SELECT 1 FROM IWH.BUSINESSVIEW WHERE IWHID = 'B3'"));
      assertTrue(related("Process_TO_BVShortcut", "P1", "B3"));
      assertTrue(related("Process_TO_BV", "P1", "B1"));

      // a schedule without a start time is refused
      run(one.getPopupActions()[0], one);
      Window d = Gui.window(ScheduleDialog.class, "Step one");
      // Adding a schedule with no start time shows pool message 9630 and leaves the list empty.
      Gui.click(page(d, 0), DVWStringPool.get(9629));
      assertEquals(DVWStringPool.get(9630), message());
      assertEquals(0, ((JList)Gui.find(page(d, 0), JList.class, null)).getModel().getSize());
   }
}
