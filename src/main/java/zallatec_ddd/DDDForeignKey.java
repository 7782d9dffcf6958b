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

   /** the foreign keys of a data resource */
   public VWRC listFirstByDR(DDDDIRId drId)
   {
      return listFirstTargetOf("DR_TO_FK", drId);
   }

   /** the key's column names, separated by commas */
   public String getColumns()
   {
      return getString("COLUMNS");
   }

   public void setColumns(String columns)
   {
      setValue("COLUMNS", columns);
   }

   /** the qualified name of the table the key refers to */
   public String getParentTable()
   {
      return getString("PARENTTABLE");
   }

   public void setParentTable(String table)
   {
      setValue("PARENTTABLE", table);
   }
}
