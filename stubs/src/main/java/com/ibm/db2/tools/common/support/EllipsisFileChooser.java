/* Stand-in for the tool library's file chooser: a plain JFileChooser with a title setter. */
package com.ibm.db2.tools.common.support;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

public class EllipsisFileChooser extends JFileChooser
{
    public EllipsisFileChooser(JFrame owner)
    {
    }

    public void setTitle(String title)
    {
        setDialogTitle(title);
    }
}
