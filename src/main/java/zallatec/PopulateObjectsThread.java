package zallatec;

import common.DefaultCTListener;
import common.SloshBucketTree;

import zallatec_ddd.DDDCommandThread;

import java.util.Vector;

/**
 * Turns the objects chosen in a selection tree into data resources, off the Swing thread.
 */
public class PopulateObjectsThread extends DDDCommandThread
{
    // PENDING modeler
    public PopulateObjectsThread(DefaultCTListener listener, ModelerTableSelDlg dialog, SloshBucketTree selectionTree, Vector dataResources)
    {
        super(listener, dialog);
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
