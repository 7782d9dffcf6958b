/*
 * Opens the step properties notebook from a step's popup for an SQL update, a staging table and a
 * DB2 UDB load, and checks the SQL or load script each page shows and what OK stores. Later tests
 * call the step beans directly to check their rules. setUp writes control rows by SQL into the
 * database logon names: a source Sales with SRC.ORDERS, a warehouse with TGT.TOTALS, both with ID
 * and AMOUNT, three files under two file resources, and the process Load. The step helper adds a
 * program, its parameters and a business view tied to that process, one source and one target, and
 * returns a Step that points at it. File here is the package's navigator class; temporary files
 * use java.io.File by its full name.
 */
package zallatec;

import static org.junit.Assert.*;
import static zallatec.ControlDatabase.*;
import static zallatec.Gui.*;

import java.awt.Container;
import java.awt.Window;
import java.io.FileWriter;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.db2.common.objmodels.cmdmodel.udb.helper.MappedColumnByIndex;
import com.ibm.db2.tools.toolets.utility.load.LoadTableUIModel;
import com.ibm.sqlassist.view.ExpressionBuilderDialog;

import common.DB2UDBTableContext;

import navigator.NavAction;
import navigator.NavObject;

import zallatec_com.VWRC;
import zallatec_ddd.DDDApp;
import zallatec_ddd.DDDDIRId;

/**
 * The step notebook, opened from a step's popup, for an SQL update step, a staging table
 * (replication) step and a DB2 UDB load step; then the rules of those steps.
 */
public class StepsTest
{
   /**
    * The database name from logon, used for the resources' DBNAME and for the warehouse.
    */
   private String db;
   private Warehouse wh;

   @Before
   public void setUp() throws Exception
   {
      db = ControlDatabase.logon();
      // Sales and Warehouse share that database with subtype 6; Files (subtype 70) and Remote
      // files (subtype 18) have no database.
      sql("INSERT INTO IWH.INFORMATIONRESOURCE (IWHID, NAME, ISWAREHOUSE, DBNAME, USERID, PASSWORD, SUBDBTYPE) VALUES "
          + "('IR1', 'Sales', 0, '" + db + "', 'ADMIN', 'secret', 6), ('IR2', 'Warehouse', 1, '" + db + "', 'ADMIN', 'secret', 6), "
          + "('IR3', 'Files', 0, NULL, NULL, NULL, 70), ('IR4', 'Remote files', 0, NULL, NULL, NULL, 18)");
      // DRTYPE 1 rows are tables and DRTYPE 3 rows files; fixed.asc alone has FILETYPE 2, the
      // fixed-record file of loadStepRules.
      sql("INSERT INTO IWH.DATARESOURCE (IWHID, NAME, SCHEMANAME, DRTYPE, FILETYPE) VALUES ('D1', 'ORDERS', 'SRC', 1, 0), "
          + "('D2', 'TOTALS', 'TGT', 1, 0), ('D3', 'orders.del', NULL, 3, 0), ('D4', 'fixed.asc', NULL, 3, 2), ('D5', 'remote.del', NULL, 3, 0)");
      sql("INSERT INTO IWH.ATTRIBUTE (IWHID, NAME, DATATYPE, SEQNUM, PKEYSEQ) VALUES ('A1', 'ID', 'INTEGER', 1, 1), "
          + "('A2', 'AMOUNT', 'DECIMAL', 2, 0), ('A3', 'ID', 'INTEGER', 1, 1), ('A4', 'AMOUNT', 'DECIMAL', 2, 0)");
      sql("INSERT INTO IWH.PROCESS (IWHID, NAME) VALUES ('P1', 'Load')");
      sql("INSERT INTO IWH.RELATIONSHIP VALUES ('IR_TO_DR', 'IR1', 'D1'), ('IR_TO_DR', 'IR2', 'D2'), ('IR_TO_DR', 'IR3', 'D3'), "
          + "('IR_TO_DR', 'IR3', 'D4'), ('IR_TO_DR', 'IR4', 'D5'), ('DR_TO_Attr', 'D1', 'A1'), ('DR_TO_Attr', 'D1', 'A2'), "
          + "('DR_TO_Attr', 'D2', 'A3'), ('DR_TO_Attr', 'D2', 'A4')");
      wh = new Warehouse("WH", "localhost", db, "0");
   }

   @After
   public void tearDown()
   {
      Gui.disposeAll();
      DDDApp.getApp().doDatabaseLogoff();
   }

