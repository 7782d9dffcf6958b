package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import common.LockAdapter;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

/**
 * Handles make a FilePropertiesView for File objects.  
 */

public class FilePropertiesAction extends NavAction
{
	/**
	 * 0 means the type is read from the parent information resource on the next action. The read
	 * value replaces 0, so later actions reuse it unless setFileType resets it.
	 */
	private int fileType;
	private FileListener listener;

	public FilePropertiesAction(String name, int file_type, FileListener listener)
	{
		super(name);
		fileType = file_type;
		this.listener = listener;
	}

	public void setFileType(int file_type)
	{
		this.fileType = file_type;
	}

	/**
	 * Handles make a FilePropertiesView for File objects.  */

	public void actionPerformed(ActionEvent evt, NavObject object, NavObject[] objects, 
							    JFrame frame)
	{
		CommonTrace ct = null;
		
		if (CommonTrace.isTrace())
	   	{
			ct = CommonTrace.create("zallatec", "FilePropertiesAction", this, 
								    "actionPerformed(ActionEvent evt, "
								    + "NavObject obj, NavObject[] selectedObjs, JFrame frame)", 
								    new Object[] {evt, object, objects, frame});
	   	}										
		
		InfoResource ir = null;

		// for a TableProcessStep, show the properties
		// of the table instead of the process step.
		if ( object instanceof TableProcessStep )
			object = ((TableProcessStep)object).getTable();

		// Here object must be a File or an ObjectCollection_VW, or the cast throws.
		if (fileType == 0)
		{
			if (object instanceof File)
				ir = (InfoResource)((File)object).getParentObject();
			else
				ir = (InfoResource)((ObjectCollection_VW)object).getParentObject();
	
			// get the subtype of objects from the parent (source)
			fileType = ir.getDatabaseSubType();
		}

		// get the selected file
		File file = null;

		if (object instanceof File)
			file = (File)object;
		else if ( object instanceof TableProcessStep )
			file = (File)(( TableProcessStep)object).getTable();

		// file is null for a collection; then the view opens without any lock.
		if (file != null)
		{
			// Lock the corresponding data
			LockAdapter lockAdapter = LockAdapter.lockObject(file, 2, frame);

			// No view opens when the lock on the file is refused.
			if (lockAdapter != null)
			{
				try
				{									
					// The file lock lasts until the view closes; a failure while building the view
					// frees it at once.
					lockAdapter.releaseLockWhenClosed(
									  new FilePropertiesView(frame, object, fileType, listener));
				}
				catch (Exception e)
				{
					CommonTrace.catchBlock(ct);
					CommonTrace.write(ct, e);
					CommonTrace.write(ct, "freeing locks");
					
					lockAdapter.freeLocks();
				}
			}
		}
		else
			new FilePropertiesView(frame, object, fileType, listener);

		CommonTrace.exit(ct);
	}

}
