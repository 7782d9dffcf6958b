package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import zallatec_com.VWRC;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class SQLUpdStep extends SQLStep
{
    private static final int NUMERIC_ID = 61;

    /**
     * Positions in the parameter vector. They must match the order in which SQLUpdProgram appends
     * the names, defaults and fetched values; index 2 holds the ordinary column map.
     */
    public static final int KEYMAP      = 13;
    public static final int UPDTEXT     = 14;
    public static final int UPD_EDITED_FLAG = 15;

    /**
     * Chooses whether the column mapping methods use the key map under KEYMAP or the column map at
     * index 2. It is not persisted, so a temporary switch must be set back.
     */
    private boolean isKeyMapPanel = false; // not saved into DDD

    /** return a static name of the transformation
     */
    public static String getTransformationName() {
        return (DVW1StringPool.get(392));
    }

    /** return a static description of the transformation
     */
    public static String getTransformationDescription() {
        return (DVW1StringPool.get(393));
    }

    public int getNumericID() {
        return NUMERIC_ID;
    }

    /** returns the supported append mode
     */
    public int getSupportsAppendMode() {
        return 5;
    }

    // ----------------------------- column mapping methods ----------------------
    /**
     *  set the ColumnMapping for the SQL_UPD step.
     *  Writes the key map when the key mapping panel is active,
     *  otherwise the column map.
     */
   public void setColumnMapping(ColumnMapping columnMap)
    {
            CommonTrace trace = null;
            if (CommonTrace.isTrace()) {
                trace = CommonTrace.create("zallatec",
                "SQLUpdStep", this, "setColumnMapping(ColumnMapping columnMap)",
                new Object[] {columnMap});
            }

            // Built keyed by target with the source as value, the same shape saveParms and
            // fetchParmValues use for the key map.
            Hashtable targetColumnMap  = new Hashtable();
            Enumeration sources = columnMap.sources();

            // Traverse each source, and find the target it maps to
            // using columnMap.getMapFrom

            while (sources.hasMoreElements()) {

                Attribute sourceAttr = (Attribute) sources.nextElement();
                Object trAttr = columnMap.getMapFrom(sourceAttr);
                // A Hashtable rejects null, so every source must map to a target. Two sources
                // mapping to one target leave only the later one.
                targetColumnMap.put(trAttr, sourceAttr);
            }


            if (isKeyMapPanel)
            {
               setParamValueAt(KEYMAP, targetColumnMap);
            }
            else
            {
               setParamValueAt(2, targetColumnMap);
            }

          CommonTrace.exit(trace);
    }

    /**
     *  get the ColumnMapping for the SQL_UPD.
     *  Reads the key map when the key mapping panel is active,
     *  otherwise the column map.
     *
     *  CAUTION : We assume only one map per column.
     */
   public ColumnMapping  getColumnMapping()
   {
       CommonTrace trace = null;
       if (CommonTrace.isTrace()) {
           trace = CommonTrace.create("zallatec",
               "SQLUpdStep", this, "getColumnMapping()");
       }

       Hashtable targetColumnMap  = null;
       ColumnMapping columnMapping = new ColumnMapping();
       if (isKeyMapPanel)
       {
          targetColumnMap = (Hashtable) getParamValueAt(KEYMAP);
        }
        else
        {
           targetColumnMap = (Hashtable) getParamValueAt(2);
        }

        //
        //  Fill up ColumnMapping using this stuff
        //
        Enumeration targetAttrs = targetColumnMap.keys();
        // Each target key gives one addMap call, so every target ends up with exactly one source.
        while (targetAttrs.hasMoreElements())
        {
            Attribute targetAttr = (Attribute) targetAttrs.nextElement();
            Attribute sourceAttr = (Attribute) targetColumnMap.get(targetAttr);
            columnMapping.addMap(sourceAttr, targetAttr);
        }

       return (ColumnMapping)CommonTrace.exit(trace, columnMapping);
    }

    // ------------------------------ end column mapping methods -------------------------------
    /** returns true if the transformation supports EDITIONS
     */
    public boolean getSupportEditions() {
        return false;
    }

   public VWRC validateNewSources(Vector sourceVector)
   {
      CommonTrace trace = null;
      if (CommonTrace.isTrace()) {
         trace = CommonTrace.create("zallatec",
                                    "SQLUpdStep", this, "validateNewSources(Vector sources)",
                                    new Object[]{sourceVector});
      }

      VWRC totalRC=dummyVWRC();
      int i;

      //////////////////////
      //   Accept if no source tables
      if (sourceVector.isEmpty())
      {
         CommonTrace.write(trace, "no sources, accept");
         return (VWRC)CommonTrace.exit(trace, totalRC);
      }

/////////////////////////////////////////////////////////////////////////////////////////

    //
    //    check each source table
    //

    for (i=0; i < sourceVector.size(); i++)
   {
     //  does not support flat files

        if ( ((DataResource)sourceVector.elementAt(i)) instanceof File)
        {
           // Any flat-file source rejects the whole set; the loop stops at the first one.
           totalRC.setCode(-1);
           totalRC.addMessageText(DVW1StringPool.get(106));
           break;
      }
   }

   if (totalRC.getCode() != 0)
   {
     //
     //       If an error has been detected, return now
     //
     return (VWRC)CommonTrace.exit(trace, totalRC);
   }
   // end check sourceTables

   /*
    *  if there is some target selected, (it happens when change source)
    *  the new sources should be the same db type as the target tables
    */
   Vector targets = getTargetTables();
   // The database check runs only when targets are already chosen, and compares every new source
   // with the first target only.
   if (targets.size()!=0)
   {
       InfoResource ui = (InfoResource) ((DataResource)targets.elementAt(0)).getParentObject();
       int type = ui.getSubdbType();

       for (i=0; i<sourceVector.size(); i++)
       {
          // must be from same database and RDBMS type
        ui = (InfoResource) ((DataResource)sourceVector.elementAt(i)).getParentObject();
          if (ui.isInSameDatabase((InfoResource) ((DataResource)targets.elementAt(0)).getParentObject())==false)
          {
             totalRC.setCode(-1);
             totalRC.addMessageText(DVW1StringPool.get(352));
             break;
          }
          else if (ui.getSubdbType() != type)
          {
             // A type mismatch fails without adding a message text, unlike the database mismatch
             // above.
             totalRC.setCode(-1);
             break;
          }
       }
   }


/////////////////////////////////////////////////////////////////////////////////////////
        //
        //////////////////////
        if (totalRC.getCode() !=0)    {
           //
           //    A validation failed, return now
           //
           return (VWRC)CommonTrace.exit(trace, totalRC);
        } // end if
       //

       // Check to see if same tables have been selected as sources.
       int numSources = sourceVector.size();
       boolean hasDuplicate = false;

       // Compares every pair with equals and stops at the first repeat; for 4 sources at most 6
       // comparisons are made.
       for (int ii = 0 ; ( (ii < numSources) && (!hasDuplicate) ) ; ii++ ) {
           DataResource outerSource = (DataResource) sourceVector.elementAt(ii);

           for (int jj = ii+1 ; ((jj < numSources) && (!hasDuplicate)) ; jj++) {
               DataResource innerSource = (DataResource) sourceVector.elementAt(jj);
               if (outerSource.equals(innerSource)) {
                    hasDuplicate = true;
               }
            }
        }

        if (hasDuplicate) {
            System.out.println("@@@@#### Self join detected !!!  ####@@@");
            totalRC.setCode(-1);
            totalRC.addMessageText(DVW1StringPool.get(128));
        }


        return (VWRC)CommonTrace.exit(trace, totalRC);
    }

   /**
    *  override super to reject invalid targets.
    *  After the super checks pass, every existing source must be in the
    *  same database and of the same RDBMS type as the first new target.
    */
   public VWRC validateNewTargets(Vector targetVector)
   {
        CommonTrace trace = null;
      if (CommonTrace.isTrace()) {
         trace = CommonTrace.create("zallatec",
                                    "SQLUpdStep", this, "validateNewTargets(Vector targets)",
                                    new Object[]{targetVector});
      }

      VWRC totalRC=new VWRC();

        //////////////////////////////////////////////////

      totalRC = super.validateNewTargets(targetVector);
      // With no targets the result of the super checks is returned unchanged, whatever its code.
      if (targetVector.isEmpty())
      {
         CommonTrace.write(trace, "no targets, accept");
         return (VWRC)CommonTrace.exit(trace, totalRC);
      }

   /*
    *  The sources must be in the same database and RDBMS type as the new target
    */
   if (totalRC.getRC()==0)
   {
       // Every existing source is compared with the first new target only; later targets in the
       // vector are not checked here.
       InfoResource ui = (InfoResource) ((DataResource)targetVector.elementAt(0)).getParentObject();
       int type = ui.getSubdbType();

       Vector sourceVector = getSourceTables();
       for (int i=0; i<sourceVector.size(); i++)
       {
          ui = (InfoResource) ((DataResource)sourceVector.elementAt(i)).getParentObject();
          if (ui.isInSameDatabase((InfoResource) ((DataResource)targetVector.elementAt(0)).getParentObject())==false)
          {
             totalRC.setCode(-1);
             totalRC.addMessageText(DVW1StringPool.get(352));
             break;
          }
          else if (ui.getSubdbType() != type)
          {
             totalRC.setCode(-1);
             break;
          }
        } // end for
      } // end same db type
    if (totalRC.getCode() != 0) {
        //
        //    A validation failed, return now
        //
        return (VWRC)CommonTrace.exit(trace, totalRC);
    } // end if

         /*
          *     If we get here, target tables are valid.
          *
          */

        return (VWRC)CommonTrace.exit(trace, totalRC);
   }

    public boolean getSourceTargetTableInSameSource() {
        return true;
    }


   public VWRC validateCanDoColumnMapping()
   {
       CommonTrace trace = null;
       if (CommonTrace.isTrace()) {
           trace = CommonTrace.create("zallatec",
               "SQLUpdStep", this, "validateCanDoColumnMapping()");
       }

        VWRC totalRC = dummyVWRC();

        // Once the update text has been edited by hand, column mapping is refused and the super
        // checks are not run.
        if (getUPDEdited())
        {
            totalRC.setCode(-1);
            totalRC.addMessageText(DVW1StringPool.get(238));
        }
        else
        {
            totalRC = super.validateCanDoColumnMapping();
        }

        return (VWRC)CommonTrace.exit(trace, totalRC);
    }

    /**
    *  Invoked before a status change takes place. This will validate. 
    *  If the status is going above development, the target
    *  tables must have no editions.
    */
    protected VWRC validateTargetsStatusChangeTo(int toStatus)
    {
        VWRC totalRC = super.validateTargetsStatusChangeTo(toStatus);
        // Statuses at or below developmentMode need no edition check.
        if (toStatus <= developmentMode)
        {
            return totalRC;
        }
        //
        //  also need to check if number of editions are non-zero
        //  if so, report Must have zero editions
        //
        Vector targets = getTargetTables();
        // There is no break: every target with editions adds its own message, so all are reported
        // at once.
        for (int i=0; i<targets.size(); i++) {
        	if(((Table)targets.elementAt(i)).getNumEditions() > 0) {
                Object[] parms = new Object[1];
                parms[0] = ((Table)targets.elementAt(i)).getName();
                String text = MessageFormat.format(DVWStringPool.get(1844), parms);
                totalRC.setCode(-1);
                totalRC.addMessageText(text);
        	}
        }

        return totalRC;
    }

    /**
    *  Validate if the committed parms is ok.
    *  Skipped when the update statement has been edited by hand.
    */
    protected VWRC validateParametersStatusChangeTo(int toStatus)
    {
        VWRC totalRC = dummyVWRC();
        // Hand-edited text skips the super parameter checks entirely.
        if (getUPDEdited())
            return totalRC;
        return super.validateParametersStatusChangeTo(toStatus);
    }

    /**
    *  Validate if the committed columnmapping is ok.
    *  Skipped when the update statement has been edited by hand;
    *  otherwise also reports a missing key mapping.
     */
    protected VWRC validateColumnMappingStatusChangeTo(int toStatus)
    {
        VWRC totalRC;
        if (getUPDEdited())
        {
            // Hand-edited text needs no column mapping, so an empty result is returned.
            totalRC = new VWRC();
        }
        else
        {
            totalRC = super.validateColumnMappingStatusChangeTo(toStatus);
            //
            //  if the mapping check fails, allow it when some columns are mapped
            //  and no more than the mappable columns
            //
            if (totalRC.hasError())
            {
                ObjectMappingOneToOne columnmapping = getColumnMapping();
                Vector cms = getMappableColumns();
                // A failed super check is dropped when 1 up to getMappableColumns().size() columns
                // are mapped. For example, 3 mapped of 5 mappable passes, while 0 or 6 keeps the
                // error.
                if (columnmapping!=null && columnmapping.size()>0 && columnmapping.size() <=cms.size())
                {
                    totalRC = new VWRC();
                }
            }
                
            if (totalRC.hasError()==false)
            {
                // The flag is switched only to read the key map and is reset right after, since
                // getColumnMapping and setColumnMapping both follow it.
                setIsKeyMapPanel(true); // changing to key mappings
                ObjectMappingOneToOne columnmapping = getColumnMapping();
                setIsKeyMapPanel(false); // change back to column mappings
                
                // An empty key map adds a message naming the step to the result.
                if (columnmapping!=null && columnmapping.size()==0) // have nothing mapped
                {
                    addFormattedMessageToVWRC(DVW1StringPool.get(372), getStepName(), totalRC);
                }
            }
        }
        
        return totalRC;
    }


    public String getUPDText()
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace()) {
            trace = CommonTrace.create("zallatec",
                        "SQLUpdStep", this, "getUPDText()");
        }

        String updText = (String)getParamValueAt(UPDTEXT);

        if (updText != null) {
            return (String)CommonTrace.exit(trace, updText);
        } else {
            // A null text is replaced by an empty string and stored back, so later reads see "".
            setParamValueAt(UPDTEXT, "") ;
            return (String)CommonTrace.exit(trace, "");
        }

    }

    public void setUPDText(String stmt, boolean fireEvent)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace()) {
            trace = CommonTrace.create("zallatec",
                        "SQLUpdStep", this, "setUPDText(String sql, boolean fireEvent)",
                        new Object[] {stmt, new Boolean(fireEvent)});
        }

        // Blank or whitespace-only text is stored as null rather than as the string itself;
        // getUPDText and genUpdateStmt turn it back into "".
        if (stmt.trim().equals("")) {
            CommonTrace.write(trace, "setting updsql to empty string");
            setParamValueAt(UPDTEXT, null, fireEvent);
        } else {
            CommonTrace.write(trace, "writing updsql : " + stmt);
            setParamValueAt(UPDTEXT, stmt, fireEvent);
        }
        CommonTrace.exit(trace);
    }

    public void setUPDEdited(boolean hasEdited)
    {
        if (hasEdited)
        {
            setParamValueAt(UPD_EDITED_FLAG,new Boolean(true));
        }
        else
        {
            setParamValueAt(UPD_EDITED_FLAG, new Boolean(false));
        }
    }

    public boolean getUPDEdited()
    {
        return ((Boolean)getParamValueAt(UPD_EDITED_FLAG)).booleanValue() ;
    }

    public void setIsKeyMapPanel(boolean value)
    {
        isKeyMapPanel = value;
    }

    public boolean getIsKeyMapPanel()
    {
        return isKeyMapPanel;
    }
    public int getSourceTableNumber()
    {
       Vector sourceTables = getSourceTables();
       // A null table list counts as zero.
       if (sourceTables == null) {
          return 0;
       }
       return sourceTables.size();
    }

    public int getTargetTableNumber()
    {
       Vector targetTables = getTargetTables();
       if (targetTables == null) {
          return 0;
       }
       return targetTables.size();
    }

    public boolean supportsDefaultTargetCreation() {
       return false;
    }

    public String genUpdateStmt() {
       // Unlike getUPDText, a null text is returned as "" without being stored.
       String updStmt = (String) getParamValueAt(UPDTEXT);
       if (updStmt == null) updStmt = "";
       return updStmt;
    }

   /** @return true if the ui contains enough info to generate
    *  an update statement.
    */
    public boolean isAbleToGenerateUpdStmt() {
      CommonTrace trace = null;
      if (CommonTrace.isTrace()) {
         trace = CommonTrace.create("zallatec",
            "SQLUpdStep",
            this,
            "isAbleToGenerateUpdStmt()");
      }

      //
      //  If no source => false
      //
      if (getSourceTables().isEmpty()) {
         CommonTrace.write(trace, "No sources, accept");
         return CommonTrace.exit(trace, false);
      }
      if (getTargetTables().isEmpty()) {
         CommonTrace.write(trace, "No target, accept");
         return CommonTrace.exit(trace, false);
      }
      if (! isSQLFromSQLAssist()) {
         CommonTrace.write(trace, "Not from SQLAssist");
         return CommonTrace.exit(trace, false);
      }
      // Index 2 is the column map and KEYMAP the key map. Both must be non-empty, along with
      // sources, targets and SQLAssist origin, before true is returned.
      if (((Hashtable) getParamValueAt(2)).size() == 0) {
         CommonTrace.write(trace, "No column mapping, accept");
         return CommonTrace.exit(trace, false);
      }
      if (((Hashtable) getParamValueAt(KEYMAP)).size() == 0) {
         CommonTrace.write(trace, "No key mapping, accept");
         return CommonTrace.exit(trace, false);
      }

      return CommonTrace.exit(trace, true);

   }
}
