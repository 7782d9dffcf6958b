/*
 * Builds replication steps as rows in the IWH control tables and runs ReplStepHandler on them. A
 * step consists of a program function with a bean class, a business view, source and target tables
 * with key and data attributes, and an ordered list of PROGPARM values. run calls the handler's
 * constructor and then createReplSubsSQLs with a promote-to level. The tests then read the
 * PROGPARM slots back to check the SQL the handler stored there: INSERT statements for level 1,
 * DELETE statements for level 0. Argument errors in main are checked in separate JVMs through the
 * log file main writes.
 */
package zallatec;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallatec_com.VWRC;
import zallatec_ddd.DDDApp;

/**
 * ReplStepHandler through its constructor and createReplSubsSQLs (main ends in System.exit), in a
 * control database that is also source, target and replication control server (level 0801).
 */
public class ReplStepHandlerTest
{
   @Rule
   public TemporaryFolder dir = new TemporaryFolder();

   /**
    * The database name returned by logon; the same database acts as control database, target and,
    * in most steps, source.
    */
   private String db;
   /**
    * Counter for generated IWHIDs R1, R2, …; it restarts with each test, since JUnit creates a new
    * instance per test.
    */
   private int ids = 0;

   @Before
   public void setUp() throws Exception
   {
      db = ControlDatabase.logon();
   }

   @After
   public void tearDown()
   {
      DDDApp.getApp().doDatabaseLogoff();
   }

   private void sql(String sql, Object... values) throws SQLException
   {
      PreparedStatement ps = ControlDatabase.connection().prepareStatement(sql);
      // Values are bound in order to the 1-based parameter markers.
      for (int i = 0; i < values.length; i++)
         ps.setObject(i + 1, values[i]);
      ps.execute();
      ps.close();
   }

   /** a new row of the table; returns its IWHID */
   private String row(String table, String columns, Object... values) throws SQLException
   {
      // The generated id goes in front of the values, for the IWHID column. For example, with ids
      // at 0, row("PROGFUNC", "NAME, BEANCLASS", "Replicate", bean) runs "INSERT INTO IWH.PROGFUNC
      // (IWHID, NAME, BEANCLASS) VALUES (?, ?, ?)" with R1 and returns "R1".
      Vector all = new Vector(Arrays.asList(values));
      all.add(0, "R" + (++ids));
      sql("INSERT INTO IWH." + table + " (IWHID, " + columns + ") VALUES (?" + ", ?".repeat(values.length) + ")", all.toArray());
      return (String)all.get(0);
   }

   private void link(String relation, String source, String target) throws SQLException
   {
      sql("INSERT INTO IWH.RELATIONSHIP VALUES (?, ?, ?)", relation, source, target);
   }

   /** a step of the bean class from SRC.ORDERS in sourceDb (capture level level) to TGT.ORDERS_COPY */
   private String step(String beanClass, String level, String sourceDb, String... own) throws SQLException
   {
      // The inner row runs first, so the program function takes the lower id and the business view
      // refers to it through PROGFUNCID.
      String bv = row("BUSINESSVIEW", "NAME, PROGFUNCID", "Copy", row("PROGFUNC", "NAME, BEANCLASS", "Replicate", beanClass));
      // The source information resource carries the user and password for connecting to sourceDb,
      // so a database that can't be reached makes the handler fail.
      link("BV_TO_SourceDR", bv, table("SRC", "ORDERS", level, row("INFORMATIONRESOURCE", "NAME, DBNAME, USERID, PASSWORD",
                                                                 "S", sourceDb, ControlDatabase.USER, ControlDatabase.PASSWORD)));
      link("BV_TO_TargetDR", bv, table("TGT", "ORDERS_COPY", "0801", row("INFORMATIONRESOURCE", "NAME, ISWAREHOUSE, DBNAME", "T", 1, db)));
      // SEQNO 0–8 hold values common to every step: the where clause, an empty value, set name,
      // apply qualifier, event name, "5", and the control database with its user and password.
      // Bean-specific values follow, then seven empty slots that the handler fills.
      Vector values = new Vector(Arrays.asList(" AMOUNT > 0", "", "SET1", "AQ1", "EV1", "5", db, ControlDatabase.USER, ControlDatabase.PASSWORD));
      values.addAll(Arrays.asList(own));
      values.addAll(Arrays.asList("", "", "", "", "", "", ""));
      for (int i = 0; i < values.size(); i++)
         link("BV_TO_ProgParm", bv, row("PROGPARM", "SEQNO, PARMDATA", i, values.get(i)));
      return bv;
   }

