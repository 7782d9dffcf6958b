package zallatec;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import navigator.NavAction;
import navigator.NavObject;

import zallatec_com.VWRC;

import zallatec_ddd.DDDCommandThread;

/**
 * Test helper for driving windows under Xvfb: the test thread starts work on the Swing thread
 * with later(), waits for the window that appears, and clicks its buttons. Nothing here blocks on
 * a modal dialog.
 */
public class Gui
{
   /** runs r on the Swing thread and waits for it */
   public static void now(Runnable r)
   {
      try {
         if (SwingUtilities.isEventDispatchThread()) r.run();
         else SwingUtilities.invokeAndWait(r);
      } catch (InterruptedException | InvocationTargetException e) {
         throw new RuntimeException(e);
      }
   }

   /** runs r on the Swing thread without waiting (for code that opens a modal dialog) */
   public static void later(Runnable r)
   {
      SwingUtilities.invokeLater(r);
   }

   /** waits up to 10 s for a showing window of the class whose title contains the text (null: any) */
   public static Window window(final Class cls, final String title)
   {
      for (int i = 0; i < 200; i++) {
         final AtomicReference found = new AtomicReference();
         now(new Runnable() { public void run() {
            Window[] ws = Window.getWindows();
            for (int j = ws.length - 1; j >= 0; j--) {
               if (ws[j].isShowing() && cls.isInstance(ws[j]) && (title == null || title(ws[j]).contains(title))) {
                  found.set(ws[j]);
                  return;
               }
            }
         }});
         if (found.get() != null) return (Window)found.get();
         pause(50);
      }
      throw new AssertionError("no window " + cls.getName() + " " + title);
   }

   /** true if a window of the class is showing now */
   public static boolean showing(final Class cls)
   {
      final boolean[] b = new boolean[1];
      now(new Runnable() { public void run() {
         Window[] ws = Window.getWindows();
         for (int j = 0; j < ws.length; j++) if (ws[j].isShowing() && cls.isInstance(ws[j])) b[0] = true;
      }});
      return b[0];
   }

   static String title(Window w)
   {
      if (w instanceof java.awt.Dialog) return String.valueOf(((java.awt.Dialog)w).getTitle());
      if (w instanceof java.awt.Frame) return String.valueOf(((java.awt.Frame)w).getTitle());
      return "";
   }

   /** the first component of the class in the container (depth first) whose text equals text (null: any) */
   public static Component find(Container c, Class cls, String text)
   {
      Component[] cs = c.getComponents();
      for (int i = 0; i < cs.length; i++) {
         if (cls.isInstance(cs[i]) && (text == null || text.equals(text(cs[i])))) return cs[i];
         if (cs[i] instanceof Container) {
            Component r = find((Container)cs[i], cls, text);
            if (r != null) return r;
         }
      }
      if (c instanceof javax.swing.JMenu) {
         return find(((javax.swing.JMenu)c).getPopupMenu(), cls, text);
      }
      return null;
   }

   static String text(Component c)
   {
      if (c instanceof AbstractButton) return ((AbstractButton)c).getText();
      if (c instanceof javax.swing.JLabel) return ((javax.swing.JLabel)c).getText();
      if (c instanceof JTextComponent) return ((JTextComponent)c).getText();
      return null;
   }

   /** clicks the button with the text in the container, on the Swing thread, without waiting */
   public static void click(Container c, String text)
   {
      final AbstractButton b = (AbstractButton)find(c, AbstractButton.class, text);
      if (b == null) throw new AssertionError("no button " + text);
      later(new Runnable() { public void run() { b.doClick(); } });
      flush();
      pause(100);
   }

   /** waits until the Swing thread has handled what is queued (a modal dialog's loop counts) */
   public static void flush()
   {
      now(new Runnable() { public void run() { } });
   }

   /** clicks the button with the text in the window and waits until the window is gone */
   public static void close(Window w, String button)
   {
      click(w, button);
      waitFor(() -> !w.isShowing());
      flush();
   }

   /** the text of the message box that shows; closes it and waits until it is gone */
   public static String message()
   {
      Window box = window(JDialog.class, UIManager.getString("OptionPane.messageDialogTitle"));
      String text = ((JOptionPane)find(box, JOptionPane.class, null)).getMessage().toString();
      close(box, "OK");
      return text;
   }

   /** a message box whose text contains text shows; it is closed */
   public static void assertMessage(String text)
   {
      String shown = message();
      if (!shown.contains(text)) throw new AssertionError(shown);
   }

   /** sets the text of a text component on the Swing thread */
   public static void type(final JTextComponent t, final String s)
   {
      now(new Runnable() { public void run() { t.setText(s); } });
   }

   /** waits until the condition holds, up to 10 s */
   public static void waitFor(java.util.function.BooleanSupplier cond)
   {
      for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) pause(50);
      if (!cond.getAsBoolean()) throw new AssertionError("condition not met");
   }

   /** waits until no command thread runs and the Swing thread has handled what they reported */
   public static void waitForCommands()
   {
      waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof DDDCommandThread));
      flush();
   }

   public static void pause(long ms)
   {
      try { Thread.sleep(ms); } catch (InterruptedException e) { }
   }

   /** the children the navigator object lists; a return code must not be an error */
   public static Vector children(NavObject obj)
   {
      Vector v = new Vector();
      Object rc = obj.getChildren(v, null, null);
      if (rc instanceof VWRC && ((VWRC)rc).hasError()) throw new AssertionError(rc.toString());
      return v;
   }

   /** the object of the name */
   public static NavObject named(Vector objs, String name)
   {
      for (int i = 0; i < objs.size(); i++)
         if (name.equals(((NavObject)objs.elementAt(i)).getName()))
            return (NavObject)objs.elementAt(i);
      throw new AssertionError("no " + name);
   }

   /** the popup action of the class */
   public static NavAction action(NavObject obj, Class cls)
   {
      NavAction[] actions = obj.getPopupActions();
      for (int i = 0; i < actions.length; i++)
         if (cls.isInstance(actions[i]))
            return actions[i];
      throw new AssertionError("no " + cls.getName());
   }

   /** the tree's path of the node names below the root, each node but the last opened on the way */
   public static TreePath open(final JTree tree, String... names)
   {
      TreePath path = new TreePath(tree.getModel().getRoot());
      for (int i = 0; i < names.length; i++) {
         final TreePath p = path;
         now(() -> tree.expandPath(p));
         TreeNode node = (TreeNode)path.getLastPathComponent();
         for (int j = 0; j < node.getChildCount(); j++)
            if (names[i].equals(node.getChildAt(j).toString()))
               path = path.pathByAddingChild(node.getChildAt(j));
         if (!names[i].equals(path.getLastPathComponent().toString())) throw new AssertionError("no " + names[i]);
      }
      return path;
   }

   /** runs the popup action on obj (and as selection) on the Swing thread, without waiting */
   public static void run(final NavAction a, final NavObject obj)
   {
      later(() -> a.actionPerformed(null, obj, new NavObject[] {obj}, null));
   }

   /** disposes every window (call in @After) */
   public static void disposeAll()
   {
      now(new Runnable() { public void run() {
         Window[] ws = Window.getWindows();
         for (int j = 0; j < ws.length; j++) ws[j].dispose();
      }});
   }
}
