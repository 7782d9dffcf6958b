package zallatec;

import common.ErrorHandler;

import zallatec_com.VWRC;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * A modeler window: the canvas (with its palette, which the subclass adds), below it the name of
 * the object chosen, and a menu to save. Closing saves; when the save fails, the window stays.
 */
public class ModelerFrame extends JFrame
{
    protected ModelerCanvas canvas;
    private JLabel stepName = new JLabel(" ");

    public ModelerFrame(String title)
    {
        super(title);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                if (!save().hasError())
                    dispose();
            }
        });
        JMenu menu = new JMenu(DVWStringPool.get(9704));
        menu.setMnemonic(DVWStringPool.getMnemonic(9704));
        JMenuItem save = new JMenuItem(DVWStringPool.get(9705));
        save.setMnemonic(DVWStringPool.getMnemonic(9705));
        save.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK));
        save.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                save();
            }
        });
        menu.add(save);
        JMenuBar bar = new JMenuBar();
        bar.add(menu);
        setJMenuBar(bar);
        getContentPane().add(stepName, BorderLayout.SOUTH);
    }

    public ModelerCanvas getCanvas()
    {
        return canvas;
    }

    /** shows the name of the object chosen */
    public void setStepName(String name)
    {
        stepName.setText(name);
    }

    /** stores the model; tells the user what went wrong */
    public VWRC save()
    {
        VWRC rc = ((ProcessNetworkModel)canvas.getModel()).save();
        if (rc.hasError())
            ErrorHandler.handleError(this, rc);
        return rc;
    }
}
