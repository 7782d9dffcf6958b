package zallatec_com;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * A message between the warehouse kernel and a client. On the socket it is one line of UTF-8
 * text, its fields separated by tabs (a tab or line end inside a value becomes a blank). A request
 * starts with its kind: REGISTER host port, or RUN step. A reply, and every message of the kernel,
 * starts with the return code and its text; a kernel message about a run goes on as VWWipMessage
 * tells.
 */
public class VWBaseMessage
{
   private String[] fields = new String[0];

   public VWBaseMessage()
   {
   }

   public VWBaseMessage(String[] fields)
   {
      this.fields = fields;
   }

   /** reads one message from the stream */
   public void read(InputStream in) throws IOException
   {
      String line = new BufferedReader(new InputStreamReader(in, "UTF-8")).readLine();
      if (line == null)
         throw new EOFException();
      fields = line.split("\t", -1);
   }

   public void write(OutputStream out) throws IOException
   {
      StringBuffer line = new StringBuffer();
      for (int i = 0; i < fields.length; i++)
      {
         if (i > 0)
            line.append('\t');
         if (fields[i] != null)
            line.append(fields[i].replaceAll("[\t\r\n]", " "));
      }
      out.write(line.append('\n').toString().getBytes("UTF-8"));
      out.flush();
   }

   /** the field at index i; empty when there is none */
   public String getField(int i)
   {
      return i < fields.length ? fields[i] : "";
   }

   protected int getIntField(int i)
   {
      try {
         return Integer.parseInt(getField(i));
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   /** the return code and text of a reply; BAD_REPLY when the code is not a number */
   public VWRC getRCFromReply()
   {
      VWRC rc = new VWRC();
      try {
         rc.setCode(Integer.parseInt(getField(0)));
      } catch (NumberFormatException e) {
         rc.setCode(VWRC.BAD_REPLY);
      }
      if (getField(1).length() > 0)
         rc.addMessageText(getField(1));
      return rc;
   }

   /** the step (business view) the message is about */
   public String getBVName()
   {
      return getField(2);
   }

   /** the run (edition) number */
   public int getBENumber()
   {
      return getIntField(3);
   }
}