   /** the stored parameter of the step */
   private static String parm(String step, int seqNo) throws Exception
   {
      // The parameter is found through the step's BV_TO_ProgParm relationship and its SEQNO.
      return value("SELECT PARMDATA FROM IWH.PROGPARM P, IWH.RELATIONSHIP R WHERE R.RELATION_NAME = 'BV_TO_ProgParm' "
                   + "AND R.SOURCE_IWHID = '" + step + "' AND R.TARGET_IWHID = P.IWHID AND P.SEQNO = " + seqNo);
   }

   /** a step in P1 of a new program of the bean class with parms parameters (9 to 13 "N"), with its source and target */
   private Step step(String id, String name, String beanClass, int parms, String source, String target) throws Exception
   {
      // Program ids are F plus the step id, and parameter ids add P and the index: step("B2", ...,
      // 21, ...) stores FB2P0 to FB2P20, with FB2P9 to FB2P13 holding N and the rest empty.
      sql("INSERT INTO IWH.PROGFUNC (IWHID, NAME, BEANCLASS) VALUES ('F" + id + "', 'Program " + id + "', '" + beanClass + "')");
      for (int i = 0; i < parms; i++) {
         sql("INSERT INTO IWH.PROGPARM (IWHID, NAME, SEQNO, PARMDATA) VALUES ('F" + id + "P" + i + "', 'P" + i + "', " + i
             + ", '" + (i >= 9 && i <= 13 ? "N" : "") + "')");
         sql("INSERT INTO IWH.RELATIONSHIP VALUES ('ProgFunc_TO_ProgParm', 'F" + id + "', 'F" + id + "P" + i + "')");
      }
      // The business view names its program by PROGFUNCID and is tied to P1, its source and its
      // target by relationships; the Step built below carries only a name and a DirID, so its
      // details come from these rows.
      sql("INSERT INTO IWH.BUSINESSVIEW (IWHID, NAME, PROGFUNCID) VALUES ('" + id + "', '" + name + "', 'F" + id + "')");
      sql("INSERT INTO IWH.RELATIONSHIP VALUES ('Process_TO_BV', 'P1', '" + id + "'), ('BV_TO_SourceDR', '" + id + "', '" + source
          + "'), ('BV_TO_TargetDR', '" + id + "', '" + target + "')");
      Step step = new Step(wh, name);
      step.setDirID(new DDDDIRId("BUSINESSVIEW", id));
      return step;
   }

   private DataResource dr(String id, Class cls)
   {
      // The object is made by class name through newObject, and its name is taken from
      // ddd().getName() once the DirID is set.
      DataResource dr = (DataResource)ObjectCollection_VW.newObject(cls.getName(), wh);
      dr.setDirID(new DDDDIRId("DATARESOURCE", id));
      dr.setName(((BaseDataResource)dr).ddd().getName());
      return dr;
   }

   private static Vector v(Object a, Object b)
   {
      Vector v = new Vector();
      v.addElement(a);
      // A null second element is left out, giving a one-element vector.
      if (b != null)
         v.addElement(b);
      return v;
   }

   /** opens the notebook with the Properties action of obj's popup; waits until it has fetched its data */
   private static StepPropertiesNotebook open(NavObject obj, String name)
   {
      NavAction[] actions = obj.getPopupActions();
      // Every PropertiesAction in the popup is scheduled, not only the first; the notebook is then
      // found by its title.
      for (int i = 0; i < actions.length; i++)
         if (actions[i] instanceof StepPropertiesNotebook.PropertiesAction) {
            NavAction a = actions[i];
            Gui.later(() -> a.actionPerformed(null, obj, null, null));
         }
      StepPropertiesNotebook nb = (StepPropertiesNotebook)Gui.window(StepPropertiesNotebook.class, name);
      Gui.waitFor(() -> nb.getButton(2L).isEnabled());
      return nb;
   }

   private static Container tab(Window nb, int i)
   {
      JTabbedPane tabs = (JTabbedPane)Gui.find(nb, JTabbedPane.class, null);
      // The tab is selected on the event thread before its page is returned, so selecting another
      // tab acts like a user's page change, which the notice checks below depend on.
      Gui.now(() -> tabs.setSelectedIndex(i));
      return (Container)tabs.getComponentAt(i);
   }

   private static String text(Container c)
   {
      return ((JTextArea)Gui.find(c, JTextArea.class, null)).getText();
   }

