package zallatec_ddd;

import zallatec_com.VWRC;

/**
 * A parameter of a program or step: table PROGPARM.
 */
public class DDDProgParm extends DDDDIRBase
{
   protected String getTableName()
   {
      return "PROGPARM";
   }

   /** the parameters of a program (ProgFunc_TO_ProgParm), in their order */
   public VWRC listFirstOfProgFunc(DDDDIRId progFuncId)
   {
      return listFirstWhere("IWHID IN (SELECT TARGET_IWHID FROM " + qualify("RELATIONSHIP")
                            + " WHERE RELATION_NAME = 'ProgFunc_TO_ProgParm' AND SOURCE_IWHID = ?) ORDER BY SEQNO",
                            new Object[]{progFuncId});
   }

   /** the parameter values of a step (BV_TO_ProgParm), in their order */
   public VWRC listFirstOfStep(DDDDIRId stepId)
   {
      return listFirstWhere("IWHID IN (SELECT TARGET_IWHID FROM " + qualify("RELATIONSHIP")
                            + " WHERE RELATION_NAME = 'BV_TO_ProgParm' AND SOURCE_IWHID = ?) ORDER BY SEQNO",
                            new Object[]{stepId});
   }

   public int getSeqNo()
   {
      return getInt("SEQNO");
   }

   public void setSeqNo(int seqNo)
   {
      setValue("SEQNO", new Integer(seqNo));
   }

   public String getParmData()
   {
      return getString("PARMDATA");
   }

   public void setParmData(String parmData)
   {
      setValue("PARMDATA", parmData);
   }
}
