package zallatec;

import com.ibm.db2.tools.common.AssistText;
import com.ibm.db2.tools.common.CommonImageRepository;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.support.EllipsisFileChooser;
import com.ibm.sqlassist.support.ColumnSelectorItem;
import com.ibm.sqlassist.view.ExpressionBuilderDialog;

import common.CommandThread;
import common.DefaultCTListener;
import common.PanelChangeListener;

import zallatec_com.VWRC;

import zallatec_ddd.DDDApp;
import zallatec_ddd.DDDCommandThread;
import zallatec_ddd.DDDImportCaptureSchemas;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.FileInputStream;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

// This panel provides all the GUI controls necessary to specify the
// WHERE statement of a data replication step.
 
public class DWCRowFilterPanel extends JPanel implements DWCPropertiesPage, ActionListener, PropertyChangeListener 
{
	/**
	 * Any ReplicationStepBean may be set here, but the CCD getters and setters cast it to
	 * StagingTable, so a panel built with stagingTable true needs a StagingTable bean.
	 */
	protected ReplicationStepBean bean = null;

	private JLabel whereLabel = new JLabel(DVWStringPool.get(1806));
	private AssistText whereTextArea = null;
	private JButton importButton = null;
	private JButton sqlButton = null;
	private JButton ccdButton = null;

	//Indicates whether to use the condensed or complete ccd.
	private boolean condensed;
	private boolean complete;
	private boolean registerExt;
	private boolean registerInt;
	private boolean uowColumns;
	private boolean stagingTable;
	private String captureSchema;

	// to hold the content of the imported file
	StringBuffer whereClause = null;

	private Vector listeners = new Vector();
    private Vector captureSchemas;

    private StagingTableDialog ccdPropDlg = null;

	// Create the where clause panel
	public DWCRowFilterPanel(boolean stagingTable) {
		// This flag decides whether the CCD button exists and whether fetchData and
		// populateControlsWithFetchedData read staging-table data.
		this.stagingTable = stagingTable;
		setLayout(new BorderLayout());

		JPanel top = new JPanel(new BorderLayout());
		JPanel center = new JPanel(new BorderLayout());
		JPanel right = new JPanel();
		JPanel south = new JPanel(new BorderLayout());

		add(top, BorderLayout.NORTH);
		add(center, BorderLayout.CENTER);
		add(right, BorderLayout.EAST);
		add(south, BorderLayout.SOUTH);

		top.setBorder(new EmptyBorder(10, 10, 0, 10));
		top.add(whereLabel, BorderLayout.CENTER);

		whereTextArea = new AssistText(false);
		// The size is only a preferred size, so BorderLayout.CENTER still stretches the text area
		// with the panel.
		whereTextArea.setPreferredSize(new Dimension(400, 300));
		whereTextArea.setEditable(true);

		center.setBorder(new EmptyBorder(5, 10, 10, 5));
		center.add(whereTextArea);

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		right.setLayout(gridbag);

		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0;
		c.gridx = 0;
		c.gridy = 0;
		c.insets = new Insets(0, 4, 0, 15);

		importButton = new JButton(DVW1StringPool.get(447));
		importButton.setMnemonic(DVW1StringPool.getMnemonic(447));
		gridbag.setConstraints(importButton, c);
		right.add(importButton);

		c.gridy = 1;
		c.insets = new Insets(4, 4, 0, 15);

		sqlButton = new JButton(DVW1StringPool.get(448));
		sqlButton.setMnemonic(DVW1StringPool.getMnemonic(448));
		gridbag.setConstraints(sqlButton, c);
		right.add(sqlButton);

		importButton.addActionListener(this);
		sqlButton.addActionListener(this);

		// south contains the ccd property button, only created
		// for a staging table
		if (stagingTable) {
			ccdButton = new JButton(DVW1StringPool.get(449));
			ccdButton.setMnemonic(DVW1StringPool.getMnemonic(449));

			south.setBorder(new EmptyBorder(0, 10, 10, 0));

			south.add(ccdButton, BorderLayout.WEST);
			ccdButton.addActionListener(this);
		}

		whereLabel.setLabelFor(whereTextArea);
	}

