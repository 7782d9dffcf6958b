/* Stand-in for the tool library's replication API: one member (source and target table) of a subscription set. */
package com.ibm.db2.tools.repl.replapis.repldata;

public class SubscriptionMemInfo
{
	private boolean isCCDAutoRegistered;
	private boolean isIntCCD;
	private boolean isIbmSnapAQSet;
	private boolean isIbmSnapAuthIdSet;
	private boolean isIbmSnapAuthTknSet;
	private boolean isIbmSnapRejCodeSet;
	private boolean isIbmSnapUowIdSet;
	private TblViewNickInfo srcObject;
	private TblViewNickInfo trgInfo;
	private char pkUpdate;
	private String predicate;

	public void setIsCCDAutoRegistered(boolean isCCDAutoRegistered)
	{
		this.isCCDAutoRegistered = isCCDAutoRegistered;
	}

	public void setIsIntCCD(boolean isIntCCD)
	{
		this.isIntCCD = isIntCCD;
	}

	public void setIsIbmSnapAQSet(boolean isIbmSnapAQSet)
	{
		this.isIbmSnapAQSet = isIbmSnapAQSet;
	}

	public void setIsIbmSnapAuthIdSet(boolean isIbmSnapAuthIdSet)
	{
		this.isIbmSnapAuthIdSet = isIbmSnapAuthIdSet;
	}

	public void setIsIbmSnapAuthTknSet(boolean isIbmSnapAuthTknSet)
	{
		this.isIbmSnapAuthTknSet = isIbmSnapAuthTknSet;
	}

	public void setIsIbmSnapRejCodeSet(boolean isIbmSnapRejCodeSet)
	{
		this.isIbmSnapRejCodeSet = isIbmSnapRejCodeSet;
	}

	public void setIsIbmSnapUowIdSet(boolean isIbmSnapUowIdSet)
	{
		this.isIbmSnapUowIdSet = isIbmSnapUowIdSet;
	}

	public void setSrcObject(TblViewNickInfo srcObject)
	{
		this.srcObject = srcObject;
	}

	public void setTrgInfo(TblViewNickInfo trgInfo)
	{
		this.trgInfo = trgInfo;
	}

	public void setPkUpdate(char pkUpdate)
	{
		this.pkUpdate = pkUpdate;
	}

	public void setPredicate(String predicate)
	{
		this.predicate = predicate;
	}

	public boolean getIsCCDAutoRegistered()
	{
		return isCCDAutoRegistered;
	}

	public boolean getIsIntCCD()
	{
		return isIntCCD;
	}

	public TblViewNickInfo getSrcObject()
	{
		return srcObject;
	}

	public TblViewNickInfo getTrgInfo()
	{
		return trgInfo;
	}

	public String getPredicate()
	{
		return predicate;
	}
}
