/*
 * Drives the Warehouse Center administration dialogs end to end against a fresh control database
 * for each test. setUp logs on as ADMIN and takes the admin folders from the warehouse's navigator
 * tree. Each test opens a dialog through an object's first popup action, waits for the window,
 * fills its fields by index and closes it. It then checks the IWH rows directly with
 * ControlDatabase.value. tearDown disposes every window and logs off, so no dialog or session
 * carries into the next test.
 */
package zallatec;

import static org.junit.Assert.*;
import static zallatec.ControlDatabase.*;
import static zallatec.Gui.*;

import java.awt.Container;
import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JSpinner;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import navigator.NavObject;
import navigator.NavigatorRegistry;
import navigator.ToolsSettings;

import zallatec_com.VWRC;

import zallatec_ddd.DDDApp;
import zallatec_ddd.DDDCommandThread;

/**
 * Warehouse properties, agent sites, users, user groups, programs and the multiple-wait
 * information, each started from the navigator popup as the Warehouse Center starts it.
 */
public class AdminTest
{
   /**
    * The fresh database's name, needed again to log on as a newly defined user.
    */
   private String db;
   private Warehouse wh;
   /**
    * Children of the warehouse's last top-level child; folder() gives their indices.
    */
   private Vector folders = new Vector();

   @Before
   public void setUp() throws Exception
   {
      // A new in-memory database per test, so rows seeded or created by one test never show in
      // another.
      db = ControlDatabase.logon();
      wh = new Warehouse("WH", "localhost", "WH", "0");
      Vector top = new Vector();
      // The warehouse's children go into top; the admin folders are the children of its last
      // element.
      wh.getChildren(top, null, null);
      ((VWObject)top.lastElement()).getChildren(folders, null, null);
   }

   @After
   public void tearDown()
   {
      // Disposes dialogs a failing assertion left open before logging off.
      Gui.disposeAll();
      DDDApp.getApp().doDatabaseLogoff();
   }

   /** folder 0 Agent Sites, 1 Users, 2 User Groups, 3 Programs */
   private NavObject folder(int i)
   {
      return (NavObject)folders.elementAt(i);
   }

   private static void popup(final NavObject obj)
   {
      // Queued with Gui.later rather than run here; callers then wait for the dialog with
      // Gui.window.
      Gui.later(new Runnable() { public void run() { obj.getPopupActions()[0].actionPerformed(null, obj, null, null); } });
   }

   /** the components of the class in the dialog, in order */
   private static Vector all(Container c, Class cls)
   {
      Vector v = new Vector();
      // Depth first: a matching component is taken whole and not searched further, so the text
      // field inside a combo box counts as one field in order.
      for (int i = 0; i < c.getComponentCount(); i++) {
         if (cls.isInstance(c.getComponent(i))) v.addElement(c.getComponent(i));
         else if (c.getComponent(i) instanceof Container) v.addAll(all((Container)c.getComponent(i), cls));
      }
      return v;
   }

   /** the i-th text field (password fields and combo editors count) */
   private static JTextComponent field(Container c, int i)
   {
      // Indices follow the depth-first order of all(); tests skip index 1 and never type into it.
      return (JTextComponent)all(c, JTextComponent.class).elementAt(i);
   }

   private static void select(Container c, int list, final int i)
   {
      final JList l = (JList)all(c, JList.class).elementAt(list);
      // addSelectionInterval adds to the current selection, so repeated calls on one list select
      // several rows.
      Gui.now(new Runnable() { public void run() { l.addSelectionInterval(i, i); } });
   }

   @Test
   public void warehousePropertiesAreKeptWithTheirDefaults() throws Exception
   {
      popup(wh);
      Window d = Gui.window(ConfigDialog.class, null);
      final JSpinner count = (JSpinner)Gui.find(d, JSpinner.class, null);
      // The spinner starts at 1; after OK, RetryCount holds "3" while RetryInterval keeps its
      // stored "5".
      assertEquals(1, count.getValue());
      Gui.now(new Runnable() { public void run() { count.setValue(3); } });
      Gui.close(d, "OK");
      assertEquals("3", value("SELECT CONFIGVALUE FROM IWH.CONFIG WHERE NAME = 'RetryCount'"));
      assertEquals("5", value("SELECT CONFIGVALUE FROM IWH.CONFIG WHERE NAME = 'RetryInterval'"));
   }

