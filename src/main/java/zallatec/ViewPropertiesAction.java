/*
 * Opens the view properties dialog, and first locks the View being edited when one is selected. A
 * TableProcessStep is swapped for its table before anything else, so the dialog and the lock work
 * on that table. Without a View to lock, such as a collection or null when creating, the dialog
 * opens unlocked and nothing is released on close.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import common.LockAdapter;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

public class ViewPropertiesAction extends NavAction {
    private PropertyChangeListener listener;

    public ViewPropertiesAction(String label)  {
        super(label);
    }

    public void actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame) {
        CommonTrace traceFunction = null;
        if (CommonTrace.isTrace()) {
            traceFunction = CommonTrace.create("zallatec", "ViewPropertiesAction", this, 
                    "actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)", 
                    new Object[] {evt, obj, selectedObjs, frame});
        }

        if (obj instanceof TableProcessStep) {
            // Example: a step whose table is a View ends up locked and edited as that View.
            obj = ((TableProcessStep)obj).getTable();
        }

        // Stays null for anything that is not a View, which selects the unlocked branch below.
        View lockObj=null;
        if (obj instanceof View) {
            lockObj=(View)obj;
        } else  if (obj instanceof TableProcessStep) {
            lockObj=(View)((TableProcessStep)obj).getTable();
        }

        if (lockObj != null) {
            LockAdapter lad = LockAdapter.lockObject(lockObj, 2, frame);
            if (lad != null) {
                try {
                    ViewPropertiesView view = new ViewPropertiesView (frame, obj);
                    view.addPropertyChangeListener(listener);
                    view.setVisible(true);
                    // The lock is handed to the view so that closing the dialog releases it; if
                    // anything before this throws, the catch frees it instead.
                    lad.releaseLockWhenClosed(view);
                } catch (Exception ex) {
                    CommonTrace.catchBlock(traceFunction);
                    CommonTrace.write(traceFunction, ex);
                    CommonTrace.write(traceFunction, "freeing locks");
                    lad.freeLocks();
                }
            }
        } else {
            // The view treats a non-View object as its parent collection, or makes a bare new View
            // when given null.
            ViewPropertiesView view = new ViewPropertiesView (frame, obj);
            view.addPropertyChangeListener(listener);
            view.setVisible(true);
        }
        CommonTrace.exit(traceFunction);
    }  

    public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
        listener = l;
        super.addPropertyChangeListener(listener);
    }

    public synchronized void removePropertyChangeLister(PropertyChangeListener l) {
        if (listener == l) listener = null;
        super.removePropertyChangeListener(l);
    }

} // end of class ViewPropertiesAction
