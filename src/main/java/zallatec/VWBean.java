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

    // PENDING steps
    public String getStepName()
    {
        return null;
    }

    // PENDING steps
    public boolean isChanged()
    {
        return false;
    }

    // PENDING steps
    public Object getParamValueAt(int index)
    {
        return null;
    }

    // PENDING steps
    public void setParamValueAt(int index, Object value)
    {
    }

    // PENDING steps
    public void setParamValueAt(int index, Object value, boolean fireEvent)
    {
    }

    // PENDING steps
    public Object getSourceTable()
    {
        return null;
    }

    // PENDING steps
    public Object getTargetTable()
    {
        return null;
    }

    // PENDING steps
    public Vector getSourceTables()
    {
        return null;
    }

    // PENDING steps
    public Vector getTargetTables()
    {
        return null;
    }

    // PENDING steps
    public void setDefaultTargetTables(Vector tables)
    {
    }

    // PENDING steps
    public Vector getMappableColumns()
    {
        return null;
    }

    // PENDING steps
    public ColumnMapping getColumnMapping()
    {
        return null;
    }

    // PENDING steps
    public boolean isSQLFromSQLAssist()
    {
        return false;
    }

    // PENDING steps
    public VWRC validateData(int valOpt)
    {
        return new VWRC();
    }

    // PENDING steps
    public VWRC validateIsFile(Object inputObj)
    {
        return new VWRC();
    }

    // PENDING steps
    public VWRC validateNewSources(Vector sources)
    {
        return new VWRC();
    }

    // PENDING steps
    public VWRC validateNewTargets(Vector targets)
    {
        return new VWRC();
    }

    // PENDING steps
    public VWRC validateCanDoColumnMapping()
    {
        return new VWRC();
    }

    // PENDING steps
    protected VWRC validateTargetsStatusChangeTo(int toStatus)
    {
        return new VWRC();
    }

    // PENDING steps
    protected VWRC validateParametersStatusChangeTo(int toStatus)
    {
        return new VWRC();
    }

    // PENDING steps
    protected VWRC validateColumnMappingStatusChangeTo(int toStatus)
    {
        return new VWRC();
    }
}
