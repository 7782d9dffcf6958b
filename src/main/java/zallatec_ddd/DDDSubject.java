package zallatec_ddd;

import zallatec_com.VWRC;

/**
 * A subject area: table SUBJECT. Its processes are Subject_TO_Process relationships.
 */
public class DDDSubject extends DDDDIRBase
{
   protected String getTableName()
   {
      return "SUBJECT";
   }

   /** the subject areas that hold a process */
   public VWRC listFirstByProcess(DDDDIRId processId)
   {
      return listFirstSourceOf("Subject_TO_Process", processId);
   }

   /** 0 when the subject area holds no process; 7001 when it still does */
   public VWRC isInUse()
   {
      VWRC rc = new DDDProcess().listFirstTargetOf("Subject_TO_Process", getDIRId());
      if (rc.getCode() == 0)
         rc.setCode(7001);
      rc.resetIfEndOfList();
      return rc;
   }
}
