/* Stand-in for the SQL assistant's expression builder: a dialog that edits an SQL expression over offered columns. */
package com.ibm.sqlassist.view;

import com.ibm.db2.tools.common.CommonDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import navigator.NavStringPool;

public class ExpressionBuilderDialog extends CommonDialog
{
    private static ImageIcon confirmIcon = null;

    private JList columns = new JList();
    private JTextArea text = new JTextArea(6, 40);
    private String expression = null;

    /**
     * The columns on the left (a double click puts one into the expression), the expression on the
     * right. The dialog is always modal, as its caller reads the expression when setVisible
     * returns; the flag is not used.
     */
    public ExpressionBuilderDialog(JFrame owner, boolean modal)
    {
        super(owner, NavStringPool.get(9800), true, 6L);
        getButton(2L).setIcon(confirmIcon);
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.add(new JScrollPane(columns), BorderLayout.WEST);
        panel.add(new JScrollPane(text), BorderLayout.CENTER);
        setClient(panel);
        columns.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                if (e.getClickCount() == 2 && columns.getSelectedValue() != null)
                    text.replaceSelection(columns.getSelectedValue().toString());
            }
        });
        addButtonsActionListener(this);
    }

    public static void setEntryConfirmButtonIcon(ImageIcon icon)
    {
        confirmIcon = icon;
    }

    public void populateColumnSelector(Vector columns)
    {
        this.columns.setListData(columns);
        pack();
    }

    public void updateAndSetExpression(String expression)
    {
        text.setText(expression);
    }

    /** the expression as OK left it; null after Cancel */
    public String getExpression()
    {
        return expression;
    }

    public void actionPerformed(ActionEvent e)
    {
        if ("OK".equals(e.getActionCommand()))
        {
            expression = text.getText();
            close();
        }
        else
            super.actionPerformed(e);
    }
}
