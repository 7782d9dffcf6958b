package zallatec;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.jgraph.GraphicObject;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDDIRId;
import zallatec_ddd.DDDProcess;

import java.awt.Point;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * The diagram of a process: its steps, shortcuts and tables as nodes, and the links between
 * them by type (BaseStep.getLinks): 0 success, 1 failure, 2 completion from a step to a step,
 * 3 from a source table to a step, 4 from a step to its target table. A shortcut shows only its
 * execution links. load reads the diagram; save stores the nodes, their positions and the links.
 */
public class ProcessNetworkModel
{
    Process process;
    Vector nodes = new Vector();
    Vector links = new Vector();
    /** the stored objects whose nodes were removed since the last save */
    Vector removed = new Vector();
    /** true while there are changes to save */
    boolean changed = false;
    private boolean ignoreUpdates = false;
    JComponent view;

    public ProcessNetworkModel(Process process)
    {
        this.process = process;
    }

    /** reads the process's steps, shortcuts and tables, their positions and their links */
    public VWRC load()
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "ProcessNetworkModel", this, "load()");

        Vector children = new Vector();
        Hashtable positions = new Hashtable();
        VWRC rc = (VWRC)process.getChildren(children, null, null);
        if (!rc.hasError())
            rc = ((DDDProcess)process.getDDDObject()).getNodePositions(positions);
        for (int i = 0; i < children.size(); i++)
        {
            Object child = children.elementAt(i);
            VWObject obj = child instanceof ProgramProcessStep ? ((ProgramProcessStep)child).getStep() : (VWObject)((TableProcessStep)child).getTable();
            addNode(obj, (Point)positions.get(String.valueOf(obj.getDirID())));
        }
        for (int i = 0; i < nodes.size(); i++)
            linkStep((GraphicObject)nodes.elementAt(i), 0);
        changed();
        changed = false;
        return (VWRC)CommonTrace.exit(trace, rc);
    }

    /** the column a node goes to when it has no position: 0 sources, 1 steps, 2 warehouse target tables */
    private static int column(Object obj)
    {
        return obj instanceof Step ? 1 : ((VWObject)obj).getParentObject() instanceof Target ? 2 : 0;
    }

    /** a node for the object at p or, when p is null, below the others of its column */
    GraphicObject addNode(VWObject obj, Point p)
    {
        int n = 0;
        for (int i = 0; p == null && i < nodes.size(); i++)
            if (column(((GraphicObject)nodes.elementAt(i)).userObject) == column(obj))
                n++;
        if (p == null)
            p = new Point(20 + column(obj) * 220, 20 + n * 70);
        GraphicObject node = new GraphicObject(obj, p.x, p.y);
        nodes.addElement(node);
        changed();
        return node;
    }

    /** the node of the object, or of an object with its directory id; null when there is none */
    GraphicObject nodeFor(VWObject obj)
    {
        for (int i = 0; i < nodes.size(); i++)
        {
            GraphicObject node = (GraphicObject)nodes.elementAt(i);
            if (node.userObject == obj || obj.getDirID() != null && obj.getDirID().equals(((VWObject)node.userObject).getDirID()))
                return node;
        }
        return null;
    }

    /**
     * Adds the stored links, of the types from fromType on, of the node's step to the nodes
     * shown; a table the step links to gets a node when it has none.
     */
    void linkStep(GraphicObject node, int fromType)
    {
        if (!(node.userObject instanceof Step))
            return;
        for (int type = fromType; type < (node.userObject instanceof StepShortcut ? 3 : 5); type++)
        {
            Vector objs = new Vector();
            ((BaseStep)node.userObject).getLinks(type, objs);
            for (int i = 0; i < objs.size(); i++)
            {
                GraphicObject other = nodeFor((VWObject)objs.elementAt(i));
                if (other == null && type > 2)
                    other = addNode((VWObject)objs.elementAt(i), null);
                if (other != null)
                    links.addElement(type == 3 ? new GraphicObject(other, node, type) : new GraphicObject(node, other, type));
            }
        }
    }

    /** the objects the node's step links to by links of the type */
    Vector linked(GraphicObject node, int type)
    {
        Vector objs = new Vector();
        for (int i = 0; i < links.size(); i++)
        {
            GraphicObject link = (GraphicObject)links.elementAt(i);
            if (link.type == type && (type == 3 ? link.to : link.from) == node)
                objs.addElement((type == 3 ? link.from : link.to).userObject);
        }
        return objs;
    }

    /**
     * Links the nodes as a link tool of the type does: an execution link joins two steps, a data
     * link (3) a table to a step (a source) or a step to a table (a target), and the step's
     * bean validates its new sources or targets. A link that joins other nodes, or is there
     * already, is not made; one the bean refuses neither: its VWRC tells why.
     */
    VWRC link(GraphicObject from, GraphicObject to, int type)
    {
        VWRC rc = new VWRC();
        if (type == 3 && from.userObject instanceof Step)
            type = 4;
        GraphicObject step = type == 3 ? to : from;
        GraphicObject other = type == 3 ? from : to;
        if (from == to || !(step.userObject instanceof Step) || linked(step, type).contains(other.userObject)
            || (type > 2 ? step.userObject instanceof StepShortcut || !(other.userObject instanceof DataResource) : !(other.userObject instanceof Step)))
            return rc;
        if (type > 2)
        {
            Vector objs = linked(step, type);
            objs.addElement(other.userObject);
            VWBean bean = ((BaseStep)step.userObject).getBean();
            // the bean checks the new ones against the other side as the diagram has it
            if (type == 3)
                bean.targetTables = linked(step, 4);
            else
                bean.sourceTables = linked(step, 3);
            rc = type == 3 ? bean.validateNewSources(objs) : bean.validateNewTargets(objs);
        }
        if (!rc.hasError())
        {
            links.addElement(new GraphicObject(from, to, type));
            changed();
        }
        return rc;
    }

    /** removes the node's links of the types from minType on */
    void removeLinks(GraphicObject node, int minType)
    {
        for (int i = links.size() - 1; i >= 0; i--)
        {
            GraphicObject link = (GraphicObject)links.elementAt(i);
            if (link.type >= minType && (link.from == node || link.to == node))
                links.removeElementAt(i);
        }
        changed();
    }

    /** takes the object's node with its links out of the diagram */
    void removeNode(VWObject obj)
    {
        GraphicObject node = nodeFor(obj);
        removeLinks(node, 0);
        nodes.removeElement(node);
        if (!obj.isNewObject())
            removed.addElement(obj);
    }

    /**
     * Stores the diagram: a removed step is deleted, a removed shortcut or table leaves the
     * process; new steps are created; the nodes belong to the process; the links of its steps
     * to the objects shown (or removed) are those drawn; the positions are kept.
     */
    public VWRC save()
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "ProcessNetworkModel", this, "save()");

        VWRC rc = new VWRC();
        DDDDIRId id = process.getDirID();
        Vector scope = BaseStep.dirIDs(removed);
        for (int i = 0; i < removed.size() && !rc.hasError(); i++)
        {
            VWObject obj = (VWObject)removed.elementAt(i);
            if (obj instanceof StepShortcut)
                rc = DDDDIRBase.removeRelationship("Process_TO_BVShortcut", id, obj.getDirID());
            else if (obj instanceof Step)
                rc = (VWRC)((Step)obj).remove();
            else
                rc = process.removeDataResource((DataResource)obj);
        }
        Vector shown = new Vector();
        if (!rc.hasError())
            rc = (VWRC)process.getChildren(shown, null, null);
        Vector stored = BaseStep.dirIDs(shown);
        Hashtable positions = new Hashtable();
        for (int i = 0; i < nodes.size() && !rc.hasError(); i++)
        {
            GraphicObject node = (GraphicObject)nodes.elementAt(i);
            VWObject obj = (VWObject)node.userObject;
            if (obj.isNewObject())
                rc = ((BaseStep)obj).createStep();
            if (!rc.hasError() && !stored.contains(obj.getDirID()))
                rc = DDDDIRBase.addRelationship(obj instanceof StepShortcut ? "Process_TO_BVShortcut" : obj instanceof Step ? "Process_TO_BV" : "Process_TO_DR", id, obj.getDirID());
            positions.put(obj.getDirID().toString(), node.bounds.getLocation());
            scope.addElement(obj.getDirID());
        }
        for (int i = 0; i < nodes.size() && !rc.hasError(); i++)
        {
            GraphicObject node = (GraphicObject)nodes.elementAt(i);
            for (int type = 0; node.userObject instanceof Step && type < (node.userObject instanceof StepShortcut ? 3 : 5) && !rc.hasError(); type++)
                rc = ((BaseStep)node.userObject).setLinks(type, linked(node, type), scope);
        }
        if (!rc.hasError())
            rc = ((DDDProcess)process.getDDDObject()).setNodePositions(positions);
        if (!rc.hasError())
        {
            removed.removeAllElements();
            changed = false;
        }
        return (VWRC)CommonTrace.exit(trace, rc);
    }

    /** the objects of the step nodes and of the table nodes */
    public void getStepAndDataNodes(Vector stepNodes, Vector dataNodes)
    {
        for (int i = 0; i < nodes.size(); i++)
        {
            Object obj = ((GraphicObject)nodes.elementAt(i)).userObject;
            (obj instanceof Step ? stepNodes : dataNodes).addElement(obj);
        }
    }

    /** while true, changes are not shown */
    public void setIgnoreUpdates(boolean ignore)
    {
        ignoreUpdates = ignore;
        if (!ignore)
            changed();
    }

    /** adds a node for the step (a copy), with its links */
    public void insertStep(Step step)
    {
        linkStep(addNode(step, null), 0);
    }

    /** the steps that are now shortcuts keep only their execution links */
    public void validateShortcuts(Step[] steps)
    {
        for (int i = 0; i < steps.length; i++)
            if (steps[i] instanceof StepShortcut)
                removeLinks(nodeFor(steps[i]), 3);
    }

    /** the diagram changed: it is to be saved, and shown again unless updates are ignored */
    void changed()
    {
        changed = true;
        if (!ignoreUpdates && view != null)
        {
            view.revalidate();
            view.repaint();
        }
    }
}
