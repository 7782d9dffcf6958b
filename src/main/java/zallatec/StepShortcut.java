package zallatec;

public class StepShortcut extends Step
{
}
