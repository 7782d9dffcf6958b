package zallatec;

/**
 * Bean of the steps that run SQL against their sources and targets.
 */
public class SQLStep extends VWBean
{
}
