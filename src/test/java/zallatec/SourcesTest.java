/*
 * Defines and alters sources, targets and their tables, views, files and data imports through
 * navigator popups, then checks the IWH rows each dialog stores. Each test logs on and builds a
 * warehouse root whose database name is empty. The helpers ir and table make the objects a test
 * needs through beans and save calls, then fetch them back from the navigator, so later popups act
 * on the listed instances. Dialog fields are reached by their position in the component tree.
 * Popup actions are scheduled rather than run in place, so each one is followed by Gui.window
 * waiting for its dialog.
 */
package zallatec;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import navigator.NavAction;
import navigator.NavObject;

import zallatec_ddd.DDDInformationResource;

/**
 * Sources and targets and their tables, views, files and data imports: define and alter through
 * the navigator popups, edit a target table's SQL, move, sample contents; and the mistakes.
 */
public class SourcesTest
{
   private Warehouse wh;

   @Before
   public void setUp() throws Exception
   {
      ControlDatabase.logon();
      wh = new Warehouse("WH", "localhost", "", "0");
   }

   @After
   public void tearDown()
   {
      Gui.disposeAll();
   }

   static Object query(String sql) throws Exception
   {
      // Only the first column of the first row is read, and an empty result gives null; closing
      // the statement also closes its result set.
      Statement stmt = ControlDatabase.connection().createStatement();
      ResultSet rs = stmt.executeQuery(sql);
      Object value = rs.next() ? rs.getObject(1) : null;
      stmt.close();
      return value;
   }

   /** the child of the object (folder or navigator object) with the name */
   static NavObject child(NavObject obj, String name)
   {
      return Gui.named(Gui.children(obj), name);
   }

   static NavAction action(NavObject obj, String name)
   {
      NavAction[] actions = obj.getPopupActions();
      // Null entries in the popup array are skipped and names must match exactly; the first match
      // wins, and none ends the test with the object's name in the error.
      for (int i = 0; i < actions.length; i++)
         if (actions[i] != null && name.equals(actions[i].getName()))
            return actions[i];
      throw new AssertionError("no action " + name + " for " + obj.getName());
   }

   /** runs the popup action of the object on the Swing thread */
   static void popup(final NavObject obj, String name)
   {
      final NavAction a = action(obj, name);
      // The object is passed both as the target and as the whole one-element selection.
      Gui.later(new Runnable() { public void run() { a.actionPerformed(null, obj, new NavObject[] {obj}, null); } });
   }

   /** the text components of the window in their order */
   static Vector fields(Container c, Vector found)
   {
      // Walks the tree depth first in getComponents order, appending each text component and
      // descending only into other containers, so a text component's own children are never
      // visited. The field indexes the tests use therefore follow each dialog's layout order.
      Component[] cs = c.getComponents();
      for (int i = 0; i < cs.length; i++) {
         if (cs[i] instanceof JTextComponent) found.addElement(cs[i]);
         else if (cs[i] instanceof Container) fields((Container)cs[i], found);
      }
      return found;
   }

   static JTextComponent field(Container c, int i)
   {
      // The list is built again on each call, so the index counts the fields present at that
      // moment.
      return (JTextComponent)fields(c, new Vector()).elementAt(i);
   }

   static boolean okEnabled(Window w)
   {
      return ((AbstractButton)Gui.find(w, AbstractButton.class, "OK")).isEnabled();
   }

   /** a source (target when isTarget) stored with the database and subtype, as the navigator lists it */
   BaseInfoResource ir(String name, boolean isTarget, String db, int subtype)
   {
      // The bean comes from the subtype, with empty userid and password; the save must report no
      // error.
      BaseInfoResource ir = isTarget ? new Target(wh, "") : new Source(wh, "");
      VWIRBean bean = BaseInfoResource.getNewBean(subtype);
      bean.setName(name);
      bean.setDbName(db);
      bean.setUserid("");
      bean.setPassword("");
      assertFalse(ir.save(bean).hasError());
      // The object returned is looked up by name in the sources or targets folder of the
      // warehouse, not the one just saved through.
      return (BaseInfoResource)child(child(wh, DVWStringPool.get(isTarget ? 55 : 9211)), name);
   }

