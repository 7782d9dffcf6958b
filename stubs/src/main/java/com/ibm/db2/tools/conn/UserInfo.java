/* Stand-in for the tool library's logon data: a user id and its password. */
package com.ibm.db2.tools.conn;

public class UserInfo
{
    private String userID;
    private String password;

    public UserInfo(String userID, String password)
    {
        this.userID = userID;
        this.password = password;
    }

    public UserInfo(UserInfo other)
    {
        this(other.userID, other.password);
    }

    public String getUserID()
    {
        return userID;
    }

    public String getPassword()
    {
        return password;
    }
}
