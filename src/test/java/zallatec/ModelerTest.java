/*
 * Exercises the process modeler frame and the step copy, move and change-target dialogs against a
 * seeded control database. Tests pick a palette tool, dispatch synthetic mouse press, drag and
 * release events on the Swing thread, answer the dialogs through Gui, and then check the
 * RELATIONSHIP rows written when the model is saved. picky builds a step whose bean refuses every
 * new target, which lets the tests reach the refusal message paths for a data link and for the
 * change-target dialog.
 */
package zallatec;

import static org.junit.Assert.*;
import static zallatec.ControlDatabase.*;
import static zallatec.Gui.*;

import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.db2.tools.conn.UserInfo;
import com.ibm.jgraph.GraphicObject;

import navigator.NavAction;
import navigator.NavObject;

import zallatec_com.VWRC;
import zallatec_ddd.DDDApp;
import zallatec_ddd.DDDDIRId;

/** The process modeler: open, tools, save and reopen; copy, move and change the targets of steps; the mistakes. */
public class ModelerTest
{
   /**
    * The name ControlDatabase.logon returns, used for both the Warehouse and the WarehouseCenter.
    */
   private String db;
   private Warehouse wh;
   /**
    * Reached through the navigator in setUp, so it has a parent chain; the tests use it as the
    * popup source and as the parent of the picky step.
    */
   private Process load;

   @Before
   public void setUp() throws Exception
   {
      db = ControlDatabase.logon();
      sql("INSERT INTO IWH.SUBJECT (IWHID, NAME) VALUES ('S1', 'Sales')");
      sql("INSERT INTO IWH.PROCESS (IWHID, NAME) VALUES ('P1', 'Load'), ('P2', 'Other')");
      sql("INSERT INTO IWH.UDPGROUP (IWHID, NAME, GROUPTYPE) VALUES ('G1', 'Files', 10)");
      sql("INSERT INTO IWH.PROGFUNC (IWHID, NAME) VALUES ('F1', 'Copy file')");
      sql("INSERT INTO IWH.BUSINESSVIEW (IWHID, NAME, PROGFUNCID) VALUES ('B1', 'Step one', 'F1'), ('B2', 'Step two', 'F1'), ('B3', 'Other step', 'F1')");
      sql("INSERT INTO IWH.INFORMATIONRESOURCE (IWHID, NAME, ISWAREHOUSE) VALUES ('I1', 'Shop', 0), ('I2', 'Mart', 1)");
      sql("INSERT INTO IWH.DATARESOURCE (IWHID, NAME) VALUES ('D1', 'ORDERS'), ('D2', 'ORDERS_T'), ('D3', 'ITEMS_T'), ('D4', 'CUSTOMERS')");
      sql("INSERT INTO IWH.ATTRIBUTE (IWHID, NAME, DATATYPE) VALUES ('A1', 'ID', 'INTEGER')");
      // Load's modeler shows five nodes: Step one, Step two, ORDERS, ORDERS_T and ITEMS_T. It also
      // shows three links: B1's source D1, B1's target D2, and the cascade from B1 to B2.
      // open(load, 5, 3) waits for exactly that.
      sql("INSERT INTO IWH.RELATIONSHIP VALUES ('Subject_TO_Process', 'S1', 'P1'), ('Subject_TO_Process', 'S1', 'P2'), "
          + "('UDP_TO_Grouping', 'F1', 'G1'), ('Process_TO_BV', 'P1', 'B1'), ('Process_TO_BV', 'P1', 'B2'), ('Process_TO_BV', 'P2', 'B3'), "
          + "('IR_TO_DR', 'I1', 'D1'), ('IR_TO_DR', 'I1', 'D4'), ('IR_TO_DR', 'I2', 'D2'), ('IR_TO_DR', 'I2', 'D3'), ('DR_TO_Attr', 'D2', 'A1'), "
          + "('Process_TO_DR', 'P1', 'D1'), ('Process_TO_DR', 'P1', 'D2'), ('Process_TO_DR', 'P1', 'D3'), "
          + "('BV_TO_SourceDR', 'B1', 'D1'), ('BV_TO_TargetDR', 'B1', 'D2'), ('BV_POSTCASCADE_TO_BV', 'B1', 'B2')");
      wh = new Warehouse("WH", "localhost", db, "0");
      // The warehouse's first child, then its first area, Sales; named fails the test if Load is
      // missing.
      Vector areas = children((NavObject)children(wh).elementAt(0));
      load = (Process)named(children((NavObject)areas.elementAt(0)), "Load");
   }

