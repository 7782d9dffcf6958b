package zallatec;

import javax.swing.JFrame;

public class ModelerFrame extends JFrame
{
    // PENDING modeler
    public ModelerFrame(String title)
    {
        super(title);
    }

    // PENDING modeler
    public ModelerCanvas getCanvas()
    {
        return null;
    }

    // PENDING modeler
    public void setStepName(String name)
    {
    }
}
