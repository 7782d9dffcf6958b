/* Stand-in for the Control Center's error handler: shows a command's result text in a message box, or asks a question. */
package common;

import java.awt.Component;

import com.ibm.db2.tools.conn.CommonContext;

public class ErrorHandler
{
    public static void handleError(Component parent, CommonContext context)
    {
        MessageDialog.show(parent, MessageDialog.ERROR, context.toString(), true, null, null);
    }

    public static void handleWarning(Component parent, CommonContext context)
    {
        MessageDialog.show(parent, MessageDialog.WARNING, context.toString(), true, null, null);
    }

    /** Asks the question in a message box of the given style; returns the answer (see MessageDialog). */
    public String doQuestion(Component parentFrame, Component dialog, long style, String question)
    {
        return MessageDialog.show(dialog != null ? dialog : parentFrame, style, question, true, null, null);
    }
}
