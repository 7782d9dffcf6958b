package zallatec;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;

import common.LockAdapter;

import navigator.NavAction;
import navigator.NavObject;

/*
             Agent Site Properties
*/
public class AgentSiteProperties extends NavAction
{

	protected final static String                titleText =
	             DVWStringPool.get(4)
		                                              + DVWStringPool.get(7);
	private static final String copyright_notice =
	      "Licensed Materials - Property of IBM (c) Copyright IBM Corp. 1999."
	      + "  All Rights Reserved. US Government Users Restricted Rights"
	      + " - Use, duplication, or  discolsure restricted by GSA ADP"
	      + " Schedule Contract with IBM Corp.";

	/**
	 * AgentSiteProperties constructor
	 *
	 * @param name java.lang.String
	 */
	public AgentSiteProperties(String name)
	{
		super(name);

	}

	/**
	 * Present the properties for the selected AgentSite.
	 *
	 * @param evt java.awt.event.ActionEvent
	 * @param obj NavObject
	 * @param selectedObjs NavObject[]
	 * @param frame javax.swing.JFrame
	 */
	public void actionPerformed(
		java.awt.event.ActionEvent evt, NavObject obj, NavObject[] selectedObjs,
		javax.swing.JFrame frame)
   {
		CommonTrace        trc   = null;
        String             str  = null;
	    LockAdapter         lock = null;
	    
		if (CommonTrace.isTrace())
		    trc = CommonTrace.create("zallatec",
				                     "AgentSiteProperties",
                                     this,
                                     "actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)",
				                     new Object[] {evt, obj, selectedObjs, frame});
                                                        
         // Fallback title, used when no agent site is given.
         str  = new String(titleText);
                                     
		// obtain a reference to the AgentSite object this action applies to, and lock it
		//
		AgentSite as = (AgentSite)obj;
		
		// Locks the agent site before the dialog opens. A null result means the lock was not
		// obtained, and then no dialog is shown.
		lock = LockAdapter.lockObject(as, 2, frame);

		if (lock != null) 
		{
					
		    // When obj is null the title keeps only titleText, with no site name appended.
		    if (as != null) 
		        str = titleText + as.getNameForInfoArea();
			
			try 
			{
			    
				// create an instance of the AgentSiteDialog class and display it
				//
				AgentSiteDialog asDialog = new AgentSiteDialog(frame, str, as);  
				asDialog.setVisible(true);   
				asDialog.startPopulation();
				// On success the lock passes to the dialog and is released when the dialog closes,
				// so this method must not free it.
				lock.releaseLockWhenClosed(asDialog);
					
			} 
			catch (Exception exception) 
			{ 
				com.ibm.db2.tools.common.CommonTrace.catchBlock(trc);					
				com.ibm.db2.tools.common.CommonTrace.write(trc, exception);
				com.ibm.db2.tools.common.CommonTrace.write(trc, "freeing locks");
				// If the dialog cannot be built or shown, nothing else will release the lock, so
				// it is freed here.
				lock.freeLocks();
			}  			
   		}
   		CommonTrace.exit(trc);    	
	}

	/**
	 * Present the properties for the selected AgentSite.
	 *
	 * @param evt java.awt.event.ActionEvent
	 * @param obj java.lang.Object
	 * @param selectedObjs java.lang.Object[]
	 * @param frame javax.swing.JFrame
	 */
	public void actionPerformed(
		java.awt.event.ActionEvent evt, Object obj, Object[] selectedObjs,
		javax.swing.JFrame frame)
   {
		CommonDialog asDialog;
		CommonTrace        trc   = null;
	    LockAdapter         lock = null;
	    
		if (CommonTrace.isTrace())
		    trc = CommonTrace.create("zallatec",
				                     "AgentSiteProperties",
                                     this,
                                     "actionPerformed(ActionEvent evt, Object obj, Object[] selectedObjs, JFrame frame)",
				                     new Object[] {evt, obj, selectedObjs, frame});
                                                        
		// lock the AgentSite object this action applies to
		//
		lock = LockAdapter.lockObject((AgentSite)obj, 2, frame);
		// The lock is taken before the dialog is built. If the title lookup throws, the catch
		// block below still frees the lock.
		if (lock != null)  
		{
			 
			try 
			{
			
				// create an instance of the AgentSiteDialog class and display it
				//
				asDialog = new AgentSiteDialog(frame, titleText + ((AgentSite)obj).getNameForInfoArea(), (AgentSite)obj);
				asDialog.setVisible(true);
				((AgentSiteDialog)asDialog).startPopulation();
				lock.releaseLockWhenClosed(asDialog);
					
			} catch (Exception exception) 
			{    
			    
				com.ibm.db2.tools.common.CommonTrace.catchBlock(trc);					
				com.ibm.db2.tools.common.CommonTrace.write(trc, exception);
				com.ibm.db2.tools.common.CommonTrace.write(trc, "freeing locks");
				lock.freeLocks();
			}  
			 			
		}  			  	
		CommonTrace.exit(trc);
	}
}
