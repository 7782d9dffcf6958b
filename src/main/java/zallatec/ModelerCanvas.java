package zallatec;

import com.ibm.jgraph.GraphicObject;

import javax.swing.JComponent;

public class ModelerCanvas extends JComponent
{
    // PENDING modeler
    public Object getModel()
    {
        return null;
    }

    // PENDING modeler
    public GraphicObject createNodeFor(VWObject obj)
    {
        return null;
    }

    // PENDING modeler
    public void replaceNode(Step oldStep, Step newStep)
    {
    }

    // PENDING modeler
    public void setGuiPosChanged()
    {
    }
}
