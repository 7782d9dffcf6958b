package zallatec_ddd;

import zallatec_com.VWRC;

/**
 * A source or warehouse target (information resource): table INFORMATIONRESOURCE. Its data
 * resources are IR_TO_DR relationships.
 */
public class DDDInformationResource extends DDDDIRBase
{
   protected String getTableName()
   {
      return "INFORMATIONRESOURCE";
   }

   public static VWRC destroyID(DDDDIRId id, boolean withRelationships)
   {
      return destroyId(id, withRelationships);
   }

   /** true for a warehouse target */
   public boolean getisWarehouse()
   {
      return getBoolean("ISWAREHOUSE");
   }

   public void setDesc(String description)
   {
      setValue("DESCRIPTION", description);
   }

   /** the name of a source database subtype */
   // PENDING sources
   public static String sdbTypeToString(int type)
   {
      return "";
   }

   /** the source database subtype of a name */
   // PENDING sources
   public static int sdbTypeFromString(String name)
   {
      return 0;
   }
}
