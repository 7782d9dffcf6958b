package zallatec;

import com.ibm.db2.tools.common.AssistArea;
import com.ibm.db2.tools.common.CommonDialog;

import common.ErrorHandler;
import common.PanelChangeListener;

import zallatec_com.VWRC;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * Properties page that shows the UPD statement of an SQLUpdStep bean. The text stays read-only
 * until the user confirms Edit. setBean must be called before any populate, notify, save or button
 * method, because they all use the bean without a null check.
 */
public class SQLUpdStmtPanel extends JPanel implements
		DWCPropertiesPage, ActionListener {

	private final String EDIT = "EDIT";

	private final String CLEAR = "CLEAR";

	protected JTextArea sqlText;

	protected JPanel buttons;

	protected JButton editButton;

	protected JButton clearButton;

	protected JPanel basePanel = null;

	protected JLabel sqlStmtLabel = null;

	private Vector sourceTables;

	private Warehouse warehouse;

	protected SQLUpdStep bean = null;

	protected Vector listeners = new Vector();

	/**
	 * Set up the panel
	 */
	public SQLUpdStmtPanel() {
		setLayout(new BorderLayout());
		setBorder(new EmptyBorder(10, 10, 10, 10));

		// assemble the basePanel
		basePanel = new JPanel(new BorderLayout());

		// assemble the sqlStmtLabel
		sqlStmtLabel = new JLabel(DVW1StringPool.get(235));
		sqlStmtLabel.setBorder(new EmptyBorder(0, 0, 10, 0));
		basePanel.add(sqlStmtLabel, BorderLayout.NORTH);

		// assemble the sqlText
		sqlText = new AssistArea(true);
		sqlText.setMargin(new Insets(0, 2, 0, 2));
		sqlText.setLineWrap(true);
		sqlText.setEditable(false);
		JScrollPane scroller = new JScrollPane(sqlText);
		scroller.setPreferredSize(new Dimension(20, 20));
		basePanel.add(scroller, BorderLayout.CENTER);

		basePanel.add(buildButtons(), BorderLayout.EAST);
		add(basePanel, BorderLayout.CENTER);
		sqlText.getAccessibleContext().setAccessibleName(
				DVW1StringPool.get(235));
	}

	/**
	 * Fetch the data for all the controls on this panel.
	 */
	public VWRC fetchData() {
		return new VWRC();
	}

	/**
	 * Populate the controls with the fetched data.
	 */
	public VWRC populateControlsWithFetchedData() {

		// When the bean is not in edit mode, an empty source table set, source column set or
		// target update column set shows an empty statement.
		String validSQLString = validateUpdStmt(bean.getUPDText());

		sqlText.setText(validSQLString);
		enableDisableButtons();

		return new VWRC();
	}

	/**
	 * Check to see if all the controls contain valid data.
	 */
	public VWRC isAbleToSave() {
		return new VWRC();
	}

	/**
	 * Save the data to the bean.
	 */
	public VWRC saveData() {
		//        Update the UPD stmt
		String curSqlText = sqlText.getText();
		// Whatever is displayed is stored: generated text, user-edited text, or an empty string
		// after Clear. The notice shown in a disabled text area for a changed bean is no
		// statement, so the bean keeps its own text then.
		if (sqlText.isEnabled())
			bean.setUPDText(curSqlText, true);

		return new VWRC();
	}

	/**
	 * Notify the panel that the state of the panel has changed. Display the
	 * selected step's step statement when the panel becomes visible.
	 */
	public void notifyPageChanged(boolean pageStatus) {
		// Only the page becoming visible is handled. Hiding the page changes nothing.
		if (pageStatus == true) {
			//	In edit mode the user may change the statement
			if (bean.getUPDEdited() == true) {
				editButton.setEnabled(false);
				clearButton.setEnabled(true);
				sqlText.setEnabled(true);
				sqlText.setEditable(true);
			} else {
				editButton.setEnabled(true);
				clearButton.setEnabled(false);
				sqlText.setEnabled(true);
				sqlText.setEditable(false);

				//	Generate the new UPD Stmt
				if (needUpdStmtUpdate() == true) {

					// A changed bean shows a fixed message instead of a statement and disables the
					// text area until the page is shown again.
					if (bean.isChanged() == true) {
						sqlText.setText(DVW1StringPool.get(236));
						sqlText.setEnabled(false);
						sqlText.setEditable(false);
					} else {
						String validSQLString = validateUpdStmt(bean
								.genUpdateStmt());
						sqlText.setText(validSQLString);
					}

				}
			} //else
		} //if
	}

	/**
	 * Set the bean.
	 */
	public void setBean(VWBean properties) {
		bean = (SQLUpdStep) properties;
	} // setBean

	/**
	 * Add a panel change listener
	 */
	public void addPanelChangeListener(PanelChangeListener pcl) {
		listeners.addElement(pcl);
	}

	/**
	 * Remove a panel change listener
	 */
	public void removePanelChangeListener(PanelChangeListener pcl) {
		listeners.removeElement(pcl);
	}

	/**
	 * Notify all listeners that the panel has changed
	 */
	public void firePanelChanged() {
		int size = listeners.size();
		PanelChangeListener pcl;
		// The listener count is read once before the loop, so listeners added during notification
		// are not called in this pass.
		for (int i = 0; i < size; ++i) {
			pcl = (PanelChangeListener) listeners.elementAt(i);
			pcl.panelChanged();
		}
	}

	/**
	 * Shut down and release all resources of the panel.
	 */
	public void shutdown() {
		// All references are dropped. Any later call on this panel throws NullPointerException.
		if (sqlText != null) {
			sqlText = null;
		}

		if (clearButton != null) {
			clearButton = null;
		}

		if (editButton != null) {
			editButton = null;
		}

		if (buttons != null) {
			buttons = null;
		}

		if (basePanel != null) {
			basePanel = null;
		}

		if (sqlStmtLabel != null) {
			sqlStmtLabel = null;
		}

		if (sourceTables != null) {
			sourceTables = null;
		}

		if (warehouse != null) {
			warehouse = null;
		}

		if (bean != null) {
			bean = null;
		}

		if (listeners != null) {
			listeners = null;
		}
	}

	/**
	 * Build up the Edit and Clear buttons panel.
	 */
	private JPanel buildButtons() {
		editButton = new JButton(DVWStringPool.get(1838));
		editButton.setMnemonic(DVWStringPool.getMnemonic(1838));
		editButton.setActionCommand(EDIT);
		editButton.addActionListener(this);

		clearButton = new JButton(DVWStringPool.get(1839));
		clearButton.setMnemonic(DVWStringPool.getMnemonic(1839));
		clearButton.setActionCommand(CLEAR);
		clearButton.addActionListener(this);

		JPanel panel = new JPanel();
		JPanel holder = new JPanel();
		holder.setBorder(new EmptyBorder(0, 10, 0, 0));
		// Four rows hold two buttons, so each button gets a quarter of the grid height and the
		// unused rows only add space below.
		holder.setLayout(new GridLayout(4, 1, 5, 5));
		holder.add(editButton);
		holder.add(clearButton);
		panel.setLayout(new BorderLayout());
		panel.add(holder, BorderLayout.NORTH);
		return panel;
	}

	/**
	 * Enable/Disable the edit and clear buttons based on the value of the
	 * parameters edited and sqltext.
	 */
	public void enableDisableButtons() {
		if (sqlText.getText().trim().length() > 0) {
			editButton.setEnabled(false);
			clearButton.setEnabled(true);
		} else {
			editButton.setEnabled(true);
			clearButton.setEnabled(false);
		}
		// The edit flag decides the final button states. When edited, only Clear is offered and
		// the text can be typed into.
		if (bean.getUPDEdited() == true) {

			editButton.setEnabled(false);
			clearButton.setEnabled(true);

			sqlText.setEditable(true);

		} else {
			editButton.setEnabled(true);
			clearButton.setEnabled(false);
			sqlText.setEditable(false);
		} //else
	}

	/**
	 * This method gets called when one of the buttons is pressed.
	 */
	public void actionPerformed(ActionEvent e) {
		String action = e.getActionCommand();
		if (action.equals(EDIT)) {
			askForEdit();
		} else if (action.equals(CLEAR)) {
			clearSQL();
		} //if
	}

	/**
	 * Ask the user whether to switch to edit mode
	 */
	private void askForEdit() {

		ErrorHandler errorHandler = new ErrorHandler();
		String question = DVW1StringPool.get(237);
		String rc = errorHandler.doQuestion(getDialog().getParentFrame(),
				getDialog(),
				25165828L, question);

		// Only the "OK_RETRY" answer switches to edit mode. Any other answer leaves the statement
		// read-only.
		if (rc.equals("OK_RETRY")) {
			bean.setUPDEdited(true);

			enableDisableButtons();
		} //if
	}

	/**
	 * Method clear
	 */
	private void clearSQL() {

		// Clearing also leaves edit mode, so the next time the page becomes visible the statement
		// can be generated again.
		sqlText.setText("");
		sqlText.setEditable(false);
		bean.setUPDEdited(false);

		enableDisableButtons();
	}

	/**
	 * Walks up the parent chain and returns null when the panel is not inside a CommonDialog.
	 * askForEdit therefore requires an enclosing CommonDialog.
	 */
	private CommonDialog getDialog() {
		Component c = this;

		while (c != null) {
			if (c instanceof CommonDialog) {
				return (CommonDialog) c;
			}
			c = c.getParent();
		}

		return null;
	}

	/**
	 * A statement is generated only when the step has at least one source table and one target
	 * table.
	 */
	public boolean needUpdStmtUpdate() {
		if ((bean.getSourceTableNumber() > 0) && (bean.getTargetTableNumber() > 0))
			return bean.isAbleToGenerateUpdStmt();
		else
			return false;
	}

	private String validateUpdStmt(String updStmt) {
		// To handle the case when the user has edited UPD stmt
		// but then changed the steps/join types etc. in the flow
		if (bean.getUPDEdited()) {
			// User-edited text is returned unchanged so that later changes to the flow do not
			// blank it out.
			return updStmt;
		} else {
			// Parameters 0, 2 and 13 must hold a Vector and two Hashtables. Any other type fails
			// the cast, and a null fails on size().
			Vector srcTabSet = (Vector) bean.getParamValueAt(0);
			Hashtable srcColSet = (Hashtable) bean.getParamValueAt(2);
			Hashtable targetUpdColumnDetails = (Hashtable) bean.getParamValueAt(SQLUpdStep.KEYMAP);
			if (srcTabSet.size() == 0 || targetUpdColumnDetails.size() == 0
					|| srcColSet.size() == 0) {
				return "";
			} else {
				return updStmt;
			}
		}
	}
}
