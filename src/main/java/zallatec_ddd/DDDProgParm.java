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
      return listFirstTargetOf("ProgFunc_TO_ProgParm", progFuncId, " ORDER BY SEQNO");
   }

   /** the parameter values of a step (BV_TO_ProgParm), in their order */
   public VWRC listFirstOfStep(DDDDIRId stepId)
   {
      return listFirstTargetOf("BV_TO_ProgParm", stepId, " ORDER BY SEQNO");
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
