/*
 * Runs the deletion tool's main entry point end to end against an in-memory Derby control
 * database. Each test seeds rows and RELATIONSHIP links through its own JDBC connection and writes
 * a tagged input file that names the objects to delete. It then calls main with the file, database
 * name, user and password, and checks three things: the printed final return code, the del.log
 * file in the temporary folder, and which rows survive. setUp first empties the static collections
 * of MDeleter and MDelUniqueObject and resets two MDelCommon options, so names gathered by one run
 * cannot carry into the next.
 */
package zallatec;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Collection;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallatec_ddd.DDDApp;

/**
 * db2dwcdel (MDeleter.main) against a control database in Derby's memory that the test fills.
 */
public class MDeleterTest
{
   /**
    * A fresh folder for each test; input always writes del.inp here and log reads del.log from the
    * same root.
    */
   @Rule
   public TemporaryFolder dir = new TemporaryFolder();

   /**
    * The name ControlDatabase.create returned; it is passed to main as its second argument and
    * also builds the test's own connection URL.
    */
   private String db;
   /**
    * Opened in setUp and closed in tearDown; all seeding and checking goes through it, not through
    * DDDApp.
    */
   private Connection con;

   /** MDeleter's name lists and the registry of handled objects are static: empty them per run */
   @Before
   public void setUp() throws Exception
   {
      // Reflection reaches every static field of the two classes, private ones included, but only
      // Collection and Map values are emptied; static scalars and null fields keep whatever the
      // previous test left.
      for (Class c : new Class[]{MDeleter.class, MDelUniqueObject.class})
         for (Field f : c.getDeclaredFields())
            if (Modifier.isStatic(f.getModifiers())) {
               // Needed because most of these statics are not public; without it f.get throws
               // IllegalAccessException.
               f.setAccessible(true);
               Object value = f.get(null);
               if (value instanceof Collection) ((Collection)value).clear();
               if (value instanceof Map) ((Map)value).clear();
            }
      // deletesWhatTheInputFileNames sets both options through OPTION DEMOTE and FEEDBACK, so they
      // are cleared to empty strings before every run.
      new MDelCommon().setstepdeleteoption("");
      new MDelCommon().setfeedbackFileNameAndPath("");
      db = ControlDatabase.create();
      // Derby's memory URL without ;create=true only reaches a database that already exists, so
      // this must follow ControlDatabase.create.
      con = DriverManager.getConnection("jdbc:derby:memory:" + db);
   }

   @After
   public void tearDown() throws Exception
   {
      con.close();
      // refusesUnreadableInputAndWrongPassword logs on through ControlDatabase, so every test ends
      // with a logoff to start the next one without a held DDDApp connection.
      DDDApp.getApp().doDatabaseLogoff();
   }

   private void row(String table, String id, String name) throws Exception
   {
      // Only IWHID and NAME are set, and other columns take their defaults; tests that need
      // STATUS, IBMDEFINED or PROGFUNCID insert through sql directly.
      sql("INSERT INTO IWH." + table + " (IWHID, NAME) VALUES (?, ?)", id, name);
   }

   private void rel(String relation, String source, String target) throws Exception
   {
      // No column list, so the three values are taken in the table's column order: relation name,
      // then source id, then target id. For example, rel("IR_TO_DR", "20", "21") links IR1 to DR1.
      sql("INSERT INTO IWH.RELATIONSHIP VALUES (?, ?, ?)", relation, source, target);
   }

   private void sql(String sql, String... params) throws Exception
   {
      // Each param is bound as a string, including numeric-looking ids such as "3"; calls whose
      // SQL carries literal values pass none.
      PreparedStatement stmt = con.prepareStatement(sql);
      for (int i = 0; i < params.length; i++)
         stmt.setString(i + 1, params[i]);
      stmt.executeUpdate();
      stmt.close();
   }

