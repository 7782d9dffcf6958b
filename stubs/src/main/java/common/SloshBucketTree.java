/* Stand-in for the Control Center's selection tree of a slosh-bucket (available/selected) panel: a tree of navigator objects with their children, read when shown, from which the selected objects are taken. */
package common;

import java.awt.BorderLayout;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import navigator.NavObject;

public class SloshBucketTree extends javax.swing.JPanel
{
    private DefaultMutableTreeNode root = new DefaultMutableTreeNode();
    private DefaultTreeModel model = new DefaultTreeModel(root);
    public JTree tree = new JTree(model);

    public SloshBucketTree()
    {
        super(new BorderLayout());
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        // the half of a slosh bucket, whatever the tree holds when the window is laid out
        setPreferredSize(new java.awt.Dimension(250, 300));
        add(new JScrollPane(tree));
    }

    /** Shows the objects, with their children, in place of the ones shown. */
    public void setObjects(Vector objs)
    {
        root.removeAllChildren();
        addObjects(objs);
    }

    public void addObjects(Vector objs)
    {
        for (int i = 0; i < objs.size(); i++)
            root.add(node((NavObject)objs.elementAt(i)));
        model.reload();
    }

    private static DefaultMutableTreeNode node(NavObject obj)
    {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(obj);
        Vector children = new Vector();
        if (!obj.isLeaf())
            obj.getChildren(children, null, null);
        for (int i = 0; i < children.size(); i++)
            node.add(node((NavObject)children.elementAt(i)));
        return node;
    }

    /** Takes the selected objects out of the tree and returns them. */
    public Vector takeSelected()
    {
        Vector objs = new Vector();
        TreePath[] paths = tree.getSelectionPaths();
        for (int i = 0; paths != null && i < paths.length; i++)
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)paths[i].getLastPathComponent();
            if (node.getParent() != null)
            {
                model.removeNodeFromParent(node);
                objs.addElement(node.getUserObject());
            }
        }
        return objs;
    }

    /** The objects at the top of the tree or, with all, every object of the tree. */
    public Vector getObjects(boolean all)
    {
        Vector objs = new Vector();
        Enumeration nodes = all ? root.preorderEnumeration() : root.children();
        while (nodes.hasMoreElements())
        {
            Object obj = ((DefaultMutableTreeNode)nodes.nextElement()).getUserObject();
            if (obj != null)
                objs.addElement(obj);
        }
        return objs;
    }
}
