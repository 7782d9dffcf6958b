/*
 * Drives the schema modeler, the schema properties dialog and the OLAP export through navigator
 * popups, then checks the control database rows each one leaves. setUp stores one warehouse
 * target, DW, with tables FACT (CUSTID, AMOUNT) and CUSTOMER (ID), and a schema Sales that holds
 * FACT. Each test reaches these objects through the schema folder of the warehouse. Mouse gestures
 * go straight to the modeler canvas at points worked out from the layout in the class comment. The
 * modeler is closed through a window-closing event before any query, so its changes are stored by
 * the time the rows are checked.
 */
package zallatec;

import static org.junit.Assert.*;
import static zallatec.ControlDatabase.*;
import static zallatec.Gui.*;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import navigator.NavAction;
import navigator.NavObject;

import zallatec_ddd.DDDApp;

/**
 * Warehouse schemas: open in the schema modeler, properties, export to OLAP; the mistakes.
 * The modeler draws table t's row r (-1: the name) at x 40 + 190 t, y 40 + 18 (r + 1), 150 x 18.
 */
public class SchemasTest
{
   private Warehouse wh;
   private ObjectCollection_VW folder;

   @Before
   public void setUp() throws Exception
   {
      ControlDatabase.logon();
      sql("INSERT INTO IWH.INFORMATIONRESOURCE (IWHID, NAME, ISWAREHOUSE) VALUES ('T1', 'DW', 1)");
      sql("INSERT INTO IWH.DATARESOURCE (IWHID, NAME) VALUES ('D1', 'FACT'), ('D2', 'CUSTOMER')");
      sql("INSERT INTO IWH.ATTRIBUTE (IWHID, NAME, SEQNUM) VALUES ('A1', 'CUSTID', 1), ('A2', 'AMOUNT', 2), ('A3', 'ID', 1)");
      sql("INSERT INTO IWH.STARSCHEMA (IWHID, NAME) VALUES ('S1', 'Sales')");
      sql("INSERT INTO IWH.RELATIONSHIP VALUES ('IR_TO_DR', 'T1', 'D1'), ('IR_TO_DR', 'T1', 'D2'), ('DR_TO_Attr', 'D1', 'A1'), "
          + "('DR_TO_Attr', 'D1', 'A2'), ('DR_TO_Attr', 'D2', 'A3'), ('StarSchema_TO_DR', 'S1', 'D1')");
      wh = new Warehouse("WH", "localhost", "WH", "0");
      // The folder is found by its pool-string name among the warehouse's children; openModeler
      // takes its first child, which is Sales, the only schema stored.
      folder = (ObjectCollection_VW)named(children(wh), DVWStringPool.get(9212));
   }

   @After
   public void tearDown()
   {
      Gui.disposeAll();
      DDDApp.getApp().doDatabaseLogoff();
   }

   /** runs the popup action of the class (null: the first) on the object */
   private static void popup(final NavObject obj, Class cls)
   {
      NavAction[] actions = obj.getPopupActions();
      // Actions are tried in popup order and the first instance of cls wins; with cls null that is
      // simply the first action. The action is scheduled through Gui.later and not awaited, so the
      // caller then waits for the window it opens; no match ends the test with an AssertionError.
      for (int i = 0; i < actions.length; i++) {
         if (cls == null || cls.isInstance(actions[i])) {
            final NavAction a = actions[i];
            Gui.later(() -> a.actionPerformed(null, obj, null, null));
            return;
         }
      }
      throw new AssertionError("no " + cls);
   }

   /** the field of the label */
   private static JTextComponent field(Window w, String label)
   {
      // The field is whatever component the dialog paired with the label through setLabelFor.
      return (JTextComponent)((JLabel)Gui.find(w, JLabel.class, label)).getLabelFor();
   }

   private static void select(Window w)
   {
      // The first list of the window gets its first row selected on the event thread.
      final JList list = (JList)Gui.find(w, JList.class, null);
      Gui.now(() -> list.setSelectedIndex(0));
   }

