/*
 * Opens the MQSeries XML import dialog for a warehouse picked in the navigator. actionPerformed
 * casts the clicked object to Warehouse and builds the title from pooled strings. It then locks
 * the warehouse, and only when a lock is granted does it build and show the dialog, whose closing
 * is tied to the lock's release.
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

public class ImportMQSeriesXML extends NavAction {
    private JFrame frame;
    private Warehouse warehouse;
    private CommonDialog dialog;
    private String title;
    
	public ImportMQSeriesXML(String name) {
		super(name);
	}

	public void actionPerformed(ActionEvent event, NavObject obj, NavObject[] selectedObjs, JFrame frame) {
        CommonTrace t = null;
        if (CommonTrace.isTrace()) {
            t = CommonTrace.create("zallatec","ImportMQSeriesXML", this, "actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)", new Object[] {event, obj, selectedObjs, frame} );
        }
        this.frame = frame;
        // An object that is not a Warehouse makes this cast throw ClassCastException before any
        // lock is taken.
        this.warehouse = (Warehouse) obj;
        title = MessageFormat.format(DVW1StringPool.get(551), new Object[] {(DVW1StringPool.get(627))});
        // A null result means no lock was granted, so no dialog opens and the method goes straight
        // to its trace exit.
        LockAdapter lock = LockAdapter.lockObject(warehouse, 4, frame);
        if (lock != null) {
            try {
                dialog = new ImportMQSeriesXMLDialog(this.frame, warehouse, lock, title);
                dialog.setVisible(true);
                lock.releaseLockWhenClosed(dialog);
            }
            catch (Exception e) {
                CommonTrace.catchBlock(t);
                CommonTrace.write(t,e);
                CommonTrace.write(t,"freeing locks");
                // A failure while building or showing the dialog drops the lock here, since the
                // close hook may not have been registered.
                lock.freeLocks();
            }
        }
		CommonTrace.exit(t);
	}

}
