/*
 * Opens the user properties dialog for a navigator action, creating a user when the selection is
 * not a User and editing one when it is. Editing first locks the User and hands the lock to the
 * dialog, so it is released when the dialog closes. If locking yields nothing, nothing opens.
 * Listeners stored on the action are passed to each dialog as it is created, so a listener set
 * later only reaches dialogs opened after that.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import common.LockAdapter;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

public class UserPropertiesAction extends NavAction {
    /**
     * Passed to every view this action opens, even while still null.
     */
    private PropertyChangeListener listener;
    private ObjectCreationListener objListener;

    public UserPropertiesAction(String label)  {
        super(label);
    }

    public void actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame) {
        CommonTrace traceFunction = null;
        if (CommonTrace.isTrace()) {
            traceFunction = CommonTrace.create("zallatec", "UserPropertiesAction", this, 
                    "actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)", 
                    new Object[] {evt, obj, selectedObjs, frame});
        }
        // if a user is passed in, it is an edit action, so lock the object.
        // otherwise it is a create, so don't lock the object.
        if (obj == null || (obj instanceof User == false)) {
            UserPropertiesView view = new UserPropertiesView (frame, obj);
            view.addPropertyChangeListener(listener);
            if (objListener != null) view.addObjectCreationListener (objListener);
            view.setVisible(true);
        } else {
            // A null adapter means no lock was obtained, so the dialog is not shown.
            LockAdapter lad = LockAdapter.lockObject((User)obj, 2, frame);
            if (lad != null) {
                try {
                    UserPropertiesView view = new UserPropertiesView (frame, obj);
                    view.addPropertyChangeListener(listener);
                    if (objListener != null) view.addObjectCreationListener (objListener);
                    view.setVisible(true);
                    lad.releaseLockWhenClosed(view);
                } catch (Exception ex) {
                    CommonTrace.catchBlock(traceFunction);
                    CommonTrace.write(traceFunction, ex);
                    CommonTrace.write(traceFunction, "freeing locks");
                    // Frees the lock when constructing or showing the view throws, because
                    // releaseLockWhenClosed was then never reached.
                    lad.freeLocks();
                }
            }
        }
        CommonTrace.exit(traceFunction);
    }  

    /**
     * Only the last listener is kept and wired into each new view, until it is removed.
     */
    public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
        listener = l;
        super.addPropertyChangeListener(listener);
    }

    public synchronized void removePropertyChangeLister(PropertyChangeListener l) {
        // Only the same instance clears the kept listener; the superclass removal runs either way.
        if (listener == l) listener = null;
        super.removePropertyChangeListener(l);
    }

    public void setObjectCreationListener (ObjectCreationListener l) {
        objListener = l;
    }

} // end of class UserPropertiesAction
