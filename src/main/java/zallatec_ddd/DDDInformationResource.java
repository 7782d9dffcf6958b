package zallatec_ddd;

import zallatec_com.VWRC;

/**
 * A source or warehouse target (information resource): table INFORMATIONRESOURCE. Its data
 * resources are IR_TO_DR relationships.
 */
public class DDDInformationResource extends DDDDIRBase
{
   /** the database subtypes and the pool texts of their names (70: the local file system) */
   private static final int[] SUBTYPES = {6, 4, 5, 18, 70};
   private static final int[] SUBTYPE_TEXTS = {9430, 9431, 9432, 9433, 9434};

   protected String getTableName()
   {
      return "INFORMATIONRESOURCE";
   }

   public static VWRC destroyID(DDDDIRId id, boolean withRelationships)
   {
      return destroyId(id, withRelationships);
   }

   /** the sources (false) or the warehouse targets (true), by name */
   public VWRC listFirstByType(boolean isWarehouse)
   {
      return listFirstWhere("ISWAREHOUSE = ? ORDER BY NAME", new Object[]{new Integer(isWarehouse ? 1 : 0)});
   }

   /** true for a warehouse target */
   public boolean getisWarehouse()
   {
      return getBoolean("ISWAREHOUSE");
   }

   public void setisWarehouse(boolean b)
   {
      setBoolean("ISWAREHOUSE", b);
   }

   public String getDesc()
   {
      return getString("DESCRIPTION");
   }

   public void setDesc(String description)
   {
      setValue("DESCRIPTION", description);
   }

   public String getAdminContact()
   {
      return getString("ADMINCONTACT");
   }

   public void setAdminContact(String contact)
   {
      setValue("ADMINCONTACT", contact);
   }

   public String getDbName()
   {
      return getString("DBNAME");
   }

   public void setDbName(String db)
   {
      setValue("DBNAME", db);
   }

   public String getUserid()
   {
      return getString("USERID");
   }

   public void setUserid(String user)
   {
      setValue("USERID", user);
   }

   public String getPassword()
   {
      return getString("PASSWORD");
   }

   public void setPassword(String pw)
   {
      setValue("PASSWORD", pw);
   }

   public int getSubdbType()
   {
      return getInt("SUBDBTYPE");
   }

   public void setSubdbType(int type)
   {
      setValue("SUBDBTYPE", new Integer(type));
   }

   /** the subtypes a source or target can have */
   public static int[] getSubdbTypes()
   {
      return SUBTYPES;
   }

   /** the name of a source database subtype; "" for an unknown one */
   public static String sdbTypeToString(int type)
   {
      for (int i = 0; i < SUBTYPES.length; i++)
         if (SUBTYPES[i] == type)
            return zallatec.DVWStringPool.get(SUBTYPE_TEXTS[i]);
      return "";
   }

   /** the source database subtype of a name; 0 for an unknown name */
   public static int sdbTypeFromString(String name)
   {
      for (int i = 0; i < SUBTYPES.length; i++)
         if (sdbTypeToString(SUBTYPES[i]).equals(name))
            return SUBTYPES[i];
      return 0;
   }
}
