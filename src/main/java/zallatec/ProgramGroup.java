package zallatec;

public class ProgramGroup extends VWObject
{
}