   /** a table of the resource with one column A INTEGER, stored */
   static Table table(BaseInfoResource ir, String schema, String name)
   {
      // The table is made by the resource's tables folder, then named, given its one column and
      // saved, and the save must report no error.
      Table t = (Table)((ObjectCollection_VW)child(ir, DVWStringPool.get(62))).makeObject();
      t.ddd().setName(name);
      t.ddd().setSchemaName(schema);
      Vector cols = new Vector();
      Attribute a = new Attribute("", "");
      a.setValues("A", "INTEGER", 0, 0, false);
      cols.addElement(a);
      t.setColumnList(cols);
      assertFalse(t.save().hasError());
      return t;
   }

   @Test
   public void defineAndAlterSource() throws Exception
   {
      // Every sub-database type must survive a round trip through its string form and back.
      for (int i = 0; i < DDDInformationResource.getSubdbTypes().length; i++) {
         int type = DDDInformationResource.getSubdbTypes()[i];
         assertEquals(type, DDDInformationResource.sdbTypeFromString(DDDInformationResource.sdbTypeToString(type)));
      }
      final ObjectCollection_VW sources = (ObjectCollection_VW)child(wh, DVWStringPool.get(9211));
      popup(sources, DVWStringPool.get(1053));
      Window d = Gui.window(VWIRBeanCustomizer.class, DVWStringPool.get(9435));
      // A new source offers the name Source 1 and subtype 18 by default.
      assertEquals("Source 1", field(d, 0).getText());
      assertEquals(DDDInformationResource.sdbTypeToString(18), ((JComboBox)Gui.find(d, JComboBox.class, null)).getSelectedItem());
      // Field 0 is the name, field 1 the description and field 3 the database name, as the stored
      // row below and the later description check show.
      Gui.type(field(d, 0), "Sales DB");
      Gui.type(field(d, 1), "orders");
      Gui.type(field(d, 3), "SALES");
      Gui.close(d, "OK");
      assertEquals(new Integer(18), query("SELECT SUBDBTYPE FROM IWH.INFORMATIONRESOURCE WHERE NAME = 'Sales DB' AND DBNAME = 'SALES' AND ISWAREHOUSE = 0"));
      // The new source is appended as the last child of the sources folder.
      assertEquals("Sales DB", ((NavObject)sources.getChildObjects().lastElement()).getName());

      popup(child(sources, "Sales DB"), DVWStringPool.get(4));
      Window p = Gui.window(VWIRBeanCustomizer.class, "Sales DB");
      assertEquals("orders", field(p, 1).getText());
      Gui.type(field(p, 1), "all orders");
      Gui.close(p, "OK");
      assertEquals("all orders", query("SELECT DESCRIPTION FROM IWH.INFORMATIONRESOURCE WHERE NAME = 'Sales DB'"));
   }

