package zallatec;

public class DWCUDBTable
{
}
