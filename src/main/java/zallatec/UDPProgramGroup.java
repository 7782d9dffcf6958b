package zallatec;

public class UDPProgramGroup extends ProgramGroup
{
}
