package zallatec;

import javax.swing.JFrame;

public class ProcessModelerFrame extends ModelerFrame
{
    // PENDING modeler
    public ProcessModelerFrame(String title, Process process, JFrame parent)
    {
        super(title);
    }

    // PENDING modeler
    public void setOriginalProcess(Process original)
    {
    }

    // PENDING modeler
    public void startPopulation()
    {
    }
}