   @Test
   public void agentSiteIsDefinedAndAltered() throws Exception
   {
      popup(folder(0));
      Window d = Gui.window(AgentSiteDialog.class, null);
      Gui.type(field(d, 0), "SITE1");
      Gui.type(field(d, 2), "host1");
      Gui.type(field(d, 3), "agent");
      Gui.type(field(d, 4), "pw");
      // Fields 4 and 5 are given the same text; the query then checks that PASSWORD holds it as
      // typed.
      Gui.type(field(d, 5), "pw");
      Gui.close(d, "OK");
      assertEquals("host1", value("SELECT HOSTNAME FROM IWH.AGENTSITE WHERE NAME = 'SITE1' AND PASSWORD = 'pw'"));

      AgentSite site = (AgentSite)children(folder(0)).elementAt(0);
      popup(site);
      Window d2 = Gui.window(AgentSiteDialog.class, "SITE1");
      // Waits until the reopened dialog shows the stored host, so the edit is made over the loaded
      // values.
      Gui.waitFor(() -> "host1".equals(field(d2, 2).getText()));
      Gui.type(field(d2, 2), "host2");
      Gui.close(d2, "OK");
      assertEquals("host2", value("SELECT HOSTNAME FROM IWH.AGENTSITE WHERE NAME = 'SITE1'"));
   }

   @Test
   public void userIsDefinedWithGroupsAndLogsOnWhileActive() throws Exception
   {
      // Seeds one group so list 0 of the dialog has a row for select(d, 0, 0).
      sql("INSERT INTO IWH.SECURITYGROUP (IWHID, NAME) VALUES ('G1', 'GROUP1')");
      final Vector created = new Vector();
      ((UserPropertiesAction)folder(1).getPopupActions()[0]).setObjectCreationListener(new ObjectCreationListener() {
         public void objectCreated(ObjectCreationEvent e) { created.addElement(e.getObjectCreated()); }
         public void objectNotCreated(ObjectCreationEvent e) { }
      });
      popup(folder(1));
      Window d = Gui.window(UserPropertiesView.class, null);
      Gui.type(field(d, 0), "BOB");
      Gui.type(field(d, 2), "bob@example.com");
      Gui.type(field(d, 3), "pw");
      Gui.type(field(d, 4), "pw");
      select(d, 0, 0);
      Gui.close(d, "OK");
      // ACTIVE = 1 without touching the checkbox: a new user is active by default.
      String id = value("SELECT IWHID FROM IWH.VWUSER WHERE NAME = 'BOB' AND EMAIL = 'bob@example.com' AND ACTIVE = 1");
      assertNotNull(id);
      assertEquals("G1", value("SELECT TARGET_IWHID FROM IWH.RELATIONSHIP WHERE RELATION_NAME = 'User_TO_SecGr_Rel' AND SOURCE_IWHID = '" + id + "'"));
      assertEquals(id, ((User)created.elementAt(0)).getDirID().toString());

      assertEquals(0, DDDApp.getApp().doDatabaseLogon(db, "", "IWH", "BOB", "pw").getCode());
      // made inactive, the user can no longer log on
      User bob = (User)children(folder(1)).elementAt(1);
      assertEquals("BOB", bob.getName());
      popup(bob);
      Window d2 = Gui.window(UserPropertiesView.class, "BOB");
      final JCheckBox active = (JCheckBox)Gui.find(d2, JCheckBox.class, null);
      // One click clears the active checkbox; the next logon's code goes from 0 to 6106.
      Gui.now(new Runnable() { public void run() { active.doClick(); } });
      Gui.close(d2, "OK");
      assertEquals(6106, DDDApp.getApp().doDatabaseLogon(db, "", "IWH", "BOB", "pw").getCode());
   }

