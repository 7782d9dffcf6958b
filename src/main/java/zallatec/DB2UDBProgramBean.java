package zallatec;

import com.ibm.db2.common.objmodels.cmdmodel.UIModel;
import com.ibm.db2.common.xmlutils.xmlserializer.XMLSerializerDriver;
import com.ibm.db2.tools.common.CommonTrace;

import common.DB2UDBTableContext;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Bean of the DB2 utility steps. Its parameters are kept as the UI model of the utility, which is
 * stored as XML (the BLOB) in parameter 0.
 */
public abstract class DB2UDBProgramBean extends VWBean
{
    private UIModel uiModel = null;
    /** the parameter 0 that uiModel was read from or stored as; another one there is read anew */
    private Object uiModelText = null;

    /**
     * The UI model of parameter 0: a stored model, or the stored load settings of a table (a
     * DB2UDBTableContext); a new model when there is neither.
     */
    public UIModel getUIModel()
    {
        Object text = getParamValueAt(0);
        if (uiModel == null || text != uiModelText)
        {
            CommonTrace trace = null;
            if (CommonTrace.isTrace())
                trace = CommonTrace.create("zallatec", "DB2UDBProgramBean", this, "getUIModel()");
            uiModelText = text;
            byte[] blob = text == null || text.equals("") ? null : text.toString().getBytes(StandardCharsets.UTF_8);
            uiModel = uiModelFromBLOB(blob);
            if (uiModel == null && blob != null)
            {
                try
                {
                    uiModel = uiModelFromContext((DB2UDBTableContext)new XMLSerializerDriver().XMLRead(new ByteArrayInputStream(blob)));
                }
                catch (Exception e)
                {
                    CommonTrace.catchBlock(trace);
                    CommonTrace.write(trace, e);
                }
            }
            if (uiModel == null)
                uiModel = makeUIModel();
            CommonTrace.exit(trace);
        }
        return uiModel;
    }

    /** starts again from a new UI model */
    public void resetUIModel()
    {
        uiModel = makeUIModel();
        uiModelText = getParamValueAt(0);
    }

    /** keeps the UI model, as XML, as parameter 0 */
    protected void storeParameters()
    {
        uiModelText = new String(blobFromUIModel(getUIModel()), StandardCharsets.UTF_8);
        setParamValueAt(0, uiModelText);
    }

    protected abstract UIModel makeUIModel();

    /** null when the BLOB holds no UI model */
    protected abstract UIModel uiModelFromBLOB(byte[] blob);

    protected abstract UIModel uiModelFromContext(DB2UDBTableContext context);

    protected abstract byte[] blobFromUIModel(UIModel uiModel);
}
