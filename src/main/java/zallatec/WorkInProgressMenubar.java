package zallatec;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class WorkInProgressMenubar extends JMenuBar
{
    // PENDING wip
    public WorkInProgressMenubar(WorkInProgress workInProgress)
    {
    }

    // PENDING wip
    public JMenu getSelectedMenu()
    {
        return null;
    }
}
