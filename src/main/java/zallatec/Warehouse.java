package zallatec;

public class Warehouse extends VWObject
{
}
