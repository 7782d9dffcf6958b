/* Stand-in for the Control Center's string pool of navigator texts: reads NavStringPool.properties. */
package navigator;

import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.util.Properties;

public class NavStringPool
{
	private static Properties texts = load(NavStringPool.class, "NavStringPool.properties");

	/**
	 * The texts of a string pool, read once from the properties file beside its class.
	 */
	public static Properties load(Class cls, String fileName)
	{
		Properties texts = new Properties();
		try (InputStream in = cls.getResourceAsStream(fileName))
		{
			if (in != null)
				texts.load(in);
		}
		catch (Exception e)
		{
		}
		return texts;
	}

	/**
	 * The text of the id without its '&'; a missing id gives "[Nav id]".
	 */
	public static String get(int id)
	{
		return get(texts, "Nav", id);
	}

	/**
	 * The text of the id in a pool's texts without its '&'; a missing id gives "[pool id]".
	 */
	public static String get(Properties texts, String pool, int id)
	{
		String text = texts.getProperty(String.valueOf(id));
		if (text == null)
			return "[" + pool + " " + id + "]";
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
		return getMnemonicCode(texts, id);
	}

	/**
	 * The KeyEvent code of the letter after the '&' of the id's text in a pool's texts, 0 when
	 * there is none.
	 */
	public static int getMnemonicCode(Properties texts, int id)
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
