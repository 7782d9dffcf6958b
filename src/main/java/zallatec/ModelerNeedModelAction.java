package zallatec;

import javax.swing.JFrame;

import navigator.NavAction;

/**
 * A modeler action that works on the model of the diagram it was started from. The modeler
 * canvas gives it its frame; started from the navigator, it has none.
 */
public class ModelerNeedModelAction extends NavAction
{
    protected JFrame frame;

    public ModelerNeedModelAction(String name)
    {
        super(name);
    }

    /** the model of the modeler the action was started from; null when none */
    public Object getModel()
    {
        return frame instanceof ModelerFrame ? ((ModelerFrame)frame).getCanvas().getModel() : null;
    }
}
