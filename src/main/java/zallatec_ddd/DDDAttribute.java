package zallatec_ddd;

import zallatec_com.VWRC;

/**
 * A column of a data resource (attribute): table ATTRIBUTE, related to it through DR_TO_Attr.
 */
public class DDDAttribute extends DDDDIRBase
{
   protected String getTableName()
   {
      return "ATTRIBUTE";
   }

   /** the columns of a data resource in their order */
   public VWRC listFirstByDR(DDDDIRId drId)
   {
      return listFirstTargetOf("DR_TO_Attr", drId, " ORDER BY SEQNUM");
   }

   public String getDataType()
   {
      return getString("DATATYPE");
   }

   public int getLength()
   {
      return getInt("LENGTH");
   }

   public int getScale()
   {
      return getInt("SCALE");
   }

   public boolean getAllowNulls()
   {
      return getBoolean("ALLOWNULLS");
   }

   public int getSeqNum()
   {
      return getInt("SEQNUM");
   }

   /** the place in the primary key, 0 when not in it */
   public int getPKeySeq()
   {
      return getInt("PKEYSEQ");
   }

   /** replicated with its before image */
   public boolean getReplBefore()
   {
      return getBoolean("REPLBEFORE");
   }

   /** replicated with its after image */
   public boolean getReplAfter()
   {
      return getBoolean("REPLAFTER");
   }

   public void setValues(String type, int length, int scale, boolean nulls, int seqNum, int pKeySeq)
   {
      setValue("DATATYPE", type);
      setValue("LENGTH", new Integer(length));
      setValue("SCALE", new Integer(scale));
      setBoolean("ALLOWNULLS", nulls);
      setValue("SEQNUM", new Integer(seqNum));
      setValue("PKEYSEQ", new Integer(pKeySeq));
   }
}