   @Test
   public void defineTargetTableWithSQL() throws Exception
   {
      BaseInfoResource target = ir("TGT", true, "X", 6);
      NavObject tables = child(target, DVWStringPool.get(62));
      popup(tables, DVWStringPool.get(9405));
      final Window d = Gui.window(TablePropertiesView.class, "TGT");
      Gui.type(field(d, 0), "ORDERS");
      Gui.type(field(d, 1), "DWH");
      // Field 0 takes the table name and field 1 the schema; after the button below, row 0 of the
      // column table is filled in on the event thread.
      Gui.click(d, DVWStringPool.get(9423));
      final JTable cols = (JTable)Gui.find(d, JTable.class, null);
      Gui.now(() -> { cols.setValueAt("ID", 0, 0); cols.setValueAt("INTEGER", 0, 1); cols.setValueAt(new Integer(0), 0, 2); cols.setValueAt(Boolean.FALSE, 0, 4); });
      final JList keys = (JList)Gui.find(d, JList.class, null);
      // The view gets a direct stateChanged call before the first entry of the key list is
      // selected; the assertions below expect that entry to be ID, stored as key 1.
      Gui.now(() -> { ((TablePropertiesView)d).stateChanged(null); keys.setSelectedIndex(0); });

      Gui.click(d, DVWStringPool.get(9428));
      Window sql = Gui.window(EditSQLDialog.class, null);
      // The automatic SQL is made from the schema, the name and the one column, ID INTEGER NOT
      // NULL.
      assertEquals("CREATE TABLE DWH.ORDERS (ID INTEGER NOT NULL)", field(sql, 0).getText());
      // a key in the read-only area of automatic SQL leaves Edit free to make it editable
      final JTextComponent area = field(sql, 0);
      // The event goes straight to each key listener rather than through the event queue, so it is
      // handled at once on the event thread.
      Gui.now(() -> { for (KeyListener k : area.getKeyListeners()) k.keyTyped(new KeyEvent(area, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'x')); });
      assertTrue(Gui.find(sql, AbstractButton.class, DVWStringPool.get(1838)).isEnabled());
      Gui.type(field(sql, 0), "CREATE TABLE DWH.ORDERS (ID INTEGER NOT NULL) IN TS1");
      Gui.close(sql, "OK");
      Gui.close(d, "OK");

      // Storing edited text clears the automatic flag: SQLAUTO is 0, the text is kept as typed,
      // and the row has DRTYPE 1 like the other tables.
      assertEquals("CREATE TABLE DWH.ORDERS (ID INTEGER NOT NULL) IN TS1",
                   query("SELECT SQLSTMT FROM IWH.DATARESOURCE WHERE NAME = 'ORDERS' AND SCHEMANAME = 'DWH' AND SQLAUTO = 0 AND DRTYPE = 1"));
      // The key is stored as PKEYSEQ 1 on the ID attribute, reached through the DR_TO_Attr
      // relationship of ORDERS.
      assertEquals(new Integer(1), query("SELECT A.PKEYSEQ FROM IWH.ATTRIBUTE A, IWH.RELATIONSHIP R, IWH.DATARESOURCE D "
                   + "WHERE A.NAME = 'ID' AND R.RELATION_NAME = 'DR_TO_Attr' AND R.TARGET_IWHID = A.IWHID AND R.SOURCE_IWHID = D.IWHID AND D.NAME = 'ORDERS'"));
      Table t = (Table)child(tables, "ORDERS");
      assertTrue(t.isTargetDR());
      assertEquals("ID", ((Attribute)t.getPrimaryKeyColumnsList(new zallatec_com.VWRC()).elementAt(0)).getName());
   }

   @Test
   public void alterView() throws Exception
   {
      BaseInfoResource source = ir("SRC", false, "X", 6);
      NavObject views = child(source, DVWStringPool.get(9403));
      popup(views, DVWStringPool.get(9405));
      final Window d = Gui.window(ViewPropertiesView.class, DVWStringPool.get(601));
      Gui.type(field(d, 0), "V1");
      Gui.click(d, DVWStringPool.get(9423));
      final JTable cols = (JTable)Gui.find(d, JTable.class, null);
      Gui.now(() -> cols.setValueAt("A", 0, 0));
      Gui.close(d, "OK");
      // Views are stored with DRTYPE 2.
      assertEquals(new Integer(2), query("SELECT DRTYPE FROM IWH.DATARESOURCE WHERE NAME = 'V1'"));

      // a view of a name and schema already used: the refusal shows, the dialog stays open
      popup(views, DVWStringPool.get(9405));
      final Window again = Gui.window(ViewPropertiesView.class, DVWStringPool.get(601));
      Gui.type(field(again, 0), "V1");
      Gui.click(again, "OK");
      Gui.assertMessage("DWC3020");
      assertTrue(again.isShowing());
      Gui.click(again, "Cancel");

      popup(child(views, "V1"), DVWStringPool.get(4));
      final Window p = Gui.window(ViewPropertiesView.class, "V1");
      // The fields are filled after the window shows, so the test waits for the name before typing
      // into field 2, the description.
      Gui.waitFor(() -> "V1".equals(field(p, 0).getText()));
      Gui.type(field(p, 2), "changed");
      Gui.close(p, "OK");
      assertEquals("changed", query("SELECT DESCRIPTION FROM IWH.DATARESOURCE WHERE NAME = 'V1'"));
   }

