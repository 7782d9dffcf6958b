package zallatec;

/**
 * Bean of a warehouse source or target, filled in its properties dialog.
 */
public class VWIRBean
{
    private int type = 0;
    private InfoResource ir = null;
    private String name = null;
    private String adminContact = null;

    /** 0 = source, otherwise target */
    public int getType()
    {
        return type;
    }

    public void setType(int irType)
    {
        type = irType;
    }

    public void setIR(InfoResource infoResource)
    {
        ir = infoResource;
    }

    public void setName(String irName)
    {
        name = irName;
    }

    public void setAdminContact(String contact)
    {
        adminContact = contact;
    }
}
