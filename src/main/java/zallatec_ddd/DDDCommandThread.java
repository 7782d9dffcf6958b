package zallatec_ddd;

import common.CommandThreadListener;

import zallatec_com.VWRC;

import java.awt.Component;

import javax.swing.SwingUtilities;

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

   public DDDCommandThread(CommandThreadListener listener, Component component)
   {
      this.listener = listener;
      this.component = component;
   }

   public void run()
   {
      command();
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
