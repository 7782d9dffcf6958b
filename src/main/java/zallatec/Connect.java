/*
 * A navigator action that shows a logon dialog for a Warehouse, connects on a background command
 * thread and reacts to the result. ConnectDialog disables its parent frame while it is open. It
 * enables OK only while both the user ID and the password are non-empty. On OK it runs
 * warehouse.connectToDatabase in a DDDCommandThread. LogonListener then either re-enables the
 * parent, closes the dialog and may open the launchpad, or reports the returned VWRC. Cancel or
 * closing the window re-enables the parent and closes a given WarehouseCenter that is still
 * unconnected.
 */
package zallatec;

import com.ibm.db2.tools.common.AssistField;
import com.ibm.db2.tools.common.AssistPassword;
import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.UIButtonbarLayout;
import com.ibm.db2.tools.common.VariableGridLayout;
import com.ibm.db2.tools.conn.UserInfo;

import common.CommandThreadListener;
import common.ErrorHandler;

import zallatec_com.VWRC;

import zallatec_ddd.DDDCommandThread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import navigator.NavAction;
import navigator.NavObject;
import navigator.NavStringPool;
import navigator.NavigatorRegistry;
import navigator.ToolsSettings;

public class Connect extends NavAction
{

	Connect(String key)
	{
		super(key);
	}

	/**
	 * The four-argument constructor shows the dialog itself and then checks for a missing hostname
	 * or control database, so no setVisible call is needed here.
	 */
	public void launchDialog(WarehouseCenter parentFrame, Warehouse warehouse)
	{
		new ConnectDialog(this, parentFrame, warehouse, parentFrame);
	}

	/**
	 * Uses the three-argument constructor, which leaves warehouseCenter null, so the settings
	 * check is skipped and cancelling closes no center.
	 */
	public void actionPerformed(java.awt.event.ActionEvent actionEvent, NavObject object, NavObject[] array, JFrame parent)
	{
		Warehouse warehouse = (Warehouse)object;

		/// create and display the logon dialog
		ConnectDialog dlg = new ConnectDialog(this, parent, warehouse);
		dlg.setVisible(true);
	}

	/**
		A listener for the logon command thread.

		@pre dialog != null
	*/
	class LogonListener implements CommandThreadListener
	{
        /**
         * Both are fixed at construction; dialog is re-enabled and closed on success and is the
         * parent for error display on failure.
         */
        ConnectDialog		dialog;
		WarehouseCenter	warehouseCenter;
		LogonListener(ConnectDialog dialog, WarehouseCenter warehouseCenter)		{ this.dialog = dialog; this.warehouseCenter = warehouseCenter; }
		/**
		 * The parent is re-enabled before the dialog closes, and only then is the launchpad
		 * setting checked.
		 */
		public void commandThreadSuccess(Object v)
		{
			dialog.enableParent();
			dialog.close();
			bringUpLaunchpadConditionally();
		}
		/**
		 * A warning changes nothing, so the dialog stays open.
		 */
		public void commandThreadWarning(Object v)	{ }
		public void commandThreadFailure(Object v)
		{
			// The failure value is cast to VWRC and shown against the dialog, which stays open so
			// the user can try again.
			VWRC rc = (VWRC)v;
			ErrorHandler.handleError(dialog, rc);
		}
		/**
			Bring up the Launchpad dialog if the launchpad start
			setting is not set, or equals LaunchpadDialog.ShowAtStartup.
		*/
        public void bringUpLaunchpadConditionally()
        {
			// The registry tool is cast to ToolsSettings only to read the launchpad start setting.
			NavigatorRegistry reg = NavigatorRegistry.getSingleInstance();
			ToolsSettings dcts = (ToolsSettings)reg.getTool(7);
			String setting = dcts.getWarehouseCenterLaunchpadStart();
			if (setting == null || setting.equals(LaunchpadDialog.ShowAtStartup))
			{
				new LaunchpadDialog(this.warehouseCenter);
			}
        }
	}