   @Test
   public void sqlUpdateStepNotebook() throws Exception
   {
      Step step = step("B1", "Update totals", "zallatec.SQLUpdStep", 0, "D1", "D2");
      // L1 maps AMOUNT to AMOUNT and L2 joins ID to ID, giving the SET list and the matching WHERE
      // of the generated statement.
      sql("INSERT INTO IWH.ATTRIBUTELINK (IWHID, NAME, ATTRIBUTE1ID, ATTRIBUTE2ID) VALUES ('L1', 'MAP', 'A2', 'A4'), ('L2', 'JOIN', 'A1', 'A3')");
      sql("INSERT INTO IWH.RELATIONSHIP VALUES ('BV_TO_AttrLink', 'B1', 'L1'), ('BV_TO_AttrLink', 'B1', 'L2')");
      String generated = "UPDATE TGT.TOTALS SET (AMOUNT) = (SELECT SRC.ORDERS.AMOUNT FROM SRC.ORDERS WHERE SRC.ORDERS.ID = TGT.TOTALS.ID)"
                         + " WHERE EXISTS (SELECT 1 FROM SRC.ORDERS WHERE SRC.ORDERS.ID = TGT.TOTALS.ID)";

      StepPropertiesNotebook nb = open(step, "Update totals");
      Container page = tab(nb, 1);
      assertEquals(generated, text(page));

      // Edit asks first; the text typed is kept as it is, also after OK and reopening
      Gui.click(page, DVWStringPool.get(1838));
      Window box = Gui.window(JDialog.class, UIManager.getString("OptionPane.messageDialogTitle"));
      // The confirmation shows DVW1StringPool entry 237.
      assertEquals(DVW1StringPool.get(237), ((JOptionPane)Gui.find(box, JOptionPane.class, null)).getMessage());
      Gui.click(box, "OK");
      JTextArea sql = (JTextArea)Gui.find(page, JTextArea.class, null);
      Gui.waitFor(() -> sql.isEditable());
      Gui.type(sql, "UPDATE TGT.TOTALS SET AMOUNT = 0");
      close(nb, "OK");
      // Keeping typed SQL stores USERGENUPDSTMT as 1.
      assertEquals("1", value("SELECT USERGENUPDSTMT FROM IWH.BUSINESSVIEW WHERE IWHID = 'B1'"));
      StepPropertiesNotebook nb2 = open(step, "Update totals");
      page = tab(nb2, 1);
      assertEquals("UPDATE TGT.TOTALS SET AMOUNT = 0", text(page));

      // Clear empties it; the page shown again tells of the unsaved change; Apply generates it again
      Gui.click(page, DVWStringPool.get(1839));
      Gui.waitFor(() -> text(tab(nb2, 1)).equals(""));
      tab(nb2, 0);
      // After Clear, leaving page 1 and coming back shows the notice of entry 236 in place of the
      // empty text.
      assertEquals(DVW1StringPool.get(236), text(tab(nb2, 1)));
      Gui.click(nb2, DVWStringPool.get(9800));
      assertEquals(generated, text(tab(nb2, 1)));
      // Apply makes the statement again, sets the flag back to 0 and keeps both links.
      assertEquals("0", value("SELECT USERGENUPDSTMT FROM IWH.BUSINESSVIEW WHERE IWHID = 'B1'"));
      assertEquals("2", value("SELECT COUNT(*) FROM IWH.RELATIONSHIP WHERE RELATION_NAME = 'BV_TO_AttrLink' AND SOURCE_IWHID = 'B1'"));

      // Edit while the notice shows keeps the statement, not the notice
      Gui.click(tab(nb2, 1), DVWStringPool.get(1838));
      // Gui.message dismisses the confirmation that Edit raises.
      Gui.message();
      Gui.click(tab(nb2, 1), DVWStringPool.get(1839));
      tab(nb2, 0);
      assertEquals(DVW1StringPool.get(236), text(tab(nb2, 1)));
      Gui.click(tab(nb2, 1), DVWStringPool.get(1838));
      Gui.message();
      close(nb2, "OK");
      // Though the notice was showing when Edit was pressed, the stored statement is the generated
      // one.
      assertEquals(generated, value("SELECT UPDATESTMT FROM IWH.BUSINESSVIEW WHERE IWHID = 'B1'"));
   }

