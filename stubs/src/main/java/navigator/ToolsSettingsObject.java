/* Stand-in for the Control Center's numbered tool settings, kept in the tools settings file: 2 = add the statement terminator to shown SQL ("1" yes, "0" no), 3 = the statement terminator. */
package navigator;

public class ToolsSettingsObject
{
    /** The setting's value, its default when it is not set. */
    public static String getToolSetting(int id)
    {
        ToolsSettings ts = (ToolsSettings)NavigatorRegistry.getSingleInstance().getTool(7);
        String value = ts.get("ToolSetting." + id);
        if (value == null)
            value = (id == 3) ? ";" : "0";
        return value;
    }
}
