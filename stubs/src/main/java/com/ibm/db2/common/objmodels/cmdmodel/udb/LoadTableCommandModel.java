/* Stand-in for the tool library's load command model: keeps the options of a LOAD command (public fields, which the XML serializer keeps) and builds its statement text. */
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

	public ArrayList from;
	public String tableName;
	public String schemaName;
	public FileType fileType;
	public ActionType actionType;
	public MappedColumnByIndex[] mappedColumnByIndexArray;
	public MappedColumnByName[] mappedColumnByNameArray;
	public MappedColumnByPosition[] mappedColumnByPositionArray;
	public String optionMessages;
	public boolean optionAnyOrder;
	public boolean optionFastParse;
	public boolean optionLobsInFile;
	public boolean optionNoHeader;
	public boolean optionNoRowWarnings;
	public boolean optionUseDefaults;
	public boolean optionImpliedDecimal;
	public boolean optionNoEOFChar;
	public boolean optionBinaryNumerics;
	public boolean optionNoCheckLengths;
	public boolean optionPackedDecimal;
	public boolean optionStriptBlanks;
	public boolean optionStriptNulls;
	public boolean optionZonedDecimal;
	public boolean optionDatesISO;
	public boolean optionDecPlusBlank;
	public boolean optionDelPriorityChar;
	public boolean optionKeepBlanks;
	public boolean optionNoDoubleDel;
	public boolean optionForceIn;
	public boolean optionCopyNo;
	public boolean optionNonRecoverable;
	public boolean optionHoldQuiesce;
	public boolean optionClient;
	public int optionTableStatistics;
	public int optionIndexStatistics;
	public int optionIndexFreeSpace;
	public int optionPageFreeSpace;
	public int optionTotalFreeSpace;
	public int optionRecLen;
	public int optionSaveCount;
	public int optionRowCount;
	public int optionWarningCount;
	public int optionDataBuffer;
	public int optionCPUParallelism;
	public int optionDiskParallelism;
	public int optionCopyYesOpenSessions;
	public String optionCodePage;
	public String optionDateFormat;
	public String optionDumpFile;
	public String optionTimeFormat;
	public String optionTimestampFormat;
	public String optionNullIndChar;
	public String optionCharDel;
	public String optionColDel;
	public String optionDecPt;
	public String optionDlDel;
	public String optionForException;
	public String optionCopyYesLoadLibname;
	public ArrayList optionLobsFrom;
	public ArrayList optionCopyYesToDestinations;
	public GeneratedColumnBehavior optionGeneratedColumnBehavior;
	public IdentityColumnBehavior optionIdentityColumnBehavior;
	public Method optionMethod;
	public IndexingMode optionIndexingMode;
	public CopyYesMethod optionCopyYesMethod;

	/**
	 * The LOAD statement: FROM the files (or the cursor) OF the file type, the delimiters of a
	 * DEL file, the input columns, the counts and message file, the action INTO the table (none
	 * while it has none; with the target columns), the exception table and the recovery and
	 * indexing options.
	 */
	public String getCommandString()
	{
		StringBuffer s = new StringBuffer("LOAD ");
		if (optionClient)
			s.append("CLIENT ");
		s.append("FROM ").append(fileType == FileType.CURSOR ? DeclareCursorCommandModel.CURSOR_NAME : getFromAsString());
		s.append(" OF ").append(fileType);
		if (fileType == FileType.DEL)
			s.append(" MODIFIED BY COLDEL").append(optionColDel).append(" CHARDEL").append(optionCharDel).append(" DECPT").append(optionDecPt);
		ArrayList in = new ArrayList();
		ArrayList out = new ArrayList();
		for (int i = 0; mappedColumnByPositionArray != null && i < mappedColumnByPositionArray.length; i++) {
			in.add(Integer.valueOf(mappedColumnByPositionArray[i].getInputColumnPosition()));
			out.add(mappedColumnByPositionArray[i].getTargetColumnName());
		}
		for (int i = 0; mappedColumnByNameArray != null && i < mappedColumnByNameArray.length; i++) {
			in.add(mappedColumnByNameArray[i].getInputColumnName());
			out.add(mappedColumnByNameArray[i].getTargetColumnName());
		}
		for (int i = 0; mappedColumnByIndexArray != null && i < mappedColumnByIndexArray.length; i++) {
			in.add(mappedColumnByIndexArray[i].getStartIndex() + " " + mappedColumnByIndexArray[i].getEndIndex());
			out.add(mappedColumnByIndexArray[i].getTargetColumnName());
		}
		if (in.size() > 0)
			s.append(" METHOD ").append(optionMethod).append(" (").append(generateSeparatedString(in, ", ")).append(")");
		if (optionSaveCount > 0)
			s.append(" SAVECOUNT ").append(optionSaveCount);
		if (optionRowCount > 0)
			s.append(" ROWCOUNT ").append(optionRowCount);
		if (optionWarningCount > 0)
			s.append(" WARNINGCOUNT ").append(optionWarningCount);
		if (optionMessages != null)
			s.append(" MESSAGES ").append(optionMessages);
		s.append(" ").append(actionType).append(" INTO ");
		if (tableName != null)
			s.append(schemaName == null || schemaName.length() == 0 ? "" : schemaName + ".").append(tableName);
		if (out.size() > 0)
			s.append(" (").append(generateSeparatedString(out, ", ")).append(")");
		if (optionForException != null)
			s.append(" FOR EXCEPTION ").append(optionForException);
		if (optionNonRecoverable)
			s.append(" NONRECOVERABLE");
		else if (optionCopyNo)
			s.append(" COPY NO");
		if (optionIndexingMode != null)
			s.append(" INDEXING MODE ").append(optionIndexingMode);
		return s.toString();
	}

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
