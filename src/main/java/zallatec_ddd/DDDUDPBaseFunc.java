package zallatec_ddd;

/**
 * The base of the program functions (user-defined programs): table PROGFUNC.
 */
public class DDDUDPBaseFunc extends DDDDIRBase
{
   protected String getTableName()
   {
      return "PROGFUNC";
   }
}
