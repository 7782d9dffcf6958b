/* Stand-in for the Control Center's object locks: a lock table of the running client keyed by the objects' directory ids; a second lock on a locked object shows a message and is refused. */
package common;

import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;

import navigator.NavStringPool;

public class LockAdapter
{
    /** directory id -> the LockAdapter holding its lock */
    private static Hashtable lockTable = new Hashtable();

    /** The directory ids this adapter holds. */
    private Vector keys = new Vector();

    private LockAdapter()
    {
    }

    /**
     * Locks the object for the caller. The mode is the kind of lock asked for; every lock here is
     * exclusive within the client. Returns null, after telling the user, when the object is locked
     * already. An object without a directory id (not stored yet) needs no lock.
     */
    public static LockAdapter lockObject(LockObjectInterface obj, int mode, JFrame frame)
    {
        return lockObjects(obj == null ? new LockObjectInterface[0] : new LockObjectInterface[] {obj}, mode, frame);
    }

    /** Locks all the objects or, when one of them is locked already, none. */
    public static LockAdapter lockObjects(LockObjectInterface[] objs, int mode, JFrame frame)
    {
        LockAdapter adapter = new LockAdapter();
        synchronized (lockTable)
        {
            for (int i = 0; i < objs.length; i++)
            {
                Object key = objs[i].getDirID();
                if (key == null)
                    continue;
                if (lockTable.containsKey(key) && lockTable.get(key) != adapter)
                {
                    adapter.freeLocks();
                    MessageDialog.show(frame, MessageDialog.WARNING,
                        MessageFormat.format(NavStringPool.get(9200), new Object[] {objs[i].getName()}), true, null, null);
                    return null;
                }
                lockTable.put(key, adapter);
                adapter.keys.addElement(key);
            }
        }
        return adapter;
    }

    /**
     * Frees the locks when the window closes. A window that is no longer shown (a modal dialog
     * that was already closed) frees them at once.
     */
    public void releaseLockWhenClosed(Window window)
    {
        if (!window.isVisible())
        {
            freeLocks();
            return;
        }
        window.addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                freeLocks();
            }
        });
        window.addComponentListener(new ComponentAdapter()
        {
            public void componentHidden(ComponentEvent e)
            {
                freeLocks();
            }
        });
    }

    public void freeLocks()
    {
        synchronized (lockTable)
        {
            for (int i = 0; i < keys.size(); i++)
            {
                if (lockTable.get(keys.elementAt(i)) == this)
                    lockTable.remove(keys.elementAt(i));
            }
            keys.removeAllElements();
        }
    }
}
