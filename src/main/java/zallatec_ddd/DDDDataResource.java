package zallatec_ddd;

import zallatec_com.VWRC;

/**
 * A table, view or file (data resource): table DATARESOURCE. It belongs to an information
 * resource through IR_TO_DR and to star schemas through StarSchema_TO_DR.
 */
public class DDDDataResource extends DDDDIRBase
{
   protected String getTableName()
   {
      return "DATARESOURCE";
   }

   /** the data resources of the information resource of this name */
   public VWRC listFirstIR(String irName)
   {
      return listFirstWhere("IWHID IN (SELECT TARGET_IWHID FROM " + qualify("RELATIONSHIP")
                            + " WHERE RELATION_NAME = 'IR_TO_DR' AND SOURCE_IWHID IN (SELECT IWHID FROM "
                            + qualify("INFORMATIONRESOURCE") + " WHERE NAME = ?))", new Object[]{irName});
   }

   /** the data resources of a star schema */
   public VWRC listFirstStarSchema(DDDDIRId starSchemaId)
   {
      return listFirstTargetOf("StarSchema_TO_DR", starSchemaId);
   }

   /** destroyId; flag is not used (its callers pass false) */
   public static VWRC destroyID(DDDDIRId id, boolean withRelationships, boolean flag)
   {
      return destroyId(id, withRelationships);
   }
}
