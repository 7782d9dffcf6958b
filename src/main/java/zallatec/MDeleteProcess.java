package zallatec;

import zallatec_com.VWRC;

/**
 * Deletes a process: first its steps, then the process entry, then its subject area if nothing
 * else uses it.
 */
public class MDeleteProcess{

    private String aProcessName = null;
    VWRC  rc = new VWRC();
    MDelCommon com = new MDelCommon();
    static int currentStepNumber=1;


    public VWRC MDeleteProcessRoot(String aProcessName){
        rc.reset();
        this.aProcessName = aProcessName;

        zallatec_ddd.DDDProcess process = new zallatec_ddd.DDDProcess();

        rc = process.retrieve(aProcessName);

        // If the process cannot be retrieved, nothing is deleted.
        if ( rc.getCode() != 0) {
            com.logErrorWithVWRC ("Cannot retrieve Process '"+aProcessName+"'.",rc);
            return rc;
        }


        if (rc.getCode() == 0) {

            // we are sitting on this process. What do we do next ?
            // retrieve first step
            zallatec.MDeleteStep step = new zallatec.MDeleteStep();
            zallatec_ddd.DDDBusinessView businessView = new zallatec_ddd.DDDBusinessView();

            // start deleting the steps.
            com.logMsg("Get first step to Delete.");

            // Steps are the business views listed by process id. Each is handed to MDeleteStep,
            // and the walk stops at the first non-zero code.
            rc = businessView.listFirstByProcess(process.getDIRId());
            while( rc.getCode() ==0){
                // delete the step.
                rc = step.MDeleteStepRoot(businessView);

                if (rc.getCode() == 0){
                    com.logSubMsg("Get next step to Delete.");
                    rc = businessView.listNext();
                }
            }

            // Code 3142 ends the step list normally, so it is reset to 0.
            if ( rc.getCode() == 3142) {
                com.logSubMsg( "Delete of all Steps completed.");

                //that is just the way we want it
                rc.reset();
            } /* fi */
            else{
                if (rc.getCode() != 0) {
                    com.logErrorWithVWRC ("Cannot retrieve Step." ,rc);
                } /* fi */
            }
        } /* fi */

        // The process entry is deleted even if a step failed. rc is replaced by this result.
        rc = MDeleteAProcess(process);

        return rc;
    }

    public VWRC MDeleteAProcess(zallatec_ddd.DDDProcess process){

        rc.reset();

        // The kind 3 marker lets a process already handled return 0 without further work.
        MDelUniqueObject proc = new MDelUniqueObject (3,process.getName());

            if ( proc.isProcessed() )
            {
                com.logSubMsg("Process '"+process.getName()+"' was already Deleted.");
                rc.reset();
            }
            else {
                // start deleting the process entry itself
                zallatec_ddd.DDDSubject areas = new zallatec_ddd.DDDSubject();

                // The subject area is located before the process is destroyed. Its rc is
                // overwritten by the destroy below.
                rc = areas.listFirstByProcess(process.getDIRId());

                com.logSubMsg("Deleting Process object '"+process.getName()+"'.");

                rc = zallatec_ddd.DDDProcess.destroyId(process.getDIRId(), true );

                if (rc.getCode() == 0) {
                    com.logSubMsg("Process '"+process.getName()+"' was deleted successfully.");

                    // check if this subject area is still in use
                    rc = areas.isInUse();
                    // The area is destroyed only when isInUse returns 0. The code from that
                    // destroy is what gets returned; an area still in use stays, and 0 is returned.
                    if (rc.getCode() == 0) {
                        // it is not. delete areas as well.
                        rc = zallatec_ddd.DDDSubject.destroyId(areas.getDIRId(), true );
                        com.logSubMsg("Subject area '"+areas.getName()+"' was empty and hence deleted");
                    }
                    else if (rc.getCode() == 7001)
                        rc.reset();
                } /*fi */
            } /* fi isprocessed */
        return rc;

         } /*method */

        /**
         * obj is cast to String and compared with aProcessName. A null obj gives false, and a
         * non-String obj throws ClassCastException.
         */
        public boolean equals(Object obj ) {

           boolean equal = false;
           if (obj ==null)  return false;
           if (((String) obj).compareTo(aProcessName) == 0) {
             equal = true;
           } /* fi */

           return equal;

    	}

    }
