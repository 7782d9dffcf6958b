package zallatec;

import common.DefaultCTListener;
import common.SloshBucketTree;

import zallatec_com.VWRC;

import zallatec_ddd.DDDCommandThread;

import java.util.Vector;

/**
 * Gathers the data resources of a selection tree (those chosen and those under the folders
 * chosen), off the Swing thread.
 */
public class PopulateObjectsThread extends DDDCommandThread
{
    private SloshBucketTree selectionTree;
    private Vector dataResources;

    public PopulateObjectsThread(DefaultCTListener listener, ModelerTableSelDlg dialog, SloshBucketTree selectionTree, Vector dataResources)
    {
        super(listener, dialog);
        this.selectionTree = selectionTree;
        this.dataResources = dataResources;
    }

    protected VWRC runWork()
    {
        Vector objs = selectionTree.getObjects(true);
        for (int i = 0; i < objs.size(); i++)
            if (objs.elementAt(i) instanceof DataResource && !dataResources.contains(objs.elementAt(i)))
                dataResources.addElement(objs.elementAt(i));
        return new VWRC();
    }

    /**
     * True when every object of the vector is an instance of the class.
     */
    public static boolean areObjectsAllOfClass(Vector objects, Class cls)
    {
        for (int i = 0; i < objects.size(); i++)
        {
            if (!cls.isInstance(objects.elementAt(i)))
                return false;
        }
        return true;
    }
}
