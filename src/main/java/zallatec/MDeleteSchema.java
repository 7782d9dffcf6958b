package zallatec;

import zallatec_com.VWRC;

/**
 * Deletes a star schema: its attribute links, its links to data resources, then the schema itself.
 */
public class MDeleteSchema {
    VWRC  rc = new VWRC();
    MDelCommon com = new MDelCommon();

    public VWRC MDeleteSchemaRoot(String aSchemaName){
        rc.reset();

        zallatec_ddd.DDDStarSchema aSchema = new zallatec_ddd.DDDStarSchema();

        // retrieve the schema.
        rc = aSchema.retrieve(aSchemaName);

        if ( rc.getCode() != 0) {
            com.logErrorWithVWRC ("Cannot retrieve starSchema '"+aSchemaName+"'.",rc);
            return rc;
        } /* fi */


        // The kind 13 marker makes a repeated request return 0 without touching anything.
        MDelUniqueObject Schema =
          new MDelUniqueObject(13,aSchema.getName());

        if ( Schema.isProcessed() )
        {
          com.logMsg("Star Schema '"+aSchema.getName()+"' was already deleted.");
          rc.reset();
          return rc;
        }

        if (rc.getCode() == 0) {

            // we are sitting on this schema. Retrieve the first attribute link.
            zallatec_ddd.DDDAttributeLink attribute = new zallatec_ddd.DDDAttributeLink();

            // start deleting the attribute links.
            com.logMsg("Get first Attributelink in schema to Delete.");

            // Attribute links are destroyed one at a time until a call returns non-zero.
            rc = attribute.listFirstStarSchema(aSchema);
            while( rc.getCode() ==0){
                // delete the attribute link.
                rc =  zallatec_ddd.DDDAttributeLink.destroyId(attribute.getDIRId(), true );

                if (rc.getCode() == 0){
                    com.logSubMsg("Get next Attributelink to Delete.");
                    rc = attribute.listNext();
                }
            }

            // Code 3142 means the list is exhausted, so it is treated as success and reset.
            if ( rc.getCode() == 3142) {
                com.logSubMsg( "Delete of all Attributelinks for this schema completed.");

                //that is just the way we want it
                rc.reset();
            } /* fi */
            else{
                if (rc.getCode() != 0) {
                    com.logErrorWithVWRC ("Cannot retrieve Attributelink." ,rc);
                } /* fi */
            }
        } /* fi */

        // The data resource phase runs only if the link phase ended with 0.
        if (rc.getCode() == 0) {

            zallatec_ddd.DDDDataResource DR = new zallatec_ddd.DDDDataResource();

            // start deleting the DR relationships.
            com.logMsg("Get first DR in schema to Delete. The DR itself will not be deleted.");

            rc = DR.listFirstStarSchema(aSchema.getDIRId());
            while( rc.getCode() ==0){
                // delete the DR relationship finaly, don't destroy the DR itself.
                rc = aSchema.removeDataResource(DR);

                if (rc.getCode() == 0){
                    com.logSubMsg("Get next DR relationship to Delete.");
                    rc = DR.listNext();
                }
            }

            if ( rc.getCode() == 3142) {
                com.logSubMsg( "Delete of all DR relationships to the schema completed.");

                //that is just the way we want it
                rc.reset();
            } /* fi */
            else{
                if (rc.getCode() != 0) {
                    com.logErrorWithVWRC ("Cannot retrieve DR." ,rc);
                } /* fi */
            }
        } /* fi */

        // Now delete the schema and mark it complete
        com.logSubMsg("Start deleting Star Schema '"+aSchema.getName()+"'.");
        // Only when the earlier phases ended with 0; a failure of either is returned and leaves
        // the schema unmarked.
        if (rc.getCode() == 0)
            rc = zallatec_ddd.DDDStarSchema.destroyId(aSchema.getDIRId(), true);

        if (rc.getCode() != 0) {
            com.logErrorWithVWRC ("Cannot delete Star Schema '"+aSchema.getName()+"'.",rc);
            return rc;
        }

        // Marking the schema keeps later calls in the same run from repeating the work.
        Schema.addProcessedObject(aSchema);


        com.logSubMsg("Delete of Star Schema '"+aSchema.getName()+"' completed.");

        return rc;
    }
}