	// Fetches the capture schemas of the source table's parent
	// for a staging table.
	public VWRC fetchData() {

		CommonTrace comTrace = null;
		if (CommonTrace.isTrace()) {
			comTrace =
				CommonTrace.create("zallatec", "DWCRowFilterPanel", this, "fetchData()");
		}

		VWRC returnCode = new VWRC();

		if (stagingTable) {
			DataResource sourceTable = (DataResource) bean
				.getSourceTable();

			if (sourceTable != null) {
				VWObject parent =
					(InfoResource) sourceTable
						.getParentObject();

				DDDImportCaptureSchemas importCaptureSchema =
					new DDDImportCaptureSchemas(parent.getName());
				returnCode = DDDApp.getApp().doCommand(importCaptureSchema);

				// A non-zero code is only traced; the capture schemas are still read and the code
				// is returned to the caller.
				if (0 != returnCode.getCode()) {
					CommonTrace.write(
						comTrace,
						"DDDImportCpatureSchemas return " + returnCode.getCode());
				}

				captureSchemas = importCaptureSchema.getCaptureSchemas();
			}

			// add "ASN" to the capture schema pulldown if nothing else
			// this will at least allow the staging table to be created
			if (captureSchemas == null) {
				captureSchemas = new Vector();
				captureSchemas.addElement("ASN");
			}
		}
		return (VWRC) CommonTrace.exit(comTrace, returnCode);
	}

	// Sets UI components with the fetched data.
	public VWRC populateControlsWithFetchedData() {

		// The two parts are shown as one text; saveData splits them back at the first "GROUP BY".
		whereTextArea.setText(bean.getWHEREStatement() + bean.getGROUPBYStatement());

		// set the controller vars
		if (stagingTable) {
			StagingTable ocb = (StagingTable) bean;
			condensed = ocb.getCondensedCCD();
			complete = ocb.getCompleteCCD();
			registerExt = ocb.getRegisterExt();
			registerInt = ocb.getRegisterInt();
			uowColumns = ocb.getUOWColumns();
			captureSchema = ocb.getCaptureSchema();
		}
		
		// Disable the SQL builder button if the source table isn't set
		DataResource source = (DataResource) bean.getSourceTable();
		// The SQL builder needs the source table's column list.
		sqlButton.setEnabled(source != null);

		return new VWRC();
	}

	// Nothing to check
	public VWRC isAbleToSave() {
		return new VWRC();
	}

	// Gets the text from the AssistText, splits it into
	// WHERE and GROUP BY parts and sets them in the bean
	public VWRC saveData() {

		// Surrounding blanks are trimmed first, so the WHERE and GROUP BY prefix checks start at
		// the first visible character.
		String whereStmt = ((JEditorPane) whereTextArea).getText().trim();

		StringBuffer whereWork = new StringBuffer("");
		StringBuffer groupbyWork = new StringBuffer("");

		if (!whereStmt.equals("")) {

			String whereCheck = "";
			String groupbyCheck = "";

			// Text shorter than the keyword leaves the check string empty, so it never matches.
			if (whereStmt.length() >= 5)
				whereCheck = whereStmt.substring(0, 5);
			if (whereStmt.length() >= 8)
				groupbyCheck = whereStmt.substring(0, 8);

			// The keyword check is case-insensitive, but the "GROUP BY" search below is
			// case-sensitive, so only an upper-case GROUP BY is split off.
			if (whereCheck.equalsIgnoreCase("WHERE")) {
				// The WHERE keyword is dropped and only the condition is stored. For example,
				// "WHERE a=1 GROUP BY b" gives " a=1 " and "GROUP BY b".
				whereWork.append(whereStmt.substring(5, whereStmt.length()));

				// Check if groupby is in where string
				int i = whereWork.indexOf("GROUP BY");
				if (i != -1) {
					groupbyWork.append(whereWork.substring(i));
					whereWork.delete(i, whereWork.length());
				}
			} else // where is assumed to be blank
			{
				if (groupbyCheck.equalsIgnoreCase("GROUP BY")) {
					groupbyWork.append(whereStmt);
					// The WHERE part is never left empty when only a GROUP BY is given.
					whereWork.append(" 1=1 ");
				} else {
					whereWork.append(whereStmt);
					// Check if groupby is in where string
					int i = whereWork.indexOf("GROUP BY");
					if (i != -1) {
						groupbyWork.append(whereWork.substring(i));
						whereWork.delete(i, whereWork.length());
					}
				}
			}
		}

		// Empty input stores "" for both parts.
		bean.setWHEREStatement(whereWork.toString());
		bean.setGROUPBYStatement(groupbyWork.toString());

		//Set the controller info
		if (ccdPropDlg != null) {
			StagingTable ocb = (StagingTable) bean;
			ocb.setCondensedCCD(condensed);
			ocb.setCompleteCCD(complete);
			ocb.setRegisterExt(registerExt);
			ocb.setRegisterInt(registerInt);
			ocb.setUOWColumns(uowColumns);
			ocb.setCaptureSchema(captureSchema);
		}

		return new VWRC();
	}

