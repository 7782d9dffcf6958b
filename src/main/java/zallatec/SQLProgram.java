package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import zallatec_com.VWRC;

import zallatec_ddd.DDDAttribute;
import zallatec_ddd.DDDAttributeLink;
import zallatec_ddd.DDDBusinessView;
import zallatec_ddd.DDDProgFunc;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A program whose steps run SQL against their source and target databases. Its steps have 13
 * parameters: 0 the columns of the sources and 1 those of the targets (from the step's data
 * links), 2 the column map (target column -> source column, kept as the step's attribute links
 * named MAP); 3 to 12 belong to the SQL pages of the other SQL steps, which this client does not
 * have, and stay empty.
 */
public class SQLProgram extends Program
{
    private static final int SQL_PARMS = 13;

    public SQLProgram(Warehouse wh, DDDProgFunc dddObj, ProgramGroup group)
    {
        super(wh, dddObj, group);
    }

    protected void setDefaultParmValues()
    {
        parmNames = new Vector();
        parmNames.addElement("SOURCECOLUMNS");
        parmNames.addElement("TARGETCOLUMNS");
        parmNames.addElement("COLUMNMAP");
        parmNames.setSize(SQL_PARMS);
        defaultParmValues = new Vector();
        defaultParmValues.addElement(new Vector());
        defaultParmValues.addElement(new Vector());
        defaultParmValues.addElement(new Hashtable());
        defaultParmValues.setSize(SQL_PARMS);
    }

    /**
     * Stores the column map as the step's MAP links, in place of all its attribute links (a
     * subclass adds its own after this); the step's update writes them.
     */
    public VWRC saveParms(Step step, Vector parmValues)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "SQLProgram", this, "saveParms(Step step, Vector parmValues)", new Object[] {step, parmValues});

        DDDBusinessView dddStep = (DDDBusinessView)step.getDDDObject();
        VWRC rc = dddStep.destroyAttributeLinks();
        Hashtable map = (Hashtable)parmValues.elementAt(2);
        for (Enumeration e = map.keys(); e.hasMoreElements(); )
        {
            Attribute target = (Attribute)e.nextElement();
            DDDAttributeLink link = new DDDAttributeLink();
            link.setName("MAP");
            link.setOperatorExp("=");
            link.setLinkType(0);
            link.setAttribute1((DDDAttribute)((Attribute)map.get(target)).getDDDObject());
            link.setAttribute2((DDDAttribute)target.getDDDObject());
            dddStep.createAttributeLink(link);
        }
        return (VWRC)CommonTrace.exit(trace, rc);
    }

    /** the defaults; for a stored step the first 13 parameters, with its columns and column map */
    protected Vector fetchParmValues(BaseStep step, VWRC totalRC)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "SQLProgram", this, "fetchParmValues(BaseStep step, VWRC totalRC)", new Object[] {step, totalRC});

        Vector values = super.fetchParmValues(step, totalRC);
        if (!step.isNewObject())
        {
            values.setSize(SQL_PARMS);
            values.setElementAt(columns(step, 3, totalRC), 0);
            values.setElementAt(columns(step, 4, totalRC), 1);
            Hashtable map = new Hashtable();
            DDDAttributeLink link = new DDDAttributeLink();
            VWRC rc;
            for (rc = link.listFirst((DDDBusinessView)step.getDDDObject(), "MAP"); rc.getCode() == 0; rc = link.listNext())
                map.put(new Attribute(warehouse, link.getAttribute2(totalRC)), new Attribute(warehouse, link.getAttribute1(totalRC)));
            rc.resetIfEndOfList();
            totalRC.addContext(rc);
            values.setElementAt(map, 2);
        }
        return (Vector)CommonTrace.exit(trace, values);
    }

    /** the columns of the step's sources (link type 3) or targets (4) */
    private static Vector columns(BaseStep step, int linkType, VWRC rc)
    {
        Vector drs = new Vector();
        rc.addContext(step.getLinks(linkType, drs));
        Vector columns = new Vector();
        for (int i = 0; i < drs.size(); i++)
            columns.addAll(((DataResource)drs.elementAt(i)).getColumnList());
        return columns;
    }
}
