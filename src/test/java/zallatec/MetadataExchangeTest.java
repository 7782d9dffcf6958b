/*
 * Drives the metadata utility dialogs that the warehouse node's popup opens. Each test starts a
 * popup action on the Swing thread without waiting, finds the dialog it opens, and fills the file
 * field and any extra entry field. It then clicks OK, answers the message box, and compares the
 * file the utility wrote with the expected lines. setUp logs on and seeds two processes and two
 * information resources, only Target A flagged as a warehouse; tearDown disposes every window and
 * then logs off. The last two tests check that a publish step's properties are saved as PROGPARM
 * rows, and how a dialog handles a blank name, a missing file and a failing utility.
 */
package zallatec;

import static org.junit.Assert.*;
import static zallatec.ControlDatabase.*;
import static zallatec.Gui.*;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.db2.tools.common.AssistField;

import navigator.NavAction;
import navigator.NavObject;

import zallatec_ddd.DDDApp;

/**
 * Export, import (tag language, ERwin, MQSeries XML, Trillium) and publishing of metadata from
 * the warehouse's popup, each utility run for real as a child process; the publishing
 * parameters of a publish step.
 */
public class MetadataExchangeTest
{
   /**
    * runImport always creates in.xml here, and newFile fails if the file exists, so each test can
    * run only one import.
    */
   @Rule
   public TemporaryFolder dir = new TemporaryFolder();

   /**
    * Built over database WH in setUp; open searches its popup actions.
    */
   private Warehouse wh;
   /**
    * The owner frame handed to every popup action; it is never shown.
    */
   private JFrame frame = new JFrame();

   @Before
   public void setUp() throws Exception
   {
      ControlDatabase.logon();
      // publishToACatalog selects row 1 and expects Load, and the export of rows 0 and 1 lists
      // Clean first, so the dialog lists Clean at row 0 and Load at row 1.
      sql("INSERT INTO IWH.PROCESS (IWHID, NAME) VALUES ('P1', 'Load'), ('P2', 'Clean')");
      sql("INSERT INTO IWH.INFORMATIONRESOURCE (IWHID, NAME, ISWAREHOUSE) VALUES ('I1', 'Source A', 0), ('I2', 'Target A', 1)");
      wh = new Warehouse("WH", "localhost", "WH", "0");
   }

   @After
   public void tearDown()
   {
      // Windows are disposed before logoff, so a modal dialog left open by a failed test does not
      // outlive the session.
      Gui.disposeAll();
      DDDApp.getApp().doDatabaseLogoff();
   }

   /** runs the popup action of the class on obj */
   private void run(final NavObject obj, Class action)
   {
      // Every action that matches the class is started, not only the first. Each runs later
      // because the dialog it opens is modal, and waiting would block the test until the dialog
      // closed. Unlike Gui.run, the selection argument is null.
      NavAction[] actions = obj.getPopupActions();
      for (int i = 0; i < actions.length; i++) {
         final NavAction a = actions[i];
         if (action.isInstance(a))
            Gui.later(new Runnable() { public void run() { a.actionPerformed(null, obj, null, frame); } });
      }
   }

   /** runs the warehouse popup's action of the class and returns the dialog it opens */
   private MetadataUtilityDialog open(Class action, Class dialog)
   {
      run(wh, action);
      // Matches any showing dialog of the class whatever its title, waiting up to 10 s.
      return (MetadataUtilityDialog)Gui.window(dialog, null);
   }

   private static NavObject child(NavObject obj, int i)
   {
      // Indexes follow getChildren order; the publish step test relies on index 0 at each of its
      // four levels.
      return (NavObject)children(obj).elementAt(i);
   }

   /** waits for a message box, presses its OK and returns its text */
   private static String message()
   {
      final JOptionPane[] pane = new JOptionPane[1];
      // Scans every showing window on the Swing thread for any JOptionPane. Gui.message only
      // matches dialogs carrying the look and feel's message title; here the last matching window
      // in the list wins.
      Gui.waitFor(() -> {
         Gui.now(() -> {
            Window[] ws = Window.getWindows();
            for (int i = 0; i < ws.length; i++)
               if (ws[i].isShowing() && Gui.find(ws[i], JOptionPane.class, null) != null)
                  pane[0] = (JOptionPane)Gui.find(ws[i], JOptionPane.class, null);
         });
         return pane[0] != null;
      });
      // The click does not wait; the message is read afterwards from the pane, which keeps its
      // message object after its dialog closes.
      Gui.click(SwingUtilities.getWindowAncestor(pane[0]), "OK");
      // String.valueOf turns a null message into "null" instead of throwing.
      return String.valueOf(pane[0].getMessage());
   }

