package zallatec_ddd;

/**
 * A process: table PROCESS.
 */
public class DDDProcess extends DDDDIRBase
{
   protected String getTableName()
   {
      return "PROCESS";
   }
}
