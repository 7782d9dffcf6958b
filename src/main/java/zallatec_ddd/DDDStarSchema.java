package zallatec_ddd;

import zallatec_com.VWRC;

/**
 * A star schema: table STARSCHEMA. Its data resources are StarSchema_TO_DR relationships.
 */
public class DDDStarSchema extends DDDDIRBase
{
   protected String getTableName()
   {
      return "STARSCHEMA";
   }

   /** removes the data resource from the schema; the data resource itself stays */
   public VWRC removeDataResource(DDDDataResource dataResource)
   {
      return removeRelationship("StarSchema_TO_DR", getDIRId(), dataResource.getDIRId());
   }
}
