package zallatec;

import com.ibm.db2.tools.common.AssistField;
import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.VariableGridLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import navigator.NavigatorRegistry;
import navigator.ToolsSettings;

/**
 * The logon settings: host name of the warehouse server, control database and service, kept in
 * the tools settings. OK saves them, and the center's warehouse takes them for the next logon;
 * Cancel leaves them as they are.
 */
public class LogonSettingsDialog extends CommonDialog implements ActionListener
{
	private Connect.ConnectDialog connectDialog;
	private AssistField hostname;
	private AssistField controlDB;
	private AssistField service;

	/** creates the modal dialog over the logon dialog and shows it. */
	LogonSettingsDialog(Connect.ConnectDialog connectDialog)
	{
		super(connectDialog, DVWStringPool.get(9201), true, 14L);

		CommonTrace trc = null;
		if (CommonTrace.isTrace())
			trc = CommonTrace.create("zallatec", "LogonSettingsDialog", this,
			                         "LogonSettingsDialog(ConnectDialog connectDialog)", new Object[] {connectDialog});

		this.connectDialog = connectDialog;
		ToolsSettings ts = (ToolsSettings)NavigatorRegistry.getSingleInstance().getTool(7);
		hostname = new AssistField();
		hostname.setText(ts.getWarehouseCenterHostname());
		controlDB = new AssistField();
		controlDB.setText(ts.getWarehouseCenterControlDB());
		service = new AssistField();
		service.setText(ts.getWarehouseCenterService());

		JPanel p = new JPanel();
		p.setBorder(new EmptyBorder(5, 5, 5, 5));
		VariableGridLayout gl = new VariableGridLayout(3, 2, 5, 5);
		gl.setColumnExpandable(1);
		p.setLayout(gl);
		addField(p, 9202, hostname);
		addField(p, 9203, controlDB);
		addField(p, 9204, service);

		setClient(p);
		setDefaultButton(2L);
		addButtonsActionListener(this);
		pack();
		setDefaultFocusComponent(hostname);
		setVisible(true);

		CommonTrace.exit(trc);
	}

	private void addField(JPanel p, int labelId, AssistField field)
	{
		JLabel label = new JLabel(DVWStringPool.get(labelId));
		label.setDisplayedMnemonic(DVWStringPool.getMnemonic(labelId));
		label.setLabelFor(field);
		field.setColumns(20);
		p.add(label);
		p.add(field);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("OK"))
		{
			save();
			close();
		}
		else
		{
			super.actionPerformed(e);
		}
	}

	/**
	 * Writes the settings, and gives the center a warehouse built from them when the logon
	 * dialog is logging on to the center's warehouse.
	 */
	private void save()
	{
		CommonTrace trc = null;
		if (CommonTrace.isTrace())
			trc = CommonTrace.create("zallatec", "LogonSettingsDialog", this, "save()");

		String host = hostname.getText().trim();
		String db = controlDB.getText().trim();
		String svc = service.getText().trim();
		ToolsSettings ts = (ToolsSettings)NavigatorRegistry.getSingleInstance().getTool(7);
		ts.setWarehouseCenterHostname(host);
		ts.setWarehouseCenterControlDB(db);
		ts.setWarehouseCenterService(svc);

		WarehouseCenter center = WarehouseCenter.getSingleInstance();
		if (center != null && connectDialog.warehouse == center.getWarehouse())
		{
			center.setLogonSettings(host, db, svc);
			connectDialog.warehouse = center.getWarehouse();
		}

		CommonTrace.exit(trc);
	}
}
