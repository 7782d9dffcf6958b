package zallatec_ddd;

import zallatec_com.VWRC;

/**
 * A program function: a row of PROGFUNC. It belongs to a program group through UDP_TO_Grouping.
 */
public class DDDProgFunc extends DDDUDPBaseFunc
{
   /** the programs of a program group */
   public VWRC listFirstByGrp(DDDDIRId groupId)
   {
      return listFirstSourceOf("UDP_TO_Grouping", groupId);
   }

   /** the program file that the agent runs */
   public String getExecutable() { return getString("EXECUTABLE"); }
   public void setExecutable(String s) { setValue("EXECUTABLE", s); }

   /** the class of the bean of the program's steps; null for a plain step */
   public String getBeanClass()
   {
      return getString("BEANCLASS");
   }

   /** true for a program shipped with the warehouse, which cannot be deleted */
   public boolean getIBMDefined()
   {
      return getBoolean("IBMDEFINED");
   }
}