	/** constrols the logon dialog.
	*/
	static class ConnectDialog extends CommonDialog implements ActionListener, DocumentListener, WindowListener
	{
		/**
		 * Both fields have document listeners that keep OK enabled only while neither is empty.
		 */
		AssistField userId;
		private AssistPassword password;

		Warehouse		warehouse;

		/**
		 * Action command of the Advanced button, which opens LogonSettingsDialog.
		 */
		private final String ADVANCED = "ADVANCED";

		private JFrame parentFrame;
		/**
		 * Stays null unless the four-argument constructor was used; cancelLogon and the settings
		 * check both skip a null center.
		 */
		private WarehouseCenter warehouseCenter; // center being logged on to
		private final Connect connect;

		/** creates the dialog for the given center and shows it.
			@pre warehouse != null
		*/
		ConnectDialog(Connect connect_, JFrame parentFrame, Warehouse warehouse, WarehouseCenter warehouseCenter)
		{
			// The three-argument constructor builds the whole dialog; this one then records the
			// center, shows and raises the dialog, and checks the settings only once the dialog is
			// visible.
			this(connect_, parentFrame, warehouse);
			this.warehouseCenter = warehouseCenter;
			setVisible(true);
			toFront();
			checkInitialEmptySettings();
		}

		/** constrols the logon dialog.
		*/
		ConnectDialog(Connect connect_, JFrame parentFrame, Warehouse warehouse)
		{
			super(parentFrame, DVWStringPool.get(1856), false, 1L);
			connect = connect_;
			this.parentFrame = parentFrame;
			// disable parent frame
			disableParent();
			buttonPanel.setLayout(new UIButtonbarLayout());

			///// OK button
			JButton ok = new JButton(DVWStringPool.get(113));
			ok.setActionCommand("OK");
			putButton("OK", ok);
			buttonPanel.add(ok);

			///// Cancel button
			JButton cans = new JButton(DVWStringPool.get(114));
			putButton("Cancel", cans);
			cans.setActionCommand("Cancel");
			buttonPanel.add(cans);

			///// ADVANCED button
			JButton adva = new JButton(DVWStringPool.get(876));
			adva.setActionCommand(ADVANCED);
			adva.setMnemonic(NavStringPool.getMnemonicCode(418));
			putButton(ADVANCED, adva);
			buttonPanel.add(adva);

			///// help button
			JButton help = new JButton(DVWStringPool.get(115));
			putButton("Help", help);
			help.setActionCommand("Help");
			buttonPanel.add(help);

			JLabel j1 = new JLabel(NavStringPool.get(516));
			JLabel j2 = new JLabel(NavStringPool.get(161));

			this.warehouse = warehouse;

			////// content panel
			JPanel p = new JPanel();
			p.setBorder(new EmptyBorder(5,5,5,5));
			// Two rows of label and field, with only the field column (1) widening when the dialog
			// is resized.
			VariableGridLayout gl =
				new VariableGridLayout(2,2,5,5);
			gl.setColumnExpandable(1);
			p.setLayout(gl);
			userId = new AssistField();
			password = new AssistPassword();
			p.add(j1);
			p.add(userId);
			p.add(j2);
			p.add(password);
			j1.setLabelFor(userId);
			j2.setLabelFor(password);
			userId.getDocument().addDocumentListener(this);
			password.getDocument().addDocumentListener(this);

			// The default button starts as 2L; insertUpdate and removeUpdate switch it to 4L while
			// information is missing.
			setDefaultButton(2L);
			// OK starts enabled only if both fields already hold text.
			getButton("OK").setEnabled(! missingInfo());

			setClient(p);
			addButtonsActionListener(this);
			pack();

			setDefaultFocusComponent(userId);
			
			// Closing through the window's close control goes through cancelLogon, the same as the
			// Cancel button.
			addWindowListener(
				new WindowListener()
				{
                    // cancel logon if dialog is closed using X
				    public void windowClosing(WindowEvent e)
                    {
						cancelLogon();
                    }
                    public void windowActivated(WindowEvent e)
                    {
                    }
                    public void windowDeactivated(WindowEvent e)
                    {
                    }
                    public void windowClosed(WindowEvent e)
                    {
                    }
                    public void windowOpened(WindowEvent e)
                    {
                    }
                    public void windowDeiconified(WindowEvent e)
                    {
                    }
                    public void windowIconified(WindowEvent e)
                    {
                    }
				}
			);
		}
		
