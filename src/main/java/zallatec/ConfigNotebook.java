/*
 * A navigator action that picks which Warehouse to configure, locks it and opens a ConfigDialog
 * that holds the lock until it closes. The frame passed with the event is used as the owner, with
 * a fallback to the window stored by the JFrame constructor. When that owner is a WarehouseCenter,
 * its warehouse is used instead of the selected object. If no lock is obtained, nothing is shown,
 * and if building or showing the dialog throws, the locks are freed.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import common.LockAdapter;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

public class ConfigNotebook extends NavAction 
{
    private static final String copyright_notice =
            "Licensed Materials - Property of IBM (c) Copyright IBM Corp. 1999."
            + "  All Rights Reserved. US Government Users Restricted Rights"
            + " - Use, duplication, or  discolsure restricted by GSA ADP"
            + " Schedule Contract with IBM Corp.";

    /**
     * Stores the frame so that actionPerformed can fall back to it when it is called with a null
     * frame.
     */
    public ConfigNotebook(JFrame ownerWindow)
    {
    	setOwnerWindow(ownerWindow);
    }    
/**
 * ConfigNotebook constructor.
 * @param name java.lang.String
 */
public ConfigNotebook(String name) 
{
	super(name);
}

/**
 * Locks the warehouse and opens its configuration dialog.
 * @param evt - java.awt.event.ActionEvent
 * @param obj - navigator.NavObject
 * @param selectedObjs - navigator.NavObject[]
 * @param frame - javax.swing.JFrame
 */
public void actionPerformed(java.awt.event.ActionEvent evt, NavObject obj, NavObject[] selectedObjs, javax.swing.JFrame frame) 
{
	CommonTrace        trc = null;
	JFrame             ownerFrame = null;
	LockAdapter         lock;

	Warehouse w = null;
	
	if (CommonTrace.isTrace())
		trc = CommonTrace.create("zallatec",
				                 "ConfigNotebook", 
				                 this, 
				                 "actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)",
				                 new Object[] {evt, obj, selectedObjs, frame});
				                 
	// The event's frame wins, and the stored owner window is used only when that frame is null.
	if (frame != null)
	{
		ownerFrame = frame;
	}		    
	else
	{
    	ownerFrame = (JFrame)getOwnerWindow();
	}		    
	// A WarehouseCenter owner supplies its own warehouse and obj is ignored; otherwise obj is used
	// only if it is a Warehouse.
	if (ownerFrame instanceof WarehouseCenter)
	{
		w = ((WarehouseCenter)ownerFrame).getWarehouse();
	}
	else
	{
		if (obj instanceof Warehouse)
		{
			w = (Warehouse)obj;
		}
	}
	// A null result means no lock was obtained, so no dialog opens and the method only exits the
	// trace.
	lock = LockAdapter.lockObject(w, 2, ownerFrame);

	if (lock != null)
		try
        {
		
			ConfigDialog pd;
			
            pd = new ConfigDialog(ownerFrame, w);
            pd.setVisible(true);
            // From here the open dialog owns the lock, and it is released when the dialog closes.
            lock.releaseLockWhenClosed(pd);
		} 
		catch (Exception e)
	    {
            // Any exception while creating, showing or handing the lock to the dialog lands here,
            // and the locks are freed so none stays held without an open dialog.
            com.ibm.db2.tools.common.CommonTrace.catchBlock(trc);
            com.ibm.db2.tools.common.CommonTrace.write(trc, e);
            com.ibm.db2.tools.common.CommonTrace.write(trc, "freeing locks");
            lock.freeLocks();
	    }
	CommonTrace.exit(trc);					
}
}
