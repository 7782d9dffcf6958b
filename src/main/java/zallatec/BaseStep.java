package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import zallatec_com.VWRC;

import zallatec_ddd.DDDBusinessView;
import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDDIRId;
import zallatec_ddd.DDDProgFunc;
import zallatec_ddd.DDDUDPGrouping;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Vector;

/**
 * Common behaviour of steps (business views) and their shortcuts: the program of the step, its
 * bean and its links to data resources and other steps.
 */
public class BaseStep extends VWObject
{
    protected Program program = null;
    protected VWBean bean = null;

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

    /**
     * The program of the step: its program function (PROGFUNCID of the step), with the program
     * group that holds it (UDP_TO_Grouping) as parent; null when the step has none.
     */
    public Program getProgram()
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "BaseStep", this, "getProgram()");

        if (program == null && dirID != null)
        {
            DDDDIRId funcId = ((DDDBusinessView)getDDDObject()).getProgFuncId();
            DDDProgFunc func = new DDDProgFunc();
            if (funcId != null && func.retrieveId(funcId).getCode() == 0)
            {
                Vector ids = new Vector();
                Vector names = new Vector();
                new DDDUDPGrouping().listIdsAndNames("UDP_TO_Grouping", funcId, true, ids, names);
                ProgramGroup group = null;
                if (ids.size() > 0)
                {
                    group = new ProgramGroup(warehouse, (String)names.elementAt(0));
                    group.setDirID((DDDDIRId)ids.elementAt(0));
                }
                program = new Program(warehouse, func, group);
            }
        }
        return (Program)CommonTrace.exit(trace, program);
    }

    /** when the step was last changed; null when not known */
    public Calendar getUpdateDate()
    {
        Timestamp ts = ((DDDBusinessView)getDDDObject()).getUpdateTS();
        if (ts == null)
            return null;
        Calendar cal = Calendar.getInstance();
        cal.setTime(ts);
        return cal;
    }

    /** 1 development, 2 test, 4 production */
    public int getStatus()
    {
        return ((DDDBusinessView)getDDDObject()).getStatus();
    }

    /**
     * The bean of the step; for now a plain VWBean with the step's administrator and
     * description.
     */
    // PENDING steps
    public VWBean getBean()
    {
        if (bean == null)
        {
            DDDBusinessView ddd = (DDDBusinessView)getDDDObject();
            bean = new VWBean();
            bean.setAdminContact(ddd.getContact());
            bean.setDescription(ddd.getDescription());
        }
        return bean;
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
