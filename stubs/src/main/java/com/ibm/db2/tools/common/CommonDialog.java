/* Stand-in for the tool library's standard dialog: a JDialog with an info line, a client area and a button bar holding the standard buttons chosen by bits (2 = OK, 4 = Cancel, 8 = Help; 1 = none). */
package com.ibm.db2.tools.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class CommonDialog extends javax.swing.JDialog implements ActionListener, CommonWindowListener
{
    protected JPanel buttonPanel = new JPanel(new UIButtonbarLayout());

    private Hashtable buttons = new Hashtable();
    private JLabel infoLine = new JLabel();
    private Container client;
    private Component defaultFocus;

    /** Presses Cancel on Escape in the components it is added to. */
    private KeyListener escapeListener = new KeyAdapter()
    {
        public void keyPressed(KeyEvent e)
        {
            JButton cancel = getButton("Cancel");
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE && cancel != null && cancel.isEnabled())
                cancel.doClick();
        }
    };

    public CommonDialog(Frame parent, String title, boolean modal, long buttonBits)
    {
        super(parent, title, modal);
        build(buttonBits);
    }

    public CommonDialog(Dialog parent, String title, boolean modal, long buttonBits)
    {
        super(parent, title, modal);
        build(buttonBits);
    }

    private void build(long buttonBits)
    {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        buttonPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        infoLine.setBorder(new EmptyBorder(5, 5, 0, 5));
        infoLine.setVisible(false);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(infoLine, BorderLayout.NORTH);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        if ((buttonBits & 2L) != 0)
            addStandardButton("OK", UIManager.getString("OptionPane.okButtonText"));
        if ((buttonBits & 4L) != 0)
            addStandardButton("Cancel", UIManager.getString("OptionPane.cancelButtonText"));
        if ((buttonBits & 8L) != 0)
            addStandardButton("Help", UIManager.getString("FileChooser.helpButtonText"));
        addWindowListener(this);
        addWindowListener(new WindowAdapter()
        {
            public void windowOpened(WindowEvent e)
            {
                if (defaultFocus != null)
                    defaultFocus.requestFocusInWindow();
            }
        });
    }

    private void addStandardButton(String command, String text)
    {
        JButton button = new JButton(text);
        button.setActionCommand(command);
        putButton(command, button);
        buttonPanel.add(button);
    }

    public void putButton(String key, JButton button)
    {
        buttons.put(key, button);
    }

    public JButton getButton(String key)
    {
        return (JButton)buttons.get(key);
    }

    /** The standard button of the given bit (2 = OK, 4 = Cancel, 8 = Help). */
    public JButton getButton(long buttonBit)
    {
        return getButton(buttonKey(buttonBit));
    }

    public void setDefaultButton(long buttonBit)
    {
        getRootPane().setDefaultButton(getButton(buttonBit));
    }

    private static String buttonKey(long buttonBit)
    {
        if (buttonBit == 2L)
            return "OK";
        if (buttonBit == 4L)
            return "Cancel";
        if (buttonBit == 8L)
            return "Help";
        return "";
    }

    public void addButtonsActionListener(ActionListener l)
    {
        for (Enumeration e = buttons.elements(); e.hasMoreElements(); )
            ((JButton)e.nextElement()).addActionListener(l);
    }

    public void addButtonsActionListener(ActionListener l, String key)
    {
        JButton button = getButton(key);
        if (button != null)
            button.addActionListener(l);
    }

    public void removeButtonsActionListener(ActionListener l)
    {
        for (Enumeration e = buttons.elements(); e.hasMoreElements(); )
            ((JButton)e.nextElement()).removeActionListener(l);
    }

    public void setClient(Container c)
    {
        if (client != null)
            getContentPane().remove(client);
        client = c;
        getContentPane().add(c, BorderLayout.CENTER);
    }

    protected JPanel getPanel()
    {
        return new JPanel();
    }

    public void setInfoLineText(String text)
    {
        infoLine.setText(text);
        infoLine.setVisible(text != null && text.length() > 0);
    }

    /** Help files are not shipped, so the help topic is not kept. */
    public void setHelp(String helpFile, String topic)
    {
    }

    /** Help files are not shipped, so the help panel is not kept. */
    public void setHelpPanelID(int id)
    {
    }

    public void setDefaultFocusComponent(Component c)
    {
        defaultFocus = c;
    }

    /** The component gets the focus on opening only when use is true. */
    public void setDefaultFocusComponent(Component c, boolean use)
    {
        if (use)
            setDefaultFocusComponent(c);
    }

    /** Escape in the component or its children presses Cancel. */
    public void addKeyListenerToComponent(Component c)
    {
        c.addKeyListener(escapeListener);
        if (c instanceof Container)
        {
            Component[] children = ((Container)c).getComponents();
            for (int i = 0; i < children.length; i++)
                addKeyListenerToComponent(children[i]);
        }
    }

    public void removeKeyListenerFromComponent(Component c)
    {
        c.removeKeyListener(escapeListener);
        if (c instanceof Container)
        {
            Component[] children = ((Container)c).getComponents();
            for (int i = 0; i < children.length; i++)
                removeKeyListenerFromComponent(children[i]);
        }
    }

    /** The frame this dialog belongs to, through its owners; null if there is none. */
    public JFrame getParentFrame()
    {
        Window w = getOwner();
        while (w != null && !(w instanceof Frame))
            w = w.getOwner();
        return w instanceof JFrame ? (JFrame)w : null;
    }

    public void close()
    {
        setVisible(false);
        dispose();
    }

    /** Cancel closes the dialog; subclasses handle the other buttons. */
    public void actionPerformed(ActionEvent e)
    {
        if ("Cancel".equals(e.getActionCommand()))
            close();
    }
}
