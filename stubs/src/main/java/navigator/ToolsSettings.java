/* Stand-in for the Control Center's tools settings (navigator tool 7): a properties file, from system property zallatec.toolsSettings or else ~/.zallatec/toolssettings.properties, written at every change. */
package navigator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class ToolsSettings
{
    private File file;
    private Properties settings = new Properties();

    public ToolsSettings()
    {
        String path = System.getProperty("zallatec.toolsSettings");
        if (path == null)
            path = System.getProperty("user.home") + File.separator + ".zallatec" + File.separator + "toolssettings.properties";
        file = new File(path);
        if (file.exists())
        {
            try (InputStream in = new FileInputStream(file))
            {
                settings.load(in);
            }
            catch (IOException e)
            {
                // an unreadable file counts as no settings
            }
        }
    }

    /** The value of the key, null when it is not set. */
    synchronized String get(String key)
    {
        return settings.getProperty(key);
    }

    synchronized void set(String key, String value)
    {
        if (value == null)
            settings.remove(key);
        else
            settings.setProperty(key, value);
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null)
            dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file))
        {
            settings.store(out, null);
        }
        catch (IOException e)
        {
            // the setting stays in effect for this session
        }
    }

    public String getWarehouseCenterHostname()
    {
        return get("WarehouseCenterHostname");
    }

    public void setWarehouseCenterHostname(String hostname)
    {
        set("WarehouseCenterHostname", hostname);
    }

    public String getWarehouseCenterControlDB()
    {
        return get("WarehouseCenterControlDB");
    }

    public void setWarehouseCenterControlDB(String controlDB)
    {
        set("WarehouseCenterControlDB", controlDB);
    }

    public String getWarehouseCenterService()
    {
        return get("WarehouseCenterService");
    }

    public void setWarehouseCenterService(String service)
    {
        set("WarehouseCenterService", service);
    }

    public String getWarehouseCenterLaunchpadStart()
    {
        return get("WarehouseCenterLaunchpadStart");
    }

    public void setWarehouseCenterLaunchpadStart(String start)
    {
        set("WarehouseCenterLaunchpadStart", start);
    }

    /** The command that starts a metadata utility (export, import, erwin, mqseries, trillium, publish, olap); null when not set. */
    public String getWarehouseCenterUtilityCommand(String utility)
    {
        return get("WarehouseCenterUtilityCommand." + utility);
    }

    public String getWarehouseCenterMultipleWaitInfoDialogStart()
    {
        return get("WarehouseCenterMultipleWaitInfoDialogStart");
    }

    public void setWarehouseCenterMultipleWaitInfoDialogStart(String start)
    {
        set("WarehouseCenterMultipleWaitInfoDialogStart", start);
    }
}
