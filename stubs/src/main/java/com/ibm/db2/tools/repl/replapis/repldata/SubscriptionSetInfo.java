/* Stand-in for the tool library's replication API: the values of one subscription set. */
package com.ibm.db2.tools.repl.replapis.repldata;

public class SubscriptionSetInfo
{
	private String setName;
	private String applyQual;
	private String captureSchema;
	private String trgCaptureSchema;
	private char whosOnFirst;
	private String srcServerAlias;
	private String srcServer;
	private String targServerAlias;
	private String targServer;
	private String archLevel;
	private short sActivate;
	private short fActivate;
	private Integer blockingMinutes;
	private int timingOption;
	private String eventName;

	public void setSetName(String setName)
	{
		this.setName = setName;
	}

	public void setApplyQual(String applyQual)
	{
		this.applyQual = applyQual;
	}

	public void setCaptureSchema(String captureSchema)
	{
		this.captureSchema = captureSchema;
	}

	public void setTrgCaptureSchema(String trgCaptureSchema)
	{
		this.trgCaptureSchema = trgCaptureSchema;
	}

	public void setWhosOnFirst(char whosOnFirst)
	{
		this.whosOnFirst = whosOnFirst;
	}

	public void setSrcServerAlias(String srcServerAlias)
	{
		this.srcServerAlias = srcServerAlias;
	}

	public void setSrcServer(String srcServer)
	{
		this.srcServer = srcServer;
	}

	public void setTargServerAlias(String targServerAlias)
	{
		this.targServerAlias = targServerAlias;
	}

	public void setTargServer(String targServer)
	{
		this.targServer = targServer;
	}

	public void setArchLevel(String archLevel)
	{
		this.archLevel = archLevel;
	}

	public void setSActivate(short sActivate)
	{
		this.sActivate = sActivate;
	}

	public void setFActivate(short fActivate)
	{
		this.fActivate = fActivate;
	}

	public void setBlockingMinutes(Integer blockingMinutes)
	{
		this.blockingMinutes = blockingMinutes;
	}

	public void setTimingOption(int timingOption)
	{
		this.timingOption = timingOption;
	}

	public void setEventName(String eventName)
	{
		this.eventName = eventName;
	}

	public String getSetName()
	{
		return setName;
	}

	public String getApplyQual()
	{
		return applyQual;
	}

	public String getCaptureSchema()
	{
		return captureSchema;
	}

	public String getTrgCaptureSchema()
	{
		return trgCaptureSchema;
	}

	public char getWhosOnFirst()
	{
		return whosOnFirst;
	}

	public String getSrcServerAlias()
	{
		return srcServerAlias;
	}

	public String getSrcServer()
	{
		return srcServer;
	}

	public String getTargServerAlias()
	{
		return targServerAlias;
	}

	public String getTargServer()
	{
		return targServer;
	}

	public String getArchLevel()
	{
		return archLevel;
	}

	public short getSActivate()
	{
		return sActivate;
	}

	public Integer getBlockingMinutes()
	{
		return blockingMinutes;
	}

	public String getEventName()
	{
		return eventName;
	}
}
