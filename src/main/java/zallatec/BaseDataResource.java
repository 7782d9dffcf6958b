package zallatec;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import common.CommonSampleContentsInterface;
import common.Remove;
import common.SampleContentsAction;

import zallatec_com.VWRC;

import zallatec_ddd.DDDAttribute;
import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDDataResource;
import zallatec_ddd.DDDForeignKey;
import zallatec_ddd.DDDInformationResource;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import navigator.NavAction;
import navigator.NavFilterCriteria;

/**
 * Common behaviour of tables, views, files and the other data resources over their
 * DDDDataResource. The properties pages put their values into the DDD object, the column list,
 * the key column names and the foreign keys; save stores them. The prototype of a Tables, Views,
 * Files or Data Imports folder lists the data resources of its class in its parent.
 */
public class BaseDataResource extends DataResource
{
    /** the classes of the data resource types (DRTYPE) 1 to 4 */
    static final Class[] DR_CLASSES = {Table.class, View.class, File.class, DataImport.class};

    private Vector columnList = null;
    private PrimaryKey pKey = null;
    private boolean deleteNotificationOnMove = true;
    /** the key column names the primary key page gave; null when it gave none */
    Vector keyNames = null;
    /** the foreign keys the foreign keys page gave, rows of name, columns, parent table */
    Vector foreignKeys = null;

    public BaseDataResource()
    {
        isContainer = false;
    }

    public BaseDataResource(Warehouse wh, String vwName)
    {
        super(wh, vwName);
        isContainer = false;
    }

    protected DDDDIRBase createDDDObject()
    {
        return retrieveByDirID(new DDDDataResource());
    }

    DDDDataResource ddd()
    {
        return (DDDDataResource)getDDDObject();
    }

    /** DB2_ERROR (as a duplicate key, -803) with the text that the name is used in the container */
    static VWRC nameInUse(String name, String container)
    {
        VWRC rc = new VWRC();
        rc.setCode(VWRC.DB2_ERROR);
        rc.setSecondaryCode(-803);
        rc.addMessageText(MessageFormat.format(DVWStringPool.get(9400), new Object[] {name, container}));
        return rc;
    }

    /** the source or target; for a stored one that was not given it, read from the control database */
    public VWObject getParentObject()
    {
        if (parent == null && !isNewObject())
        {
            DDDInformationResource ir = new DDDInformationResource();
            if (ddd().retrieveIR(ir).getCode() == 0)
            {
                parent = ObjectCollection_VW.newObject(ir.getisWarehouse() ? "zallatec.Target" : "zallatec.Source", warehouse);
                parent.setName(ir.getName());
                parent.setDirID(ir.getDIRId());
            }
        }
        return parent;
    }

    /** the prototype of a folder lists the data resources of its class in its parent */
    public CommonContext getChildren(Vector children,
                                     NavFilterCriteria filterCriteria,
                                     Retryable guiContext)
    {
        if (presetChildren != null || parent == null || parent.isNewObject())
            return super.getChildren(children, filterCriteria, guiContext);
        DDDDataResource d = new DDDDataResource();
        VWRC rc = d.listFirstByIR(parent.getDirID(), Arrays.asList(DR_CLASSES).indexOf(getClass()) + 1);
        for (; rc.getCode() == 0; rc = d.listNext())
        {
            VWObject dr = ObjectCollection_VW.newObject(getClass().getName(), warehouse);
            dr.setName(d.getName());
            dr.setDirID(d.getDIRId());
            dr.setParentObject(parent);
            children.addElement(dr);
        }
        rc.resetIfEndOfList();
        return rc;
    }

    /** the properties action of this class; null when it has none */
    protected NavAction getPropertiesAction(String name)
    {
        return null;
    }

    public NavAction[] getPopupActions()
    {
        Vector actions = new Vector();
        actions.addElement(getPropertiesAction(DVWStringPool.get(4)));
        actions.addElement(new TableMoveAction(DVWStringPool.get(9406)));
        if (this instanceof CommonSampleContentsInterface)
            actions.addElement(new SampleContentsAction(DVWStringPool.get(9407)));
        actions.addElement(new Remove(DVWStringPool.get(9408)));
        return (NavAction[])actions.toArray(new NavAction[0]);
    }

    public NavAction[] getFolderPopupActions()
    {
        return new NavAction[] {getPropertiesAction(DVWStringPool.get(9405))};
    }

