/* Stand-in for the tool library's load command model: keeps the options of a LOAD command and builds its statement text. */
package com.ibm.db2.common.objmodels.cmdmodel.udb;

import com.ibm.db2.common.objmodels.cmdmodel.CommandModel;
import com.ibm.db2.common.objmodels.cmdmodel.udb.helper.MappedColumnByIndex;
import com.ibm.db2.common.objmodels.cmdmodel.udb.helper.MappedColumnByName;
import com.ibm.db2.common.objmodels.cmdmodel.udb.helper.MappedColumnByPosition;

import java.util.ArrayList;

public class LoadTableCommandModel extends CommandModel
{
	public enum FileType { DEL, ASC, IXF, CURSOR }
	public enum ActionType { INSERT, REPLACE, RESTART, TERMINATE }
	public enum Method { L, N, P }
	public enum IndexingMode { AUTOSELECT, REBUILD, INCREMENTAL, DEFERRED }
	public enum GeneratedColumnBehavior { IGNORE, MISSING, OVERRIDE }
	public enum IdentityColumnBehavior { IGNORE, MISSING, OVERRIDE }
	public enum CopyYesMethod { XBSA, TO, LOAD }

	private ArrayList from;
	private String tableName;
	private String schemaName;
	private FileType fileType;
	private ActionType actionType;
	private MappedColumnByIndex[] mappedColumnByIndexArray;
	private MappedColumnByName[] mappedColumnByNameArray;
	private MappedColumnByPosition[] mappedColumnByPositionArray;
	private String optionMessages;
	private boolean optionAnyOrder;
	private boolean optionFastParse;
	private boolean optionLobsInFile;
	private boolean optionNoHeader;
	private boolean optionNoRowWarnings;
	private boolean optionUseDefaults;
	private boolean optionImpliedDecimal;
	private boolean optionNoEOFChar;
	private boolean optionBinaryNumerics;
	private boolean optionNoCheckLengths;
	private boolean optionPackedDecimal;
	private boolean optionStriptBlanks;
	private boolean optionStriptNulls;
	private boolean optionZonedDecimal;
	private boolean optionDatesISO;
	private boolean optionDecPlusBlank;
	private boolean optionDelPriorityChar;
	private boolean optionKeepBlanks;
	private boolean optionNoDoubleDel;
	private boolean optionForceIn;
	private boolean optionCopyNo;
	private boolean optionNonRecoverable;
	private boolean optionHoldQuiesce;
	private boolean optionClient;
	private int optionTableStatistics;
	private int optionIndexStatistics;
	private int optionIndexFreeSpace;
	private int optionPageFreeSpace;
	private int optionTotalFreeSpace;
	private int optionRecLen;
	private int optionSaveCount;
	private int optionRowCount;
	private int optionWarningCount;
	private int optionDataBuffer;
	private int optionCPUParallelism;
	private int optionDiskParallelism;
	private int optionCopyYesOpenSessions;
	private String optionCodePage;
	private String optionDateFormat;
	private String optionDumpFile;
	private String optionTimeFormat;
	private String optionTimestampFormat;
	private String optionNullIndChar;
	private String optionCharDel;
	private String optionColDel;
	private String optionDecPt;
	private String optionDlDel;
	private String optionForException;
	private String optionCopyYesLoadLibname;
	private ArrayList optionLobsFrom;
	private ArrayList optionCopyYesToDestinations;
	private GeneratedColumnBehavior optionGeneratedColumnBehavior;
	private IdentityColumnBehavior optionIdentityColumnBehavior;
	private Method optionMethod;
	private IndexingMode optionIndexingMode;
	private CopyYesMethod optionCopyYesMethod;

	public ArrayList getFrom()
	{
		return from;
	}

	public void setFrom(ArrayList from)
	{
		this.from = from;
	}

	/**
	 * The FROM files joined with ", "; null while no FROM list is set.
	 */
	public String getFromAsString()
	{
		if (from == null)
			return null;
		return generateSeparatedString(from, ", ");
	}

	public String getTableName()
	{
		return tableName;
	}

	public void setTableName(String tableName)
	{
		this.tableName = tableName;
	}

	public String getSchemaName()
	{
		return schemaName;
	}

	public void setSchemaName(String schemaName)
	{
		this.schemaName = schemaName;
	}

	public FileType getFileType()
	{
		return fileType;
	}

	public void setFileType(FileType fileType)
	{
		this.fileType = fileType;
	}

