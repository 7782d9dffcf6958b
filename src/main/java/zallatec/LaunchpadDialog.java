package zallatec;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.UIButtonbarLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import navigator.NavStringPool;
import navigator.NavigatorRegistry;
import navigator.ToolsSettings;

/**
 * The launchpad shown after logon: a short text and a check box that decides whether it shows
 * after the next logons too.
 */
public class LaunchpadDialog extends CommonDialog implements ActionListener, ItemListener
{
	/** Launchpad start setting that shows the launchpad after logon. */
	public static final String ShowAtStartup = "1";
	/** Launchpad start setting that keeps it from showing. */
	static final String DontShowAtStartup = "0";

	private JCheckBox showAtStartup;

	/** creates the launchpad and shows it. */
	public LaunchpadDialog(WarehouseCenter center)
	{
		super(center, DVWStringPool.get(9205), false, 1L);

		CommonTrace trc = null;
		if (CommonTrace.isTrace())
			trc = CommonTrace.create("zallatec", "LaunchpadDialog", this,
			                         "LaunchpadDialog(WarehouseCenter center)", new Object[] {center});

		buttonPanel.setLayout(new UIButtonbarLayout());
		JButton close = new JButton(NavStringPool.get(325));
		close.setActionCommand("Close");
		putButton("Close", close);
		buttonPanel.add(close);

		JPanel p = new JPanel(new BorderLayout(5, 5));
		p.setBorder(new EmptyBorder(5, 5, 5, 5));
		JTextArea text = new JTextArea(DVWStringPool.get(9206), 4, 40);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		text.setEditable(false);
		text.setOpaque(false);
		p.add("Center", text);
		showAtStartup = new JCheckBox(DVWStringPool.get(9207), true);
		showAtStartup.setMnemonic(DVWStringPool.getMnemonic(9207));
		showAtStartup.addItemListener(this);
		p.add("South", showAtStartup);

		setClient(p);
		addButtonsActionListener(this);
		pack();
		setVisible(true);

		CommonTrace.exit(trc);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("Close"))
			close();
		else
			super.actionPerformed(e);
	}

	/** writes the launchpad start setting as the check box says. */
	public void itemStateChanged(ItemEvent e)
	{
		ToolsSettings ts = (ToolsSettings)NavigatorRegistry.getSingleInstance().getTool(7);
		ts.setWarehouseCenterLaunchpadStart(showAtStartup.isSelected() ? ShowAtStartup : DontShowAtStartup);
	}
}
