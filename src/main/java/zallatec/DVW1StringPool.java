package zallatec;

import java.util.Properties;

import navigator.NavStringPool;

/**
 * More texts of the Warehouse Center, read once from DVW1StringPool.properties beside this class.
 * The key is the numeric id. A text marks its mnemonic letter with '&' before it.
 */
public class DVW1StringPool
{
	private static Properties texts = NavStringPool.load(DVW1StringPool.class, "DVW1StringPool.properties");

	/**
	 * The text of the id without its '&'; a missing id gives "[DVW1 id]".
	 */
	public static String get(int id)
	{
		return NavStringPool.get(texts, "DVW1", id);
	}

	/**
	 * The KeyEvent code of the letter after the '&' of the id's text, 0 when there is none.
	 */
	public static int getMnemonic(int id)
	{
		return NavStringPool.getMnemonicCode(texts, id);
	}
}