   @After
   public void tearDown()
   {
      Gui.disposeAll();
      DDDApp.getApp().doDatabaseLogoff();
   }

   /** opens the modeler of the process from its popup and waits until it shows n nodes and the links */
   private static ProcessModelerFrame open(Process p, int n, int links)
   {
      // Gui.run starts the action later, so any modal dialog it opens cannot block the test.
      run(action(p, EditProcessAction.class), p);
      ProcessModelerFrame f = (ProcessModelerFrame)Gui.window(ProcessModelerFrame.class, DVW1StringPool.get(80) + p.getName());
      // Also requires the model not to be marked changed before the test starts drawing.
      Gui.waitFor(() -> model(f).nodes.size() == n && model(f).links.size() == links && !model(f).changed);
      return f;
   }

   private static ProcessNetworkModel model(ModelerFrame f)
   {
      return (ProcessNetworkModel)f.getCanvas().getModel();
   }

   /** the node labelled name, waiting up to 5 s for it */
   private static GraphicObject node(ProcessNetworkModel m, String name)
   {
      // Rescans every 50 ms, up to 100 times, so a node added by a queued event is still found.
      for (int n = 0; n < 100; n++, Gui.pause(50))
         for (int i = 0; i < m.nodes.size(); i++)
            if (((GraphicObject)m.nodes.elementAt(i)).getLabel().equals(name))
               return (GraphicObject)m.nodes.elementAt(i);
      throw new AssertionError("no node " + name);
   }

   private static Point at(GraphicObject node)
   {
      // The center of the node's bounds, truncated to int.
      return new Point((int)node.bounds.getCenterX(), (int)node.bounds.getCenterY());
   }

   private static void mouse(ModelerCanvas c, int id, Point p, boolean popup)
   {
      // Button 3 with the popup-trigger flag for popup presses, button 1 otherwise; click count 1
      // and time 0.
      c.dispatchEvent(new MouseEvent(c, id, 0, popup ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, popup));
   }

   /** press at a, drag to b, release (on the Swing thread; without waiting when later) */
   private static void drag(final ModelerCanvas c, final Point a, final Point b, boolean later)
   {
      // All three events run in one Runnable, so no other queued event runs between them. later is
      // needed when the release opens a modal dialog, as in place.
      Runnable r = () -> {
         mouse(c, MouseEvent.MOUSE_PRESSED, a, false);
         mouse(c, MouseEvent.MOUSE_DRAGGED, b, false);
         mouse(c, MouseEvent.MOUSE_RELEASED, b, false);
      };
      if (later) Gui.later(r);
      else Gui.now(r);
   }

   private static void tool(final ModelerFrame f, final String label)
   {
      final ModelerPalette palette = (ModelerPalette)Gui.find(f, ModelerPalette.class, null);
      // Selects the tool by firing the palette's action with the label as command, without
      // pressing a button.
      Gui.now(() -> palette.actionPerformed(new ActionEvent(palette, 0, label)));
   }

   /** selects the item named in the first combo box of the container */
   private static void choose(Container c, String name)
   {
      final JComboBox box = (JComboBox)Gui.find(c, JComboBox.class, null);
      // Waits for items; if none equals name, the selection is left as it was.
      Gui.waitFor(() -> box.getItemCount() > 0);
      Gui.now(() -> { for (int i = 0; i < box.getItemCount(); i++) if (box.getItemAt(i).toString().equals(name)) box.setSelectedIndex(i); });
   }

