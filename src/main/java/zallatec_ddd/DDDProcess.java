package zallatec_ddd;

/**
 * A process: table PROCESS. It belongs to a subject area through Subject_TO_Process; its steps
 * are Process_TO_BV relationships, the steps of other processes it shows (shortcuts)
 * Process_TO_BVShortcut, its tables Process_TO_DR, the groups that may work on it Process_TO_SG.
 */
public class DDDProcess extends DDDDIRBase
{
   protected String getTableName()
   {
      return "PROCESS";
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
