/*
 * A navigator action that exports the selected warehouse's star schema. It builds a description
 * from a message pattern, locks the warehouse, and opens an ExportStarSchemaDialog, whose closing
 * releases the lock. If no lock is obtained, nothing opens. If building the dialog throws, the
 * exception is traced and the locks are freed.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import common.LockAdapter;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

public class ExportSchemaAction extends NavAction
{
	public ExportSchemaAction(String str)
	{
		super(str);
	}

	/**
	* Invoke the ExportStarSchemaDialog. */

	public void actionPerformed( ActionEvent evt,
								 NavObject obj,
								 NavObject[] selectedObjs,
								 JFrame frame )
	{
		CommonTrace ct = null;
		
		if (CommonTrace.isTrace())
	   	{
			ct = CommonTrace.create("zallatec", "ExportSchemaAction", this, 
								    "actionPerformed(ActionEvent evt, "
								    + "NavObject obj, NavObject[] selectedObjs, JFrame frame)", 
								    new Object[] {evt, obj, selectedObjs, frame});
	   	}		
			
		String description;

		// The selected object must be a Warehouse; any other object fails this cast before a lock
		// is taken.
		Warehouse warehouse = (Warehouse)obj;

		Object args[] = {DVW1StringPool.get(769)};
		// Fills the pattern's first placeholder with the string from entry 769.
		description = MessageFormat.format(DVW1StringPool.get(641), args);

		// Lock the corresponding warehouse
		LockAdapter lockAdapter = LockAdapter.lockObject(warehouse, 1, frame);

		if (lockAdapter != null)
		{
			try
			{
				lockAdapter.releaseLockWhenClosed(
				new ExportStarSchemaDialog(frame, (Warehouse)obj, description) );
			}
			catch (Exception e)
			{
				CommonTrace.catchBlock(ct);
				
				CommonTrace.write(ct, e);
				CommonTrace.write(ct, "freeing locks");

				// Keeps a failed dialog from leaving the warehouse locked.
				lockAdapter.freeLocks();
			}
		}
	
		CommonTrace.exit(ct);
	}
}
