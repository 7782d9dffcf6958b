package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import zallatec_com.VWRC;

import zallatec_ddd.DDDBusinessView;
import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDDIRId;
import zallatec_ddd.DDDDataResource;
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
    /** the bean prepareBean filled last */
    private VWBean preparedBean = null;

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
        return retrieveByDirID(new DDDBusinessView());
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
                program = Program.create(warehouse, func, group);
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
     * The bean of the step, of the class its program names (a VWBean when it names none), with the
     * step's administrator and description; prepareBean fills in the rest.
     */
    public VWBean getBean()
    {
        if (bean == null)
        {
            CommonTrace trace = null;
            if (CommonTrace.isTrace())
                trace = CommonTrace.create("zallatec", "BaseStep", this, "getBean()");
            Program p = getProgram();
            String beanClass = p == null ? null : p.getBeanClassNameFromDDD((DDDProgFunc)p.getDDDObject());
            try
            {
                bean = beanClass == null ? new VWBean() : (VWBean)Class.forName(beanClass).getDeclaredConstructor().newInstance();
            }
            catch (Exception e)
            {
                CommonTrace.catchBlock(trace);
                CommonTrace.write(trace, e);
                bean = new VWBean();
            }
            DDDBusinessView ddd = (DDDBusinessView)getDDDObject();
            bean.step = this;
            bean.setAdminContact(ddd.getContact());
            bean.setDescription(ddd.getDescription());
            CommonTrace.exit(trace);
        }
        return bean;
    }

    /**
     * Fills the bean from the step: its sources and targets (its data links) and its parameter
     * values through its program; failures go into rc. Everything is prepared, whatever the
     * option.
     */
    public void prepareBean(VWBean bean, VWRC rc, int option)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "BaseStep", this, "prepareBean(VWBean bean, VWRC rc, int option)", new Object[] {bean, rc, new Integer(option)});

        bean.step = this;
        bean.sourceTables = new Vector();
        rc.addContext(getLinks(3, bean.sourceTables));
        bean.targetTables = new Vector();
        rc.addContext(getLinks(4, bean.targetTables));
        Program p = getProgram();
        bean.params = p == null ? new Vector() : p.fetchParmValues(this, rc);
        bean.changed = false;
        preparedBean = bean;
        CommonTrace.exit(trace);
    }

    /** stores the step's new mode (1 development, 2 test, 4 production) and tells its observers "UPDATE" */
    public VWRC setStatus(int status)
    {
        VWRC rc = ((DDDBusinessView)getDDDObject()).setStatus(status);
        if (!rc.hasError())
            notifyUpdate();
        return rc;
    }

    /** true when the step's bean has been prepared (whatever the option) */
    public boolean isBeanDataAvailable(int option)
    {
        return bean != null && preparedBean == bean;
    }

    /** prepares the step's bean */
    public VWRC prepareStepForDisplay(int option)
    {
        VWRC rc = new VWRC();
        prepareBean(getBean(), rc, option);
        return rc;
    }

    /** the step as the process shows it: with the process as parent */
    public VWRC prepareStepForDisplay(Process process)
    {
        return prepareStepForDisplay(process, 0);
    }

    /** as prepareStepForDisplay(process); an importOriginMapping other than 0 prepares that bean data too */
    public VWRC prepareStepForDisplay(Process process, int importOriginMapping)
    {
        setParentObject(process);
        return importOriginMapping == 0 ? new VWRC() : prepareStepForDisplay(importOriginMapping);
    }

    /** the relationship of a link type: 0 success, 1 failure, 2 completion, 3 source, 4 target */
    static String linkRelation(int linkType)
    {
        return linkType < 3 ? DDDBusinessView.linkRelations[linkType] : DDDBusinessView.dataLinkRelations[linkType - 3];
    }

    /** adds the steps (link types 0 to 2) or the data resources (3 sources, 4 targets) the step links to */
    public VWRC getLinks(int linkType, Vector links)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "BaseStep", this, "getLinks(int linkType, Vector links)", new Object[] {new Integer(linkType)});

        VWRC rc;
        if (linkType > 2)
        {
            DDDDataResource d = new DDDDataResource();
            for (rc = d.listFirstRelated(linkRelation(linkType), dirID); rc.getCode() == 0; rc = d.listNext())
                links.addElement(DataResource.createSubClassfromDR(warehouse, d, rc));
            rc.resetIfEndOfList();
        }
        else
        {
            Vector ids = new Vector();
            Vector names = new Vector();
            rc = new DDDBusinessView().listIdsAndNames(linkRelation(linkType), dirID, true, ids, names);
            for (int i = 0; i < ids.size(); i++)
            {
                Step step = new Step(warehouse, (String)names.elementAt(i));
                step.setDirID((DDDDIRId)ids.elementAt(i));
                links.addElement(step);
            }
        }
        return (VWRC)CommonTrace.exit(trace, rc);
    }

    /**
     * Makes the step's links of the type those to objs: adds the missing ones and removes the
     * others, of the links to objects whose ids are in scope (all links when scope is null).
     */
    public VWRC setLinks(int linkType, Vector objs, Vector scope)
    {
        Vector stored = new Vector();
        VWRC rc = getLinks(linkType, stored);
        Vector storedIds = dirIDs(stored);
        Vector newIds = dirIDs(objs);
        for (int i = 0; i < storedIds.size() && !rc.hasError(); i++)
            if (!newIds.contains(storedIds.elementAt(i)) && (scope == null || scope.contains(storedIds.elementAt(i))))
                rc = DDDDIRBase.removeRelationship(linkRelation(linkType), dirID, (DDDDIRId)storedIds.elementAt(i));
        for (int i = 0; i < newIds.size() && !rc.hasError(); i++)
            if (!storedIds.contains(newIds.elementAt(i)))
                rc = DDDDIRBase.addRelationship(linkRelation(linkType), dirID, (DDDDIRId)newIds.elementAt(i));
        return rc;
    }

    /** the directory ids of the objects */
    static Vector dirIDs(Vector objs)
    {
        Vector ids = new Vector();
        for (int i = 0; i < objs.size(); i++)
            ids.addElement(((VWObject)objs.elementAt(i)).getDirID());
        return ids;
    }

    /** stores a new step with its name and program */
    public VWRC createStep()
    {
        DDDBusinessView d = (DDDBusinessView)getDDDObject();
        d.setName(getName());
        if (program != null)
            d.setProgFuncId(program.getDirID());
        VWRC rc = d.create();
        dirID = d.getDIRId();
        return rc;
    }
}
