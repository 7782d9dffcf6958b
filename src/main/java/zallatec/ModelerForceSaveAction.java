package zallatec;

/**
 * A modeler action that runs only after the diagram's model has been saved.
 */
public class ModelerForceSaveAction extends ModelerNeedModelAction
{
    protected int needDiagram;

    // PENDING modeler
    public ModelerForceSaveAction(String name)
    {
        super(name);
    }

    // PENDING modeler
    public ModelerForceSaveAction(String name, int needDiagram)
    {
        super(name);
        this.needDiagram = needDiagram;
    }

    // PENDING modeler
    public void runWhenModelSaved(Runnable work)
    {
    }
}
