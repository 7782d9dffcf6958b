package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import navigator.NavAction;
import navigator.NavObject;
import navigator.ObjectCollection;

/**
 * A folder of warehouse objects of one class. Its prototype, an object of that class made by
 * reflection, lists the folder's children; the prototype gets the folder's parent, so that it
 * lists the children of that parent.
 */
public class ObjectCollection_VW extends ObjectCollection
{
    private Warehouse warehouse;
    private String className;

    /**
     * inNavigator is true for the folders of the navigator and false for the trees of the
     * dialogs.
     */
    public ObjectCollection_VW(String name, Warehouse wh, String className, boolean inNavigator)
    {
        super(name, newObject(className, wh));
        warehouse = wh;
        this.className = className;
    }

    /**
     * A new object of the class, named "", made through its (Warehouse, String) constructor;
     * null when the class has none.
     */
    static VWObject newObject(String className, Warehouse wh)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "ObjectCollection_VW",
                                       "newObject(String className, Warehouse wh)",
                                       new Object[] {className, wh});
        VWObject obj = null;
        try
        {
            obj = (VWObject)Class.forName(className)
                      .getConstructor(new Class[] {Warehouse.class, String.class})
                      .newInstance(new Object[] {wh, ""});
        }
        catch (Exception e)
        {
            CommonTrace.catchBlock(trace);
            CommonTrace.write(trace, e);
        }
        return (VWObject)CommonTrace.exit(trace, obj);
    }

    /**
     * A new object of the folder's class, with the folder's parent as its parent.
     */
    public VWObject makeObject()
    {
        VWObject obj = newObject(className, warehouse);
        if (obj != null)
            obj.setParentObject(getParentObject());
        return obj;
    }

    public Warehouse getWarehouse()
    {
        return warehouse;
    }

    /** the popup that the prototype gives for a folder of its class */
    public NavAction[] getPopupActions()
    {
        return getPrototype() == null ? new NavAction[0] : ((VWObject)getPrototype()).getFolderPopupActions();
    }

    public VWObject getParentObject()
    {
        return (VWObject)super.getParentObject();
    }

    public void setParentObject(NavObject parent)
    {
        super.setParentObject(parent);
        if (getPrototype() != null)
            ((VWObject)getPrototype()).setParentObject((VWObject)parent);
    }
}
