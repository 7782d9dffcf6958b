/* Stand-in for the SQL assistant's expression builder: a dialog that edits an SQL expression over offered columns. */
package com.ibm.sqlassist.view;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class ExpressionBuilderDialog extends JDialog
{
    public ExpressionBuilderDialog(JFrame owner, boolean modal)
    {
        super(owner, modal);
    }

    // PENDING steps
    public static void setEntryConfirmButtonIcon(ImageIcon icon)
    {
    }

    // PENDING steps
    public void populateColumnSelector(Vector columns)
    {
    }

    // PENDING steps
    public void updateAndSetExpression(String expression)
    {
    }

    // PENDING steps
    public String getExpression()
    {
        return null;
    }
}
