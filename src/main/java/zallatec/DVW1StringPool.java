package zallatec;

import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.util.Properties;

/**
 * More texts of the Warehouse Center, read once from DVW1StringPool.properties beside this class.
 * The key is the numeric id. A text marks its mnemonic letter with '&' before it.
 */
public class DVW1StringPool
{
	private static Properties texts = new Properties();

	static
	{
		try (InputStream in = DVW1StringPool.class.getResourceAsStream("DVW1StringPool.properties"))
		{
			if (in != null)
				texts.load(in);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * The text of the id without its '&'; a missing id gives "[DVW1 id]".
	 */
	public static String get(int id)
	{
		String text = texts.getProperty(String.valueOf(id));
		if (text == null)
			return "[DVW1 " + id + "]";
		int i = text.indexOf('&');
		if (i == -1)
			return text;
		return text.substring(0, i) + text.substring(i + 1);
	}

	/**
	 * The KeyEvent code of the letter after the '&' of the id's text, 0 when there is none.
	 */
	public static int getMnemonic(int id)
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
