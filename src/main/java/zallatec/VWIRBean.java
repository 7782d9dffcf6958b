/*
 * Holds the editable properties of a warehouse source or target as plain fields with getters and
 * setters, so that VWIRBeanCustomizer can copy values in and out; the bean itself checks and
 * stores nothing. The type field chooses between source and target, ir is the resource the values
 * belong to, and subdbType holds one of the codes that DDDInformationResource.getSubdbTypes lists.
 */
package zallatec;

/**
 * Bean of a warehouse source or target, filled in its properties dialog.
 */
public class VWIRBean
{
    /**
     * Starts at 0, so a bean whose type is never set counts as a source.
     */
    private int type = 0;
    /**
     * The customizer casts this to VWObject to learn whether the resource is new, and to
     * BaseInfoResource to save the bean.
     */
    private InfoResource ir = null;
    private String name = null;
    private String adminContact = null;
    private String description = null;
    private String dbName = null;
    private String userid = null;
    /**
     * Kept as a String; the customizer builds it from the password field's characters on OK.
     */
    private String password = null;
    private int subdbType = 0;

    /** 0 = source, otherwise target */
    public int getType()
    {
        return type;
    }

    public void setType(int irType)
    {
        type = irType;
    }

    public InfoResource getIR()
    {
        return ir;
    }

    public void setIR(InfoResource infoResource)
    {
        ir = infoResource;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String irName)
    {
        name = irName;
    }

    public String getAdminContact()
    {
        return adminContact;
    }

    public void setAdminContact(String contact)
    {
        adminContact = contact;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String desc)
    {
        description = desc;
    }

    public String getDbName()
    {
        return dbName;
    }

    public void setDbName(String db)
    {
        dbName = db;
    }

    public String getUserid()
    {
        return userid;
    }

    public void setUserid(String user)
    {
        userid = user;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String pw)
    {
        password = pw;
    }

    /** the database subtype (see DDDInformationResource.sdbTypeToString) */
    public int getSubdbType()
    {
        return subdbType;
    }

    /**
     * The customizer passes the getSubdbTypes entry at the position selected in its combo box.
     */
    public void setSubdbType(int type)
    {
        subdbType = type;
    }
}
