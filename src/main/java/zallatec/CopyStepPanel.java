package zallatec;

public class CopyStepPanel
{
}