	public void setActionType(ActionType actionType)
	{
		this.actionType = actionType;
	}

	public void setMappedColumnByIndexArray(MappedColumnByIndex[] mappedColumnByIndexArray)
	{
		this.mappedColumnByIndexArray = mappedColumnByIndexArray;
	}

	public void setMappedColumnByNameArray(MappedColumnByName[] mappedColumnByNameArray)
	{
		this.mappedColumnByNameArray = mappedColumnByNameArray;
	}

	public void setMappedColumnByPositionArray(MappedColumnByPosition[] mappedColumnByPositionArray)
	{
		this.mappedColumnByPositionArray = mappedColumnByPositionArray;
	}

	public String getOptionMessages()
	{
		return optionMessages;
	}

	public void setOptionMessages(String optionMessages)
	{
		this.optionMessages = optionMessages;
	}

	public void setOptionAnyOrder(boolean optionAnyOrder)
	{
		this.optionAnyOrder = optionAnyOrder;
	}

	public void setOptionFastParse(boolean optionFastParse)
	{
		this.optionFastParse = optionFastParse;
	}

	public void setOptionLobsInFile(boolean optionLobsInFile)
	{
		this.optionLobsInFile = optionLobsInFile;
	}

	public void setOptionNoHeader(boolean optionNoHeader)
	{
		this.optionNoHeader = optionNoHeader;
	}

	public void setOptionNoRowWarnings(boolean optionNoRowWarnings)
	{
		this.optionNoRowWarnings = optionNoRowWarnings;
	}

	public void setOptionUseDefaults(boolean optionUseDefaults)
	{
		this.optionUseDefaults = optionUseDefaults;
	}

	public void setOptionImpliedDecimal(boolean optionImpliedDecimal)
	{
		this.optionImpliedDecimal = optionImpliedDecimal;
	}

	public void setOptionNoEOFChar(boolean optionNoEOFChar)
	{
		this.optionNoEOFChar = optionNoEOFChar;
	}

	public void setOptionBinaryNumerics(boolean optionBinaryNumerics)
	{
		this.optionBinaryNumerics = optionBinaryNumerics;
	}

	public void setOptionNoCheckLengths(boolean optionNoCheckLengths)
	{
		this.optionNoCheckLengths = optionNoCheckLengths;
	}

	public void setOptionPackedDecimal(boolean optionPackedDecimal)
	{
		this.optionPackedDecimal = optionPackedDecimal;
	}

	public void setOptionStriptBlanks(boolean optionStriptBlanks)
	{
		this.optionStriptBlanks = optionStriptBlanks;
	}

	public void setOptionStriptNulls(boolean optionStriptNulls)
	{
		this.optionStriptNulls = optionStriptNulls;
	}

	public void setOptionZonedDecimal(boolean optionZonedDecimal)
	{
		this.optionZonedDecimal = optionZonedDecimal;
	}

	public void setOptionDatesISO(boolean optionDatesISO)
	{
		this.optionDatesISO = optionDatesISO;
	}

	public void setOptionDecPlusBlank(boolean optionDecPlusBlank)
	{
		this.optionDecPlusBlank = optionDecPlusBlank;
	}

	public void setOptionDelPriorityChar(boolean optionDelPriorityChar)
	{
		this.optionDelPriorityChar = optionDelPriorityChar;
	}

	public void setOptionKeepBlanks(boolean optionKeepBlanks)
	{
		this.optionKeepBlanks = optionKeepBlanks;
	}

	public void setOptionNoDoubleDel(boolean optionNoDoubleDel)
	{
		this.optionNoDoubleDel = optionNoDoubleDel;
	}

	public void setOptionForceIn(boolean optionForceIn)
	{
		this.optionForceIn = optionForceIn;
	}

	public void setOptionCopyNo(boolean optionCopyNo)
	{
		this.optionCopyNo = optionCopyNo;
	}

	public void setOptionNonRecoverable(boolean optionNonRecoverable)
	{
		this.optionNonRecoverable = optionNonRecoverable;
	}

	public void setOptionHoldQuiesce(boolean optionHoldQuiesce)
	{
		this.optionHoldQuiesce = optionHoldQuiesce;
	}

	public void setOptionClient(boolean optionClient)
	{
		this.optionClient = optionClient;
	}

	public void setOptionTableStatistics(int optionTableStatistics)
	{
		this.optionTableStatistics = optionTableStatistics;
	}

