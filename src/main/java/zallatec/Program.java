package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDDIRId;
import zallatec_ddd.DDDProgFunc;
import zallatec_ddd.DDDProgParm;

import java.util.Vector;

import navigator.NavAction;

/**
 * A warehouse program (program function) of a program group. The parameter names and default
 * values are kept in the same order as the parameter values of its steps. The program's own
 * parameters are its PROGPARM rows (ProgFunc_TO_ProgParm); a step keeps its values as PROGPARM
 * rows related by BV_TO_ProgParm, with the parameter's index as SEQNO.
 */
public class Program extends VWObject
{
    protected Vector parmNames = new Vector();
    protected Vector defaultParmValues = new Vector();

    public Program(Warehouse wh, DDDProgFunc dddObj, ProgramGroup group)
    {
        super(wh, dddObj);
        parent = group;
        isContainer = false;
    }

    protected DDDDIRBase createDDDObject()
    {
        return retrieveByDirID(new DDDProgFunc());
    }

    /** the program of the program function: an SQLUpdProgram for SQL update steps, else a Program */
    public static Program create(Warehouse wh, DDDProgFunc dddObj, ProgramGroup group)
    {
        return "zallatec.SQLUpdStep".equals(dddObj.getBeanClass()) ? new SQLUpdProgram(wh, dddObj, group)
                                                                  : new Program(wh, dddObj, group);
    }

    /** the parameters the program defines (its PROGPARM rows), with their defaults ("" for none) */
    protected void setDefaultParmValues()
    {
        parmNames = new Vector();
        defaultParmValues = new Vector();
        DDDProgParm parm = new DDDProgParm();
        for (VWRC rc = parm.listFirstOfProgFunc(dirID); rc.getCode() == 0; rc = parm.listNext())
        {
            parmNames.addElement(parm.getName());
            defaultParmValues.addElement(parm.getParmData() == null ? "" : parm.getParmData());
        }
    }

    /** the class of the steps' bean that the program function names */
    protected String getBeanClassNameFromDDD(DDDProgFunc dddPgmFunc)
    {
        return dddPgmFunc.getBeanClass();
    }

    /** a program over a PROGFUNC row is in the control database */
    public boolean isProgramInMetadata()
    {
        return true;
    }

    public NavAction[] getPopupActions()
    {
        return new NavAction[] {new PFuncProperties(DVWStringPool.get(4))};
    }

    /** the control database marks no program as deprecated, so every program goes on the palette */
    public boolean isIBMDeprecatedFromDefinition()
    {
        return false;
    }

    /**
     * Stores the values as the step's parameters, anew: a row for every index, with the name of
     * the program's parameter and the value as text ("" for null).
     */
    public VWRC saveParms(Step step, Vector parmValues)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "Program", this, "saveParms(Step step, Vector parmValues)", new Object[] {step, parmValues});

        DDDProgParm parm = new DDDProgParm();
        Vector oldParms = new Vector();
        VWRC rc;
        for (rc = parm.listFirstOfStep(step.getDirID()); rc.getCode() == 0; rc = parm.listNext())
            oldParms.addElement(parm.getDIRId());
        rc.resetIfEndOfList();
        for (int i = 0; !rc.hasError() && i < oldParms.size(); i++)
            rc = DDDDIRBase.destroyId((DDDDIRId)oldParms.elementAt(i), true);
        for (int i = 0; !rc.hasError() && i < parmValues.size(); i++)
        {
            parm = new DDDProgParm();
            parm.setName(i < parmNames.size() ? (String)parmNames.elementAt(i) : null);
            parm.setSeqNo(i);
            parm.setParmData(parmValues.elementAt(i) == null ? "" : parmValues.elementAt(i).toString());
            rc = parm.create();
            if (!rc.hasError())
                rc = DDDDIRBase.addRelationship("BV_TO_ProgParm", step.getDirID(), parm.getDIRId());
        }
        return (VWRC)CommonTrace.exit(trace, rc);
    }

    /** the defaults, with the values a stored step keeps in their place; a failure goes into totalRC */
    protected Vector fetchParmValues(BaseStep step, VWRC totalRC)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "Program", this, "fetchParmValues(BaseStep step, VWRC totalRC)", new Object[] {step, totalRC});

        if (parmNames.isEmpty())
            setDefaultParmValues();
        Vector values = new Vector(defaultParmValues);
        if (!step.isNewObject())
        {
            DDDProgParm parm = new DDDProgParm();
            VWRC rc;
            for (rc = parm.listFirstOfStep(step.getDirID()); rc.getCode() == 0; rc = parm.listNext())
            {
                if (parm.getSeqNo() >= values.size())
                    values.setSize(parm.getSeqNo() + 1);
                values.setElementAt(parm.getParmData() == null ? "" : parm.getParmData(), parm.getSeqNo());
            }
            rc.resetIfEndOfList();
            totalRC.addContext(rc);
        }
        return (Vector)CommonTrace.exit(trace, values);
    }

    /** the step's parameters, one DDDProgParm each, in the order of their index */
    public Vector getProgParms(Step step)
    {
        Vector parms = new Vector();
        DDDProgParm list = new DDDProgParm();
        for (VWRC rc = list.listFirstOfStep(step.getDirID()); rc.getCode() == 0; rc = list.listNext())
        {
            DDDProgParm parm = new DDDProgParm();
            parm.retrieveId(list.getDIRId());
            parms.addElement(parm);
        }
        return parms;
    }
}
