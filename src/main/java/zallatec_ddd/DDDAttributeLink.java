package zallatec_ddd;

import zallatec_com.VWRC;

/**
 * A link between two attributes (e.g. a join): table ATTRIBUTELINK. It belongs to a step through
 * BV_TO_AttrLink or to a star schema through StarSchema_TO_AttrLink.
 */
public class DDDAttributeLink extends DDDDIRBase
{
   protected String getTableName()
   {
      return "ATTRIBUTELINK";
   }

   /** the JOIN links of a step (its key map) */
   public VWRC listFirst(DDDBusinessView businessView)
   {
      return listFirst(businessView, "JOIN");
   }

   /** the attribute links of a step with the name (JOIN: key map, MAP: column map) */
   public VWRC listFirst(DDDBusinessView businessView, String name)
   {
      return listFirstWhere("NAME = ? AND IWHID IN (SELECT TARGET_IWHID FROM " + qualify("RELATIONSHIP")
                            + " WHERE RELATION_NAME = 'BV_TO_AttrLink' AND SOURCE_IWHID = ?)",
                            new Object[]{name, businessView.getDIRId()});
   }

   /** the attribute links of a star schema */
   public VWRC listFirstStarSchema(DDDStarSchema starSchema)
   {
      return listFirstTargetOf("StarSchema_TO_AttrLink", starSchema.getDIRId());
   }

   public void setOperatorExp(String operatorExp)
   {
      setValue("OPERATOREXP", operatorExp);
   }

   public void setLinkType(int linkType)
   {
      setValue("LINKTYPE", new Integer(linkType));
   }

   public void setAttribute1(DDDAttribute attribute)
   {
      setValue("ATTRIBUTE1ID", attribute.getDIRId() == null ? null : attribute.getDIRId().toString());
   }

   public void setAttribute2(DDDAttribute attribute)
   {
      setValue("ATTRIBUTE2ID", attribute.getDIRId() == null ? null : attribute.getDIRId().toString());
   }

   /** the first attribute, retrieved; a failed retrieve goes into rc */
   public DDDAttribute getAttribute1(VWRC rc)
   {
      return getAttribute("ATTRIBUTE1ID", rc);
   }

   /** the second attribute, retrieved; a failed retrieve goes into rc */
   public DDDAttribute getAttribute2(VWRC rc)
   {
      return getAttribute("ATTRIBUTE2ID", rc);
   }

   private DDDAttribute getAttribute(String column, VWRC rc)
   {
      DDDAttribute attribute = new DDDAttribute();
      String iwhid = getString(column);
      rc.addContext(attribute.retrieveId(iwhid == null ? null : new DDDDIRId("ATTRIBUTE", iwhid)));
      return attribute;
   }
}