   @Test
   public void viewWithoutFolderIsAnnouncedUntilTheListenerIsRemoved() throws Exception
   {
      final Vector created = new Vector();
      // Each property change adds its new value, which the checks below read as the created View.
      PropertyChangeListener l = e -> created.addElement(e.getNewValue());
      final ViewPropertiesAction a = new ViewPropertiesAction("");
      a.addPropertyChangeListener(l);
      for (int i = 1; i <= 2; i++) {
         // The listener is removed before the second round, so only W1 is reported while W2 is
         // still stored.
         if (i == 2) a.removePropertyChangeLister(l);
         // The action runs with no folder, target or selection.
         Gui.later(() -> a.actionPerformed(null, null, null, null));
         Window d = Gui.window(ViewPropertiesView.class, null);
         // with no folder the title stays empty: wait for the fetch that fills the pages
         Gui.waitForCommands();
         Gui.type(field(d, 0), "W" + i);
         Gui.click(d, DVWStringPool.get(9423));
         final JTable cols = (JTable)Gui.find(d, JTable.class, null);
         Gui.now(() -> cols.setValueAt("A", 0, 0));
         Gui.close(d, "OK");
      }
      assertEquals(1, created.size());
      assertEquals("W1", ((View)created.elementAt(0)).getName());
      assertEquals(new Integer(2), query("SELECT DRTYPE FROM IWH.DATARESOURCE WHERE NAME = 'W2'"));
   }

   @Test
   public void defineFile() throws Exception
   {
      // A source of subtype 70 with no database name, holding files.
      BaseInfoResource files = ir("FILES", false, null, 70);
      NavObject folder = child(files, DVWStringPool.get(64));
      popup(folder, DVWStringPool.get(9405));
      final Window d = Gui.window(FilePropertiesView.class, "FILES");
      final JComboBox type = (JComboBox)Gui.find(d, JComboBox.class, null);
      // The type combo starts at index 0; choosing index 1 makes file type 2.
      assertEquals(0, type.getSelectedIndex());
      Gui.type(field(d, 0), "orders.txt");
      Gui.now(() -> type.setSelectedIndex(1));
      Gui.close(d, "OK");
      // File here is the navigator file class of this package, not java.io.File.
      File f = (File)child(folder, "orders.txt");
      assertEquals(2, f.getFileType());
      assertEquals(70, f.getDatabaseSubType());
   }

   @Test
   public void defineDataImport() throws Exception
   {
      BaseInfoResource target = ir("TGT", true, "X", 6);
      NavObject imports = child(target, DVWStringPool.get(9404));
      popup(imports, DVWStringPool.get(9405));
      final Window d = Gui.window(DataImportPropertiesView.class, "TGT");
      Gui.type(field(d, 0), "IMPORTED");
      Gui.close(d, "OK");
      assertTrue(child(imports, "IMPORTED") instanceof DataImport);
      // Data imports are stored with DRTYPE 4.
      assertEquals(new Integer(4), query("SELECT DRTYPE FROM IWH.DATARESOURCE WHERE NAME = 'IMPORTED'"));
      // in a process it shows as a TableProcessStep, whose Properties are those of the import
      popup(new TableProcessStep((DataImport)child(imports, "IMPORTED"), null), DVWStringPool.get(4));
      Gui.window(DataImportPropertiesView.class, "IMPORTED");
   }

   @Test
   public void moveTable() throws Exception
   {
      BaseInfoResource a = ir("A", false, "X", 6);
      BaseInfoResource b = ir("B", false, "X", 6);
      table(a, "S", "T");
      ObjectCollection_VW bTables = (ObjectCollection_VW)child(b, DVWStringPool.get(62));
      // The children of B's tables folder are fetched before the move, so the last check sees the
      // moved table in a list already loaded.
      bTables.getChildren(new Vector(), null, null);
      NavObject t = child(child(a, DVWStringPool.get(62)), "T");
      final Vector notes = new Vector();
      // The observer collects each notification argument; the move must send DELETE to the table's
      // observers.
      t.addObserver((o, arg) -> notes.addElement(arg));

      popup(t, DVWStringPool.get(9406));
      final Window d = Gui.window(TableMoveDialog.class, "T");
      final JList list = (JList)Gui.find(d, JList.class, null);
      // Only one destination is listed, which the check below shows to be B.
      assertEquals(1, list.getModel().getSize());
      Gui.now(() -> list.setSelectedIndex(0));
      Gui.close(d, "OK");
      // With a single table in the database there is one IR_TO_DR row, and after the move it
      // starts from B.
      assertEquals(b.getDirID().toString(), query("SELECT SOURCE_IWHID FROM IWH.RELATIONSHIP WHERE RELATION_NAME = 'IR_TO_DR'"));
      assertTrue(notes.contains("DELETE"));
      assertTrue(bTables.getChildObjects().contains(t));
   }

