package zallatec;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDInformationResource;

import java.util.Vector;

import navigator.NavAction;
import navigator.NavFilterCriteria;

/**
 * Common behaviour of warehouse sources and targets over their DDDInformationResource. A stored
 * one holds the folders of its tables, views, files and data imports; the prototype of the
 * Warehouse Sources or Targets folder lists the stored ones.
 */
public class BaseInfoResource extends InfoResource
{
    private static final String[] FOLDER_CLASSES = {"zallatec.Table", "zallatec.View", "zallatec.File", "zallatec.DataImport"};
    private static final int[] FOLDER_TEXTS = {62, 9403, 64, 9404};

    private VWIRBean bean = null;
    private int tempDbType = 0;
    private Vector folders = null;

    public BaseInfoResource(Warehouse wh, String vwName)
    {
        super(wh, vwName);
    }

    protected DDDDIRBase createDDDObject()
    {
        return retrieveByDirID(new DDDInformationResource());
    }

    private DDDInformationResource ddd()
    {
        return (DDDInformationResource)getDDDObject();
    }

    /** 0 for a source, 1 for a target */
    private int getIRType()
    {
        return this instanceof Target ? 1 : 0;
    }

    /** a bean for a new source or target of the subtype */
    public static VWIRBean getNewBean(int subdbType)
    {
        VWIRBean newBean = new VWIRBean();
        newBean.setSubdbType(subdbType);
        return newBean;
    }

    /** the bean with the stored values; null for a new source or target */
    public VWIRBean getBean()
    {
        if (bean == null && !isNewObject())
        {
            DDDInformationResource d = ddd();
            bean = getNewBean(d.getSubdbType());
            bean.setType(getIRType());
            bean.setIR(this);
            bean.setName(d.getName());
            bean.setDescription(d.getDesc());
            bean.setAdminContact(d.getAdminContact());
            bean.setDbName(d.getDbName());
            bean.setUserid(d.getUserid());
            bean.setPassword(d.getPassword());
        }
        return bean;
    }

    /**
     * Stores the bean's values, creating the source or target when it is new. A name that another
     * source or target has is refused.
     */
    public VWRC save(VWIRBean newBean)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "BaseInfoResource", this, "save(VWIRBean bean)", new Object[] {newBean});

        DDDInformationResource other = new DDDInformationResource();
        if (other.retrieve(newBean.getName()).getCode() == 0 && !other.getDIRId().equals(dirID))
            return (VWRC)CommonTrace.exit(trace, BaseDataResource.nameInUse(newBean.getName(), DVWStringPool.get(getIRType() == 0 ? 9211 : 55)));

        DDDInformationResource d = ddd();
        d.setName(newBean.getName());
        d.setDesc(newBean.getDescription());
        d.setAdminContact(newBean.getAdminContact());
        d.setDbName(newBean.getDbName());
        d.setUserid(newBean.getUserid());
        d.setPassword(newBean.getPassword());
        d.setSubdbType(newBean.getSubdbType());
        d.setisWarehouse(getIRType() == 1);
        VWRC rc = isNewObject() ? d.create() : d.update();
        if (!rc.hasError())
        {
            dirID = d.getDIRId();
            setName(newBean.getName());
            notifyUpdate();
            bean = newBean;
        }
        return (VWRC)CommonTrace.exit(trace, rc);
    }

    public void setTempDbType(int dbType)
    {
        tempDbType = dbType;
    }

    /** the type given by the action that showed the properties, else the stored subtype */
    public int getDatabaseSubType()
    {
        return tempDbType != 0 ? tempDbType : getSubdbType();
    }

    public int getSubdbType()
    {
        return ddd().getSubdbType();
    }

    public String getDbName()
    {
        return ddd().getDbName();
    }

    public String getUserid()
    {
        return ddd().getUserid();
    }

    public String getPassword()
    {
        return ddd().getPassword();
    }

    /** no system name is kept: callers take the host from the database catalog */
    public String getSystemName()
    {
        return null;
    }

    public String getDatabaseName()
    {
        return getDbName();
    }

    public boolean isInSameDatabase(InfoResource ir)
    {
        return getDbName() != null && getDbName().equalsIgnoreCase(ir.getDbName());
    }

    /** the children a selection tree shows in place of the folders, until resetGrandChildren */
    public void addGrandChildren(Vector grandChildren)
    {
        setChildren(grandChildren);
    }

    public void resetGrandChildren()
    {
        setChildren(null);
    }

    /**
     * A stored source or target gives its folders; the prototype of the Warehouse Sources or
     * Targets folder lists the stored sources or targets.
     */
    public CommonContext getChildren(Vector children,
                                     NavFilterCriteria filterCriteria,
                                     Retryable guiContext)
    {
        if (presetChildren != null)
            return super.getChildren(children, filterCriteria, guiContext);
        if (!isNewObject())
        {
            if (folders == null)
            {
                folders = new Vector();
                for (int i = 0; i < FOLDER_CLASSES.length; i++)
                {
                    ObjectCollection_VW folder = new ObjectCollection_VW(DVWStringPool.get(FOLDER_TEXTS[i]), warehouse, FOLDER_CLASSES[i], true);
                    folder.setParentObject(this);
                    folders.addElement(folder);
                }
            }
            children.addAll(folders);
            return new VWRC();
        }
        DDDInformationResource d = new DDDInformationResource();
        VWRC rc = d.listFirstByType(getIRType() == 1);
        for (; rc.getCode() == 0; rc = d.listNext())
        {
            VWObject ir = ObjectCollection_VW.newObject(getClass().getName(), warehouse);
            ir.setName(d.getName());
            ir.setDirID(d.getDIRId());
            ir.setParentObject(getParentObject());
            children.addElement(ir);
        }
        rc.resetIfEndOfList();
        return rc;
    }

    /** the folder of the class's objects, when the navigator has shown this one's folders */
    public ObjectCollection_VW getFolder(Class cls)
    {
        for (int i = 0; folders != null && i < folders.size(); i++)
        {
            ObjectCollection_VW folder = (ObjectCollection_VW)folders.elementAt(i);
            if (folder.getPrototype().getClass() == cls)
                return folder;
        }
        return null;
    }

    public NavAction[] getPopupActions()
    {
        return new NavAction[] {new IRPropertiesAction(DVWStringPool.get(4), getIRType())};
    }

    /** one define action for each subtype */
    public NavAction[] getFolderPopupActions()
    {
        int[] types = DDDInformationResource.getSubdbTypes();
        NavAction[] actions = new NavAction[types.length];
        for (int i = 0; i < types.length; i++)
            actions[i] = new IRPropertiesAction(types[i] == 18 ? DVWStringPool.get(1053) : DDDInformationResource.sdbTypeToString(types[i]), getIRType());
        return actions;
    }
}
