package zallatec;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.conn.CommonContext;

import common.ContainerColumn;
import common.ErrorHandler;

import zallatec_com.VWRC;

import zallatec_ddd.DDDApp;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import navigator.NavAction;
import navigator.NavObject;
import navigator.ObjectCollection;
import navigator.NavStringPool;
import navigator.NavigatorRegistry;
import navigator.ToolsSettings;

/**
 * The Warehouse Center: the main frame of the program. A navigator tree of the warehouse's
 * objects, a details list of the selected object's children, and a popup menu of each object's
 * actions. It is navigator tool 13.
 */
public class WarehouseCenter extends JFrame implements Observer, TreeWillExpandListener, TreeSelectionListener
{
	private static WarehouseCenter theSingleInstance = null;

	private Warehouse warehouse;
	private String hostname;
	private String controlDB;

	private DefaultTreeModel treeModel;
	private JTree tree;
	private DefaultTableModel detailsModel;
	private JTable details;
	/** The objects of the details rows, in row order. */
	private Vector detailObjects = new Vector();
	/** The tree nodes whose children have been loaded. */
	private Hashtable loadedNodes = new Hashtable();

	/**
	 * Reads the tools settings, shows the center and opens the logon.
	 */
	public static void main(String[] args)
	{
		CommonTrace trc = null;
		if (CommonTrace.isTrace())
			trc = CommonTrace.create("zallatec", "WarehouseCenter", "main(String[] args)", new Object[] {args});

		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				ToolsSettings ts = (ToolsSettings)NavigatorRegistry.getSingleInstance().getTool(7);
				WarehouseCenter center = new WarehouseCenter(ts.getWarehouseCenterHostname(),
				                                             ts.getWarehouseCenterControlDB(),
				                                             ts.getWarehouseCenterService());
				center.setVisible(true);
				new Connect(DVWStringPool.get(1856)).launchDialog(center, center.getWarehouse());
			}
		});

		CommonTrace.exit(trc);
	}

	WarehouseCenter(String hostname, String controlDB, String service)
	{
		super(NavStringPool.get(526));

		CommonTrace trc = null;
		if (CommonTrace.isTrace())
			trc = CommonTrace.create("zallatec", "WarehouseCenter", this,
			                         "WarehouseCenter(String hostname, String controlDB, String service)",
			                         new Object[] {hostname, controlDB, service});

		theSingleInstance = this;
		NavigatorRegistry.getSingleInstance().registerTool(13, this);

		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				close();
			}
		});

		setJMenuBar(makeMenuBar());

		tree = new JTree();
		tree.addTreeWillExpandListener(this);
		tree.addTreeSelectionListener(this);
		tree.addMouseListener(new PopupListener());

		detailsModel = new DefaultTableModel()
		{
			public boolean isCellEditable(int row, int column)
			{
				return false;
			}
		};
		details = new JTable(detailsModel);
		details.addMouseListener(new PopupListener());

		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
		                                  new JScrollPane(tree), new JScrollPane(details));
		split.setDividerLocation(250);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add("Center", split);
		setSize(800, 500);

		setLogonSettings(hostname, controlDB, service);

		CommonTrace.exit(trc);
	}

	/** The one center of the program, or null when there is none. */
	public static WarehouseCenter getSingleInstance()
	{
		return theSingleInstance;
	}

	public Warehouse getWarehouse()
	{
		return warehouse;
	}

	public String getHostname()
	{
		return hostname;
	}

	public String getControlDB()
	{
		return controlDB;
	}

	/**
	 * Takes new logon settings: a new, unconnected warehouse built from them becomes the root of
	 * the tree. The control database name is the warehouse's name.
	 */
	void setLogonSettings(String hostname, String controlDB, String service)
	{
		this.hostname = hostname;
		this.controlDB = controlDB;
		warehouse = new Warehouse(controlDB == null ? "" : controlDB, hostname, controlDB, service);

		loadedNodes.clear();
		treeModel = new DefaultTreeModel(makeNode(warehouse), true);
		tree.setModel(treeModel);
		// A new model shows its root expanded without loading it; collapsed, it loads on expanding.
		tree.collapseRow(0);
		showDetails(null);
	}

	/**
	 * Disposes the frame and ends the program when no other window is showing.
	 */
	public void close()
	{
		CommonTrace trc = null;
		if (CommonTrace.isTrace())
			trc = CommonTrace.create("zallatec", "WarehouseCenter", this, "close()");

		dispose();
		if (theSingleInstance == this)
			theSingleInstance = null;

		Window[] windows = Window.getWindows();
		boolean othersShowing = false;
		for (int i = 0; i < windows.length; i++)
		{
			if (windows[i].isShowing())
				othersShowing = true;
		}
		if (!othersShowing)
			System.exit(0);

		CommonTrace.exit(trc);
	}

	private JMenuBar makeMenuBar()
	{
		JMenuBar menuBar = new JMenuBar();
		JMenu tools = new JMenu(DVWStringPool.get(9200));
		tools.setMnemonic(DVWStringPool.getMnemonic(9200));

		JMenuItem wip = new JMenuItem(DVWStringPool.get(1536));
		wip.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				WorkInProgress.getSingleInstance(DDDApp.getApp().getTableSchema()).setVisible(true);
			}
		});
		tools.add(wip);

		WarehouseCenterAction centerAction = new WarehouseCenterAction();
		centerAction.setOwnerWindow(this);
		tools.add(centerAction);

		menuBar.add(tools);
		return menuBar;
	}

	/** A tree node for the object; the center observes the object from now on. */
	private DefaultMutableTreeNode makeNode(NavObject obj)
	{
		obj.addObserver(this);
		return new DefaultMutableTreeNode(obj, !obj.isLeaf());
	}

	/**
	 * (Re)reads the children of the node's object into the tree.
	 */
	private void loadChildren(DefaultMutableTreeNode node)
	{
		CommonTrace trc = null;
		if (CommonTrace.isTrace())
			trc = CommonTrace.create("zallatec", "WarehouseCenter", this,
			                         "loadChildren(DefaultMutableTreeNode node)", new Object[] {node});

		NavObject obj = (NavObject)node.getUserObject();
		Vector children = new Vector();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		CommonContext ctx = obj.getChildren(children, null, null);
		setCursor(Cursor.getDefaultCursor());
		if (ctx instanceof VWRC && ((VWRC)ctx).hasError())
			ErrorHandler.handleError(this, (VWRC)ctx);

		for (int i = 0; i < node.getChildCount(); i++)
			((NavObject)((DefaultMutableTreeNode)node.getChildAt(i)).getUserObject()).deleteObserver(this);
		node.removeAllChildren();
		for (int i = 0; i < children.size(); i++)
			node.add(makeNode((NavObject)children.elementAt(i)));
		loadedNodes.put(node, node);
		if (obj instanceof VWObject)
		{
			// the children shown, for those that add to them or take from them; see update
			ObjectCollection shown = new ObjectCollection(obj.getName());
			shown.getChildObjects().addAll(children);
			shown.addObserver(this);
			((VWObject)obj).setLastRetrievedCollection(shown);
		}
		treeModel.nodeStructureChanged(node);

		CommonTrace.exit(trc);
	}

	/** the tree's nodes that show the object */
	private Vector nodesOf(Object obj)
	{
		Vector found = new Vector();
		Enumeration nodes = ((DefaultMutableTreeNode)treeModel.getRoot()).breadthFirstEnumeration();
		while (nodes.hasMoreElements())
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)nodes.nextElement();
			if (node.getUserObject() == obj)
				found.addElement(node);
		}
		return found;
	}

	/**
	 * The node that shows now what the old path's last node showed: from the root down, the child
	 * of the same class and name, opening each node on the way; null when there is none.
	 */
	private DefaultMutableTreeNode nodeNowFor(TreePath old)
	{
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)treeModel.getRoot();
		for (int k = 1; node != null && k < old.getPathCount(); k++)
		{
			tree.expandPath(new TreePath(node.getPath()));
			Object obj = ((DefaultMutableTreeNode)old.getPathComponent(k)).getUserObject();
			DefaultMutableTreeNode parent = node;
			node = null;
			for (int i = 0; node == null && i < parent.getChildCount(); i++)
			{
				Object child = ((DefaultMutableTreeNode)parent.getChildAt(i)).getUserObject();
				if (child.getClass() == obj.getClass() && String.valueOf(child).equals(String.valueOf(obj)))
					node = (DefaultMutableTreeNode)parent.getChildAt(i);
			}
		}
		return node;
	}

	/**
	 * Fills the details list with the display data of the node's children, under the columns of
	 * the node's object (or of its first child when the object has none).
	 */
	private void showDetails(DefaultMutableTreeNode node)
	{
		detailObjects.removeAllElements();
		detailsModel.setRowCount(0);
		if (node == null || !node.getAllowsChildren())
		{
			detailsModel.setColumnCount(0);
			return;
		}
		if (loadedNodes.get(node) == null)
			loadChildren(node);

		ContainerColumn[] columns = ((NavObject)node.getUserObject()).getDetailColumns();
		if ((columns == null || columns.length == 0) && node.getChildCount() > 0)
			columns = ((NavObject)((DefaultMutableTreeNode)node.getChildAt(0)).getUserObject()).getDetailColumns();
		if (columns == null)
		{
			detailsModel.setColumnCount(0);
			return;
		}

		Vector titles = new Vector();
		for (int i = 0; i < columns.length; i++)
			titles.addElement(columns[i].getTitle());
		detailsModel.setColumnIdentifiers(titles);
		for (int i = 0; i < node.getChildCount(); i++)
		{
			NavObject child = (NavObject)((DefaultMutableTreeNode)node.getChildAt(i)).getUserObject();
			Object[] data = new Object[columns.length];
			child.getDisplayData(data);
			detailsModel.addRow(data);
			detailObjects.addElement(child);
		}
	}

	public void treeWillExpand(TreeExpansionEvent e)
	{
		// Expanding reloads the children, so a collapse and an expand show the current objects.
		loadChildren((DefaultMutableTreeNode)e.getPath().getLastPathComponent());
		if (e.getPath().equals(tree.getSelectionPath()))
			showDetails((DefaultMutableTreeNode)e.getPath().getLastPathComponent());
	}

	public void treeWillCollapse(TreeExpansionEvent e)
	{
	}

	public void valueChanged(TreeSelectionEvent e)
	{
		TreePath path = tree.getSelectionPath();
		showDetails(path == null ? null : (DefaultMutableTreeNode)path.getLastPathComponent());
	}

	/**
	 * Opens the warehouse's folders when it notifies "CONNECT"; reads them again on "REFRESH",
	 * with the same nodes open; reads a folder (or the object whose children it holds) again that
	 * notifies an object added or removed; shows an object that notifies "UPDATE" again, in its
	 * nodes and the details list; drops the nodes of an object that notifies "DELETE".
	 */
	public void update(final Observable o, Object arg)
	{
		if ("REFRESH".equals(arg))
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					// the nodes that were open are opened again, and the selected one selected
					DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();
					Enumeration open = tree.getExpandedDescendants(new TreePath(root));
					TreePath selected = tree.getSelectionPath();
					loadChildren(root);
					while (open != null && open.hasMoreElements())
					{
						DefaultMutableTreeNode node = nodeNowFor((TreePath)open.nextElement());
						if (node != null)
							tree.expandPath(new TreePath(node.getPath()));
					}
					DefaultMutableTreeNode node = selected == null ? null : nodeNowFor(selected);
					if (node != null)
						tree.setSelectionPath(new TreePath(node.getPath()));
				}
			});
			return;
		}
		if ("CONNECT".equals(arg))
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					tree.expandRow(0);
				}
			});
			return;
		}
		if (o instanceof ObjectCollection && arg instanceof NavObject)
		{
			// a folder that gained or lost an object is read again where it is shown
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					Vector shown = new Vector();
					Enumeration nodes = ((DefaultMutableTreeNode)treeModel.getRoot()).breadthFirstEnumeration();
					while (nodes.hasMoreElements())
					{
						DefaultMutableTreeNode node = (DefaultMutableTreeNode)nodes.nextElement();
						Object obj = node.getUserObject();
						if ((obj == o || obj instanceof VWObject && ((VWObject)obj).getLastRetrievedCollection() == o) && loadedNodes.get(node) != null)
							shown.addElement(node);
					}
					for (int i = 0; i < shown.size(); i++)
						loadChildren((DefaultMutableTreeNode)shown.elementAt(i));
					valueChanged(null);
				}
			});
			return;
		}
		if ("UPDATE".equals(arg))
		{
			// a changed object is shown again in its nodes and in the details list
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					Vector changed = nodesOf(o);
					for (int i = 0; i < changed.size(); i++)
						treeModel.nodeChanged((DefaultMutableTreeNode)changed.elementAt(i));
					if (detailObjects.contains(o))
						valueChanged(null);
				}
			});
			return;
		}
		if (!"DELETE".equals(arg))
			return;
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				o.deleteObserver(WarehouseCenter.this);
				Vector dropped = nodesOf(o);
				dropped.removeElement(treeModel.getRoot());
				for (int i = 0; i < dropped.size(); i++)
				{
					// the object leaves the children shown with it, so that one of its id may come back
					Object shownBy = ((DefaultMutableTreeNode)((DefaultMutableTreeNode)dropped.elementAt(i)).getParent()).getUserObject();
					if (shownBy instanceof VWObject && ((VWObject)shownBy).getLastRetrievedCollection() != null)
						((VWObject)shownBy).getLastRetrievedCollection().getChildObjects().removeElement(o);
					loadedNodes.remove(dropped.elementAt(i));
					treeModel.removeNodeFromParent((DefaultMutableTreeNode)dropped.elementAt(i));
				}
				if (detailObjects.contains(o))
				{
					valueChanged(null);
				}
			}
		});
	}

	/**
	 * Shows the popup menu of the object's actions; each item calls the action with the object,
	 * the selection and this frame.
	 */
	private void showPopup(Component invoker, int x, int y, NavObject obj, NavObject[] selection)
	{
		NavAction[] actions = obj.getPopupActions();
		if (actions == null || actions.length == 0)
			return;
		JPopupMenu popup = new JPopupMenu();
		for (int i = 0; i < actions.length; i++)
		{
			if (actions[i] == null)
			{
				popup.addSeparator();
				continue;
			}
			JMenuItem item = new JMenuItem(actions[i].getName());
			item.setEnabled(actions[i].isEnabled());
			item.addActionListener(new PopupItemListener(actions[i], obj, selection));
			popup.add(item);
		}
		popup.show(invoker, x, y);
	}

	class PopupItemListener implements ActionListener
	{
		NavAction action;
		NavObject obj;
		NavObject[] selection;
		PopupItemListener(NavAction action, NavObject obj, NavObject[] selection)
		{
			this.action = action;
			this.obj = obj;
			this.selection = selection;
		}
		public void actionPerformed(ActionEvent evt)
		{
			action.actionPerformed(evt, obj, selection, WarehouseCenter.this);
		}
	}

	/**
	 * Opens the popup menu on the tree node or details row under the mouse.
	 */
	class PopupListener extends MouseAdapter
	{
		public void mousePressed(MouseEvent e)
		{
			maybeShowPopup(e);
		}
		public void mouseReleased(MouseEvent e)
		{
			maybeShowPopup(e);
		}
		private void maybeShowPopup(MouseEvent e)
		{
			if (!e.isPopupTrigger())
				return;
			if (e.getSource() == tree)
			{
				TreePath path = tree.getPathForLocation(e.getX(), e.getY());
				if (path == null)
					return;
				if (!tree.isPathSelected(path))
					tree.setSelectionPath(path);
				TreePath[] paths = tree.getSelectionPaths();
				NavObject[] selection = new NavObject[paths.length];
				for (int i = 0; i < paths.length; i++)
					selection[i] = (NavObject)((DefaultMutableTreeNode)paths[i].getLastPathComponent()).getUserObject();
				showPopup(tree, e.getX(), e.getY(),
				          (NavObject)((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject(), selection);
			}
			else
			{
				int row = details.rowAtPoint(e.getPoint());
				if (row < 0)
					return;
				if (!details.isRowSelected(row))
					details.setRowSelectionInterval(row, row);
				int[] rows = details.getSelectedRows();
				NavObject[] selection = new NavObject[rows.length];
				for (int i = 0; i < rows.length; i++)
					selection[i] = (NavObject)detailObjects.elementAt(rows[i]);
				showPopup(details, e.getX(), e.getY(), (NavObject)detailObjects.elementAt(row), selection);
			}
		}
	}
}