    /** reads the stored values again, dropping those the pages gave */
    public VWRC refreshDetails()
    {
        VWRC rc = isNewObject() ? new VWRC() : ddd().retrieveId(dirID);
        releasePopulatedValues();
        return rc;
    }

    public void releasePopulatedValues()
    {
        columnList = null;
        pKey = null;
        keyNames = null;
        foreignKeys = null;
    }

    /**
     * Stores the values: creates the data resource in its source or target when it is new, then
     * its columns, primary key and foreign keys. A schema and name that another data resource of
     * the parent has is refused.
     */
    public VWRC save()
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "BaseDataResource", this, "save()");

        DDDDataResource d = ddd();
        VWObject ir = getParentObject();
        if (ir != null && new DDDDataResource().listFirstSameName(ir.getDirID(), d.getSchemaName(), d.getName(), dirID).getCode() == 0)
            return (VWRC)CommonTrace.exit(trace, nameInUse(d.getName(), ir.getName()));

        boolean isNew = isNewObject();
        if (isNew)
            d.setDRType(Arrays.asList(DR_CLASSES).indexOf(getClass()) + 1);
        d.touch();
        VWRC rc = isNew ? d.create() : d.update();
        if (!rc.hasError() && isNew)
        {
            dirID = d.getDIRId();
            if (ir != null)
                rc = DDDDIRBase.addRelationship("IR_TO_DR", ir.getDirID(), dirID);
        }
        setName(d.getName());

        // the columns: the listed ones are updated or created, the others destroyed
        Vector ids = new Vector();
        for (int i = 0; columnList != null && i < columnList.size() && !rc.hasError(); i++)
        {
            Attribute attr = (Attribute)columnList.elementAt(i);
            if (keyNames != null)
                attr.pKeySeq = keyNames.indexOf(attr.getName()) + 1;
            DDDAttribute dddAttr = attr.fillDDDObject(i + 1);
            if (attr.isNewObject())
            {
                rc = dddAttr.create();
                attr.setDirID(dddAttr.getDIRId());
                if (!rc.hasError())
                    rc = DDDDIRBase.addRelationship("DR_TO_Attr", dirID, attr.getDirID());
            }
            else
                rc = dddAttr.update();
            ids.addElement(attr.getDirID());
        }
        DDDAttribute oldAttr = new DDDAttribute();
        for (VWRC r = oldAttr.listFirstByDR(dirID); columnList != null && !rc.hasError() && r.getCode() == 0; r = oldAttr.listNext())
            if (!ids.contains(oldAttr.getDIRId()))
                rc = DDDDIRBase.destroyId(oldAttr.getDIRId(), true);
        pKey = null;

        // the foreign keys are written anew
        DDDForeignKey fk = new DDDForeignKey();
        for (VWRC r = fk.listFirstByDR(dirID); foreignKeys != null && !rc.hasError() && r.getCode() == 0; r = fk.listNext())
            rc = DDDDIRBase.destroyId(fk.getDIRId(), true);
        for (int i = 0; foreignKeys != null && i < foreignKeys.size() && !rc.hasError(); i++)
        {
            Vector row = (Vector)foreignKeys.elementAt(i);
            fk = new DDDForeignKey();
            fk.setName((String)row.elementAt(0));
            fk.setColumns((String)row.elementAt(1));
            fk.setParentTable((String)row.elementAt(2));
            rc = fk.create();
            if (!rc.hasError())
                rc = DDDDIRBase.addRelationship("DR_TO_FK", dirID, fk.getDIRId());
        }
        return (VWRC)CommonTrace.exit(trace, rc);
    }

    /**
     * Moves the data resource to another source or target: its IR_TO_DR link goes over, the
     * navigator drops it from its old folder and adds it to the new one when that is shown.
     */
    public VWRC moveTo(BaseInfoResource ir)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "BaseDataResource", this, "moveTo(BaseInfoResource ir)", new Object[] {ir});

        if (new DDDDataResource().listFirstSameName(ir.getDirID(), getSchema(), getName(), dirID).getCode() == 0)
            return (VWRC)CommonTrace.exit(trace, nameInUse(getName(), ir.getName()));
        VWRC rc = DDDDIRBase.removeRelationship("IR_TO_DR", getParentObject().getDirID(), dirID);
        if (!rc.hasError())
            rc = DDDDIRBase.addRelationship("IR_TO_DR", ir.getDirID(), dirID);
        if (!rc.hasError())
        {
            setParentObject(ir);
            setChanged();
            if (deleteNotificationOnMove)
                notifyObservers("DELETE");
            ObjectCollection_VW folder = ir.getFolder(getClass());
            if (folder != null)
                folder.add(this);
        }
        return (VWRC)CommonTrace.exit(trace, rc);
    }

    public CommonContext remove()
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "BaseDataResource", this, "remove()");

        VWRC rc = DDDDataResource.destroyID(dirID, true, false);
        if (!rc.hasError())
        {
            setChanged();
            notifyObservers("DELETE");
        }
        return (CommonContext)CommonTrace.exit(trace, rc);
    }

    /** the columns in their order, with those the foreign keys hold marked */
    public Vector getColumnList()
    {
        if (columnList == null)
        {
            columnList = new Vector();
            if (isNewObject())
                return columnList;
            DDDAttribute attr = new DDDAttribute();
            for (VWRC rc = attr.listFirstByDR(dirID); rc.getCode() == 0; rc = attr.listNext())
                columnList.addElement(new Attribute(warehouse, attr));
            DDDForeignKey fk = new DDDForeignKey();
            for (VWRC rc = fk.listFirstByDR(dirID); rc.getCode() == 0; rc = fk.listNext())
            {
                String columns = ("," + fk.getColumns() + ",").replace(" ", "");
                for (int i = 0; i < columnList.size(); i++)
                    if (columns.indexOf("," + ((Attribute)columnList.elementAt(i)).getName() + ",") >= 0)
                        ((Attribute)columnList.elementAt(i)).fKey = true;
            }
        }
        return columnList;
    }

    /** the columns the pages (or a step) give */
    public void setColumnList(Vector columns)
    {
        columnList = columns;
    }

    /** reads the stored columns again, for the properties pages to start from */
    public void initCloneColumnList()
    {
        columnList = null;
        getColumnList();
    }

    public String getQualifiedName()
    {
        return getSchema() == null || getSchema().length() == 0 ? ddd().getName() : getSchema() + "." + ddd().getName();
    }

    public String getSchema()
    {
        return ddd().getSchemaName();
    }

    public String getTableName()
    {
        return getName();
    }

    /** the delimiter of SQL identifiers */
    public String getDelmStr()
    {
        return "\"";
    }

    public String getComments()
    {
        return ddd().getDesc();
    }

    public Calendar getUpdateDate()
    {
        return toCalendar(ddd().getUpdated());
    }

    public Calendar getCreationDate()
    {
        return toCalendar(ddd().getCreated());
    }

    private static Calendar toCalendar(Date date)
    {
        if (date == null)
            return null;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    public int getStatus()
    {
        return ddd().getStatus();
    }

    /** false for a table of a process: a move leaves it in the process, so no "DELETE" */
    public void setDeleteNotificationOnMove(boolean b)
    {
        deleteNotificationOnMove = b;
    }

    /** true while no key column is stored */
    public boolean isNewPKey()
    {
        return pKey == null || pKey.getKeyMapList().size() == 0;
    }

    /** null until initPKey */
    public PrimaryKey getPKey()
    {
        return pKey;
    }

    /** makes the primary key from the stored key columns */
    public VWRC initPKey()
    {
        pKey = new PrimaryKey();
        Vector columns = getColumnList();
        for (int seq = 1; seq <= columns.size(); seq++)
            for (int i = 0; i < columns.size(); i++)
                if (((Attribute)columns.elementAt(i)).pKeySeq == seq)
                    pKey.getKeyMapList().addElement(new VWKeyMap((Attribute)columns.elementAt(i), seq));
        return new VWRC();
    }

    public String getPKeyConstraint()
    {
        return ddd().getPKeyName();
    }

    /** the key columns in key order */
    public Vector getPrimaryKeyColumnsList(VWRC rc)
    {
        if (pKey == null)
            rc.addContext(initPKey());
        Vector columns = new Vector();
        for (int i = 0; i < pKey.getKeyMapList().size(); i++)
            columns.addElement(((VWKeyMap)pKey.getKeyMapList().elementAt(i)).getColumn());
        return columns;
    }

    public String getCaptureSchema()
    {
        return ddd().getCaptureSchema();
    }

    /** the architecture level of the capture server, as "0801" */
    public String getArchLevel()
    {
        return ddd().getArchLevel();
    }

    /** the prefix of the before-image columns in the CD table */
    public char getCDPrefixChar()
    {
        return ddd().getCDPrefixChar().charAt(0);
    }
}
