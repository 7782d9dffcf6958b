/*
 * Deletes a step, held as a DDDBusinessView, and can demote it first. MDeleteStepRoot skips steps
 * already recorded by DIR id. It deletes a step whose status is 1, or any step when the delete
 * option is DEMOTE, and in that case it first sets status 1 through MDeldemoteStep. Success is
 * recorded so later calls skip the step.
 */
package zallatec;

import zallatec_com.VWRC;

import zallatec_ddd.DDDBusinessView;

public class MDeleteStep{
    VWRC  rc = new VWRC();
    MDelCommon com = new MDelCommon();


    public VWRC MDeleteStepRoot(DDDBusinessView businessView){
        rc.reset();
        MDelUniqueObject Step =
              new MDelUniqueObject(4,businessView.getDIRId().toString());
        if ( Step.isProcessed() )
        {
           com.logSubMsg("Step '"+businessView.getName()+"' was already Deleted.");
           rc.reset();
        }
        else {

        com.logMsg("Start deleting Step '"+businessView.getName()+"'.");
        // The option compare ignores case, so "demote" also matches.
        if (businessView.getStatus() == 1 || com.getstepdeleteoption().equalsIgnoreCase("DEMOTE"))

        {

        if(com.getstepdeleteoption().equalsIgnoreCase("DEMOTE"))
        {
        rc = MDeldemoteStep(businessView);
        }

        if (rc.getCode() == 0) {
            com.logSubMsg("Step '"+businessView.getName()+"' was demoted to development");
        } /* fi */

        // now delete the Step itself

            rc = DDDBusinessView.destroyId(businessView.getDIRId(), true);

            // The destroy runs whatever the demote returned, and its code replaces the demote's.
            if (rc.getCode() != 0) {
                com.logSubMsg("Step '"+businessView.getName()+"' could not be deleted.");
                com.logSubMsg("Return code is: "+rc.getCode() );
            } /* fi */
            else{

                // Only a successful destroy is recorded, so a failed step is tried again on a
                // later call.
                Step.addProcessedObject(businessView);
                com.logSubMsg("Delete of step '"+businessView.getName()+"' completed.");
            }

        }
        else {
            // not in development and no DEMOTE option: warn and leave the step alone
          com.logSubMsg("Step '"+businessView.getName()+"' not in development. Demote the step or specify the OPTION DEMOTE ");
          // rc still holds the reset value 0 here, so a skipped step does not stop a caller
          // walking steps.
          return rc;
        }

      }/** fi is processed*/

        return rc;
    }

    public VWRC MDeldemoteStep(DDDBusinessView BussinessV){

        com.logSubMsg("Step '"+BussinessV.getName()+"' is not in development.");

        // Writes the shared rc field as well, which MDeleteStepRoot then checks.
        rc = BussinessV.setStatus(1);
        return rc;
    }
}
