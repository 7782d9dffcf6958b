package zallatec;

import javax.swing.JFrame;

import navigator.NavAction;

/**
 * A modeler action that works on the model of the diagram it was started from.
 */
public class ModelerNeedModelAction extends NavAction
{
    protected JFrame frame;

    // PENDING modeler
    public ModelerNeedModelAction(String name)
    {
        super(name);
    }

    // PENDING modeler
    public Object getModel()
    {
        return null;
    }
}