   /** the text of the message box that shows; it is closed */
   private static String message()
   {
      final Window[] box = new Window[1];
      // Polls until a showing window holds a JOptionPane; the one-element array lets the lambda
      // hand the window out, and when several qualify the last in Window.getWindows order is kept.
      Gui.waitFor(() -> {
         Window[] ws = Window.getWindows();
         for (int i = 0; i < ws.length; i++)
            if (ws[i].isShowing() && Gui.find(ws[i], JOptionPane.class, null) != null) box[0] = ws[i];
         return box[0] != null;
      });
      String text = ((JOptionPane)Gui.find(box[0], JOptionPane.class, null)).getMessage().toString();
      // The box is dismissed by the look and feel's own OK text, so the button is found whatever
      // that text is.
      Gui.click(box[0], UIManager.getString("OptionPane.okButtonText"));
      return text;
   }

   private Window openModeler()
   {
      // The open action shows the modeler framed with the schema name, Sales.
      popup((NavObject)children(folder).elementAt(0), OpenStarSchemaAction.class);
      return Gui.window(SchemaModelerFrame.class, "Sales");
   }

   private static void mouse(Window f, final int id, final int x, final int y)
   {
      // Events go to the view inside the scroll pane, so x and y are the canvas's own coordinates
      // as in the class comment; each event has no modifiers and a click count of 1.
      final Component canvas = ((JScrollPane)Gui.find(f, JScrollPane.class, null)).getViewport().getView();
      Gui.later(() -> canvas.dispatchEvent(new MouseEvent(canvas, id, System.currentTimeMillis(), 0, x, y, 1, false)));
   }

   private static void drag(Window f, int x1, int y1, int x2, int y2)
   {
      // Press and release at one point, with a drag to that same point, act as a click that
      // selects what lies there; at two points they draw a join.
      mouse(f, MouseEvent.MOUSE_PRESSED, x1, y1);
      mouse(f, MouseEvent.MOUSE_DRAGGED, x2, y2);
      mouse(f, MouseEvent.MOUSE_RELEASED, x2, y2);
   }

