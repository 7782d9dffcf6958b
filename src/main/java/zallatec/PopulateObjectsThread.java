package zallatec;

public class PopulateObjectsThread extends zallatec_ddd.DDDCommandThread
{
}
