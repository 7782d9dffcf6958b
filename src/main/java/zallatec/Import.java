/*
 * A navigator action that locks the selected warehouse at level 4 and opens an ImportDialog. The
 * dialog is also given the lock adapter. After showing the dialog, the action ties the lock to its
 * closing. If a lock cannot be obtained, nothing opens; if the dialog throws, the error is traced
 * and the locks are freed.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;

import common.LockAdapter;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

public class Import extends NavAction
{
	private static final String copyright_notice =
		"Licensed Materials - Property of Acme (c) Copyright Acme Corp. 1999.  All Rights Reserved. US Government Users Restricted Rights - Use, duplication, or  discolsure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Overwritten on each invocation with the latest frame, warehouse and dialog.
	 */
	private JFrame frame; 
	private Warehouse warehouse;
	private CommonDialog dialog; 

	public Import(String str)
	{
		super(str);
	}
    
	public void actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, 
							    JFrame frame)
	{
		CommonTrace ct = null;
		
		if (CommonTrace.isTrace())
	   	{
			ct = CommonTrace.create("zallatec", "Import", this, 
								    "actionPerformed(ActionEvent evt, "
								    + "NavObject obj, NavObject[] selectedObjs, JFrame frame)", 
								    new Object[] {evt, obj, selectedObjs, frame});
	   	}										
		
		
		LockAdapter lockAdapter;
		
		this.frame = frame; 									
		warehouse = (Warehouse)obj; 

		lockAdapter = LockAdapter.lockObject(warehouse, 4, frame);
		if(lockAdapter != null)
		{
			try
			{
				// Unlike the export actions, this one passes the lock adapter into the dialog
				// itself.
				dialog = new ImportDialog(this.frame, warehouse, lockAdapter); 	
				dialog.setVisible(true);			
				lockAdapter.releaseLockWhenClosed(dialog);
			}
			catch (Exception e)
			{
				CommonTrace.catchBlock(ct);
                CommonTrace.write(ct, e);
                CommonTrace.write(ct, "freeing locks");				

				// No dialog will release the lock, so it is freed here.
				lockAdapter.freeLocks();
			}
		}
		
        CommonTrace.exit(ct);
	}
}
