/*
 * Opens the properties view for a process picked in the navigator, but only after a lock on that
 * process is obtained. Once the view opens, the lock is handed to it and released when it closes;
 * if opening throws, the lock is freed at once. The four-argument entry point forwards to the
 * five-argument one, which can also attach a caller's window listener.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;

import common.LockAdapter;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

public class ProcessPropertiesAction extends NavAction {
    public ProcessPropertiesAction(String name) {
            super(name);
    }

    public void actionPerformed(ActionEvent evt, NavObject baseObj,
                                   NavObject[] selectedObjs,
                                   JFrame frame){
        // Passing null means no window listener is attached to the view.
        actionPerformed(evt, baseObj, selectedObjs, frame, null);
    }

    public void actionPerformed(ActionEvent evt, NavObject baseObj,
                                   NavObject[] selectedObjs,
                                   JFrame frame, WindowListener listener){
         CommonTrace t = null;
         if (CommonTrace.isTrace())
             t = CommonTrace.create("zallatec", "ProcessPropertiesAction", this,
                                   "actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame, WindowListener listener)",
                                   new Object[] { evt, baseObj, selectedObjs, frame,
                                                  listener });
         // The cast assumes the base object is a Process; any other NavObject throws before a lock
         // is tried.
         Process p = (Process) baseObj;
         LockAdapter adapter = LockAdapter.lockObject(p,
                                        2, frame);
         // A null adapter means no lock was obtained, so no view is opened.
         if (adapter != null){
             try {
                 /* Process Properties View */
                 ProcessPropertiesView pv = new ProcessPropertiesView(frame, p, null);
                 pv.setVisible(true);
                 /* Add listener if one was passed in, so the caller knows
                    when the view exits. */
                 if (listener != null)
                     pv.addWindowListener(listener);
                 /* Release the lock when the view is closed */
                 adapter.releaseLockWhenClosed(pv);
             } catch (Exception e) {
                 CommonTrace.catchBlock(t);
                 CommonTrace.write(t, e);
                 // Any exception here means the view never took over the lock, so it is freed
                 // directly to keep the process from staying locked.
                 CommonTrace.write(t, "freeing locks");
                 /* never opened properties view, so must free lock */
                 adapter.freeLocks();
             }
         }
         CommonTrace.exit(t);
    }
}
