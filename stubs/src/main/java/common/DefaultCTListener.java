/* Stand-in for the Control Center's default command-thread listener: runs the given Runnables on success, warning and failure, shows a warning or error through ErrorHandler, and closes the given dialog on success when told to. */
package common;

import java.awt.Component;
import java.awt.Window;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.conn.CommonContext;

public class DefaultCTListener implements CommandThreadListener
{
    private Component component;
    private boolean closeOnSuccess;
    private Runnable onSuccess;
    private Runnable onWarning;
    private Runnable onFailure;

    public DefaultCTListener(Component component, boolean closeOnSuccess, Runnable onSuccess)
    {
        this(component, closeOnSuccess, onSuccess, null, null);
    }

    public DefaultCTListener(Component component, boolean closeOnSuccess, Runnable onSuccess, Runnable onWarning, Runnable onFailure)
    {
        this.component = component;
        this.closeOnSuccess = closeOnSuccess;
        this.onSuccess = onSuccess;
        this.onWarning = onWarning;
        this.onFailure = onFailure;
    }

    public void commandThreadSuccess(Object result)
    {
        if (onSuccess != null)
            onSuccess.run();
        if (closeOnSuccess)
        {
            if (component instanceof CommonDialog)
                ((CommonDialog)component).close();
            else if (component instanceof Window)
                ((Window)component).dispose();
        }
    }

    public void commandThreadWarning(Object result)
    {
        if (result instanceof CommonContext)
            ErrorHandler.handleWarning(component, (CommonContext)result);
        if (onWarning != null)
            onWarning.run();
    }

    public void commandThreadFailure(Object result)
    {
        if (result instanceof CommonContext)
            ErrorHandler.handleError(component, (CommonContext)result);
        if (onFailure != null)
            onFailure.run();
    }
}
