/* Stand-in for the Control Center's registry of its tools by number (7 = the tools settings, 13 = the Warehouse Center frame). */
package navigator;

import java.awt.Frame;
import java.awt.Window;
import java.util.Hashtable;

public class NavigatorRegistry
{
    private static NavigatorRegistry singleInstance = null;

    private Hashtable tools = new Hashtable();

    public static synchronized NavigatorRegistry getSingleInstance()
    {
        if (singleInstance == null)
            singleInstance = new NavigatorRegistry();
        return singleInstance;
    }

    public synchronized void registerTool(int id, Object tool)
    {
        tools.put(Integer.valueOf(id), tool);
    }

    /** The registered tool; the tools settings (7) are made on first use. */
    public synchronized Object getTool(int id)
    {
        Object tool = tools.get(Integer.valueOf(id));
        if (tool == null && id == 7)
        {
            tool = new ToolsSettings();
            registerTool(7, tool);
        }
        return tool;
    }

    /** Brings the registered tool's window forward. */
    public void switchTo(int id)
    {
        Object tool = getTool(id);
        if (tool instanceof Window)
        {
            Window w = (Window)tool;
            if (w instanceof Frame && ((Frame)w).getExtendedState() == Frame.ICONIFIED)
                ((Frame)w).setExtendedState(Frame.NORMAL);
            w.setVisible(true);
            w.toFront();
        }
    }
}