   @Test
   public void stagingTableStepNotebook() throws Exception
   {
      // The capture schemas table in the source's database offers ASN and CAP2 to the CCD dialog.
      sql("CREATE TABLE ASN.IBMSNAP_CAPSCHEMAS (CAPTURE_SCHEMA VARCHAR(30))");
      sql("INSERT INTO ASN.IBMSNAP_CAPSCHEMAS VALUES ('ASN'), ('CAP2')");
      step("B2", "Stage orders", "zallatec.StagingTable", 21, "D1", "D2");
      // The step is reached as a child of process Load rather than built directly, so the notebook
      // opens on the process's own step object.
      Process process = new Process(wh, "Load");
      process.setDirID(new DDDDIRId("PROCESS", "P1"));
      Vector steps = new Vector();
      process.getChildren(steps, null, null);
      StepPropertiesNotebook nb = open((NavObject)steps.elementAt(0), "Stage orders");
      Container page = tab(nb, 1);
      JEditorPane where = (JEditorPane)Gui.find(page, JEditorPane.class, null);

      // Import reads the where clause from a file; one that cannot be read is an error
      java.io.File file = java.io.File.createTempFile("where", ".sql");
      file.delete();
      // The file was just deleted, so the first Import must fail with a message naming it.
      Gui.click(page, DVW1StringPool.get(447));
      JFileChooser missing = (JFileChooser)Gui.find(Gui.window(JDialog.class, DVW1StringPool.get(450)), JFileChooser.class, null);
      Gui.now(() -> { missing.setSelectedFile(file); missing.approveSelection(); });
      Gui.assertMessage(file.getName());
      // The same path is then written and imported again, and the editor must show its text.
      file.deleteOnExit();
      FileWriter w = new FileWriter(file);
      w.write("WHERE AMOUNT > 10 GROUP BY ID");
      w.close();
      Gui.click(page, DVW1StringPool.get(447));
      JDialog choose = (JDialog)Gui.window(JDialog.class, DVW1StringPool.get(450));
      JFileChooser chooser = (JFileChooser)Gui.find(choose, JFileChooser.class, null);
      Gui.now(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); });
      Gui.waitFor(() -> where.getText().equals("WHERE AMOUNT > 10 GROUP BY ID"));

      // SQL offers the source's columns and takes the expression
      Gui.click(page, DVW1StringPool.get(448));
      Window builder = Gui.window(ExpressionBuilderDialog.class, null);
      // The builder lists two entries, the source's columns ID and AMOUNT.
      assertEquals(2, ((JList)Gui.find(builder, JList.class, null)).getModel().getSize());
      Gui.type((JTextArea)Gui.find(builder, JTextArea.class, null), "WHERE AMOUNT > 20 GROUP BY ID");
      close(builder, "OK");
      Gui.waitFor(() -> where.getText().equals("WHERE AMOUNT > 20 GROUP BY ID"));

      // the CCD properties offer the capture schemas of the source's database
      Gui.click(page, DVW1StringPool.get(449));
      Window ccd = Gui.window(StagingTableDialog.class, null);
      JComboBox schemas = (JComboBox)Gui.find(ccd, JComboBox.class, null);
      assertEquals(2, schemas.getItemCount());
      Gui.now(() -> {
         ((JCheckBox)Gui.find(ccd, JCheckBox.class, DVWStringPool.get(9806))).setSelected(true);
         ((JCheckBox)Gui.find(ccd, JCheckBox.class, DVWStringPool.get(9807))).setSelected(true);
         schemas.setSelectedItem("CAP2");
      });
      close(ccd, "OK");
      close(nb, "OK");

      // On OK the where text is split: parameter 0 holds the condition without WHERE, with its
      // surrounding spaces, and parameter 1 the GROUP BY clause.
      assertEquals(" AMOUNT > 20 ", parm("B2", 0));
      assertEquals("GROUP BY ID", parm("B2", 1));
      // The two boxes checked turn parameters 9 and 11 from N to Y, and the chosen schema goes to
      // parameter 14.
      assertEquals("Y", parm("B2", 9));
      assertEquals("Y", parm("B2", 11));
      assertEquals("CAP2", parm("B2", 14));
   }

   @Test
   public void loadStepNotebook() throws Exception
   {
      Step step = step("B3", "Load orders", "zallatec.DB2UDBLoad", 1, "D3", "D2");
      StepPropertiesNotebook nb = open(step, "Load orders");
      // The script made from orders.del with its default delimiters starts this way; its target
      // part is checked only after reopening.
      assertTrue(text(tab(nb, 1)).startsWith("LOAD FROM orders.del OF DEL MODIFIED BY COLDEL, CHARDEL\" DECPT. INSERT INTO"));
      close(nb, "OK");
      assertTrue(parm("B3", 0).contains("orders.del"));

      // opened again, the stored load options get the target table
      nb = open(step, "Load orders");
      // Reopened, the stored options name the target table TGT.TOTALS.
      assertEquals("LOAD FROM orders.del OF DEL MODIFIED BY COLDEL, CHARDEL\" DECPT. INSERT INTO TGT.TOTALS", text(tab(nb, 1)));
   }

   @Test
   public void stepModes() throws Exception
   {
      // a target table with editions keeps the step in development; without, the popup promotes it
      Step step = step("B1", "Update totals", "zallatec.SQLUpdStep", 0, "D1", "D2");
      sql("UPDATE IWH.DATARESOURCE SET NUMEDITIONS = 2 WHERE IWHID = 'D2'");
      // With two editions the action is refused with a message naming TOTALS, and the status stays
      // 1.
      Gui.run(action(step, StepModeAction.class), step);
      Gui.assertMessage("TOTALS");
      assertEquals(1, step.getStatus());
      sql("UPDATE IWH.DATARESOURCE SET NUMEDITIONS = 0 WHERE IWHID = 'D2'");
      // Released after the edition count changes and before the action runs again.
      step.releasePopulatedValues();
      Gui.run(action(step, StepModeAction.class), step);
      Gui.waitFor(() -> step.getStatus() == 2);
      Gui.flush(); // the action has ended, so its update is stored
      assertEquals("2", value("SELECT STATUS FROM IWH.BUSINESSVIEW WHERE IWHID = 'B1'"));
      // Once the step is at status 2, the mode action is disabled.
      assertFalse(action(step, StepModeAction.class).isEnabled());
   }

   @Test
   public void sourceMistakes() throws Exception
   {
      VWBean upd = step("B1", "Update totals", "zallatec.SQLUpdStep", 0, "D1", "D2").getBean();
      VWBean load = step("B3", "Load orders", "zallatec.DB2UDBLoad", 1, "D3", "D2").getBean();
      // An update step refuses a file source and the same table given twice, each with its own
      // message; a load step refuses D5, the file of Remote files (subtype 18), but takes a table.
      assertEquals("[" + DVW1StringPool.get(106) + "]", upd.validateNewSources(v(dr("D3", File.class), null)).getMessageText().toString());
      assertEquals("[" + DVW1StringPool.get(128) + "]", upd.validateNewSources(v(dr("D1", Table.class), dr("D1", Table.class))).getMessageText().toString());
      assertEquals("[" + DVW1StringPool.get(77) + "]", load.validateNewSources(v(dr("D5", File.class), null)).getMessageText().toString());
      assertFalse(load.validateNewSources(v(dr("D1", Table.class), null)).hasError());
   }

   @Test
   public void stagingTableRules() throws Exception
   {
      // the capture schema has its own parameter, after the five CCD flags
      Step step = step("B2", "Stage orders", "zallatec.StagingTable", 21, "D1", "D2");
      StagingTable bean = (StagingTable)step.getBean();
      // The bean is prepared from the step before any parameter is read or set.
      step.prepareBean(bean, new VWRC(), 3);
      bean.setCaptureSchema("CAP2");
      assertEquals("CAP2", bean.getCaptureSchema());
      // The schema set through the bean is stored as parameter 14.
      assertEquals("CAP2", bean.getParamValueAt(14));
      // With parameters 9 to 13 stored as N, complete CCD reads false.
      assertFalse(bean.getCompleteCCD());

      // without replication control tables in the source's database, ASN is offered
      DWCRowFilterPanel panel = new DWCRowFilterPanel(true);
      panel.setBean(bean);
      // This test creates no ASN tables, so fetching the panel's data reports an error; the panel
      // is still populated, and its CCD dialog then offers only ASN.
      assertTrue(panel.fetchData().hasError());
      panel.populateControlsWithFetchedData();
      // The click is scheduled with Gui.later, so the test thread goes on to wait for the dialog
      // with Gui.window.
      Gui.later(() -> ((JButton)Gui.find(panel, JButton.class, DVW1StringPool.get(449))).doClick());
      Window ccd = Gui.window(StagingTableDialog.class, null);
      JComboBox schemas = (JComboBox)Gui.find(ccd, JComboBox.class, null);
      assertEquals(1, schemas.getItemCount());
      assertEquals("ASN", schemas.getItemAt(0));
   }

   @Test
   public void loadStepRules() throws Exception
   {
      Step step = step("B3", "Load orders", "zallatec.DB2UDBLoad", 1, "D3", "D2");
      DB2UDBLoad bean = (DB2UDBLoad)step.getBean();
      step.prepareBean(bean, new VWRC(), 3);

      // the options are made from the source, then brought into line with the target
      bean.validateData(0);
      assertFalse(bean.validateData(0).hasError());
      bean.setIsPartitioned(true);
      // storeParameters writes the options, with the partition flag, into parameter 0, which the
      // copy below reads back.
      bean.storeParameters();
      String script = bean.getUIModel().getScriptStatement();

      // stored as XML with the partition flags, read back the same
      DB2UDBLoad copy = new DB2UDBLoad();
      step.prepareBean(copy, new VWRC(), 3);
      copy.setParamValueAt(0, bean.getParamValueAt(0), false);
      assertEquals(script, copy.getUIModel().getScriptStatement());
      assertTrue(copy.getIsPartitioned());

      // another source file, of fixed records, and no target: the options follow, with messages
      bean.sourceTables = v(dr("D4", File.class), null);
      bean.targetTables = new Vector();
      String messages = bean.validateData(0).toString();
      assertTrue(messages.contains(DVW1StringPool.get(514)));
      assertTrue(messages.contains(DVW1StringPool.get(517)));
      assertTrue(messages.contains(DVW1StringPool.get(519)));
      // The script built again loads fixed.asc as ASC.
      assertTrue(bean.getUIModel().getScriptStatement().startsWith("LOAD FROM fixed.asc OF ASC "));

      // a table source loads through a cursor into a default target made from its columns
      DB2UDBLoad load = new DB2UDBLoad();
      step.prepareBean(load, new VWRC(), 3);
      load.sourceTables = v(dr("D1", Table.class), null);
      load.targetTables = new Vector();
      // The table source is announced as added before the default target is made.
      load.notifyTableAdded(true, (DataResource)load.getSourceTable());
      Target target = new Target(wh, "Warehouse");
      target.setDirID(new DDDDIRId("INFORMATIONRESOURCE", "IR2"));
      // The default target is built in Warehouse (IR2) from the two source columns, then named
      // NEWTOTALS in schema TGT and given its parent.
      Vector tables = load.createDefaultTargetTables(target, new VWRC());
      Table table = (Table)tables.elementAt(0);
      assertEquals(2, table.getColumnList().size());
      table.setName("NEWTOTALS");
      table.setParentObject(target);
      table.ddd().setSchemaName("TGT");
      load.setDefaultTargetTables(tables);
      // The very Table instance passed in becomes the step's target.
      assertSame(table, load.getTargetTable());
      assertEquals("DECLARE LOADCURSOR CURSOR FOR SELECT * FROM SRC.ORDERS\nLOAD FROM LOADCURSOR OF CURSOR INSERT INTO TGT.NEWTOTALS",
                   load.getUIModel().getScriptStatement());

      // stored load settings by positions: a column not in the target takes its null indicator along
      DB2UDBTableContext context = new DB2UDBTableContext();
      // NOSUCH spans positions 1 to 5 with null indicator 11, AMOUNT 6 to 10 with 12; NOSUCH is no
      // column of the target, so only AMOUNT is mapped and it keeps 12, the second indicator.
      context.loadFileTypeParm = "A";
      context.loadActionStringParm = "INSERT INTO TGT.NEWTOTALS (NOSUCH, AMOUNT)";
      context.loadStartPosParm = new int[] {1, 6};
      context.loadEndPosParm = new int[] {5, 10};
      context.loadNullIndParm = new int[] {11, 12};
      MappedColumnByIndex[] columns = ((LoadTableUIModel)load.uiModelFromContext(context)).getModel().mappedColumnByIndexArray;
      assertEquals(1, columns.length);
      assertEquals(12, columns[0].nullIndicatorIndex);

      // with the source gone, a reset keeps only the message file
      load.makeMsgFile();
      load.sourceTables = new Vector();
      load.resetUIModel();
      String reset = load.getUIModel().getScriptStatement();
      // The script itself is the assertion message, so a failure shows it.
      assertTrue(reset, reset.contains(" MESSAGES db2load.msg ") && !reset.contains("CURSOR"));
   }
}
