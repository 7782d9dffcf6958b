package zallatec;

/**
 * An SAP business object of a warehouse source.
 */
public class SAPDRBO extends BaseDataResource
{
}
