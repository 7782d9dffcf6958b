package zallatec;

import java.util.Properties;

import navigator.NavStringPool;

/**
 * Texts of the Warehouse Center, read once from DVWStringPool.properties beside this class.
 * The key is the numeric id. A text marks its mnemonic letter with '&' before it.
 */
public class DVWStringPool
{
	private static Properties texts = NavStringPool.load(DVWStringPool.class, "DVWStringPool.properties");

	/**
	 * The text of the id without its '&'; a missing id gives "[DVW id]".
	 */
	public static String get(int id)
	{
		return NavStringPool.get(texts, "DVW", id);
	}

	/**
	 * The KeyEvent code of the letter after the '&' of the id's text, 0 when there is none.
	 */
	public static int getMnemonic(int id)
	{
		return NavStringPool.getMnemonicCode(texts, id);
	}
}
