package zallatec_ddd;

public class DDDProgFunc extends DDDUDPBaseFunc
{
}
