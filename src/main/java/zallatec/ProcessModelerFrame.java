package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import common.DefaultCTListener;

import zallatec_com.VWRC;

import zallatec_ddd.DDDCommandThread;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

import navigator.NavObject;
import navigator.ObjectCollection;

/**
 * The modeler of a process: the process's diagram with the process palette. The process is the
 * modeler's own copy of the original, which the navigator shows.
 */
public class ProcessModelerFrame extends ModelerFrame
{
    private Process original;

    public ProcessModelerFrame(String title, Process process, JFrame parent)
    {
        super(title);
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "ProcessModelerFrame", this, "ProcessModelerFrame(String title, Process process, JFrame parent)",
                                       new Object[] {title, process, parent});
        canvas = new ModelerCanvas(this, new ProcessNetworkModel(process));
        ProcessModelerPalette palette = new ProcessModelerPalette(canvas, process, this);
        palette.selectButton(DVWStringPool.get(9706), true);
        getContentPane().add(palette, BorderLayout.WEST);
        getContentPane().add(new JScrollPane(canvas), BorderLayout.CENTER);
        setSize(820, 560);
        setLocationRelativeTo(parent);
        CommonTrace.exit(trace);
    }

    public void setOriginalProcess(Process original)
    {
        this.original = original;
    }

    /** reads the diagram off the Swing thread; it shows when read */
    public void startPopulation()
    {
        final ProcessNetworkModel model = (ProcessNetworkModel)canvas.getModel();
        DDDCommandThread thread = new DDDCommandThread(new DefaultCTListener(this, false, null), this)
        {
            protected VWRC runWork()
            {
                return model.load();
            }
        };
        thread.setProgressMsg(DVWStringPool.get(75));
        thread.start();
    }

    /** saves, and adds the steps and tables new to the process where the navigator shows it */
    public VWRC save()
    {
        VWRC rc = super.save();
        ObjectCollection shown = original == null ? null : original.getLastRetrievedCollection();
        Vector objs = new Vector();
        ((ProcessNetworkModel)canvas.getModel()).getStepAndDataNodes(objs, objs);
        for (int i = 0; shown != null && !rc.hasError() && i < objs.size(); i++)
        {
            VWObject obj = (VWObject)objs.elementAt(i);
            if (VWObject.searchFor(obj, ProcessStep.class, shown) == null)
                shown.add(obj instanceof Step ? (NavObject)new ProgramProcessStep((Step)obj, original) : new TableProcessStep((DataResource)obj, original));
        }
        return rc;
    }
}
