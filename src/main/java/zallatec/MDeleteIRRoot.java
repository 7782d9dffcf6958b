package zallatec;

import zallatec_com.VWRC;

import zallatec_ddd.DDDForeignKey;
import zallatec_ddd.DDDInformationResource;

public class MDeleteIRRoot extends MDeleter {

  private String IRname;
  private MDelCommon com = new MDelCommon();

  /**
   * Looks up the information resource by name, clears its foreign keys and data resources, then
   * destroys the resource itself.
   */
  public VWRC DeleteIR(String aIRname){

     IRname = aIRname;
     VWRC rc = new VWRC();

     DDDInformationResource IRObj = new DDDInformationResource();
     rc = IRObj.retrieve(IRname); 

     if (rc.getCode() != 0){
        com.logErrorWithVWRC("Couldn't retrieve ddd_ir "+IRname,rc);
        return rc;
     }
     else{
           com.logMsg("Retrieve ddd_ir "+IRname+", rc =  "+rc.getCode()+"\n");


           com.logMsg("  Deleting ForeignKeys and DRs of IR:  "+IRname+"\n");


           rc = MDelete_IR_catalog_root(IRObj);
           if (rc.getCode() != 0) {
              com.logErrorWithVWRC("Couldn't delete ForeignKeys and DRs of IR "+IRname,rc);
              return rc;
           }
     }


     com.logMsg(" Deleting ForeignKeys and DRs was OK. Now Deleting IR itself\n");
     // Reached only when the IR was retrieved and its foreign keys and DRs are gone.
     rc = DDDInformationResource.destroyID(IRObj.getDIRId(), true);
     return rc;

  }


  private  VWRC MDelete_IR_catalog_root(DDDInformationResource IR){
     VWRC rc  = new VWRC();
     MDelCommon com = new MDelCommon();
     MDelUniqueObject IRD = 
        new MDelUniqueObject(1, IR.getName());

     // The kind 1 marker keeps one IR from being processed twice in a run.
     if ( IRD.isProcessed() )
     {
        com.logMsg("  "+IRname+" deleted already"+"\n");
     }
     else {
         /* ensure we don't process an IR more than once: mark it as processed */

         if(rc.getCode() == 0) {
            IRD.addProcessedObject(IR);
         } /* fi */

         if(rc.getCode() == 0) {
		DDDForeignKey ForeignKey = new DDDForeignKey();

		rc = ForeignKey.listFirstByIR( IR.getDIRId() );

		//  OK, we got first foreign key.
		if( rc.getCode() == 0 ) {
			// The first foreign key is destroyed before the loop. Each listNext is then followed
			// by a destroy until some call returns non-zero.
			rc = DDDForeignKey.destroyId(ForeignKey.getDIRId(), true);
			while (rc.getCode() == 0 ) {
				rc = ForeignKey.listNext();     

				if ( rc.getCode() == 0 ) {
					rc = DDDForeignKey.destroyId(ForeignKey.getDIRId(), true); 
				} /* fi */

			} /* elihw */
		} /* fi */

		// the end of the foreign key list lets the data resources follow
		rc.resetIfEndOfList();
         }

		/* Delete the DATA RESOURCE belonging to the INFORMATION RESOURCES  */

          if(rc.getCode() == 0) {
          
             zallatec_ddd.DDDDataResource DR = new zallatec_ddd.DDDDataResource();

             rc = DR.listFirstIR(IRname);

             //  OK, we got first data resource.
             if( rc.getCode() == 0 ) {
                // Same destroy-then-next walk as for foreign keys. It stops at the first non-zero
                // code; the end of the list is success, any other code is returned.
                rc = zallatec_ddd.DDDDataResource.destroyID(DR.getDIRId(), true, false );
                while (rc.getCode() == 0 ) {
                   rc = DR.listNext();

                  if ( rc.getCode() == 0 ) {
                     rc = zallatec_ddd.DDDDataResource.destroyID(DR.getDIRId(), true,  false );
                  } /* fi */

                } /* elihw */
             } /* fi */

             rc.resetIfEndOfList();
          } /* fi */
        }

         return rc;
     }


}
