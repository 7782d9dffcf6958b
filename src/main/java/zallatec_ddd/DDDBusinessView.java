package zallatec_ddd;

import zallatec_com.VWRC;

/**
 * A step (business view): table BUSINESSVIEW. Steps belong to processes through Process_TO_BV
 * relationships; their attribute links through BV_TO_AttrLink.
 */
public class DDDBusinessView extends DDDDIRBase
{
   protected String getTableName()
   {
      return "BUSINESSVIEW";
   }

   /** the steps of a process */
   public VWRC listFirstByProcess(DDDDIRId processId)
   {
      return listFirstTargetOf("Process_TO_BV", processId);
   }

   /** the steps of the SQL update program */
   // PENDING steps
   public VWRC listFirstSQLUpdate()
   {
      return new VWRC();
   }

   public int getStatus()
   {
      return getInt("STATUS");
   }

   /** sets and stores the status */
   public VWRC setStatus(int status)
   {
      setValue("STATUS", new Integer(status));
      return update();
   }

   public boolean getUserGenUpdateStmt()
   {
      return getBoolean("USERGENUPDSTMT");
   }

   public void setUserGenUpdateStmt(boolean userGenerated)
   {
      setBoolean("USERGENUPDSTMT", userGenerated);
   }

   public void setUpdateStmt(String updateStmt)
   {
      setValue("UPDATESTMT", updateStmt);
   }

   /** the update statement: the stored one, or one made from the step's attribute links */
   // PENDING steps
   public String getUpdateStmt(VWRC rc)
   {
      return null;
   }

   /** creates the link and relates it to this step */
   // PENDING steps
   public VWRC createAttributeLink(DDDAttributeLink link)
   {
      return new VWRC();
   }
}