   private static void closeModeler(final Window f)
   {
      // The close goes through WINDOW_CLOSING, and the tests query the database only after the
      // frame is no longer showing.
      Gui.now(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
      Gui.waitFor(() -> !f.isShowing());
   }

   @Test
   public void modelerAddsJoinsRemovesAndSavesOnClosing() throws Exception
   {
      Window f = openModeler();
      Gui.click(f, "Add Tables...");
      Window chooser = Gui.window(JDialog.class, "Tables of the Warehouse Targets");
      JList list = (JList)Gui.find(chooser, JList.class, null);
      // FACT is already in Sales, so the chooser is expected to offer only CUSTOMER.
      assertEquals(1, list.getModel().getSize());
      assertEquals("DW: CUSTOMER", list.getModel().getElementAt(0));
      select(chooser);
      Gui.click(chooser, UIManager.getString("OptionPane.okButtonText"));
      // By the layout, x 115 lies in table 0 (x 40 to 190) and y 67 in row 0 (y 58 to 76),
      // FACT.CUSTID; x 305 lies in table 1 (230 to 380), row 0, CUSTOMER.ID; dropping one on the
      // other makes the link from A1 to A3.
      drag(f, 115, 67, 305, 67);
      closeModeler(f);
      assertTrue(related("StarSchema_TO_DR", "S1", "D2"));
      String link = value("SELECT IWHID FROM IWH.ATTRIBUTELINK WHERE ATTRIBUTE1ID = 'A1' AND ATTRIBUTE2ID = 'A3'");
      assertTrue(related("StarSchema_TO_AttrLink", "S1", link));

      // opened again it shows the join: selected by a click on its line and removed
      f = openModeler();
      // x 210 lies in the gap between the two tables (190 to 230) at the height of the joined
      // rows, where the join's line runs.
      drag(f, 210, 67, 210, 67);
      Gui.click(f, "Remove");
      closeModeler(f);
      assertNull(value("SELECT IWHID FROM IWH.ATTRIBUTELINK"));
      assertFalse(related("StarSchema_TO_AttrLink", "S1", link));
      assertTrue(related("StarSchema_TO_DR", "S1", "D2"));

      f = openModeler();
      // y 49 falls in 40 to 58, row -1, the name of table 1, so this selects the CUSTOMER table
      // itself; removing it takes it out of Sales while FACT stays.
      drag(f, 305, 49, 305, 49);
      Gui.click(f, "Remove");
      closeModeler(f);
      assertFalse(related("StarSchema_TO_DR", "S1", "D2"));
      assertTrue(related("StarSchema_TO_DR", "S1", "D1"));
   }

   @Test
   public void propertiesDefineAndChangeASchema() throws Exception
   {
      // With no class given, the folder's first popup action runs, and it opens the define dialog.
      popup(folder, null);
      final Window d = Gui.window(StarSchemaPropertiesDialog.class, "Define Warehouse Schema");
      Gui.type(field(d, "Name:"), "Stock");
      Gui.type(field(d, "Description:"), "Stock levels");
      Gui.type(field(d, "Administrator:"), "ann");
      Gui.close(d, "OK");
      // Description and contact are read in one query joined by a space, so both are checked
      // together.
      assertEquals("Stock levels ann", value("SELECT DESCRIPTION || ' ' || CONTACT FROM IWH.STARSCHEMA WHERE NAME = 'Stock'"));

      // The new schema is found again by name and its dialog, titled with it, must show the
      // administrator saved before.
      popup(named(children(folder), "Stock"), StarSchemaPropertiesAction.class);
      final Window d2 = Gui.window(StarSchemaPropertiesDialog.class, "Stock");
      assertEquals("ann", field(d2, "Administrator:").getText());
      Gui.type(field(d2, "Administrator:"), "bob");
      Gui.close(d2, "OK");
      assertEquals("bob", value("SELECT CONTACT FROM IWH.STARSCHEMA WHERE NAME = 'Stock'"));
   }

   @Test
   public void exportRunsTheOlapUtilityOnTheChosenSchemas() throws Exception
   {
      File out = File.createTempFile("olap", ".txt");
      // The temporary file is deleted at once, so only its free path is kept and the export itself
      // must create the file.
      out.delete();
      popup(wh, ExportSchemaAction.class);
      Window d = Gui.window(ExportStarSchemaDialog.class, "Export Metadata - OLAP Server");
      Gui.type(field(d, "Output file:"), out.getPath());
      select(d);
      Gui.click(d, "OK");
      assertTrue(message().contains(out.getPath()));
      // The file holds a first line and then one line for each schema chosen; Sales is the only
      // one selected.
      assertEquals("olap\nSales\n", new String(Files.readAllBytes(out.toPath())));
      out.delete();
   }

   @Test
   public void emptyNamesAndJoinsInOneTableAreRefused() throws Exception
   {
      popup(folder, null);
      Window d = Gui.window(StarSchemaPropertiesDialog.class, "Define Warehouse Schema");
      JButton ok = (JButton)Gui.find(d, JButton.class, "OK");
      // OK starts disabled, and a name of only a space keeps it disabled.
      assertFalse(ok.isEnabled());
      Gui.type(field(d, "Name:"), " ");
      assertFalse(ok.isEnabled());
      Gui.click(d, "Cancel");

      popup(wh, ExportSchemaAction.class);
      Window e = Gui.window(ExportStarSchemaDialog.class, "OLAP Server");
      ok = (JButton)Gui.find(e, JButton.class, "OK");
      // The export OK needs both a chosen schema and a non-empty output file; clearing the file
      // disables it again.
      select(e);
      assertFalse(ok.isEnabled());
      Gui.type(field(e, "Output file:"), "out.txt");
      assertTrue(ok.isEnabled());
      Gui.type(field(e, "Output file:"), "");
      assertFalse(ok.isEnabled());
      Gui.click(e, "Cancel");

      // FACT.CUSTID to FACT.AMOUNT
      Window f = openModeler();
      // x 115 stays in FACT while y goes from 67 (row 0, CUSTID) to 85 (y 76 to 94, row 1,
      // AMOUNT), so both ends lie in one table; the message must name FACT, and no link is stored.
      drag(f, 115, 67, 115, 85);
      assertTrue(message().contains("FACT"));
      closeModeler(f);
      assertNull(value("SELECT IWHID FROM IWH.ATTRIBUTELINK"));
   }
}