   @Test
   public void aRemovedListenerIsNotWiredIntoNewUserDialogs() throws Exception
   {
      UserPropertiesAction a = (UserPropertiesAction)folder(1).getPopupActions()[0];
      PropertyChangeListener l = e -> { };
      a.addPropertyChangeListener(l);
      // After removal the action holds no listener, and the next dialog it opens must not receive
      // the removed one.
      a.removePropertyChangeLister(l);
      assertEquals(0, a.getPropertyChangeListeners().length);
      popup(folder(1));
      assertFalse(Arrays.asList(Gui.window(UserPropertiesView.class, null).getPropertyChangeListeners()).contains(l));
   }

   @Test
   public void userGroupGetsUsersAndProcesses() throws Exception
   {
      // With ADMIN the only user and LOAD the only process, index 0 of list 0 and of list 1 picks
      // them.
      sql("INSERT INTO IWH.PROCESS (IWHID, NAME) VALUES ('P1', 'LOAD')");
      popup(folder(2));
      Window d = Gui.window(UserGroupPropertiesView.class, null);
      Gui.type(field(d, 0), "LOADERS");
      select(d, 0, 0);
      select(d, 1, 0);
      Gui.close(d, "OK");
      assertEquals("LOADERS", ((UserGroup)children(folder(2)).elementAt(0)).getName());
      // the Work in Progress query: the processes of the groups of ADMIN
      String admin = value("SELECT IWHID FROM IWH.VWUSER WHERE NAME = 'ADMIN'");
      // Inner query gives ADMIN's groups (user is source of User_TO_SecGr_Rel); outer one the
      // processes whose Process_TO_SG target is one of them.
      assertEquals("LOAD", value("SELECT NAME FROM IWH.PROCESS WHERE IWHID IN (SELECT SOURCE_IWHID FROM IWH.RELATIONSHIP WHERE RELATION_NAME = 'Process_TO_SG' AND TARGET_IWHID IN (SELECT TARGET_IWHID FROM IWH.RELATIONSHIP WHERE RELATION_NAME = 'User_TO_SecGr_Rel' AND SOURCE_IWHID = '" + admin + "'))"));
   }

   @Test
   public void programIsDefinedWithGroupAndParametersAndIBMProgramIsReadOnly() throws Exception
   {
      sql("INSERT INTO IWH.UDPGROUP (IWHID, GROUPTYPE, NAME) VALUES ('GR1', 11, 'MYPROGS')");
      popup(folder(3));
      Window d = Gui.window(PFuncCreateDialog.class, null);
      Gui.type(field(d, 0), "PROG1");
      Gui.type(field(d, 2), "/bin/prog");
      // Field 3 already shows the seeded group, the only one of type 11.
      assertEquals("MYPROGS", field(d, 3).getText());
      Gui.type(field(d, 4), "FILE=/tmp/x\nMODE\n");
      Gui.close(d, "OK");
      String id = value("SELECT IWHID FROM IWH.PROGFUNC WHERE NAME = 'PROG1' AND EXECUTABLE = '/bin/prog'");
      assertEquals("GR1", value("SELECT TARGET_IWHID FROM IWH.RELATIONSHIP WHERE RELATION_NAME = 'UDP_TO_Grouping' AND SOURCE_IWHID = '" + id + "'"));

      ProgramGroup group = (ProgramGroup)children(folder(3)).elementAt(1); // after the seeded DB2 UDB
      assertTrue(group instanceof UDPProgramGroup);
      Program prog = (Program)children(group).elementAt(0);
      popup(prog);
      Window d2 = Gui.window(PFuncCreateDialog.class, "PROG1");
      // The reopened dialog must give back the parameter text exactly, newlines included.
      assertEquals("FILE=/tmp/x\nMODE\n", field(d2, 4).getText());
      // Cancel, so the reopened program is not written again.
      Gui.click(d2, "Cancel");

      sql("INSERT INTO IWH.PROGFUNC (IWHID, NAME, IBMDEFINED) VALUES ('PF9', 'IBMPROG', 1)");
      // Relies on RELATIONSHIP's column order: name, source, target.
      sql("INSERT INTO IWH.RELATIONSHIP VALUES ('UDP_TO_Grouping', 'PF9', 'GR1')");
      Vector progs = children(group);
      // The order of the group's two programs is not assumed; whichever is named IBMPROG is taken.
      Program ibm = (Program)progs.elementAt(((Program)progs.elementAt(0)).getName().equals("IBMPROG") ? 0 : 1);
      popup(ibm);
      Window d3 = Gui.window(PFuncCreateDialog.class, "IBMPROG");
      assertFalse(field(d3, 0).isEditable());
      assertFalse(Gui.find(d3, JButton.class, "OK").isEnabled());
   }

