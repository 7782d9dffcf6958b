/*
 * Manages SQL update steps: each step has an SQLUpdStep bean and keeps its metadata in a
 * DDDBusinessView. The constructor appends three parameters: a key map, the update text and an
 * edited flag. saveParms and fetchParmValues reach these parameters through SQLUpdStep's index
 * constants. saveParms writes the key map as JOIN attribute links and stores or regenerates the
 * update statement. fetchParmValues reads the links and statement back for existing steps, and
 * fetchChildSteps turns every listed SQL update business view into a Step.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import zallatec_com.VWRC;

import zallatec_ddd.DDDAttribute;
import zallatec_ddd.DDDAttributeLink;
import zallatec_ddd.DDDBusinessView;
import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDProgFunc;
import zallatec_ddd.DDDUDPBaseFunc;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class SQLUpdProgram extends SQLProgram
{
    /**
     * public constructors
     */
   public SQLUpdProgram(Warehouse warehouse,
                      DDDProgFunc dddObj,
                      ProgramGroup parent)
   {
      super(warehouse, dddObj, parent);
      // The inherited defaults are set first, so the three names and three defaults below are
      // appended after them and stay at matching positions in both vectors.
      setDefaultParmValues();

       //
       //  Additional parm for the UPD step
       //
       parmNames.addElement("KEYMAP");
       parmNames.addElement("UPDTEXT");
       parmNames.addElement("UPD_EDITED_FLAG");

       //
       //  Additional default values
       //
       defaultParmValues.addElement(new Hashtable());
       defaultParmValues.addElement(new String());
       defaultParmValues.addElement(new Boolean(false));

   }


   /**
    *  get bean class name for SQL_UPD
   */
   protected String getBeanClassNameFromDDD(DDDProgFunc dddPgmFunc)
   {
      // Every SQL_UPD program uses the SQLUpdStep bean, whatever DDD object is passed.
      return "zallatec.SQLUpdStep";
   }

   /**
    *  Check if this program should be present in metadata server
   */
   public boolean isProgramInMetadata()
   {
       return true;
   }

   /** create a DDDProgFunc object, retrieved by id if one is set
    */
   protected DDDDIRBase createDDDObject() {
      CommonTrace trace = null;
      if (CommonTrace.isTrace()) {
         trace = CommonTrace.create("zallatec",
                                    "SQLUpdProgram",
                                    this,
                                    "createDDDObject()");
      }

      DDDUDPBaseFunc dddObject = new DDDProgFunc();
      // With no dirID the new DDDProgFunc is returned without being retrieved.
      if (dirID != null) {
         dddObject.retrieveId(dirID);
      }
      return (DDDDIRBase)CommonTrace.exit(trace, dddObject);
   }

   /**
    * Inverts a target-to-source map into source-to-target, so {T1:S1, T2:S2} becomes {S1:T1,
    * S2:T2}. If two targets share one source, only the one enumerated last is kept.
    */
   private Hashtable reverseMap(Hashtable targetColumnMap) {
      CommonTrace trace = null;
      if (CommonTrace.isTrace()) {
         trace = CommonTrace.create("zallatec",
                                    "SQLUpdProgram", this, "reverseMap(Hashtable targetColumnMap)",
                                    new Object[] {targetColumnMap});
      }

      Hashtable result = new Hashtable();
      Enumeration keys = targetColumnMap.keys();
      while (keys.hasMoreElements()) {
         //
         //  this is target
         //
         Object target = keys.nextElement();
         result.put(targetColumnMap.get(target), target);
      }
      return (Hashtable)CommonTrace.exit(trace, result);
   }


   /**
    *  This method saves the update params into DDD
   */
   public VWRC saveParms (Step step, Vector parmValues)
   {
      CommonTrace trace = null;
      if (CommonTrace.isTrace()) {
         trace = CommonTrace.create("zallatec",
                                    "SQLUpdProgram", this, "saveParms(Step step, Vector parmValues)",
                                    new Object[] {step, parmValues});
      }

      // The superclass saves the inherited parameters first, and its return code also collects
      // errors from fetching the update statement below.
      VWRC rc = super.saveParms(step, parmValues);

      //
      //  get parameter
      //
      String updSQL = (String)parmValues.elementAt(SQLUpdStep.UPDTEXT);
      // These casts require the vector to hold the three extra parameters at the positions of
      // SQLUpdStep's constants.
      boolean UPD_EDITED = ((Boolean)parmValues.elementAt(SQLUpdStep.UPD_EDITED_FLAG)).booleanValue();
      Hashtable targetColumnMap = (Hashtable) parmValues.elementAt(SQLUpdStep.KEYMAP);

      DDDBusinessView dddBusinessView = (DDDBusinessView)step.getDDDObject();

      // create a JOIN attribute link for each key-mapped source column
      Vector sourceAttrs = (Vector)parmValues.elementAt(0); // sources
      // Source attributes are looked up as keys, so a match depends on Attribute's equals and
      // hashCode.
      Hashtable reversedColumnMap = reverseMap(targetColumnMap);
      for (int i=0; i<sourceAttrs.size(); i++)
      {
         Attribute srcAttr = (Attribute)sourceAttrs.elementAt(i);
         Attribute trAttr  = (Attribute)reversedColumnMap.get(srcAttr);
         if (trAttr != null) // skip source columns without a key mapping
         {
            DDDAttributeLink dddLink = new DDDAttributeLink();
            dddLink.setName("JOIN");
            dddLink.setOperatorExp("=");
            dddLink.setLinkType(0);

            DDDAttribute srcDDDAttr = (DDDAttribute) srcAttr.getDDDObject();
            DDDAttribute trDDDAttr = (DDDAttribute) trAttr.getDDDObject();

            // The link is registered with the business view before its attributes are set.
            // Attribute1 is the source and attribute2 the target, which fetchParmValues relies on
            // when it reads links back.
            dddBusinessView.createAttributeLink(dddLink);
            dddLink.setAttribute1(srcDDDAttr);
            dddLink.setAttribute2(trDDDAttr);
         }
      }

      // The edited flag is stored on both branches, so it can be read back through
      // getUserGenUpdateStmt.
      dddBusinessView.setUserGenUpdateStmt(UPD_EDITED);

      if (UPD_EDITED)
      {
         // Hand-edited text is stored as given. Otherwise the view generates the statement, and
         // the bean is refreshed without firing an event.
         dddBusinessView.setUpdateStmt(updSQL);
      }
      else
      {
         // get UPDATE STATEMENT
         VWRC getUpdateRC = new VWRC();
         updSQL = dddBusinessView.getUpdateStmt(getUpdateRC);
         if (getUpdateRC.hasError())
         {
            //
            //  A missing target link is only traced; other errors
            //  are returned to the caller
            //
               if (getUpdateRC.getCode() == 3709)
               {
                  CommonTrace.write(trace, "DDD : getUpdateStmt failed. No target is linked.");
               } else
               {
                  rc.addContext(getUpdateRC);
               }
               // After any error the bean gets empty text, which setUPDText stores as null.
               updSQL = "";
            }
         ((SQLUpdStep)step.getBean()).setUPDText(updSQL, false);
      }

      return (VWRC)CommonTrace.exit(trace, rc);
   }



   protected Vector fetchParmValues(BaseStep step, VWRC totalRC) {

      //
      //  Invoked to fetch parameters from a step for freezing purpose.
      //
      CommonTrace trace = null;
      if (CommonTrace.isTrace()) {
         trace = CommonTrace.create("zallatec",
                                    "SQLUpdProgram", this, "fetchParmValues(BaseStep step, VWRC totalRC)",
                                    new Object[]{step, totalRC});
      }

      Vector parmValues = null;
      // For a new step only the inherited parameters are returned; the three extra ones are
      // appended only for existing steps.
      parmValues = super.fetchParmValues(step, totalRC);

      if (! step.isNewObject())
      {
         //
         //  For existing step
         //
         Hashtable targetColumnMap = new Hashtable();

         DDDBusinessView dddBusinessView = (DDDBusinessView)step.getDDDObject();

         // The map is added before it is filled; entries put into it afterwards are seen through
         // the vector.
         parmValues.addElement(targetColumnMap);
         DDDAttributeLink dddLink = new DDDAttributeLink();
         VWRC lrc = dddLink.listFirst(dddBusinessView);
         // Walks the business view's links until a list call returns a nonzero code.
         while (lrc.getCode() == 0) {
            DDDAttribute source = dddLink.getAttribute1(lrc);
            Attribute sourceAttr = new Attribute(warehouse, source);
            DDDAttribute target  = dddLink.getAttribute2(lrc);
            Attribute targetAttr = new Attribute(warehouse, target);
            // Keyed target to source, the inverse of how saveParms consumes the key map.
            targetColumnMap.put(targetAttr, sourceAttr);
            lrc = dddLink.listNext();
         }

         // lrc is reused as the return code of getUpdateStmt; on error the text falls back to
         // empty.
         String updateStmt = dddBusinessView.getUpdateStmt(lrc);
         if (lrc.hasError()) {
            updateStmt = "";
         }
         parmValues.addElement(updateStmt);
         if (dddBusinessView.getUserGenUpdateStmt()) {
            parmValues.addElement(new Boolean(true));
         } else {
            parmValues.addElement(new Boolean(false));
         }

      }

      return (Vector)CommonTrace.exit(trace, parmValues);
   }


   protected VWRC fetchChildSteps(Vector steps) {

      //
      //       Each SQL_UPD in the PROGRAM will correspond to a STEP object
      //
      DDDBusinessView dddStep = new DDDBusinessView();
      //
      //          Retrieve through list
      //
      VWRC rc = dddStep.listFirstSQLUpdate();
      // Steps are added only while the list calls return code 0.
      if (rc.getCode() == 0) {
         //
         //               Create Step using warehouse
         //
         steps.addElement(new Step(warehouse, dddStep, this));
         while ((rc = dddStep.listNext()).getCode() == 0) {
            steps.addElement(new Step(warehouse, dddStep, this));
         }
      }
      // The loop ends on a nonzero code, so that code is passed through resetIfEndOfList before it
      // is returned.
      rc.resetIfEndOfList();
      return rc;
   }
}
