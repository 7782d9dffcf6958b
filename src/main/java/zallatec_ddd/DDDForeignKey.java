package zallatec_ddd;

import zallatec_com.VWRC;

/**
 * A foreign key of a data resource: table FOREIGNKEY, related to it through DR_TO_FK.
 */
public class DDDForeignKey extends DDDDIRBase
{
   protected String getTableName()
   {
      return "FOREIGNKEY";
   }

   /** the foreign keys of the data resources of an information resource */
   public VWRC listFirstByIR(DDDDIRId irId)
   {
      return listFirstWhere("IWHID IN (SELECT TARGET_IWHID FROM " + qualify("RELATIONSHIP")
                            + " WHERE RELATION_NAME = 'DR_TO_FK' AND SOURCE_IWHID IN (SELECT TARGET_IWHID FROM "
                            + qualify("RELATIONSHIP") + " WHERE RELATION_NAME = 'IR_TO_DR' AND SOURCE_IWHID = ?))",
                            new Object[]{irId});
   }
}
