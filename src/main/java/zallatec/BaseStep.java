package zallatec;

import zallatec_com.VWRC;

import zallatec_ddd.DDDBusinessView;
import zallatec_ddd.DDDDIRBase;

import java.util.Calendar;
import java.util.Vector;

/**
 * Common behaviour of steps (business views) and their shortcuts: the program of the step, its
 * bean and its links to data resources and other steps.
 */
public class BaseStep extends VWObject
{
    protected Program program = null;

    public BaseStep(Warehouse wh, String vwName)
    {
        super(wh, vwName);
        isContainer = false;
    }

    public BaseStep(Warehouse wh, DDDBusinessView dddStep, Program p)
    {
        super(wh, dddStep);
        program = p;
        isContainer = false;
    }

    protected DDDDIRBase createDDDObject()
    {
        DDDBusinessView dddObject = new DDDBusinessView();
        if (dirID != null)
            dddObject.retrieveId(dirID);
        return dddObject;
    }

    // PENDING processes
    public Program getProgram()
    {
        return program;
    }

    // PENDING processes
    public Calendar getUpdateDate()
    {
        return null;
    }

    // PENDING processes
    public int getStatus()
    {
        return 0;
    }

    // PENDING steps
    public VWBean getBean()
    {
        return null;
    }

    // PENDING steps
    public void prepareBean(VWBean bean, VWRC rc, int option)
    {
    }

    // PENDING steps
    public boolean isBeanDataAvailable(int option)
    {
        return false;
    }

    // PENDING steps
    public VWRC prepareStepForDisplay(int option)
    {
        return new VWRC();
    }

    // PENDING modeler
    public VWRC prepareStepForDisplay(Process process)
    {
        return new VWRC();
    }

    // PENDING modeler
    public VWRC prepareStepForDisplay(Process process, int importOriginMapping)
    {
        return new VWRC();
    }

    // PENDING modeler
    public VWRC getLinks(int linkType, Vector links)
    {
        return new VWRC();
    }
}