        /**
         * With no center there is nothing to check; a null or empty hostname or control database
         * opens LogonSettingsDialog so that it can be filled in before logging on.
         */
        private void checkInitialEmptySettings()
        {
			if (warehouseCenter == null)
			{
				return;
			}
			if (warehouseCenter.getHostname() == null ||
				warehouseCenter.getHostname().equals("") ||
				warehouseCenter.getControlDB() == null ||
				warehouseCenter.getControlDB().equals(""))
            {
				new LogonSettingsDialog(this);
            }
        }

		private void disableParent()
		{
			parentFrame.setEnabled(false);
		}
		private void enableParent()
		{
			parentFrame.setEnabled(true);
		}

		public void actionPerformed(ActionEvent e)
		{
			// OK reads the current text of both fields at the moment it is pressed.
			if (e.getActionCommand().equals("OK"))
			{
				doLogon(userId.getText(), password.getText());
			}
			else
			if (e.getActionCommand().equals(ADVANCED))
			{
				new LogonSettingsDialog(this);
			}
			else
			if (e.getActionCommand().equals("Cancel"))
			{
				// cancelLogon runs first, then CommonDialog handles the Cancel command itself.
				cancelLogon();
				super.actionPerformed(e);
			}
			else
			if (e.getActionCommand().equals("Help"))
			{
				super.actionPerformed(e);
			}
		}
        private void cancelLogon()
        {
			enableParent();
            // if the logon did not connect, close and drop the center

			if (warehouseCenter != null)
			{
				if (! warehouseCenter.getWarehouse().isConnected())
				{
					warehouseCenter.close();
					warehouseCenter = null;
				}
			}
        }

		/**
		 * LogonListener is an inner class of Connect, so it is created through the stored connect
		 * instance; the connection call runs in the command thread and its VWRC goes to that
		 * listener.
		 */
		private void doLogon(final String userId, final String password)
		{
			final UserInfo userInfo = new UserInfo(userId, password);
			final LogonListener listener = connect.new LogonListener(this, this.warehouseCenter);
			/// connect in a command thread; the listener handles the result
			DDDCommandThread logThread = new DDDCommandThread(listener, this)
			{
				public VWRC executeCommand()
				{
					return warehouse.connectToDatabase(userInfo);
				}
			};
			// Both progress message texts are empty strings.
			logThread.setProgressMsg("", "");
			logThread.start();
		}

		public void changedUpdate(DocumentEvent e)		{ }
		public void insertUpdate(DocumentEvent e)
		{
			getButton("OK").setEnabled(! missingInfo());
			// The default button becomes 4L while a field is empty and goes back to 2L once both
			// fields have text.
			setDefaultButton(missingInfo() ? 4L : 2L);
		}
		public void removeUpdate(DocumentEvent e)
		{
			getButton("OK").setEnabled(! missingInfo());
			setDefaultButton(missingInfo() ? 4L : 2L);
		}
		public boolean missingInfo()
		{
			// The password is read as characters and wrapped in a String only to test its length;
			// for example user "a" with an empty password gives true, so OK is disabled.
			String pwd = new String(password.getPassword());
			return (userId.getText().length()  == 0
				|| pwd.length() == 0);
		}
		public void windowActivated(WindowEvent e) { }
		public void windowClosed(WindowEvent e) { }
        public void windowClosing(WindowEvent e) { cancelLogon(); }
		public void windowDeactivated(WindowEvent e) { }
		public void windowDeiconified(WindowEvent e) { }
		public void windowIconified(WindowEvent e) { }
		public void windowOpened(WindowEvent e) { }
	}
}