   /** with the key ID and AMOUNT, replicated with its before image only */
   private String table(String schema, String name, String level, String ir) throws SQLException
   {
      // The capture schema is ASN, and the archive level comes from the caller; a source at 0702
      // against a control server at 0801 is refused.
      String dr = row("DATARESOURCE", "NAME, SCHEMANAME, CAPTURESCHEMA, ARCHLEVEL", name, schema, "ASN", level);
      link("IR_TO_DR", ir, dr);
      // ID has PKEYSEQ 1, so it is listed as key 'Y' under its own name. AMOUNT has REPLAFTER 0,
      // so it appears as 'N' with before-image name XAMOUNT.
      link("DR_TO_Attr", dr, row("ATTRIBUTE", "NAME, DATATYPE, SEQNUM, PKEYSEQ", "ID", "INTEGER", 1, 1));
      link("DR_TO_Attr", dr, row("ATTRIBUTE", "NAME, DATATYPE, SEQNUM, REPLAFTER", "AMOUNT", "DECIMAL", 2, 0));
      return dr;
   }

   private VWRC run(String bv, int promoteTo)
   {
      VWRC rc = new VWRC();
      ReplStepHandler handler = new ReplStepHandler(db, "IWH", ControlDatabase.USER, ControlDatabase.PASSWORD, "localhost",
                                                    "11000", bv, promoteTo, rc);
      // createReplSubsSQLs runs only when the constructor set no error, so lookup failures such as
      // an unknown step (3100) or an unreachable source (23022) surface through rc.
      if (!rc.hasError())
         handler.createReplSubsSQLs(promoteTo, rc);
      return rc;
   }

   private List parms(String bv, int from) throws SQLException
   {
      // Only PROGPARM rows joined through a relationship from the step are read, ordered by SEQNO.
      PreparedStatement ps = ControlDatabase.connection().prepareStatement("SELECT P.PARMDATA FROM IWH.PROGPARM P, IWH.RELATIONSHIP R"
                                                                           + " WHERE R.SOURCE_IWHID = ? AND P.IWHID = R.TARGET_IWHID ORDER BY P.SEQNO");
      ps.setString(1, bv);
      ResultSet rs = ps.executeQuery();
      Vector values = new Vector();
      while (rs.next())
         values.add(rs.getString(1));
      ps.close();
      // The list starts at SEQNO from; a UserCopy step's generated slots begin at 9.
      return values.subList(from, values.size());
   }

   /**
    * Selects the subscription set named by the step's parameters SET1 and AQ1.
    */
   private static final String SET = " WHERE APPLY_QUAL = 'AQ1' AND SET_NAME = 'SET1'";

   @Test
   public void userCopyPromotedToTestAndBack() throws Exception
   {
      String bv = step("zallatec.UserCopy", "0801", db);
      assertEquals(0, run(bv, 1).getCode());
      List p = parms(bv, 9);
      // Slots 9–11 hold the capture schema and two levels; slot 12 holds the whole create script,
      // joined with ';'.
      assertEquals(Arrays.asList("ASN", "0801", "0801"), p.subList(0, 3));
      String create = (String)p.get(3);
      assertTrue(create, create.startsWith("INSERT INTO ASN.IBMSNAP_SUBS_SET (") && create.contains("('AQ1', 'SET1', 'S', 0, '" + db + "'"));
      assertTrue(create, create.contains("'SRC', 'ORDERS', 'TGT', 'ORDERS_COPY', 8, NULL, NULL, ' AMOUNT > 0');"));
      assertTrue(create, create.contains("'A', 'ID', 'Y', 1, 'ID');") && create.contains("'B', 'AMOUNT', 'N', 2, 'XAMOUNT');"));
      assertTrue(create, create.endsWith(";INSERT INTO ASN.IBMSNAP_SUBS_EVENT (EVENT_NAME, EVENT_TIME) VALUES ('EV1', CURRENT TIMESTAMP);"));
      assertEquals(Arrays.asList("", "", ""), p.subList(4, 7));

      // Demoting to 0 clears slot 12 and writes the four DELETE statements into slot 14: columns,
      // members, set, then event.
      assertEquals(0, run(bv, 0).getCode());
      assertEquals(Arrays.asList("ASN", "0801", "0801", "", "", "DELETE FROM ASN.IBMSNAP_SUBS_COLS" + SET + ";DELETE FROM ASN.IBMSNAP_SUBS_MEMBR"
                                 + SET + ";DELETE FROM ASN.IBMSNAP_SUBS_SET" + SET + ";DELETE FROM ASN.IBMSNAP_SUBS_EVENT  WHERE EVENT_NAME = 'EV1'", ""),
                   parms(bv, 9));
   }

   /** a complete CCD registered as an external source; its parameters follow its five own */
   @Test
   public void stagingTableRegistersItsTarget() throws Exception
   {
      // The five own parameters take SEQNO 9–13, so the generated slots start at 14.
      String bv = step("zallatec.StagingTable", "0801", db, "Y", "N", "Y", "N", "N");
      assertEquals(0, run(bv, 1).getCode());
      List p = parms(bv, 14);
      // The member row describes a target of structure 3, condensed 'N' and complete 'Y'. The
      // register INSERT sits two slots further on, at SEQNO 18.
      assertTrue((String)p.get(3), ((String)p.get(3)).contains("'TGT', 'ORDERS_COPY', 3, 'N', 'Y', ' AMOUNT > 0');"));
      assertEquals("INSERT INTO ASN.IBMSNAP_REGISTER (SOURCE_OWNER, SOURCE_TABLE, SOURCE_STRUCTURE, SOURCE_CONDENSED,"
                   + " SOURCE_COMPLETE, ARCH_LEVEL) VALUES ('TGT', 'ORDERS_COPY', 3, 'N', 'Y', '0801')", p.get(4));

      assertEquals(0, run(bv, 0).getCode());
      // Demoting writes the register DELETE into SEQNO 20.
      assertEquals("DELETE FROM ASN.IBMSNAP_REGISTER WHERE SOURCE_OWNER = 'TGT' AND SOURCE_TABLE = 'ORDERS_COPY'", parms(bv, 14).get(6));
   }

