package zallatec;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.conn.CommonContext;

import common.CommonTabbedPane;
import common.ErrorHandler;

import zallatec_com.VWRC;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import navigator.NavObject;

/**
 * Properties of a table (and, through the subclasses, of a data import or a file): general,
 * columns and primary key pages; a target table also has a button that shows its SQL. OK stores
 * the object; a new one then goes into its folder or, made without a folder, is announced by an
 * "ObjectCreated" property change.
 */
public class TablePropertiesView extends CommonDialog implements ActionListener, FieldListener, ChangeListener
{
    protected BaseDataResource dr;
    private ObjectCollection_VW collection;
    private boolean isNew = false;
    private ViewGeneralPage generalPage;
    private TableColumnsPage columnsPage;
    private TablePrimaryKeyPage primaryKeyPage;
    private PropertyChangeSupport creationListeners = new PropertyChangeSupport(this);

    public TablePropertiesView(JFrame frame, NavObject obj, boolean isTarget)
    {
        this(frame, obj, isTarget, 0, "zallatec.Table");
    }

    /**
     * obj is the object, its process step or the folder to make a new one in; className is the
     * class of a new one made without a folder, fileType the file type of a new file.
     */
    TablePropertiesView(JFrame frame, NavObject obj, boolean isTarget, int fileType, String className)
    {
        super(frame, "", false, 14L);
        if (obj instanceof TableProcessStep)
            obj = ((TableProcessStep)obj).getTable();
        if (obj instanceof BaseDataResource)
            dr = (BaseDataResource)obj;
        else
        {
            isNew = true;
            collection = (ObjectCollection_VW)obj;
            dr = (BaseDataResource)(obj != null ? collection.makeObject() : ObjectCollection_VW.newObject(className, null));
            dr.ddd().setFileType(fileType);
        }
        VWRC rc = dr.refreshDetails();
        if (rc.hasError())
            ErrorHandler.handleError(frame, rc);

        CommonTabbedPane notebook = new CommonTabbedPane();
        generalPage = new ViewGeneralPage(dr, isNew);
        columnsPage = new TableColumnsPage(frame, dr, isNew, this);
        notebook.addTab(DVWStringPool.get(594), generalPage);
        notebook.addTab(DVWStringPool.get(dr instanceof File ? 9437 : 508), columnsPage);
        generalPage.populateControlsWithFetchedData();
        columnsPage.populateControlsWithFetchedData();
        if (!(dr instanceof File))
        {
            primaryKeyPage = new TablePrimaryKeyPage(frame, dr, columnsPage);
            notebook.addTab(DVWStringPool.get(510), primaryKeyPage);
            primaryKeyPage.fetchData();
            primaryKeyPage.populateControlsWithFetchedData();
            notebook.addChangeListener(this);
        }
        if (isTarget && dr instanceof Table)
        {
            JButton sqlButton = new JButton(DVWStringPool.get(9428));
            sqlButton.setActionCommand("SQL");
            sqlButton.addActionListener(this);
            buttonPanel.add(sqlButton);
        }
        if (!isNew)
            setTitle(DVWStringPool.get(5) + dr.getName());
        else if (collection != null)
            setTitle(collection.getParentObject().getName() + DVWStringPool.get(7) + collection.getName());
        setClient(notebook);
        setSize(600, 450);
        addButtonsActionListener(this);
        generalPage.addFieldListener(this);
        columnsPage.addFieldListener(this);
        setDefaultFocusComponent(generalPage.getFocusField());
        fieldChanged(null);
    }

    /** OK needs a name, and a name and type for every column */
    public void fieldChanged(FieldEvent e)
    {
        getButton("OK").setEnabled(!generalPage.missingInfo() && !columnsPage.missingInfo());
    }

    /** the primary key page lists the columns of the columns page */
    public void stateChanged(ChangeEvent e)
    {
        columnsPage.stopEditingAndSaveValue();
        primaryKeyPage.refreshAvailLists();
    }

    private void apply()
    {
        generalPage.apply();
        columnsPage.apply();
        if (primaryKeyPage != null)
            primaryKeyPage.apply();
    }

    public void actionPerformed(ActionEvent evt)
    {
        if ("SQL".equals(evt.getActionCommand()))
        {
            apply();
            final Vector sql = new Vector();
            sql.addElement(((Table)dr).getSQLStmt());
            new EditSQLDialog(this, new CommonContext()
            {
                public boolean hasError()
                {
                    return false;
                }

                public void setSQL(Vector statements)
                {
                    sql.removeAllElements();
                    sql.addAll(statements);
                }

                public String getSQL(int index)
                {
                    return (String)sql.elementAt(index);
                }
            }, ((Table)dr).isSQLAutoCreation(), (Table)dr);
        }
        else if ("OK".equals(evt.getActionCommand()))
        {
            apply();
            VWRC rc = dr.save();
            if (rc.hasError())
            {
                ErrorHandler.handleError(this, rc);
                return;
            }
            if (isNew && collection != null)
            {
                dr.setCustom(((VWObject)collection.getPrototype()).getCustom());
                collection.add(dr);
            }
            else if (isNew)
                creationListeners.firePropertyChange("ObjectCreated", null, dr);
            close();
        }
        else
            super.actionPerformed(evt);
    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener l)
    {
        creationListeners.addPropertyChangeListener(l);
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener l)
    {
        creationListeners.removePropertyChangeListener(l);
    }
}