   private static String read(File f) throws Exception
   {
      // Decoded with the platform default charset.
      return new String(Files.readAllBytes(f.toPath()));
   }

   private static void select(MetadataUtilityDialog d, final int first, final int last)
   {
      // Takes the first JList in the dialog; the interval is inclusive, so (0, 1) selects two
      // rows.
      final JList list = (JList)Gui.find(d, JList.class, null);
      Gui.now(() -> list.setSelectionInterval(first, last));
   }

   /** the first empty entry field after the file field */
   private static AssistField emptyField(Container d)
   {
      // Matches only a field whose text is exactly empty, depth first. Callers fill the file field
      // or keep a prefilled field's text, so the next blank field is the one returned.
      return (AssistField)Gui.find(d, AssistField.class, "");
   }

   /** opens the import, runs it on a new file and returns the utility's log */
   private String runImport(Class action, Class dialog, String extra) throws Exception
   {
      File in = dir.newFile("in.xml");
      MetadataUtilityDialog d = open(action, dialog);
      Gui.type(d.fileField, in.getPath());
      if (extra != null)
         Gui.type(emptyField(d), extra);
      Gui.click(d, "OK");
      // The message names the log as the input path plus .log; the log is read only once the
      // dialog has gone.
      assertTrue(message().contains(in.getPath() + ".log"));
      Gui.waitFor(() -> !d.isShowing());
      // Replacing the temporary path with IN makes the expected text independent of where the
      // folder is.
      return read(new File(in.getPath() + ".log")).replace(in.getPath(), "IN");
   }

   @Test
   public void exportWritesTheChosenProcesses() throws Exception
   {
      File out = new File(dir.getRoot(), "out.tag");
      MetadataUtilityDialog d = open(ExportVW.class, ExportVWDialog.class);
      Gui.type(d.fileField, out.getPath());
      // With a file name but no process selected, button 2 is expected disabled.
      assertFalse(d.getButton(2L).isEnabled());
      select(d, 0, 1);
      Gui.click(d, "OK");
      assertTrue(message().contains(out.getPath()));
      // The expected file holds the operation word, then one line per selected process.
      assertEquals("export\nClean\nLoad\n", read(out));
      Gui.waitFor(() -> !d.isShowing());
   }

   @Test
   public void importRefreshesTheNavigator() throws Exception
   {
      final Vector notes = new Vector();
      // Records every notification argument; the import is expected to send the string REFRESH
      // among them.
      wh.addObserver((o, arg) -> notes.addElement(arg));
      assertEquals("import\nIN\n", runImport(Import.class, ImportDialog.class, null));
      assertTrue(notes.contains("REFRESH"));
   }

   @Test
   public void importERwinToTargetAndSchema() throws Exception
   {
      // STAR goes into the first blank field after the file field; the log echoes the warehouse
      // target, then STAR.
      assertEquals("erwin\nIN\nTarget A\nSTAR\n", runImport(ImportERwin.class, ImportERwinDialog.class, "STAR"));
   }

   @Test
   public void importMQSeriesXML() throws Exception
   {
      assertEquals("mqseries\nIN\n", runImport(ImportMQSeriesXML.class, ImportMQSeriesXMLDialog.class, null));
   }

   @Test
   public void importTrillium() throws Exception
   {
      assertEquals("trillium\nIN\n", runImport(ImportTrillium.class, ImportTrilliumDialog.class, null));
   }

   @Test
   public void publishToACatalog() throws Exception
   {
      File log = new File(dir.getRoot(), "publish.log");
      MetadataUtilityDialog d = open(Publish.class, PublishDialog.class);
      Gui.type(d.fileField, log.getPath());
      // ICAT fills the blank catalog field, and only row 1 (Load) is selected, so the file lists
      // just Load.
      Gui.type(emptyField(d), "ICAT");
      select(d, 1, 1);
      Gui.click(d, "OK");
      // The message text is not checked here; answering it lets the file be read.
      message();
      assertEquals("publish\nICAT\nLoad\n", read(log));
   }