   /** a click of a placing tool (pool text id) at p, and the object chosen in its dialog */
   private static void place(ModelerFrame f, int tool, Point p, String name)
   {
      // The dialog's title is the tool's own pool text. A press and release at one point place the
      // object, and the dialog's OK closes it.
      tool(f, DVWStringPool.get(tool));
      drag(f.getCanvas(), p, p, true);
      Window d = Gui.window(JDialog.class, DVWStringPool.get(tool));
      choose(d, name);
      Gui.close(d, "OK");
   }

   /** a step whose bean refuses every new target */
   private Step picky(String name)
   {
      // Only getBean is overridden; each call returns a new bean whose rc has code 7001 and the
      // text target refused, which mistakes and changeTargetsAndARefusedTarget look for.
      return new Step(wh, name) {
         public VWBean getBean() {
            return new VWBean() {
               public VWRC validateNewTargets(Vector targets) {
                  VWRC rc = new VWRC();
                  rc.setCode(7001);
                  rc.addMessageText("target refused");
                  return rc;
               }
            };
         }
      };
   }

   @Test
   public void openDrawSaveAndReopen() throws Exception
   {
      ProcessModelerFrame f = open(load, 5, 3);
      ProcessNetworkModel m = model(f);
      ModelerCanvas c = f.getCanvas();

      tool(f, "Copy file");
      // A press and release at one point place a Copy file step, expected under the label Copy
      // file 6.
      drag(c, new Point(500, 300), new Point(500, 300), false);
      GraphicObject step = node(m, "Copy file 6");
      tool(f, DVW1StringPool.get(112));
      // This link from Step two to the new step is expected saved as BV_POSTCAS_TO_BVFAIL from B2.
      drag(c, at(node(m, "Step two")), at(step), false);
      tool(f, DVWStringPool.get(9708));
      // The data link tool's link to ITEMS_T is expected saved as BV_TO_TargetDR of the new step
      // to D3.
      drag(c, at(step), at(node(m, "ITEMS_T")), false);
      place(f, 9709, new Point(500, 400), "CUSTOMERS");
      // A step of another process placed here becomes a StepShortcut, saved as
      // Process_TO_BVShortcut of P1 to B3.
      place(f, 9710, new Point(650, 400), "Other step");
      assertTrue(node(m, "Other step").userObject instanceof StepShortcut);
      tool(f, DVWStringPool.get(9706));
      // Moves Step one; after reopening, its top-left is expected at (270, 220).
      drag(c, at(node(m, "Step one")), new Point(335, 238), false);

      // Closing the window saves the model; isDisplayable being false shows the frame was
      // disposed, not just hidden.
      Gui.now(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
      assertFalse(f.isDisplayable());
      String id = value("SELECT IWHID FROM IWH.BUSINESSVIEW WHERE NAME = 'Copy file 6' AND PROGFUNCID = 'F1'");
      assertTrue(related("Process_TO_BV", "P1", id));
      assertTrue(related("BV_POSTCAS_TO_BVFAIL", "B2", id));
      assertTrue(related("BV_TO_TargetDR", id, "D3"));
      assertTrue(related("Process_TO_DR", "P1", "D4"));
      assertTrue(related("Process_TO_BVShortcut", "P1", "B3"));

      // Eight nodes: the five seeded plus Copy file 6, CUSTOMERS and the Other step shortcut. Five
      // links: the three seeded plus the failure cascade and the new data link.
      ProcessNetworkModel again = model(open(load, 8, 5));
      assertEquals(new Point(270, 220), node(again, "Step one").bounds.getLocation());
   }

   @Test
   public void copyStepWithItsTargetTable() throws Exception
   {
      // a Warehouse Center shows the process the copy goes to
      WarehouseCenter center = new WarehouseCenter("localhost", db, "0");
      assertFalse(center.getWarehouse().connectToDatabase(new UserInfo(ControlDatabase.USER, ControlDatabase.PASSWORD)).hasError());
      JTree tree = (JTree)Gui.find(center, JTree.class, null);
      // Gui.open expands each level and fails if a name is missing; the parent of Other step is
      // the Other process node, whose child count is checked later.
      DefaultMutableTreeNode other = (DefaultMutableTreeNode)Gui.open(tree, DVWStringPool.get(9210), "Sales", "Other", "Other step").getParentPath().getLastPathComponent();
      NavObject one = (NavObject)((DefaultMutableTreeNode)Gui.open(tree, DVWStringPool.get(9210), "Sales", "Load", "Step one").getLastPathComponent()).getUserObject();

      run(action(one, StepCopyAction.class), one);
      Window d = Gui.window(StepMoveCopyDialog.class, DVW1StringPool.get(152));
      CopyStepPanel panel = (CopyStepPanel)Gui.find(d, CopyStepPanel.class, null);
      choose(d, "Other");
      // OK stays disabled until a name is typed.
      assertFalse(((StepMoveCopyDialog)d).getButton(2L).isEnabled());
      // The name field is reached through the label with pool text 160, because a blank text field
      // cannot be found by its text.
      Gui.type((JTextComponent)((JLabel)Gui.find(d, JLabel.class, DVW1StringPool.get(160))).getLabelFor(), "Step one copy");
      // The target copy checkbox is enabled only after the name is in; the doClick runs on the
      // Swing thread.
      Gui.waitFor(() -> panel.copyTarget.isEnabled());
      Gui.now(() -> panel.copyTarget.doClick());
      assertEquals("Mart", panel.getSelectedTarget().getName());
      Gui.close(d, "OK");

      String id = value("SELECT IWHID FROM IWH.BUSINESSVIEW WHERE NAME = 'Step one copy' AND PROGFUNCID = 'F1'");
      // The copied table is expected as STEP_ONE under schema ADMIN.
      String table = value("SELECT IWHID FROM IWH.DATARESOURCE WHERE NAME = 'STEP_ONE' AND SCHEMANAME = 'ADMIN'");
      assertTrue(related("Process_TO_BV", "P2", id));
      assertTrue(related("BV_TO_SourceDR", id, "D1"));
      assertTrue(related("BV_TO_TargetDR", id, table));
      assertTrue(related("IR_TO_DR", "I2", table));
      assertTrue(related("Process_TO_DR", "P2", table));
      // The attribute ID of ORDERS_T is expected on the copied table.
      assertEquals("ID", value("SELECT NAME FROM IWH.ATTRIBUTE WHERE IWHID IN (SELECT TARGET_IWHID FROM IWH.RELATIONSHIP WHERE SOURCE_IWHID = '" + table + "')"));
      // Waits for the Other process node in the tree to reach four children, then opens the new
      // step to prove it is listed.
      Gui.waitFor(() -> other.getChildCount() == 4);
      Gui.open(tree, DVWStringPool.get(9210), "Sales", "Other", "Step one copy");
   }

   @Test
   public void moveStepLeavesShortcut() throws Exception
   {
      ProcessModelerFrame f = open(load, 5, 3);
      ProcessNetworkModel m = model(f);
      ModelerCanvas c = f.getCanvas();
      tool(f, DVWStringPool.get(9706));
      // The ITEMS_T node is moved first; when the move dialog shows, a NODEPOSITION row for P1 is
      // expected to exist already.
      drag(c, at(node(m, "ITEMS_T")), new Point(400, 200), false);
      // A popup-trigger press on Step two opens its menu in the frame's layered pane, where the
      // move item is searched for.
      Gui.now(() -> mouse(c, MouseEvent.MOUSE_PRESSED, at(node(m, "Step two")), true));
      JMenuItem move = (JMenuItem)Gui.find(f.getLayeredPane(), JMenuItem.class, DVWStringPool.get(9702));
      // later because the item opens a modal dialog.
      Gui.later(() -> move.doClick());

      Window d = Gui.window(StepMoveCopyDialog.class, DVW1StringPool.get(153));
      assertNotNull(value("SELECT XPOS FROM IWH.NODEPOSITION WHERE PROCESSID = 'P1'"));
      choose(d, "Other");
      Gui.click(d, "OK");
      Gui.waitFor(() -> node(m, "Step two").userObject instanceof StepShortcut);
      assertTrue(related("Process_TO_BV", "P2", "B2"));
      assertFalse(related("Process_TO_BV", "P1", "B2"));
      assertTrue(related("Process_TO_BVShortcut", "P1", "B2"));
      // The link count is unchanged at 3 after the move.
      assertEquals(3, m.links.size());
   }

   @Test
   public void changeTargetsAndARefusedTarget() throws Exception
   {
      NavObject one = named(children(load), "Step one");
      NavAction change = action(one, StepChangeTarget.class);
      run(change, one);
      ModelerTableSelDlg d = (ModelerTableSelDlg)Gui.window(ModelerTableSelDlg.class, DVW1StringPool.get(158));
      addTarget(d, 2, "ITEMS_T");
      // After the add, the right side is expected to hold five objects.
      assertEquals(5, d.getTablePanel().getSlosh().right.getObjects(true).size());
      Gui.close(d, "OK");
      assertTrue(related("BV_TO_TargetDR", "B1", "D3"));
      // D2 is still a target, so adding ITEMS_T kept the existing target.
      assertTrue(related("BV_TO_TargetDR", "B1", "D2"));

      Step two = picky("Step two");
      // A picky step has no id or parent of its own; B2's id and Load as parent point it at the
      // stored Step two.
      two.setDirID(new DDDDIRId("BUSINESSVIEW", "B2"));
      two.setParentObject(load);
      run(change, two);
      ModelerTableSelDlg d2 = (ModelerTableSelDlg)Gui.window(ModelerTableSelDlg.class, DVW1StringPool.get(158));
      addTarget(d2, 3, "ITEMS_T");
      // The click returns without waiting; the refusal message must show, and no target row is
      // written.
      Gui.click(d2, "OK");
      assertTrue(message().contains("target refused"));
      assertFalse(related("BV_TO_TargetDR", "B2", "D3"));
   }

   /** waits for the n tables on the left, moves the one named to the right */
   private static void addTarget(ModelerTableSelDlg d, int n, String name)
   {
      TableSelectionPanel.SloshBucket s = d.getTablePanel().getSlosh();
      // Waits until the left side lists n objects.
      Gui.waitFor(() -> s.left.getObjects(false).size() == n);
      Gui.now(() -> {
         // Selects the tree row at the named object's index in getObjects, then presses add, in
         // one Swing task.
         s.left.tree.setSelectionRow(s.left.getObjects(false).indexOf(named(s.left.getObjects(false), name)));
         s.add.doClick();
      });
   }

   @Test
   public void mistakes() throws Exception
   {
      // a data link the step's bean refuses: a message, and no link
      ProcessModelerFrame f = open(load, 5, 3);
      ProcessNetworkModel m = model(f);
      ModelerCanvas c = f.getCanvas();
      // lastPoint gives createNodeFor the place for the node; both run in the same Swing task.
      Gui.now(() -> { c.lastPoint = new Point(500, 300); c.createNodeFor(picky("Picky")); });
      tool(f, DVWStringPool.get(9708));
      // later because the refusal raises a modal message box.
      drag(c, at(node(m, "Picky")), at(node(m, "ITEMS_T")), true);
      assertTrue(message().contains("target refused"));
      assertEquals(3, m.links.size());

      // no target process chosen: OK stays disabled (the step focused, the selection empty)
      NavObject two = named(children(load), "Step two");
      // An empty selection array and no frame; the combo is expected to hold only one process, and
      // OK stays disabled until Other is chosen.
      Gui.later(() -> action(two, StepMoveAction.class).actionPerformed(null, two, new NavObject[0], null));
      Window d = Gui.window(StepMoveCopyDialog.class, DVW1StringPool.get(153));
      Gui.waitFor(() -> ((JComboBox)Gui.find(d, JComboBox.class, null)).getItemCount() == 1);
      assertFalse(((StepMoveCopyDialog)d).getButton(2L).isEnabled());
      choose(d, "Other");
      assertTrue(((StepMoveCopyDialog)d).getButton(2L).isEnabled());
   }
}
