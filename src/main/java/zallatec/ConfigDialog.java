package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import zallatec_com.VWRC;

import zallatec_ddd.DDDConfig;

import java.text.MessageFormat;

import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The warehouse's configuration values, kept in the control database (CONFIG): how often the
 * kernel retries a failed step run, and how many minutes it waits between tries. A value not
 * stored yet shows its default; OK stores every value.
 */
public class ConfigDialog extends AdminDialog
{
    private static final String[] NAMES = {"RetryCount", "RetryInterval"};
    private static final int[] DEFAULTS = {1, 5};
    private static final int[] LABELS = {9516, 9517};
    private JSpinner[] values = new JSpinner[NAMES.length];

    public ConfigDialog(JFrame frame, Warehouse warehouse)
    {
        super(frame, DVWStringPool.get(9515), warehouse, null);
        for (int i = 0; i < NAMES.length; i++)
        {
            DDDConfig ddd = new DDDConfig();
            int value = ddd.retrieve(NAMES[i]).getCode() == 0 ? Integer.parseInt(ddd.getConfigValue()) : DEFAULTS[i];
            values[i] = new JSpinner(new SpinnerNumberModel(value, 0, 9999, 1));
            addRow(LABELS[i], values[i]).setText(
                MessageFormat.format(DVWStringPool.get(LABELS[i]), new Object[] {new Integer(DEFAULTS[i])}));
        }
        pack();
    }

    protected VWRC save()
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "ConfigDialog", this, "save()");

        VWRC rc = new VWRC();
        for (int i = 0; i < NAMES.length && !rc.hasError(); i++)
        {
            DDDConfig ddd = new DDDConfig();
            ddd.retrieve(NAMES[i]);
            ddd.setName(NAMES[i]);
            ddd.setConfigValue(values[i].getValue().toString());
            rc = store(ddd);
        }
        return (VWRC)CommonTrace.exit(trace, rc);
    }
}
