/* Stand-in for the Control Center's message box: shows a text (or a command's result) with the buttons and icon chosen by style bits, and hands the answer to a ResultProcessor. */
package common;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import com.ibm.db2.tools.common.ResultProcessor;
import com.ibm.db2.tools.conn.CommonContext;

public class MessageDialog
{
    /** Style bits: a Cancel button besides OK. */
    static final long CANCEL = 4L;
    /** Style bits: error icon. */
    static final long ERROR = 16L;
    /** Style bits: warning icon. */
    static final long WARNING = 0x800000L;
    /** Style bits: OK answers "OK_RETRY" instead of "OK". */
    static final long OK_RETRY = 0x1000000L;

    public MessageDialog(Component parent, long style, String title, String text, ResultProcessor processor, boolean modal)
    {
        show(parent, style, title, text, modal, processor, this);
    }

    public MessageDialog(Component parent, CommonContext context, long style, ResultProcessor processor, boolean modal, Object source)
    {
        show(parent, style, null, context.toString(), modal, processor, source);
    }

    static String show(Component parent, long style, String text, boolean modal, ResultProcessor processor, Object source)
    {
        return show(parent, style, null, text, modal, processor, source);
    }

    /**
     * Shows the box. The answer is "OK" (or "OK_RETRY" with that bit) or "CANCEL" (also when the box
     * is closed); a modal box returns it, and the processor (if any) gets it with the source.
     */
    static String show(Component parent, long style, String title, String text, boolean modal,
                       final ResultProcessor processor, final Object source)
    {
        int type = (style & ERROR) != 0 ? JOptionPane.ERROR_MESSAGE
                 : (style & WARNING) != 0 ? JOptionPane.WARNING_MESSAGE
                 : JOptionPane.INFORMATION_MESSAGE;
        int options = (style & CANCEL) != 0 ? JOptionPane.OK_CANCEL_OPTION : JOptionPane.DEFAULT_OPTION;
        final String okAnswer = (style & OK_RETRY) != 0 ? "OK_RETRY" : "OK";
        final JOptionPane pane = new JOptionPane(text, type, options);
        JDialog dialog = pane.createDialog(parent,
            (title == null || title.length() == 0) ? UIManager.getString("OptionPane.messageDialogTitle") : title);
        dialog.setModal(modal);
        if (!modal)
        {
            pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, new PropertyChangeListener()
            {
                public void propertyChange(PropertyChangeEvent e)
                {
                    if (processor != null)
                        processor.processResult(source, answer(pane.getValue(), okAnswer));
                }
            });
            dialog.setVisible(true);
            return null;
        }
        dialog.setVisible(true);
        dialog.dispose();
        String answer = answer(pane.getValue(), okAnswer);
        if (processor != null)
            processor.processResult(source, answer);
        return answer;
    }

    private static String answer(Object value, String okAnswer)
    {
        return Integer.valueOf(JOptionPane.OK_OPTION).equals(value) ? okAnswer : "CANCEL";
    }
}
