package zallatec_ddd;

/**
 * A parameter of a program or step: table PROGPARM.
 */
public class DDDProgParm extends DDDDIRBase
{
   protected String getTableName()
   {
      return "PROGPARM";
   }

   public String getParmData()
   {
      return getString("PARMDATA");
   }

   public void setParmData(String parmData)
   {
      setValue("PARMDATA", parmData);
   }
}