   @Test
   public void sampleContents() throws Exception
   {
      // A fresh in-memory Derby database, named with nanoTime so that runs do not share it, holds
      // S.T with two rows.
      String db = "SAMPLE" + System.nanoTime();
      Connection c = DriverManager.getConnection("jdbc:derby:memory:" + db + ";create=true");
      Statement s = c.createStatement();
      s.execute("CREATE TABLE S.T (A INTEGER, B VARCHAR(10))");
      s.execute("INSERT INTO S.T VALUES (1, 'one'), (2, 'two')");
      c.close();
      // The source's database name is that Derby database, so sampling reads those two rows.
      BaseInfoResource src = ir("SRC", false, db, 6);
      table(src, "S", "T");
      Table t = (Table)child(child(src, DVWStringPool.get(62)), "T");

      popup(t, DVWStringPool.get(9407));
      Window w = Gui.window(JDialog.class, DVWStringPool.get(9407));
      assertEquals(2, ((JTable)Gui.find(w, JTable.class, null)).getRowCount());
      common.TableContents contents = new common.TableContents();
      // The same rows are read without the dialog through a TableProcessStep; row 1, column 1 is
      // the second row's B value, two.
      assertFalse(new TableProcessStep(t, null).getTableContents(contents).hasError());
      assertEquals("two", ((Vector)contents.getRows().elementAt(1)).elementAt(1));
   }

   @Test
   public void mistakes() throws Exception
   {
      // an empty name disables OK
      BaseInfoResource src = ir("SRC", false, "X", 6);
      popup(child(src, DVWStringPool.get(62)), DVWStringPool.get(9405));
      Window d = Gui.window(TablePropertiesView.class, "SRC");
      assertFalse(okEnabled(d));
      Gui.type(field(d, 0), "T");
      assertTrue(okEnabled(d));
      // A name of only a space counts as empty.
      Gui.type(field(d, 0), " ");
      assertFalse(okEnabled(d));

      // a name already used in the same container: the error shows, the dialog stays open
      table(src, "S", "T");
      Gui.type(field(d, 0), "T");
      Gui.type(field(d, 1), "S");
      // Name T with schema S clashes with the table S.T stored just above.
      Gui.click(d, "OK");
      Gui.assertMessage("T");
      assertTrue(d.isShowing());
      Gui.click(d, "Cancel");
      popup((ObjectCollection_VW)child(wh, DVWStringPool.get(9211)), DVWStringPool.get(1053));
      Window c = Gui.window(VWIRBeanCustomizer.class, null);
      Gui.type(field(c, 0), "SRC");
      Gui.click(c, "OK");
      Gui.assertMessage("SRC");
      assertTrue(c.isShowing());
      // The refused source adds no row, so SRC stays the only information resource.
      assertEquals(new Integer(1), query("SELECT COUNT(*) FROM IWH.INFORMATIONRESOURCE"));
      Gui.click(c, "Cancel");

      // a second properties window on an object already open: the lock is refused
      NavObject t = child(child(src, DVWStringPool.get(62)), "T");
      popup(t, DVWStringPool.get(4));
      Window p = Gui.window(TablePropertiesView.class, "T");
      // A second Properties on the open table is refused with a message naming it while the first
      // window stays open; the same holds for the source.
      popup(t, DVWStringPool.get(4));
      Gui.assertMessage("T");
      popup(src, DVWStringPool.get(4));
      Gui.window(VWIRBeanCustomizer.class, "SRC");
      popup(src, DVWStringPool.get(4));
      Gui.assertMessage("SRC");
      assertTrue(p.isShowing());
   }
}
