package zallatec_com;

import java.util.Vector;

/**
 * Return code object used instead of exceptions: a code (0 = ok), a secondary code, message
 * texts, the system message of a failed call, and the contexts of the calls it was made from.
 * Code 3142 marks the end of a list.
 */
public class VWRC extends com.ibm.db2.tools.conn.Context
{
   /** an SQLException from the control database; its message is the system message */
   public static final int DB2_ERROR = 3020;
   /** the kernel sent a reply that cannot be read */
   public static final int BAD_REPLY = 6104;
   /** no connection to the control database or the kernel */
   public static final int COMM_FAILURE = 6105;
   /** an error from the information catalog */
   public static final int VW2CAT_ERROR = 3710;

   private int code = 0;
   private int secondaryCode = 0;
   private Vector messageTexts = new Vector();
   private Vector contexts = new Vector();
   private String systemMessage = null;
   private String executableName = null;
   private String methodName = null;

   public VWRC()
   {
   }

   public int getCode()
   {
      return code;
   }

   public void setCode(int code)
   {
      this.code = code;
   }

   public int getRC()
   {
      return getCode();
   }

   public void setRC(int code)
   {
      setCode(code);
   }

   public int getSecondaryCode()
   {
      return secondaryCode;
   }

   public void setSecondaryCode(int secondaryCode)
   {
      this.secondaryCode = secondaryCode;
   }

   public boolean hasError()
   {
      return code != 0;
   }

   /** true when a text or system message is present, here or in a context */
   public boolean hasMessage()
   {
      return getMessageText().size() > 0;
   }

   public void addMessageText(String text)
   {
      messageTexts.addElement(text);
   }

   /**
    * All texts: own message texts, the system message, then the texts of the contexts.
    */
   public Vector getMessageText()
   {
      Vector texts = new Vector();
      for (int i = 0; i < messageTexts.size(); i++)
         texts.addElement(messageTexts.elementAt(i));
      if (systemMessage != null)
         texts.addElement(systemMessage);
      for (int i = 0; i < contexts.size(); i++)
         texts.addAll(((VWRC)contexts.elementAt(i)).getMessageText());
      return texts;
   }

   public Vector getErrorMsg()
   {
      return getMessageText();
   }

   /** shown == false keeps the message out of the texts */
   public void setSystemMessage(String message, boolean shown)
   {
      systemMessage = shown ? message : null;
   }

   /**
    * Keeps rc as a context; when this has no error yet, its codes become rc's (the first error
    * wins).
    */
   public void addContext(VWRC rc)
   {
      contexts.addElement(rc);
      if (!hasError() && rc.hasError())
      {
         code = rc.getCode();
         secondaryCode = rc.getSecondaryCode();
      }
   }

   public void setExecutableName(String name)
   {
      executableName = name;
   }

   public void setMethodName(String name)
   {
      methodName = name;
   }

   public void reset()
   {
      code = 0;
      secondaryCode = 0;
      messageTexts.removeAllElements();
      contexts.removeAllElements();
      systemMessage = null;
   }

   /** turns the end-of-list code 3142 into 0 */
   public void resetIfEndOfList()
   {
      if (code == 3142)
         code = 0;
   }

   public String toString()
   {
      StringBuffer text = new StringBuffer("DWC" + code);
      if (secondaryCode != 0)
         text.append(" (" + secondaryCode + ")");
      if (executableName != null || methodName != null)
         text.append(" [" + (executableName != null ? executableName : "") + " " + (methodName != null ? methodName : "") + "]");
      Vector texts = getMessageText();
      for (int i = 0; i < texts.size(); i++)
         text.append("\n" + texts.elementAt(i));
      return text.toString();
   }
}