   /** true when table has a row with this IWHID (RELATIONSHIP: any row that names it) */
   private boolean exists(String table, String id) throws Exception
   {
      // For RELATIONSHIP the id may sit on either end. Other tables repeat IWHID = ? only to keep
      // two placeholders, so the same two setString calls serve both queries.
      PreparedStatement stmt = con.prepareStatement(table.equals("RELATIONSHIP")
            ? "SELECT 1 FROM IWH.RELATIONSHIP WHERE SOURCE_IWHID = ? OR TARGET_IWHID = ?"
            : "SELECT 1 FROM IWH." + table + " WHERE IWHID = ? OR IWHID = ?");
      stmt.setString(1, id);
      stmt.setString(2, id);
      ResultSet rs = stmt.executeQuery();
      // Only presence matters. For example, exists("RELATIONSHIP", "10") stays true while either
      // StarSchema link of SS1 remains.
      boolean found = rs.next();
      stmt.close();
      return found;
   }

   private File input(String text) throws Exception
   {
      // The fixed name means a second call overwrites the first file;
      // readsInputNamedWithoutExtension renames it afterwards.
      File file = new File(dir.getRoot(), "del.inp");
      Files.writeString(file.toPath(), text);
      return file;
   }

   /** runs main and returns what it printed */
   private String run(String... args)
   {
      // The real stream is kept so the finally block can put it back even when main throws;
      // otherwise JUnit and later tests would print into the buffer.
      PrintStream out = System.out;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      // Autoflush moves each println into the buffer as it is written, so nothing is left
      // unflushed when the text is read.
      System.setOut(new PrintStream(printed, true));
      try {
         MDeleter.main(args);
      } finally {
         System.setOut(out);
      }
      // Decoded with the platform default charset, the same one the PrintStream encoded with.
      return printed.toString();
   }

   private String log() throws Exception
   {
      // Read fresh on every call, so it reflects the latest run; throws if main wrote no log.
      return Files.readString(new File(dir.getRoot(), "del.log").toPath());
   }

