/* Stand-in for the tool library's window listener of its dialogs and frames: every method does nothing until a window overrides it. */
package com.ibm.db2.tools.common;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public interface CommonWindowListener extends WindowListener
{
    default void windowOpened(WindowEvent e) { }
    default void windowClosing(WindowEvent e) { }
    default void windowClosed(WindowEvent e) { }
    default void windowIconified(WindowEvent e) { }
    default void windowDeiconified(WindowEvent e) { }
    default void windowActivated(WindowEvent e) { }
    default void windowDeactivated(WindowEvent e) { }
}