   @Test
   public void publishStepPropertiesSavedAsProgramParameters() throws Exception
   {
      sql("INSERT INTO IWH.SUBJECT (IWHID, NAME) VALUES ('S1', 'Sales')");
      sql("INSERT INTO IWH.PROGFUNC (IWHID, NAME, EXECUTABLE) VALUES ('F1', 'Publish cubes', 'FLGNXOLN')");
      // The parameters hang off program F1 through ProgFunc_TO_ProgParm, yet the check below reads
      // them through BV_TO_ProgParm of B1. Saving is therefore expected to create rows at the step
      // level.
      sql("INSERT INTO IWH.PROGPARM (IWHID, NAME, SEQNO, PARMDATA) VALUES ('R0', 'Catalog', 0, 'ICAT'), ('R1', 'Log file', 1, '')");
      sql("INSERT INTO IWH.BUSINESSVIEW (IWHID, NAME, PROGFUNCID, STATUS) VALUES ('B1', 'Publish cube', 'F1', 1)");
      sql("INSERT INTO IWH.RELATIONSHIP VALUES ('Subject_TO_Process', 'S1', 'P1'), ('Process_TO_BV', 'P1', 'B1'), "
          + "('ProgFunc_TO_ProgParm', 'F1', 'R0'), ('ProgFunc_TO_ProgParm', 'F1', 'R1')");
      // the step in its process in the navigator: Subject Areas, Sales, Load, Publish cube
      NavObject step = child(child(child(child(wh, 0), 0), 0), 0);
      // The step, not the warehouse, supplies the PublishProperties action.
      run(step, PublishProperties.class);
      PublishOlapProperties d = (PublishOlapProperties)Gui.window(PublishOlapProperties.class, "Publish cube");
      // Found by its current text ICAT before anything is typed, since both this lookup and
      // emptyField go by text.
      AssistField catalog = (AssistField)Gui.find(d, AssistField.class, "ICAT");
      // The Log file parameter starts empty, so the first blank field is its field.
      Gui.type(emptyField(d), "pub.log");
      Gui.type(catalog, "CAT2");
      Gui.close(d, "OK");
      // ORDER BY SEQNO puts Catalog (0) before Log file (1), matching the expected string.
      ResultSet rs = ControlDatabase.connection().createStatement().executeQuery("SELECT NAME, PARMDATA FROM IWH.PROGPARM WHERE IWHID IN "
          + "(SELECT TARGET_IWHID FROM IWH.RELATIONSHIP WHERE RELATION_NAME = 'BV_TO_ProgParm' AND SOURCE_IWHID = 'B1') ORDER BY SEQNO");
      String saved = "";
      while (rs.next())
         saved += rs.getString(1) + "=" + rs.getString(2) + ";";
      assertEquals("Catalog=CAT2;Log file=pub.log;", saved);
   }

   @Test
   public void emptyNameMissingFileAndFailingUtility() throws Exception
   {
      MetadataUtilityDialog d = open(Import.class, ImportDialog.class);
      assertFalse(d.getButton(2L).isEnabled());
      // A name of only spaces counts as empty; button 2 stays disabled.
      Gui.type(d.fileField, "  ");
      assertFalse(d.getButton(2L).isEnabled());

      File missing = new File(dir.getRoot(), "missing.tag");
      Gui.type(d.fileField, missing.getPath());
      Gui.click(d, "OK");
      // A missing input gives a message naming the file, keeps the dialog open and writes no log.
      assertTrue(message().contains(missing.getPath()));
      assertTrue(d.isShowing());
      assertFalse(new File(missing.getPath() + ".log").exists());
      // Clicks whatever label button 4 carries instead of hardcoding its text.
      Gui.click(d, d.getButton(4L).getText());

      // the export utility ends with 8 when it cannot write into a folder that is not there
      MetadataUtilityDialog e = open(ExportVW.class, ExportVWDialog.class);
      // The folder none is never created, so the export cannot write its file.
      Gui.type(e.fileField, new File(dir.getRoot(), "none/out.tag").getPath());
      select(e, 0, 0);
      Gui.click(e, "OK");
      assertTrue(message().contains("return code 8"));
      assertTrue(e.isShowing());
      // After the failure, button 2 becomes enabled again; waitFor allows time for that.
      Gui.waitFor(() -> e.getButton(2L).isEnabled());
   }
}
