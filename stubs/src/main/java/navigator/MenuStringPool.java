/* Stand-in for the Control Center's string pool of menu texts: reads MenuStringPool.properties. */
package navigator;

import java.util.Properties;

public class MenuStringPool
{
	private static Properties texts = NavStringPool.load(MenuStringPool.class, "MenuStringPool.properties");

	/**
	 * The text of the id without its '&'; a missing id gives "[Menu id]".
	 */
	public static String get(int id)
	{
		return NavStringPool.get(texts, "Menu", id);
	}
}
