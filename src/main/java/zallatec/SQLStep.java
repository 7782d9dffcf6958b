package zallatec;

/**
 * Bean of the steps that run SQL against their sources and targets.
 */
public class SQLStep extends VWBean
{
    /** the SQL of these steps is generated from their mappings: no page of this client types it */
    public boolean isSQLFromSQLAssist()
    {
        return true;
    }
}
