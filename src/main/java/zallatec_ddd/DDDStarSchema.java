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

   public String getDescription()
   {
      return getString("DESCRIPTION");
   }

   public void setDescription(String description)
   {
      setValue("DESCRIPTION", description);
   }

   /** the administrator */
   public String getContact()
   {
      return getString("CONTACT");
   }

   public void setContact(String contact)
   {
      setValue("CONTACT", contact);
   }
}