	// Notifies this page that the page about to be shown to the user
	// or about to be hidden from the user.
	// Nothing to do
	public void notifyPageChanged(boolean showing) {
	}

	// Handles the import, SQL builder and ccd property buttons
	public void actionPerformed(ActionEvent event) {

		Object o = event.getSource();

		if (o.equals(importButton)) {

			EllipsisFileChooser chooser = new EllipsisFileChooser(getFrame());
			chooser.setTitle(DVW1StringPool.get(450));

			chooser.setApproveButtonText(DVW1StringPool.get(451));

			chooser.setApproveButtonMnemonic(DVW1StringPool.getMnemonic(451));

			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

			chooser.setMultiSelectionEnabled(false);

			if (chooser.showDialog(this, null) == JFileChooser.APPROVE_OPTION) {
				// The anonymous command needs a final reference to read the chosen file.
				final JFileChooser chooserCopy = chooser;

				WhereClauseSerializer serializer = new WhereClauseSerializer();

				DefaultCTListener listener =
					new DefaultCTListener(getFrame(), false, serializer);

				// Read the file in the background; the serializer puts it into the text area
				CommandThread command = new DDDCommandThread(listener, this) {
					protected void command() {
						java.io.File source = chooserCopy.getSelectedFile();

						try {
							int b;
							StringBuffer text = new StringBuffer();
							try (FileInputStream filein =
								new FileInputStream(source)) {

								// Each byte becomes one char without charset decoding.
								while ((b = filein.read()) != -1)
									text.append((char) b);
							}

							whereClause = text;

						} catch (Exception e) {
							// A file that cannot be read is shown as an error, and the text is
							// left as it is.
							VWRC rc = new VWRC();
							rc.setCode(-1);
							rc.setSystemMessage(e.getMessage(), true);
							setResult(rc);
						}
					}
				};

				command.setShowProgressDlg(true);
				command.setProgressMsg(
					DVWStringPool.get(1001),
					DVWStringPool.get(452));
				command.setProgressDelay(3000);

				((DDDCommandThread) command).start();
			}
		} else if (o.equals(sqlButton)) {

// Show the SQL builder.			

			DataResource dr = (DataResource) bean.getSourceTable();

			if (dr != null) 
			{
				// The dialog's confirm-button icon is set on the class, so it applies to every
				// ExpressionBuilderDialog.
				javax.swing.ImageIcon checkIcon = com.ibm.db2.tools.common.CommonImageRepository.loadImage("images/check_mark.gif");
				ExpressionBuilderDialog.setEntryConfirmButtonIcon(checkIcon);
				
				ExpressionBuilderDialog
				expressionBuilderDlg =
					new ExpressionBuilderDialog(getFrame(), false);

				String tableName = dr.getTableName();
				Vector columns = null;
				String expression = ((JEditorPane) whereTextArea).getText();
				ColumnSelectorItem item;

				columns = new Vector();
				Vector attList = dr.getColumnList();
				Attribute currentColumn;

				// The builder offers every column of the source table, qualified by the table
				// name.
				for (int i = 0; i < attList.size(); i++) {
					currentColumn = ((Attribute) attList.elementAt(i));
					item =
						new ColumnSelectorItem(
							tableName,
							currentColumn.getNonReplName());
					columns.addElement(item);
				}

				expressionBuilderDlg.populateColumnSelector(columns);
				expressionBuilderDlg.updateAndSetExpression(expression);
				expressionBuilderDlg.setVisible(true);

				String selectStatement = expressionBuilderDlg.getExpression();
				// A null or empty expression leaves the current text unchanged.
				if (selectStatement != null
					&& !selectStatement.equals(""))
					((JEditorPane) whereTextArea).setText(selectStatement);
			}
		} else if (o.equals(ccdButton)) {

// Show the SQL Replication options.			

			if (null == ccdPropDlg) {
				ccdPropDlg =
					new StagingTableDialog(
						getFrame(),
						condensed,
						complete,
						registerExt,
						registerInt,
						uowColumns,
						captureSchema,
						captureSchemas
				);
			}

			ccdPropDlg.setVisible(true);

			String command = ccdPropDlg.getCommandExecuted();

			// The result is compared with the literal strings "Cancel" and "OK"; any other result
			// leaves the fields unchanged.
			if (command.equals("Cancel")) {
                //      do nothing
			} else if (command.equals("OK")) {
                condensed = ccdPropDlg.getCondensed();
                complete = ccdPropDlg.getComplete();
                captureSchema = "";

                // The choices are exclusive. A complete CCD keeps only registerExt, and any other
                // CCD keeps only registerInt and uowColumns.
                if (complete) {
                    registerExt = ccdPropDlg.getRegisterExt();
                    registerInt = false;
                    uowColumns = false;
                } else {
                    registerInt = ccdPropDlg.getRegisterInt();
                    uowColumns = ccdPropDlg.getUOWColumns();
                    registerExt = false;
                }

                // The capture schema is kept only when the table is registered; otherwise it is
                // left as "".
                if (registerExt == true || registerInt == true) {
                    captureSchema = ccdPropDlg.getCaptureSchema();
                }
            }
        }
    }