   @Test
   public void olderLevelsTakeTheV7Statements() throws Exception
   {
      // The control server level is lowered to 0702 to match this step's source, so the handler
      // builds the older statements.
      sql("UPDATE ASN.IBMSNAP_APPLEVEL SET ARCH_LEVEL = '0702'");
      String bv = step("zallatec.UserCopy", "0702", db);
      assertEquals(0, run(bv, 1).getCode());
      List p = parms(bv, 9);
      assertEquals(Arrays.asList("ASN", "0702", "0702"), p.subList(0, 3));
      // At this level the column INSERTs are kept apart from the create script, in SEQNO 13.
      String create = (String)p.get(3), columns = (String)p.get(4);
      assertTrue(create, create.startsWith("INSERT INTO ASN.IBMSNAP_SUBS_SET (") && create.endsWith("VALUES ('EV1', CURRENT TIMESTAMP);"));
      assertTrue(create, create.contains("'SRC', 'ORDERS', 'TGT', 'ORDERS_COPY', 8, NULL, NULL, ' AMOUNT > 0');"));
      assertTrue(columns, columns.startsWith("INSERT INTO ASN.IBMSNAP_SUBS_COLS (") && columns.contains("'B', 'AMOUNT', 'N', 2, 'XAMOUNT');"));

      assertEquals(0, run(bv, 0).getCode());
      String where = SET + " AND WHOS_ON_FIRST = 'S';";
      // The older DELETEs also filter on WHOS_ON_FIRST = 'S'. Member, set and event deletes go
      // into SEQNO 14, and the column deletes into SEQNO 15.
      assertEquals(Arrays.asList("", "", "DELETE FROM ASN.IBMSNAP_SUBS_MEMBR" + where + "DELETE FROM ASN.IBMSNAP_SUBS_SET" + where
                                 + "DELETE FROM ASN.IBMSNAP_SUBS_EVENT WHERE EVENT_NAME = 'EV1';", "DELETE FROM ASN.IBMSNAP_SUBS_COLS" + where),
                   parms(bv, 12));
   }

   @Test
   public void mixedLevelsAreRefused() throws Exception
   {
      String bv = step("zallatec.UserCopy", "0702", db);
      // A 0702 source against the 0801 control server returns code 1 with pool text 457.
      VWRC rc = run(bv, 1);
      assertEquals(1, rc.getCode());
      assertTrue(rc.getMessageText().contains(DVW1StringPool.get(457)));
      // With no level row at all, even a 0801 step fails with code 1.
      sql("DELETE FROM ASN.IBMSNAP_APPLEVEL");
      assertEquals(1, run(step("zallatec.UserCopy", "0801", db), 1).getCode());
      // The refused promotion left the first step's create slot, SEQNO 12, empty.
      assertEquals("", parms(bv, 12).get(0));
   }

   @Test
   public void unknownStepAndUnreachableSourceFail() throws Exception
   {
      // "999" is not the IWHID of any business view.
      assertEquals(3100, run("999", 1).getCode());
      VWRC rc = run(step("zallatec.UserCopy", "0801", "NOSUCHDB"), 1);
      assertEquals(23022, rc.getCode());
      assertTrue(rc.toString(), rc.getMessageText().toString().contains("NOSUCHDB"));
   }

   /** main's checks end in System.exit: run in a process of its own each */
   @Test
   public void argumentMistakesAreLogged() throws Exception
   {
      // Without a last argument main gets seven arguments, which is too few. With "test" the
      // eighth argument isn't an integer. Both runs must exit with 1.
      for (String last : new String[] {null, "test"})
      {
         ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                                                "zallatec.ReplStepHandler", "DWCDB", "IWH", "u", "p", "h", "s", "1001");
         if (last != null)
            pb.command().add(last);
         // VWS_LOGGING points main's log into the temporary folder. Output is discarded, so only
         // the exit code and ReplStepHandler.log are checked.
         pb.environment().put("VWS_LOGGING", dir.getRoot().getPath());
         assertEquals(1, pb.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor());
      }
      String log = new String(Files.readAllBytes(new File(dir.getRoot(), "ReplStepHandler.log").toPath()));
      assertTrue(log, log.contains("Insufficient number of input parameters!") && log.contains("The 8th argument is not an integer!"));
   }
}
