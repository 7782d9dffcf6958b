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

   /** 0 when the subject area holds no process */
   // PENDING mdelete
   public VWRC isInUse()
   {
      return new VWRC();
   }
}
