/*
 * Tests the row work of DDDDIRBase through a bare subclass on table PROCESS: list end codes,
 * lookups of missing rows, destroying a row with its relationships, and defaults kept across
 * update.
 */
package zallatec;

import static org.junit.Assert.*;

import java.sql.ResultSet;

import org.junit.Test;

import zallatec_com.VWRC;
import zallatec_ddd.DDDBusinessView;
import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDDIRId;

/** The row work every DDD class rests on: lists end with 3142, unknown names give 3100, destroyId takes the links too. */
public class DDDDIRBaseTest
{
   static class Row extends DDDDIRBase
   {
      protected String getTableName() { return "PROCESS"; }
      /**
       * A condition true for every row, so the list holds all of PROCESS.
       */
      VWRC listAll() { return listFirstWhere("1 = 1", null); }
   }

   static DDDDIRId create(String name)
   {
      Row r = new Row();
      r.setName(name);
      assertFalse(r.create().hasError());
      return r.getDIRId();
   }

   @Test
   public void listsRetrieveAndDestroy() throws Exception
   {
      ControlDatabase.logon();
      Row r = new Row();
      // On the empty table the first list call already gives 3142.
      assertEquals(3142, r.listAll().getCode());
      DDDDIRId p1 = create("P1");
      DDDDIRId p2 = create("P2");
      assertFalse(DDDDIRBase.addRelationship("Process_TO_SG", p1, p2).hasError());
      // p1 is the source of one relationship and the target of the other.
      assertFalse(DDDDIRBase.addRelationship("Process_TO_BV", p2, p1).hasError());

      assertEquals(0, r.listAll().getCode());
      assertEquals(0, r.listNext().getCode());
      // Two rows: listAll gives the first, listNext the second, the next call 3142.
      assertEquals(3142, r.listNext().getCode());
      assertEquals(3100, r.retrieve("NONE").getCode());

      assertFalse(DDDDIRBase.destroyId(p1, true).hasError());
      assertEquals(3100, r.retrieveId(p1).getCode());
      assertEquals(0, r.retrieve("P2").getCode());
      ResultSet rs = ControlDatabase.connection().createStatement().executeQuery("SELECT COUNT(*) FROM IWH.RELATIONSHIP WHERE RELATION_NAME LIKE 'Process%'");
      rs.next();
      // Zero shows destroyId removed relationships where p1 is the target as well as the source.
      assertEquals(0, rs.getInt(1));
      // Destroying an id that is gone gives 3100.
      assertEquals(3100, DDDDIRBase.destroyId(p1, true).getCode());

      // a row created and then updated keeps the defaults the database gave it
      DDDBusinessView step = new DDDBusinessView();
      step.setName("S");
      assertFalse(step.create().hasError());
      assertFalse(step.update().hasError());
      assertEquals(0, step.retrieveId(step.getDIRId()).getCode());
      // STATUS is 1 even though the test never sets it.
      assertEquals(1, step.getStatus());
   }
}
