/*
 * A dialog that shows one SQL statement, taken from a CommonContext, and lets the user edit it for
 * a Table. The constructor sets the title, then stores the context and table. It then calls
 * initialize, which builds the layout, fills the text area through setSQL and sets the edit state
 * from the table's auto-creation flag before showing the dialog. When auto-creation is on, the
 * text starts read-only: the Edit button opens a MessageDialog, and only an "OK_RETRY" answer
 * passed back to processResult unlocks editing. On OK the text is written to the context and, if
 * it changed, to the table as well; OK and Cancel both close through a synthetic window-closing
 * event.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.EnhancedTextArea;
import com.ibm.db2.tools.common.ResultProcessor;
import com.ibm.db2.tools.conn.CommonContext;

import common.MessageDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import navigator.NavStringPool;
import navigator.ToolsSettingsObject;

/**
 *	<B>Overview:</B><BR>
 *	This dialog allows to edit the SQL for a target.
 *
 * @see Table
 * @see CommonContext
 * @see EnhancedTextArea
 * @see ResultProcessor
 * @see CommonDialog
 * @see JButton
 * @see JPanel
 */
 
public class EditSQLDialog extends CommonDialog
	implements ResultProcessor
{

    /**
     * The table's statement as it was when the dialog opened; OK compares against it so that an
     * unchanged statement leaves the table untouched.
     */
    private String			origSQL;
	private EnhancedTextArea sqlTextArea;
	private JButton 		editButton; 
	private JButton 		clearButton;
    
    private CommonContext	context;
    private Table tbl;
    
    /**
     * Construct an EditSQLDialog instance
     */

    public EditSQLDialog(CommonDialog par, CommonContext ctx, boolean auto, Table tbl)
    {	
       		super(par, "", true, 14L);

        // ******** Set the Dialog title ********
            
		if(auto)
			setTitle(NavStringPool.get(497));
    	else
			setTitle(NavStringPool.get(500));            
		
    	context = ctx;

    	this.tbl = tbl;
                
	   	// Must run after context and tbl are assigned, because initialize reads both.
	   	initialize();
    }
    
    private void initialize()
    {    	
    	setHelp("tscmd1", "");
    	
      	JPanel jContentPane = new JPanel();
      	// Creates sqlTextArea and both buttons, so it must come before setSQL and the button-state
      	// code below, which use them.
      	makeLayout(jContentPane);
				  	
		// ******* set size *********
	  	setSize(this.getPreferredSize().width + 150, this.getPreferredSize().height + 150);
	  		  	
	  	// ******* set SQL statement *********
	  	setSQL(context.getSQL(0)); 

	  	setClient(jContentPane);
	  	
	  	// With auto-creation off, the statement already belongs to the user, so editing is open at
	  	// once and only Clear is offered.
	  	if(!tbl.isSQLAutoCreation()){
	  		sqlTextArea.setEditable(true);
	  		editButton.setEnabled(false);
	  		sqlTextArea.requestFocus();
	  		clearButton.setEnabled(true);	  				  		
	  	}else
	  		clearButton.setEnabled(false);			
	  	
	  	// Taken from the table, not from the text area, because setSQL may have appended a
	  	// terminator to the displayed text.
	  	origSQL = new String(tbl.getSQLStmt());  		
	  	
       	// Shown last so the title, size, text and button states are all set first.
       	setVisible(true);    		
    }
    
    //=========================================================================
    // Method: private makeLayout(JPanel panel) <P>
    // Function: Builds entire layout for the editor 
    //=========================================================================    
    private void makeLayout(JPanel panel)
    {
		panel.setLayout(new BorderLayout());
		panel.setBorder(new EmptyBorder(5,5,5,5));
	  	
      	// SQL area panel-----------------------------------------------
	  	sqlTextArea = new EnhancedTextArea() {
	  		{
	  			// typing in the editable area switches the buttons to the editing state
	  			addKeyListener(new KeyAdapter() {
	  				public void keyTyped(KeyEvent e){
	  					// While the area is read-only, typing must not change the buttons; they
	  					// change only after Edit has been confirmed through processResult.
	  					if(!isEditable()) return;
	  					editButton.setEnabled(false);
	  					clearButton.setEnabled(true);
	  				}
	  			});
	  		}
	  	};
	  	JScrollPane sqlScrollPane = new JScrollPane(sqlTextArea);
	  	sqlScrollPane.setPreferredSize(new Dimension(250, 150));
	  	// Starts read-only; initialize or processResult opens it for editing.
	  	sqlTextArea.setEditable(false);
	  	sqlTextArea.setLineWrap(true);
	  	sqlTextArea.setWrapStyleWord(true);
	  	panel.add(sqlScrollPane, BorderLayout.CENTER);	  	
	  	panel.add(makeEditPanel(new JPanel()), 	BorderLayout.EAST);
	  	
	  	// Packing here gives the preferred size that initialize enlarges by 150 pixels in each
	  	// direction.
	  	pack();
	  	
	  	// ********* register for events **********
	  	addButtonsActionListener(this);
    }	
 	
	//=========================================================================
  	// Method: private makeEditPanel(JPanel editPanel) <P>
 	// Function: Adds the EDIT and CLEAR buttons to the given panel
 	//=========================================================================    
 	private JPanel makeEditPanel(JPanel editPanel){
 		editButton = new JButton(DVWStringPool.get(1838));
 		clearButton = new JButton(DVWStringPool.get(1839));
  	
  		GridBagLayout gridbag = new GridBagLayout();
  		editPanel.setLayout(gridbag);
  		GridBagConstraints c = new GridBagConstraints();
  		c.anchor = GridBagConstraints.NORTH;
  		c.gridheight=1;
  		// REMAINDER puts each button on its own row. Edit gets weighty 0 and Clear gets weighty 1,
  		// so the Clear row takes the spare height, and with NORTH anchoring both buttons stay at
  		// the top.
  		c.gridwidth=GridBagConstraints.REMAINDER;
  		c.weightx=0.0;
  		c.weighty=0.0;
  		c.fill=GridBagConstraints.HORIZONTAL;
  		c.insets = new Insets(0,5,5,5);
  		gridbag.setConstraints(editButton, c);
  		editPanel.add(editButton);
  		c.weighty=1.0;
  		gridbag.setConstraints(clearButton, c);
  		editPanel.add(clearButton);
  	
  		editButton.addActionListener(this);
  		clearButton.addActionListener(this);
  	
  		return editPanel;
 	}    
	
	/**
	 * Always returns true. The terminator is appended only when tool setting 2 is exactly "1".
	 */
	public boolean setSQL(String sql){
		
		String sSQLterm;
		String sql2_use = sql;
		
		
        sSQLterm = ToolsSettingsObject.getToolSetting(2);
        
        // append the statement terminator when the setting asks for it
        if(sSQLterm.equals("1"))        		
        	sql2_use += ToolsSettingsObject.getToolSetting(3);

		sqlTextArea.setText(sql2_use);					
		return true;
	}  
	
	//**********************************************************
  	// Method:  public void actionPerformed(ActionEvent evt) <p>
  	// Function:  Listen for OK, Cancel, Clear and Edit buttons
  	//**********************************************************
	public void actionPerformed(ActionEvent evt)
	{
        // OK stores the text as the only element of the context's statement list.
        if(evt.getActionCommand() == "OK"){	
      		
			Vector sqlStatements = new Vector(1);
			
			sqlStatements.addElement(sqlTextArea.getText());
			context.setSQL(sqlStatements);
			
			if(!origSQL.equals(context.getSQL(0))) {

        		tbl.setSQLStmt(context.getSQL(0));
        		        		        	
				// An empty statement hands control back to automatic creation; any other text
				// marks the statement as user-written.
				if(context.getSQL(0).equals(""))
					tbl.setSQLAutoCreation(true);
				else
					tbl.setSQLAutoCreation(false);				        				        		        	
			}
				
			shutdown();	    
        } else if (evt.getActionCommand() == "Cancel"){
            shutdown();	    
  		}else if (evt.getSource() == clearButton){
  			// Clear changes only the text area; the table is not updated until OK.
  			sqlTextArea.setText("");
	 	} else if(evt.getSource() == editButton){
			
			// Passes this dialog as the ResultProcessor, so the user's answer comes back through
			// processResult.
			new MessageDialog(this.getParentFrame(), 25165828L, 
												"", DVWStringPool.get(589),		
												 this, true);					
 		}else	
			super.actionPerformed(evt);
	}    
	
    public void windowClosing(WindowEvent e)
    {	
        CommonTrace ct = null;
        if (CommonTrace.isTrace())
        {
            ct = CommonTrace.create("zallatec", "EditSQLDialog", this, "windowClosing(WindowEvent e)", new Object[] {e});
        }
        
		// The base class handles the close first; the window is then hidden and its resources
		// released.
		super.windowClosing(e);                
		setVisible(false);
		dispose();
		
        CommonTrace.exit(ct);        
    }
    
    /**
     * Close this dialog.
     */    
    
    private void shutdown()
    {
		// Sends OK and Cancel through windowClosing, so every way of closing the dialog uses the
		// same cleanup.
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }	
    
	public void processResult(Object o, Object p)
	{
		String result = (String) p;

		// Any other result leaves the text read-only and the buttons unchanged.
		if(result.equals("OK_RETRY")){
			sqlTextArea.setEditable(true);
			editButton.setEnabled(false);
			clearButton.setEnabled(true);
			sqlTextArea.requestFocus();			
		}
	}	    
}