   @Test
   public void deletesWhatTheInputFileNames() throws Exception
   {
      // processes: P1 alone in subject area SA1 with a step in development and one in production;
      // P2 shares SA2 with PK
      row("SUBJECT", "1", "SA1"); row("SUBJECT", "2", "SA2");
      row("PROCESS", "3", "P1"); row("PROCESS", "4", "P2"); row("PROCESS", "5", "PK");
      // SA2 keeps PK after P2 goes, while SA1 loses its only process; the gone list expects
      // SUBJECT 1 deleted and SUBJECT 2 kept.
      rel("Subject_TO_Process", "1", "3"); rel("Subject_TO_Process", "2", "4"); rel("Subject_TO_Process", "2", "5");
      sql("INSERT INTO IWH.BUSINESSVIEW (IWHID, NAME, STATUS) VALUES ('6', 'ST1', 1), ('7', 'ST2', 2), ('8', 'STK', 2)");
      // PK is not in the input, which is why its step STK (8) and PROCESS 5 are both expected to
      // stay.
      rel("Process_TO_BV", "3", "6"); rel("Process_TO_BV", "3", "7"); rel("Process_TO_BV", "5", "8");
      // star schema with an attribute link and a data resource
      row("STARSCHEMA", "10", "SS1"); row("ATTRIBUTELINK", "11", "AL1"); row("DATARESOURCE", "12", "DR9");
      // DR9 is tied only through StarSchema_TO_DR; the link is expected gone with SS1 while
      // DATARESOURCE 12 itself stays.
      rel("StarSchema_TO_AttrLink", "10", "11"); rel("StarSchema_TO_DR", "10", "12");
      // source with two tables, one with a foreign key
      row("INFORMATIONRESOURCE", "20", "IR1"); row("DATARESOURCE", "21", "DR1"); row("DATARESOURCE", "22", "DR2");
      row("FOREIGNKEY", "23", "FK1");
      // FK1 hangs off DR1, not off IR1, so its deletion shows that removing a source reaches the
      // foreign keys of its tables.
      rel("IR_TO_DR", "20", "21"); rel("IR_TO_DR", "20", "22"); rel("DR_TO_FK", "21", "23");
      // program groups: G1 with a user program and an IBM-defined one, G2 with a user program
      row("UDPGROUP", "30", "G1"); row("UDPGROUP", "31", "G2");
      // PF2 has IBMDEFINED 1 and is expected to stay, and G1 (30) stays with it although G1 is
      // named in the input. G2 (31) loses its only program and is deleted.
      sql("INSERT INTO IWH.PROGFUNC (IWHID, NAME, IBMDEFINED) VALUES ('32', 'PF1', 0), ('33', 'PF2', 1), ('34', 'PF3', 0)");
      rel("UDP_TO_Grouping", "32", "30"); rel("UDP_TO_Grouping", "33", "30"); rel("UDP_TO_Grouping", "34", "31");
      // agent sites: AS2 runs step STK
      row("AGENTSITE", "40", "AS1"); row("AGENTSITE", "41", "AS2");
      // AS2 still runs the surviving STK and is expected to stay; AS1 runs nothing and is deleted.
      rel("AgentSite_TO_BV", "41", "8");

      File in = input("<PROC>\nP1\nP2\n<SCHEMA>\nSS1\n<IR>\nIR1\n<UDP>\nG1\nG2\n<AGST>\nAS1\nAS2\n");
      File feedback = new File(dir.getRoot(), "del.fb");
      // Arguments are the input path, database, user and password, then keyword and value pairs;
      // OPTION DEMOTE and FEEDBACK with a path are the two pairs used here.
      String printed = run(in.getPath(), db, ControlDatabase.USER, ControlDatabase.PASSWORD,
                           "OPTION", "DEMOTE", "FEEDBACK", feedback.getPath());

      // Passing the whole output as the message shows everything main printed when the check
      // fails.
      assertTrue(printed, printed.contains("Final rc = 0"));
      String[][] gone = {{"PROCESS", "3"}, {"PROCESS", "4"}, {"SUBJECT", "1"}, {"BUSINESSVIEW", "6"},
                         {"BUSINESSVIEW", "7"}, {"STARSCHEMA", "10"}, {"ATTRIBUTELINK", "11"}, {"RELATIONSHIP", "10"},
                         {"INFORMATIONRESOURCE", "20"}, {"DATARESOURCE", "21"}, {"DATARESOURCE", "22"},
                         {"FOREIGNKEY", "23"}, {"PROGFUNC", "32"}, {"PROGFUNC", "34"}, {"UDPGROUP", "31"},
                         {"AGENTSITE", "40"}};
      String[][] stay = {{"SUBJECT", "2"}, {"PROCESS", "5"}, {"BUSINESSVIEW", "8"}, {"DATARESOURCE", "12"},
                         {"PROGFUNC", "33"}, {"UDPGROUP", "30"}, {"AGENTSITE", "41"}};
      for (String[] r : gone)
         assertFalse(r[0] + " " + r[1], exists(r[0], r[1]));
      for (String[] r : stay)
         assertTrue(r[0] + " " + r[1], exists(r[0], r[1]));
      String log = log();
      assertTrue(log, log.contains("Step 'ST2' was demoted to development") && log.contains("Metadata Deletion Ended"));
      // The feedback file's first line is expected to hold 0, the same value as the printed final
      // rc.
      assertEquals("0", Files.readAllLines(feedback.toPath()).get(0));
   }