    // Sets the imported where clause into the assist text field
    protected class WhereClauseSerializer implements Runnable {

        public void run() {
            whereTextArea.setText(whereClause.toString());
        }
    }

    public void setBean(VWBean bean) 
    {
        this.bean = (ReplicationStepBean) bean;
        // Every property change of the bean now marks the panel changed; shutdown removes this
        // registration.
        this.bean.addPropertyChangeListener(this);
    }

    // From PropertyChange listener, listen to property change and fire
    // inside listener that the panel has changed.
    public void propertyChange(PropertyChangeEvent evt) 
    {
        firePanelChanged();
    }


    public void addPanelChangeListener(PanelChangeListener l) 
    {
        listeners.addElement(l);
    }

    public void removePanelChangeListener(PanelChangeListener l) 
    {
        listeners.removeElement(l);
    }

    public void firePanelChanged() 
    {
        // The size is read once, so listeners must not be removed while the event is being fired.
        for (int i = 0, size = listeners.size(); i < size; i++) 
        {
            PanelChangeListener l = (PanelChangeListener) listeners.elementAt(i);
            l.panelChanged();
        }
    }

	public void shutdown() 
	{
		if(bean != null)
		{
			bean.removePropertyChangeListener(this);
		}
		importButton.removeActionListener(this);
		sqlButton.removeActionListener(this);
		whereTextArea = null;
		importButton = null;
		sqlButton = null;
		bean = null;
		listeners = null;
	}   

	private JFrame getFrame() 
	{
		Container c = this;

		// This returns null when no ancestor is a JFrame.
		while (c != null && !(c instanceof JFrame)) 
		{
			c = c.getParent();
		}

		return (JFrame) c;
	}

}
