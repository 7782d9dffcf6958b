package zallatec;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDProgFunc;

import java.util.Vector;

import navigator.NavAction;

/**
 * A warehouse program (program function) of a program group. The parameter names and default
 * values are kept in the same order as the parameter values of its steps.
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
        DDDProgFunc dddObject = new DDDProgFunc();
        if (dirID != null)
            dddObject.retrieveId(dirID);
        return dddObject;
    }

    // PENDING steps
    protected void setDefaultParmValues()
    {
    }

    // PENDING steps
    protected String getBeanClassNameFromDDD(DDDProgFunc dddPgmFunc)
    {
        return null;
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

    // PENDING modeler
    public boolean isIBMDeprecatedFromDefinition()
    {
        return false;
    }

    // PENDING steps
    public VWRC saveParms(Step step, Vector parmValues)
    {
        return new VWRC();
    }

    // PENDING steps
    protected Vector fetchParmValues(BaseStep step, VWRC totalRC)
    {
        return null;
    }

    // PENDING steps
    protected VWRC fetchChildSteps(Vector steps)
    {
        return new VWRC();
    }

    // PENDING repl
    public Vector getProgParms(Step step)
    {
        return null;
    }
}