   @Test
   public void aCommandWaitingForAnotherTellsSoUntilTurnedOff() throws Exception
   {
      // Tool 7 is cast to ToolsSettings; its setting is restored in finally so the change cannot
      // leak into other tests.
      ToolsSettings ts = (ToolsSettings)NavigatorRegistry.getSingleInstance().getTool(7);
      String saved = ts.getWarehouseCenterMultipleWaitInfoDialogStart();
      try {
         // A one-element array lets the anonymous command set a flag the test can read.
         final boolean[] ran = new boolean[1];
         CountDownLatch release = new CountDownLatch(1);
         DDDCommandThread first = blocking(release);
         DDDCommandThread second = new DDDCommandThread(null, null) {
            public VWRC executeCommand() { ran[0] = true; return new VWRC(); }
         };
         second.start();
         Window info = Gui.window(MultipleWaitInfoDialog.class, null);
         // The info dialog is showing while the first command still blocks, and the second has not
         // run.
         assertFalse(ran[0]);
         Gui.click(info, DVWStringPool.get(1347));
         // Clicking that button stores DoNotShow as the dialog's start setting.
         assertEquals(MultipleWaitInfoDialog.DoNotShow, ts.getWarehouseCenterMultipleWaitInfoDialogStart());
         release.countDown();
         first.join();
         second.join();
         // Releasing the first command lets the second one run.
         assertTrue(ran[0]);
         Gui.disposeAll();

         release = new CountDownLatch(1);
         first = blocking(release);
         second = new DDDCommandThread(null, null);
         second.start();
         // With DoNotShow stored, no info dialog may appear within 500 ms while the second command
         // waits.
         Gui.pause(500);
         assertFalse(Gui.showing(MultipleWaitInfoDialog.class));
         release.countDown();
         second.join();
      } finally {
         ts.setWarehouseCenterMultipleWaitInfoDialogStart(saved);
      }
   }

   /** a started command that runs until release */
   private static DDDCommandThread blocking(final CountDownLatch release) throws Exception
   {
      final CountDownLatch started = new CountDownLatch(1);
      DDDCommandThread t = new DDDCommandThread(null, null) {
         public VWRC executeCommand() {
            started.countDown();
            // An interrupt ends the wait early and the command still returns an empty VWRC.
            try { release.await(); } catch (InterruptedException e) { }
            return new VWRC();
         }
      };
      t.start();
      // Returns only once the command is inside executeCommand, so a command started afterwards
      // surely finds it running.
      started.await();
      return t;
   }

   @Test
   public void mistakesAreRefusedAndTheDialogStaysOpen() throws Exception
   {
      popup(folder(1));
      Window d = Gui.window(UserPropertiesView.class, null);
      JButton ok = (JButton)Gui.find(d, JButton.class, "OK");
      assertFalse(ok.isEnabled());
      Gui.type(field(d, 0), "  ");
      // OK stays disabled for an empty name and for one of blanks only.
      assertFalse(ok.isEnabled());

      Gui.type(field(d, 0), "ADMIN");
      assertTrue(ok.isEnabled());
      Gui.click(d, "OK");
      // A name already stored is refused with a message naming it, and the dialog stays open.
      assertMessage("ADMIN");
      assertTrue(d.isShowing());

      Gui.type(field(d, 0), "EVE");
      Gui.type(field(d, 3), "a");
      Gui.type(field(d, 4), "b");
      Gui.click(d, "OK");
      assertMessage(DVWStringPool.get(9518));
      assertTrue(d.isShowing());
      // Differing password entries are refused too, and no row is written.
      assertNull(value("SELECT NAME FROM IWH.VWUSER WHERE NAME = 'EVE'"));
   }
}
