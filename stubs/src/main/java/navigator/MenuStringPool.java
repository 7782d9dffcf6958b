/* Stand-in for the Control Center's string pool of menu texts: reads MenuStringPool.properties. */
package navigator;

import java.io.InputStream;
import java.util.Properties;

public class MenuStringPool
{
	private static Properties texts = new Properties();

	static
	{
		try (InputStream in = MenuStringPool.class.getResourceAsStream("MenuStringPool.properties"))
		{
			if (in != null)
				texts.load(in);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * The text of the id without its '&'; a missing id gives "[Menu id]".
	 */
	public static String get(int id)
	{
		String text = texts.getProperty(String.valueOf(id));
		if (text == null)
			return "[Menu " + id + "]";
		int i = text.indexOf('&');
		if (i == -1)
			return text;
		return text.substring(0, i) + text.substring(i + 1);
	}
}
