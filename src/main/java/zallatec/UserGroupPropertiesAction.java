/*
 * Opens the user group properties dialog from a navigator action, either to create a group or to
 * edit an existing one. When the selected object is a UserGroup, actionPerformed first locks it
 * and ties the lock's release to the dialog closing. Any other object, or none, opens the dialog
 * without a lock. The property change listener and object creation listener stored here are
 * attached to each dialog as it opens, so they must be set before the action runs to reach that
 * dialog.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import common.LockAdapter;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

public class UserGroupPropertiesAction extends NavAction {
    private PropertyChangeListener listener;
    /**
     * Attached to a view only when non-null; it is set through setObjectCreationListener.
     */
    private ObjectCreationListener objListener;

    public UserGroupPropertiesAction(String label)  {
        super(label);
    }

    public void actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame) {
        CommonTrace traceFunction = null;
        if (CommonTrace.isTrace()) {
            traceFunction = CommonTrace.create("zallatec", "UserGroupPropertiesAction", this, 
                    "actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)", 
                    new Object[] {evt, obj, selectedObjs, frame});
        }
        // if a user group is passed in, it is an edit action, so lock the object.
        // otherwise it is a create, so don't lock the object.
        if (obj == null || (obj instanceof UserGroup == false)) {
            UserGroupPropertiesView view = new UserGroupPropertiesView (frame, obj);
            view.addPropertyChangeListener(listener);
            if (objListener != null) view.addObjectCreationListener (objListener);
            view.setVisible(true);
        } else {
            // If lockObject returns null, no dialog is opened and the method only closes its
            // trace.
            LockAdapter lad = LockAdapter.lockObject((UserGroup)obj, 2, frame);
            if (lad != null) {
                try {
                    UserGroupPropertiesView view = new UserGroupPropertiesView (frame, obj);
                    view.addPropertyChangeListener(listener);
                    if (objListener != null) view.addObjectCreationListener (objListener);
                    view.setVisible(true);
                    lad.releaseLockWhenClosed(view);
                } catch (Exception ex) {
                    CommonTrace.catchBlock(traceFunction);
                    CommonTrace.write(traceFunction, ex);
                    CommonTrace.write(traceFunction, "freeing locks");
                    // Any exception while building or showing the view frees the lock here, so the
                    // group is not left locked with no dialog open.
                    lad.freeLocks();
                }
            }
        }
        CommonTrace.exit(traceFunction);
    }  

    /**
     * Only the last listener is kept. Every view opened afterwards is wired to that one, until it
     * is removed.
     */
    public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
        listener = l;
        super.addPropertyChangeListener(listener);
    }

    public synchronized void removePropertyChangeLister(PropertyChangeListener l) {
        // The kept listener is cleared only when it is the same instance; removing a different
        // listener leaves later views wired to the kept one.
        if (listener == l) listener = null;
        super.removePropertyChangeListener(l);
    }

    public void setObjectCreationListener (ObjectCreationListener l) {
        objListener = l;
    }

} // end of class UserGroupPropertiesAction
