package zallatec_ddd;

import common.CommandThreadListener;

import zallatec_com.VWRC;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import navigator.NavigatorRegistry;
import navigator.ToolsSettings;

import zallatec.DVWStringPool;
import zallatec.MultipleWaitInfoDialog;

/**
 * Runs a command off the Swing thread and reports its result to the listener on the Swing
 * thread: commandThreadSuccess, or commandThreadFailure for a VWRC with an error. The work is
 * the first of these that a subclass overrides: command(), doWork(), construct(), runWork(),
 * executeCommand(); by default it is the component's own fetchData(), when it has one. The
 * progress settings are CommandThread's.
 */
public class DDDCommandThread extends common.CommandThread
{
   protected CommandThreadListener listener;
   protected Component component;
   /** a text for the listener about a failure */
   protected String errMsg = null;

   private Object result = null;

   /** the commands started and not finished; one runs at a time, as they share one connection */
   private static int running = 0;
   private static final Object runLock = new Object();

   public DDDCommandThread(CommandThreadListener listener, Component component)
   {
      this.listener = listener;
      this.component = component;
   }

   public void run()
   {
      boolean waits;
      synchronized (DDDCommandThread.class) {
         waits = running++ > 0;
      }
      if (waits)
         showWaitInfo();
      try {
         synchronized (runLock) {
            command();
         }
      } finally {
         synchronized (DDDCommandThread.class) {
            running--;
         }
      }
      final Object value = result;
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            if (listener == null)
               return;
            if (value instanceof VWRC && ((VWRC)value).hasError())
               listener.commandThreadFailure(value);
            else
               listener.commandThreadSuccess(value);
         }
      });
   }

   /** tells that this command waits for another one, unless the tools settings say not to */
   private void showWaitInfo()
   {
      ToolsSettings ts = (ToolsSettings)NavigatorRegistry.getSingleInstance().getTool(7);
      if (MultipleWaitInfoDialog.DoNotShow.equals(ts.getWarehouseCenterMultipleWaitInfoDialogStart()))
         return;
      final Window w = component instanceof Window || component == null ? (Window)component : SwingUtilities.getWindowAncestor(component);
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            new MultipleWaitInfoDialog(w instanceof JFrame ? (JFrame)w : null, DVWStringPool.get(9520));
         }
      });
   }

   protected void command()
   {
      doWork();
   }

   public void doWork()
   {
      setResult(construct());
   }

   public Object construct()
   {
      return runWork();
   }

   protected VWRC runWork()
   {
      return executeCommand();
   }

   /** the component's public fetchData(), when it has one; else an empty VWRC */
   public VWRC executeCommand()
   {
      if (component == null)
         return new VWRC();
      try {
         return (VWRC)component.getClass().getMethod("fetchData").invoke(component);
      } catch (NoSuchMethodException e) {
         return new VWRC();
      } catch (java.lang.reflect.InvocationTargetException e) {
         throw new RuntimeException(e.getCause());
      } catch (IllegalAccessException e) {
         throw new RuntimeException(e);
      }
   }

   protected void setResult(Object result)
   {
      this.result = result;
   }
}
