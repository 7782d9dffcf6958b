/*
 * Deletes a UDP grouping and the program functions listed under it, logging each stage.
 * MDeleteUDPGrRoot walks the group's program functions through MDeleteUDP and then calls
 * MDeleteUDPGr for the group itself. All three methods share the rc field and the cached UDPGroup.
 * A group loaded once is reused while the name matches, and each method resets or reassigns rc on
 * entry.
 */
package zallatec;

import zallatec_com.VWRC;

import zallatec_ddd.DDDProgFunc;
import zallatec_ddd.DDDUDPGrouping;

public class MDeleteGroupAndUDP {

    VWRC  rc = new VWRC();
    MDelCommon com = new MDelCommon();
    DDDUDPGrouping UDPGroup = new DDDUDPGrouping();

    public VWRC MDeleteUDPGrRoot(String aGroupName){
       

        rc.reset();

        com.logMsg("Start deleting UDP Group '"+aGroupName+"' and all programs.");


        // UDPGroup keeps the last group loaded on this instance; when the name matches, retrieval
        // is skipped and rc stays at the reset value.
        if (!aGroupName.equals(UDPGroup.getName()))  {         //current UDPGroup not valid
            rc = UDPGroup.retrieve(aGroupName);
        } /* fi */

        // Now process the Group
    



        if (rc.getCode() == 0) {

           com.logMsg("Start deleting first Program Function.");

           zallatec_ddd.DDDDIRId currentId = UDPGroup.getDIRId();

           DDDProgFunc progfunc = new DDDProgFunc();

           rc = progfunc.listFirstByGrp(currentId);

           // The loop stops at the first non-zero code, whether it comes from a delete or from
           // listNext.
           while( rc.getCode() ==0){
             // delete the program function.
             rc = MDeleteUDP(progfunc);

             if (rc.getCode() == 0){
                 rc = progfunc.listNext();
             }
           }

           // 3142 is taken as the normal end of the list and cleared; any other non-zero code is
           // logged and kept as the walk's result.
           if ( rc.getCode() == 3142) {
                com.logMsg( "Delete of all Program Functions completed.");
                //that is just the way we want it
                rc.reset();
             }
             else
             {
               if (rc.getCode() != 0) {
                  com.logErrorWithVWRC ("Cannot retrieve Program Function." ,rc);
               } /* fi */
             }
      } /* fi */
        // finish our business.
      com.logMsg("Delete of UDP Group '"+aGroupName+"' and all programs completed.");
      // The group itself is handled whether or not the program walk succeeded. The value returned
      // is the walk's error, else the result of the group delete.
      VWRC walkRC = rc;
      // A fresh object is needed because MDeleteUDPGr resets the field rc, which would otherwise
      // also clear walkRC, the same object.
      rc = new VWRC();
      MDeleteUDPGr(aGroupName);

    // MDeleteUDPGr leaves its result in the field rc, so its discarded return value still reaches
    // here.
    return walkRC.getCode() != 0 ? walkRC : rc;
    }


    public VWRC MDeleteUDPGr(String aGroupName){

        rc.reset();
        MDelUniqueObject UDPG = new MDelUniqueObject(6,aGroupName);

        if (!aGroupName.equals(UDPGroup.getName()))  {         //current UDPGroup not valid
            rc = UDPGroup.retrieve(aGroupName);
        } /* fi */

        if (rc.getCode() == 0) {
             com.logMsg("Start deleting UDP Grouping '"+aGroupName+"' itself.");
            // The group is destroyed only when isInUse returns 0; any other code is returned
            // without an error log.
            rc = UDPGroup.isInUse();


            if (rc.getCode() == 0) {
               com.logMsg("UDP Group '"+aGroupName+"' is empty and hence will be deleted.");
               rc = DDDUDPGrouping.destroyId(UDPGroup.getDIRId(), true);
            }
            // now mark it complete


            if (rc.getCode() == 0) {
                 UDPG.addProcessedObject(UDPGroup);
                com.logSubMsg("Delete of UDP Grouping '"+aGroupName+"' completed.");
            }
        } else {
               com.logErrorWithVWRC ("Cannot retrieve UDP Grouping '"+aGroupName+"'.",rc);
        } /* fi */
    return rc;
    }
    

public VWRC MDeleteUDP(DDDProgFunc progfunc){
    rc.reset();

      MDelUniqueObject UDP = new MDelUniqueObject(7,progfunc.getDIRId().toString());
     // Entries are keyed by the DIR id string, so a repeat is skipped with rc 0 and the caller's
     // walk moves on.
     if ( UDP.isProcessed() )
     {
       com.logMsg("Program '"+progfunc.getName()+"' was already deleted.");
       rc.reset();
     }
     else
     {
       com.logMsg("Start deleting program function '"+progfunc.getName()+"'.");
       UDP.addProcessedObject(progfunc);

       com.logSubMsg("Delete of program function '"+progfunc.getName()+"' completed.");

        // IBM-defined functions are already marked processed at this point but are not destroyed;
        // rc stays 0, so the walk continues.
        if (progfunc.getIBMDefined() ==true){

       	com.logMsg("Program '"+progfunc.getName()+"' is IBM defined and cannot be deleted.");
        }

        else{
       rc = zallatec_ddd.DDDProgFunc.destroyId(progfunc.getDIRId(), true);

       if (rc.getCode() == 0) {
            com.logMsg("Program '"+progfunc.getName()+"' is now deleted.");
       } /* fi */

        }
     }

     return rc;
    }

}
