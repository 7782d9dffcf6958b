/* Stand-in for the Control Center's string pool of navigator texts: reads NavStringPool.properties. */
package navigator;

import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.util.Properties;

public class NavStringPool
{
	private static Properties texts = new Properties();

	static
	{
		try (InputStream in = NavStringPool.class.getResourceAsStream("NavStringPool.properties"))
		{
			if (in != null)
				texts.load(in);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * The text of the id without its '&'; a missing id gives "[Nav id]".
	 */
	public static String get(int id)
	{
		String text = texts.getProperty(String.valueOf(id));
		if (text == null)
			return "[Nav " + id + "]";
		int i = text.indexOf('&');
		if (i == -1)
			return text;
		return text.substring(0, i) + text.substring(i + 1);
	}

	/**
	 * The KeyEvent code of the letter after the '&' of the id's text, 0 when there is none.
	 */
	public static int getMnemonicCode(int id)
	{
		String text = texts.getProperty(String.valueOf(id));
		if (text == null)
			return 0;
		int i = text.indexOf('&');
		if (i == -1 || i + 1 >= text.length())
			return 0;
		return KeyEvent.getExtendedKeyCodeForChar(text.charAt(i + 1));
	}
}
