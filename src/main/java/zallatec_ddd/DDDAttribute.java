package zallatec_ddd;

/**
 * A column of a data resource (attribute): table ATTRIBUTE.
 */
public class DDDAttribute extends DDDDIRBase
{
   protected String getTableName()
   {
      return "ATTRIBUTE";
   }
}