	public void setOptionIndexStatistics(int optionIndexStatistics)
	{
		this.optionIndexStatistics = optionIndexStatistics;
	}

	public void setOptionIndexFreeSpace(int optionIndexFreeSpace)
	{
		this.optionIndexFreeSpace = optionIndexFreeSpace;
	}

	public void setOptionPageFreeSpace(int optionPageFreeSpace)
	{
		this.optionPageFreeSpace = optionPageFreeSpace;
	}

	public void setOptionTotalFreeSpace(int optionTotalFreeSpace)
	{
		this.optionTotalFreeSpace = optionTotalFreeSpace;
	}

	public void setOptionRecLen(int optionRecLen)
	{
		this.optionRecLen = optionRecLen;
	}

	public void setOptionSaveCount(int optionSaveCount)
	{
		this.optionSaveCount = optionSaveCount;
	}

	public void setOptionRowCount(int optionRowCount)
	{
		this.optionRowCount = optionRowCount;
	}

	public void setOptionWarningCount(int optionWarningCount)
	{
		this.optionWarningCount = optionWarningCount;
	}

	public void setOptionDataBuffer(int optionDataBuffer)
	{
		this.optionDataBuffer = optionDataBuffer;
	}

	public void setOptionCPUParallelism(int optionCPUParallelism)
	{
		this.optionCPUParallelism = optionCPUParallelism;
	}

	public void setOptionDiskParallelism(int optionDiskParallelism)
	{
		this.optionDiskParallelism = optionDiskParallelism;
	}

	public void setOptionCopyYesOpenSessions(int optionCopyYesOpenSessions)
	{
		this.optionCopyYesOpenSessions = optionCopyYesOpenSessions;
	}

	public void setOptionCodePage(String optionCodePage)
	{
		this.optionCodePage = optionCodePage;
	}

	public void setOptionDateFormat(String optionDateFormat)
	{
		this.optionDateFormat = optionDateFormat;
	}

	public void setOptionDumpFile(String optionDumpFile)
	{
		this.optionDumpFile = optionDumpFile;
	}

	public void setOptionTimeFormat(String optionTimeFormat)
	{
		this.optionTimeFormat = optionTimeFormat;
	}

	public void setOptionTimestampFormat(String optionTimestampFormat)
	{
		this.optionTimestampFormat = optionTimestampFormat;
	}

	public void setOptionNullIndChar(String optionNullIndChar)
	{
		this.optionNullIndChar = optionNullIndChar;
	}

	public void setOptionCharDel(String optionCharDel)
	{
		this.optionCharDel = optionCharDel;
	}

	public void setOptionColDel(String optionColDel)
	{
		this.optionColDel = optionColDel;
	}

	public void setOptionDecPt(String optionDecPt)
	{
		this.optionDecPt = optionDecPt;
	}

	public void setOptionDlDel(String optionDlDel)
	{
		this.optionDlDel = optionDlDel;
	}

	public void setOptionForException(String optionForException)
	{
		this.optionForException = optionForException;
	}

	public void setOptionCopyYesLoadLibname(String optionCopyYesLoadLibname)
	{
		this.optionCopyYesLoadLibname = optionCopyYesLoadLibname;
	}

	public void setOptionLobsFrom(ArrayList optionLobsFrom)
	{
		this.optionLobsFrom = optionLobsFrom;
	}

	public void setOptionCopyYesToDestinations(ArrayList optionCopyYesToDestinations)
	{
		this.optionCopyYesToDestinations = optionCopyYesToDestinations;
	}

	public void setOptionGeneratedColumnBehavior(GeneratedColumnBehavior optionGeneratedColumnBehavior)
	{
		this.optionGeneratedColumnBehavior = optionGeneratedColumnBehavior;
	}

	public void setOptionIdentityColumnBehavior(IdentityColumnBehavior optionIdentityColumnBehavior)
	{
		this.optionIdentityColumnBehavior = optionIdentityColumnBehavior;
	}

	public void setOptionMethod(Method optionMethod)
	{
		this.optionMethod = optionMethod;
	}

	public void setOptionIndexingMode(IndexingMode optionIndexingMode)
	{
		this.optionIndexingMode = optionIndexingMode;
	}

	public void setOptionCopyYesMethod(CopyYesMethod optionCopyYesMethod)
	{
		this.optionCopyYesMethod = optionCopyYesMethod;
	}
}
