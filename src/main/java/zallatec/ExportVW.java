/*
 * A navigator action that locks the selected warehouse and, if the lock is granted, opens an
 * ExportVWDialog on the given frame. Once the dialog is shown, the lock is tied to the dialog's
 * closing. If creating or showing the dialog throws, the error is traced and the locks are freed
 * at once. A null lock adapter means nothing is opened.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;

import common.LockAdapter;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

/**
 * Display ExportVWDialog
 */

public class ExportVW extends NavAction
{
	private static final String copyright_notice =
		"Licensed Materials - Property of Acme "						+
		"(c) Copyright Acme Corp. 1999.  All Rights Reserved. "		+
		"US Government Users Restricted Rights - Use, duplication, or " +
		" discolsure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * These fields hold the values of the most recent invocation and are overwritten on each call.
	 */
	private JFrame frame; 
	private Warehouse warehouse;
	private CommonDialog dialog;

	public ExportVW(String str)
	{
		super(str);
	}

	/**
	 * Invoke the ExportVWDialog. */
    
	public void actionPerformed( ActionEvent evt,
								 NavObject obj,
								 NavObject[] selectedObjs,
								 JFrame frame )
	{
		CommonTrace ct = null;
		
		if (CommonTrace.isTrace())
	   	{
			ct = CommonTrace.create("zallatec", "ExportVW", this, 
								    "actionPerformed(ActionEvent evt, "
								    + "NavObject obj, NavObject[] selectedObjs, JFrame frame)", 
								    new Object[] {evt, obj, selectedObjs, frame});
	   	}										
		
		this.frame = frame;
		// A non-Warehouse selection throws here, before any lock is requested.
		warehouse = (Warehouse)obj;

		LockAdapter lockAdapter = LockAdapter.lockObject(warehouse, 1, frame);
		if(lockAdapter != null)
		{
			try
			{
				dialog = new ExportVWDialog(this.frame);
				dialog.setVisible(true);

				lockAdapter.releaseLockWhenClosed(dialog);
			}
			catch (Exception e)
			{
				CommonTrace.catchBlock(ct);
				
                CommonTrace.write(ct, e);
                CommonTrace.write(ct, "freeing locks");
				
				// Releases the lock at once, because no dialog exists to release it on close.
				lockAdapter.freeLocks();
			}
		}
		
        CommonTrace.exit(ct);
	}
}
