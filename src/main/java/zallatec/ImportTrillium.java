/*
 * Opens the Trillium import dialog for a navigator-selected warehouse, in the same steps as the
 * MQSeries XML import action. The selected object is cast to Warehouse, the title is formatted
 * from the string pool, and a lock on the warehouse is requested. The dialog is built and shown
 * only when the lock comes back non-null, and the lock is released when the dialog closes.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;

import common.LockAdapter;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

public class ImportTrillium extends NavAction {

    private JFrame frame;
    private Warehouse warehouse;
    private CommonDialog dialog;
    private String title;
    
    public ImportTrillium(String name) {
        super(name);
    }

    public void actionPerformed(ActionEvent event, NavObject obj, NavObject[] selectedObjs, JFrame frame) {
        CommonTrace t = null;
        if (CommonTrace.isTrace()) {
            t = CommonTrace.create("zallatec","ImportTrillium", this, "actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)", new Object[] {event, obj, selectedObjs, frame} );
        }
        this.frame = frame;
        // Throws ClassCastException for any object that is not a Warehouse, before locking.
        this.warehouse = (Warehouse) obj;
        title = MessageFormat.format(DVW1StringPool.get(551), new Object[] {(DVW1StringPool.get(596))});
        // With no lock granted, nothing is shown and only the trace exit runs.
        LockAdapter lock = LockAdapter.lockObject(warehouse, 4, frame);
        if (lock != null) {
            try {
                dialog = new ImportTrilliumDialog(this.frame, warehouse, lock, title);
                dialog.setVisible(true);
                lock.releaseLockWhenClosed(dialog);
            }
            catch (Exception e) {
                CommonTrace.catchBlock(t);
                CommonTrace.write(t,e);
                CommonTrace.write(t,"freeing locks");
                // Frees the lock when dialog setup fails, as releaseLockWhenClosed may not have
                // run.
                lock.freeLocks();
            }
        }
        CommonTrace.exit(t);
    }
}
