package zallatec;

import zallatec_com.VWRC;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;
import java.util.Vector;

/**
 * The bean of a step: its parameter values, sources, targets and column mapping, and the checks
 * made before a change or a promotion. Pages of the step notebook listen to its property changes.
 */
public class VWBean
{
    /** step status of development; higher statuses are test and production */
    protected static final int developmentMode = 1;

    protected PropertyChangeSupport changes = new PropertyChangeSupport(this);

    protected String adminContact = null;
    protected String description = null;

    /** the step of the bean; BaseStep.getBean and prepareBean set it */
    protected BaseStep step = null;
    /** the parameter values, in the order of the step's program's parameters */
    protected Vector params = new Vector();
    /** the step's source and target data resources */
    protected Vector sourceTables = new Vector();
    protected Vector targetTables = new Vector();
    /** a parameter changed since the bean was prepared or saved */
    protected boolean changed = false;

    public void addPropertyChangeListener(PropertyChangeListener l)
    {
        changes.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l)
    {
        changes.removePropertyChangeListener(l);
    }

    protected VWRC dummyVWRC()
    {
        return new VWRC();
    }

    /**
     * Adds the text made from format, with arg as {0}, to rc.
     */
    protected void addFormattedMessageToVWRC(String format, String arg, VWRC rc)
    {
        rc.addMessageText(MessageFormat.format(format, new Object[] {arg}));
    }

    public String removeCRLF(String str)
    {
        return VWObject.removeCRLF(str);
    }

    /** the administrator of the step */
    public String getAdminContact()
    {
        return adminContact;
    }

    public void setAdminContact(String contact)
    {
        adminContact = contact;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String text)
    {
        description = text;
    }

    public String getStepName()
    {
        return step == null ? null : step.getName();
    }

    public boolean isChanged()
    {
        return changed;
    }

    /** null beyond the parameters the bean has */
    public Object getParamValueAt(int index)
    {
        return index < params.size() ? params.elementAt(index) : null;
    }

    public void setParamValueAt(int index, Object value)
    {
        setParamValueAt(index, value, true);
    }

    /**
     * Sets the parameter. With fireEvent, a new value marks the bean changed and is told to the
     * listeners as property "param" + index.
     */
    public void setParamValueAt(int index, Object value, boolean fireEvent)
    {
        if (index >= params.size())
            params.setSize(index + 1);
        Object old = params.set(index, value);
        if (fireEvent && (old == null ? value != null : !old.equals(value)))
        {
            changed = true;
            changes.firePropertyChange("param" + index, old, value);
        }
    }

    /** the first source; null when there is none */
    public Object getSourceTable()
    {
        return sourceTables.isEmpty() ? null : sourceTables.firstElement();
    }

    /** the first target; null when there is none */
    public Object getTargetTable()
    {
        return targetTables.isEmpty() ? null : targetTables.firstElement();
    }

    public Vector getSourceTables()
    {
        return sourceTables;
    }

    public Vector getTargetTables()
    {
        return targetTables;
    }

    /** the default targets made for the step become its targets */
    public void setDefaultTargetTables(Vector tables)
    {
        targetTables = new Vector(tables);
    }

    /** the columns of the target that source columns can be mapped to */
    public Vector getMappableColumns()
    {
        DataResource target = (DataResource)getTargetTable();
        return target == null ? new Vector() : target.getColumnList();
    }

    /** the columns of the source mapped to the mappable columns of the same name */
    public ColumnMapping getColumnMapping()
    {
        ColumnMapping map = new ColumnMapping();
        Vector columns = getSourceTable() == null ? new Vector() : ((DataResource)getSourceTable()).getColumnList();
        Vector targets = getMappableColumns();
        for (int i = 0; i < columns.size(); i++)
            for (int j = 0; j < targets.size(); j++)
                if (((Attribute)columns.elementAt(i)).getName().equals(((Attribute)targets.elementAt(j)).getName()))
                    map.addMap(columns.elementAt(i), targets.elementAt(j));
        return map;
    }

    /** checks the step's sources and targets (valOpt: what a subclass checks besides) */
    public VWRC validateData(int valOpt)
    {
        // the targets are checked once the sources pass: both checks compare sources with targets
        VWRC rc = validateNewSources(sourceTables);
        return rc.hasError() ? rc : validateNewTargets(targetTables);
    }

    /** -1 with a message when the object is not a file */
    public VWRC validateIsFile(Object inputObj)
    {
        VWRC rc = dummyVWRC();
        if (!(inputObj instanceof File))
        {
            rc.setCode(-1);
            rc.addMessageText(DVWStringPool.get(9804));
        }
        return rc;
    }

    /** a source that a step of this kind accepts; every one here */
    public VWRC validateSource(Object inputObj)
    {
        return dummyVWRC();
    }

    /** the result of validateSource for the first source that it refuses */
    public VWRC validateNewSources(Vector sources)
    {
        VWRC rc = dummyVWRC();
        for (int i = 0; i < sources.size() && !rc.hasError(); i++)
            rc = validateSource(sources.elementAt(i));
        return rc;
    }

    // The checks below accept everything here; the steps that have rules override them.

    public VWRC validateNewTargets(Vector targets)
    {
        return dummyVWRC();
    }

    public VWRC validateCanDoColumnMapping()
    {
        return dummyVWRC();
    }

    /** the checks before the step's mode changes to toStatus */
    public VWRC validateStatusChangeTo(int toStatus)
    {
        VWRC rc = validateTargetsStatusChangeTo(toStatus);
        rc.addContext(validateParametersStatusChangeTo(toStatus));
        rc.addContext(validateColumnMappingStatusChangeTo(toStatus));
        return rc;
    }

    protected VWRC validateTargetsStatusChangeTo(int toStatus)
    {
        return dummyVWRC();
    }

    protected VWRC validateParametersStatusChangeTo(int toStatus)
    {
        return dummyVWRC();
    }

    protected VWRC validateColumnMappingStatusChangeTo(int toStatus)
    {
        return dummyVWRC();
    }
}
