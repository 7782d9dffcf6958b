/* Stand-in for the metadata utilities that the warehouse runs as programs of their own (export, import of tag-language, ERwin, MQSeries XML and Trillium files, publishing to an information catalog, OLAP export): one class, its first argument names the utility. It writes that name and the other arguments, one a line, into its output or log file (the second argument) and ends with 0, or with 8 when it cannot write the file. */
package utilities;

import java.io.FileWriter;
import java.io.IOException;

public class MetadataUtility
{
    public static void main(String[] args)
    {
        try (FileWriter out = new FileWriter(args[1]))
        {
            out.write(args[0] + "\n");
            for (int i = 2; i < args.length; i++)
                out.write(args[i] + "\n");
        }
        catch (IOException e)
        {
            System.exit(8);
        }
    }
}
