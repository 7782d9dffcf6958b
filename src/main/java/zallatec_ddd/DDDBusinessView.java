package zallatec_ddd;

import zallatec_com.VWRC;

import java.sql.Timestamp;

/**
 * A step (business view): table BUSINESSVIEW. Steps belong to processes through Process_TO_BV
 * relationships; their attribute links through BV_TO_AttrLink. PROGFUNCID is its program.
 */
public class DDDBusinessView extends DDDDIRBase
{
   protected String getTableName()
   {
      return "BUSINESSVIEW";
   }

   /**
    * The relationships from a step (or process) to the steps (or processes) it starts, by link
    * type: 0 on success, 1 on failure, 2 on completion.
    */
   public static final String[] linkRelations = {"BV_POSTCASCADE_TO_BV", "BV_POSTCAS_TO_BVFAIL", "BV_POSTCAS_TO_BVCOMP"};

   /** the steps of a process */
   public VWRC listFirstByProcess(DDDDIRId processId)
   {
      return listFirstTargetOf("Process_TO_BV", processId);
   }

   /** the program function of the step; null when it has none */
   public DDDDIRId getProgFuncId()
   {
      String id = getString("PROGFUNCID");
      return id == null ? null : new DDDDIRId("PROGFUNC", id);
   }

   public String getDescription()
   {
      return getString("DESCRIPTION");
   }

   /** the administrator of the step */
   public String getContact()
   {
      return getString("CONTACT");
   }

   /** when the step was last created or changed; null when not known */
   public Timestamp getUpdateTS()
   {
      return (Timestamp)row.get("UPDATETS");
   }

   public VWRC create()
   {
      setValue("UPDATETS", new Timestamp(System.currentTimeMillis()));
      return super.create();
   }

   public VWRC update()
   {
      setValue("UPDATETS", new Timestamp(System.currentTimeMillis()));
      return super.update();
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
