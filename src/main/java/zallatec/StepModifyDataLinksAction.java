package zallatec;

public class StepModifyDataLinksAction
{
}
