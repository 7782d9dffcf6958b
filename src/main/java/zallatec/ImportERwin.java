/*
 * A navigator action that builds a dialog title from a message pattern, locks the selected
 * warehouse at level 4, and opens an ImportERwinDialog. The dialog is given the lock adapter and
 * the title. Once it has been shown, the lock is tied to the dialog's closing. A refused lock
 * opens nothing, and an exception frees the locks after tracing.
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

public class ImportERwin extends NavAction
{
	private JFrame frame; 
	private Warehouse warehouse; 
	private CommonDialog dialog;
	private String title; 

	public ImportERwin(String str)
	{
		super(str);	
	}

	public void actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, 
							    JFrame frame)
	{
		CommonTrace ct = null;
		
		if (CommonTrace.isTrace())
	   	{
			ct = CommonTrace.create("zallatec", "ImportERwin", this, 
								    "actionPerformed(ActionEvent evt, "
								    + "NavObject obj, NavObject[] selectedObjs, JFrame frame)", 
								    new Object[] {evt, obj, selectedObjs, frame});
	   	}										
		

		LockAdapter lockAdapter; 

		// The selection must be a Warehouse, or this cast throws before any lock is taken.
		warehouse = (Warehouse)obj; 
		
		Object args[] = {DVW1StringPool.get(576)};
		// Recomputed on every call by putting string 576 into pattern 551.
		title = MessageFormat.format(DVW1StringPool.get(551), args);
		lockAdapter = LockAdapter.lockObject(warehouse, 4, frame);
		if(lockAdapter != null)
		{
			try
			{
				dialog = new ImportERwinDialog(frame, warehouse, lockAdapter, title);		    	
				dialog.setVisible(true);

				lockAdapter.releaseLockWhenClosed(dialog);
			}
			catch (Exception e)
			{
				CommonTrace.catchBlock(ct);
				
                CommonTrace.write(ct, e);
                CommonTrace.write(ct, "freeing locks");
				
				// Frees the lock at once, because no dialog will release it on close.
				lockAdapter.freeLocks();
			}
		}
		
        CommonTrace.exit(ct);
	}
}
