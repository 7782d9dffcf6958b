package zallatec_ddd;

import zallatec_com.VWRC;

/**
 * A process: table PROCESS. It belongs to a subject area through Subject_TO_Process; its tables
 * are Process_TO_DR relationships, the groups that may work on it Process_TO_SG.
 */
public class DDDProcess extends DDDDIRBase
{
   protected String getTableName()
   {
      return "PROCESS";
   }

   /** the processes of a subject area */
   public VWRC listFirstBySubject(DDDDIRId subjectId)
   {
      return listFirstTargetOf("Subject_TO_Process", subjectId);
   }

   /** the processes that a process starts on an outcome (a link type of DDDBusinessView) */
   public VWRC listFirstLinked(int linkType, DDDDIRId processId)
   {
      return listFirstTargetOf(DDDBusinessView.linkRelations[linkType], processId);
   }

   public String getDescription()
   {
      return getString("DESCRIPTION");
   }

   public void setDescription(String description)
   {
      setValue("DESCRIPTION", description);
   }

   /** the administrator of the process */
   public String getContact()
   {
      return getString("CONTACT");
   }

   public void setContact(String contact)
   {
      setValue("CONTACT", contact);
   }
}
