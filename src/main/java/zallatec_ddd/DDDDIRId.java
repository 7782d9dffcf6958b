package zallatec_ddd;

/**
 * The directory id (IWHID) of a control-database row, with the table that holds the row.
 */
public class DDDDIRId
{
   private String tableName;
   private String iwhid;

   public DDDDIRId(String tableName, String iwhid)
   {
      this.tableName = tableName;
      this.iwhid = iwhid;
   }

   public String getTableName()
   {
      return tableName;
   }

   public boolean equals(Object obj)
   {
      return (obj instanceof DDDDIRId) && iwhid.equals(((DDDDIRId)obj).iwhid);
   }

   public int hashCode()
   {
      return iwhid.hashCode();
   }

   /** the IWHID */
   public String toString()
   {
      return iwhid;
   }
}