   @Test
   public void refusesUnreadableInputAndWrongPassword() throws Exception
   {
      // an input that can't be read: 13102 without a logon (DDDApp keeps its connection)
      ControlDatabase.logon();
      // Captured before the run so that assertSame can check by identity that the failed run
      // neither replaced nor dropped DDDApp's connection.
      Connection before = DDDApp.getApp().getConnection();
      String printed = run(new File(dir.getRoot(), "missing.inp").getPath(), db, ControlDatabase.USER, ControlDatabase.PASSWORD);
      assertTrue(printed, printed.contains("Final rc = 13102"));
      assertSame(before, DDDApp.getApp().getConnection());
      // Logs off so the wrong-password run starts without a connection already held by DDDApp.
      DDDApp.getApp().doDatabaseLogoff();

      // a wrong password: logged, rc 6106, nothing deleted
      row("PROCESS", "3", "P1");
      printed = run(input("<PROC>\nP1\n").getPath(), db, ControlDatabase.USER, "wrong");
      assertTrue(printed, printed.contains("Final rc = 6106"));
      assertTrue(log().contains("Connect to database failed"));
      assertTrue(exists("PROCESS", "3"));
   }

   @Test
   public void readsInputNamedWithoutExtension() throws Exception
   {
      row("PROCESS", "3", "P1");
      File in = new File(dir.getRoot(), "del");
      // input writes del.inp, which is then renamed to del; the log is still expected as del.log.
      input("<PROC>\nP1\n").renameTo(in);
      String printed = run(in.getPath(), db, ControlDatabase.USER, ControlDatabase.PASSWORD);
      assertTrue(printed, printed.contains("Final rc = 0"));
      assertFalse(exists("PROCESS", "3"));
      assertTrue(log().contains("Metadata Deletion Ended"));
   }

   @Test
   public void missingSourceIsNotDeleted() throws Exception
   {
      // No IR9 row exists; only the log is checked. The retrieve failure must appear, and the
      // foreign key and data resource message must not, showing that step is skipped.
      run(input("<IR>\nIR9\n").getPath(), db, ControlDatabase.USER, ControlDatabase.PASSWORD);
      String log = log();
      assertTrue(log, log.contains("Couldn't retrieve ddd_ir IR9") && !log.contains("Deleting ForeignKeys and DRs was OK"));
   }

   @Test
   public void deletesStepsAndProgramsOfTheSameName() throws Exception
   {
      row("PROCESS", "3", "P1"); row("PROCESS", "4", "P2");
      // Both steps are named ST and have STATUS 1; BUSINESSVIEW 7 being gone shows the second
      // same-named step is deleted as well as the first.
      sql("INSERT INTO IWH.BUSINESSVIEW (IWHID, NAME, STATUS) VALUES ('6', 'ST', 1), ('7', 'ST', 1)");
      rel("Process_TO_BV", "3", "6"); rel("Process_TO_BV", "4", "7");
      row("UDPGROUP", "30", "G1"); row("UDPGROUP", "31", "G2");
      // Two programs both named PF, with IBMDEFINED left at its default, one in each group.
      sql("INSERT INTO IWH.PROGFUNC (IWHID, NAME) VALUES ('32', 'PF'), ('33', 'PF')");
      rel("UDP_TO_Grouping", "32", "30"); rel("UDP_TO_Grouping", "33", "31");
      run(input("<PROC>\nP1\nP2\n<UDP>\nG1\nG2\n").getPath(), db, ControlDatabase.USER, ControlDatabase.PASSWORD);
      for (String[] r : new String[][]{{"BUSINESSVIEW", "7"}, {"PROGFUNC", "33"}, {"UDPGROUP", "31"}})
         assertFalse(r[0] + " " + r[1], exists(r[0], r[1]));
   }

   @Test
   public void keepsStepNotInDevelopmentWithoutDemote() throws Exception
   {
      row("PROCESS", "3", "P1");
      // STATUS 2 without OPTION DEMOTE: the step must survive while the run still ends with rc 0.
      sql("INSERT INTO IWH.BUSINESSVIEW (IWHID, NAME, STATUS) VALUES ('6', 'ST1', 2)");
      rel("Process_TO_BV", "3", "6");
      String printed = run(input("<PROC>\nP1\n").getPath(), db, ControlDatabase.USER, ControlDatabase.PASSWORD);
      assertTrue(printed, printed.contains("Final rc = 0"));
      assertTrue(exists("BUSINESSVIEW", "6"));
      assertTrue(log().contains("Step 'ST1' not in development"));
   }
}
