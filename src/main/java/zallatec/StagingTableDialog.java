/*
 * Collects five yes-or-no choices and a capture schema, starting from values the caller passes in,
 * and records whether OK ended the dialog. The caller shows it, then reads getCommandExecuted and
 * the getters. setVisible resets the command each time the dialog is shown and only the OK action
 * sets it, so closing any other way reports Cancel.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * The CCD properties of a staging table: condensed or complete, registered as an external or an
 * internal replication source (with the capture schema), unit-of-work columns. It is modal;
 * after setVisible, getCommandExecuted tells whether OK closed it ("OK") or not ("Cancel").
 */
public class StagingTableDialog extends CommonDialog
{
    private JCheckBox condensed = box(9805);
    private JCheckBox complete = box(9806);
    private JCheckBox registerExt = box(9807);
    private JCheckBox registerInt = box(9808);
    private JCheckBox uowColumns = box(9809);
    private JComboBox captureSchema;
    /**
     * Reset on each showing, so a reused dialog doesn't report an earlier OK.
     */
    private String command = "Cancel";

    public StagingTableDialog(JFrame frame, boolean condensed, boolean complete, boolean registerExt, boolean registerInt, boolean uowColumns, String captureSchema, Vector captureSchemas)
    {
        super(frame, DVWStringPool.get(9811), true, 14L);
        this.condensed.setSelected(condensed);
        this.complete.setSelected(complete);
        this.registerExt.setSelected(registerExt);
        this.registerInt.setSelected(registerInt);
        this.uowColumns.setSelected(uowColumns);
        // The given schema is selected only when non-empty; otherwise the combo keeps the
        // selection Swing gives a new combo, its first item if any.
        this.captureSchema = new JComboBox(captureSchemas);
        if (captureSchema != null && captureSchema.length() > 0)
            this.captureSchema.setSelectedItem(captureSchema);
        JLabel label = new JLabel(DVWStringPool.get(9810));
        label.setDisplayedMnemonic(DVWStringPool.getMnemonic(9810));
        label.setLabelFor(this.captureSchema);

        // One column with as many rows as components and 5-pixel gaps, the label directly above
        // its combo.
        JPanel panel = new JPanel(new GridLayout(0, 1, 5, 5));
        panel.setBorder(new EmptyBorder(10, 10, 10, 10));
        panel.add(this.condensed);
        panel.add(this.complete);
        panel.add(this.registerExt);
        panel.add(this.registerInt);
        panel.add(this.uowColumns);
        panel.add(label);
        panel.add(this.captureSchema);
        setClient(panel);
        addButtonsActionListener(this);
        setDefaultButton(2L);
        pack();
    }

    /**
     * Label and mnemonic come from the same string-pool id.
     */
    private static JCheckBox box(int id)
    {
        JCheckBox box = new JCheckBox(DVWStringPool.get(id));
        box.setMnemonic(DVWStringPool.getMnemonic(id));
        return box;
    }

    public void setVisible(boolean visible)
    {
        if (visible)
            command = "Cancel";
        super.setVisible(visible);
    }

    public void actionPerformed(ActionEvent e)
    {
        // command is set before close so the caller reads OK once the modal dialog returns; other
        // commands go to the CommonDialog handling and leave Cancel.
        if ("OK".equals(e.getActionCommand()))
        {
            command = "OK";
            close();
        }
        else
            super.actionPerformed(e);
    }

    public String getCommandExecuted()
    {
        return command;
    }

    public boolean getCondensed()
    {
        return condensed.isSelected();
    }

    public boolean getComplete()
    {
        return complete.isSelected();
    }

    public boolean getRegisterExt()
    {
        return registerExt.isSelected();
    }

    public boolean getRegisterInt()
    {
        return registerInt.isSelected();
    }

    public boolean getUOWColumns()
    {
        return uowColumns.isSelected();
    }

    /**
     * Null when the combo has no items.
     */
    public String getCaptureSchema()
    {
        return (String)captureSchema.getSelectedItem();
    }
}
