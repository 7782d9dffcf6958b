/*
 * Configures a DB2 LOAD step in a warehouse workflow and keeps its LoadTableUIModel and command
 * model in line with the linked source (a file, or a table or view loaded through a cursor) and
 * the target table. Validation and link notifications regenerate defaults, rewrite the FROM list,
 * file type and table name when they drift, and add an error context for each correction before
 * storeParameters persists the model. The UI model is saved as an XML blob together with the two
 * partition flags and read back the same way. It can also be rebuilt from a DB2UDBTableContext,
 * whose single-letter codes, modifier string and parallel arrays are turned into command model
 * options and column mappings. The partition flags and the table wrapper are state shared by the
 * serializer, updateUIModel and the setters.
 */
package zallatec;

import com.ibm.db2.common.objmodels.cmdmodel.CommandModel;
import com.ibm.db2.common.objmodels.cmdmodel.UIModel;
import com.ibm.db2.common.objmodels.cmdmodel.udb.LoadTableCommandModel;
import com.ibm.db2.common.objmodels.cmdmodel.udb.helper.MappedColumnByIndex;
import com.ibm.db2.common.objmodels.cmdmodel.udb.helper.MappedColumnByName;
import com.ibm.db2.common.objmodels.cmdmodel.udb.helper.MappedColumnByPosition;
import com.ibm.db2.common.xmlutils.xmlserializer.XMLSerializerDriver;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.toolets.utility.load.InboundColumnsAdapter;
import com.ibm.db2.tools.toolets.utility.load.LoadTableUIModel;

import common.DB2UDBTableContext;

import zallatec_com.VWRC;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Every UI model factory here produces a LoadTableUIModel (or null on a failed read), which is why
 * each method can cast getUIModel() to that type.
 */
public class DB2UDBLoad extends DB2UDBProgramBean {

	public static final String thisPkg = "zallatec";
	public static final String thisClass = "DB2UDBLoad";

	/**
	 * Returned unchanged by getNumericID.
	 */
	private static final int NUMERIC_ID = 31;

	// table predefined as target table for this step
	private Table targetTable;
	
	/**
	 * Written into the command model by makeMsgFile whenever the messages option is null or empty.
	 */
	private String DEFAULT_LOAD_MSG_FILE = "db2load.msg";

	/**
	 * Copied into each DWCUDBTable that updateUIModel builds, pushed to the current wrapper by
	 * setIsPartitioned, and saved and restored with the blob.
	 */
	private boolean isPartitioned = false;
	/**
	 * Kept only for the blob round trip and the getter and setter; unlike isPartitioned it never
	 * reaches the table wrapper.
	 */
	private boolean isPartitionedAdvanced = false;
	/**
	 * The wrapper most recently handed to the UI model; null until updateUIModel first sees a
	 * non-null table, and replaced on every later call with a table.
	 */
	private DWCUDBTable wrapper = null;
	
	// default delimiters
	private String delColumn = ",";
	private String delCharString = "\"";
	private String delDecPoint = ".";

	/**
	 * The default is stored in the command model rather than only returned, so the setting
	 * survives into storeParameters and the blob; the returned name is read back from the model
	 * after the reset.
	 */
	protected String makeMsgFile()
	{
		CommonTrace trace = null;
		if( CommonTrace.isTrace() )
			trace = CommonTrace.create(thisPkg, thisClass, this, "makeMsgFile()");

		LoadTableUIModel uiModel = (LoadTableUIModel) getUIModel();
		LoadTableCommandModel cm = uiModel.getModel();
		String msgFileName = cm.getOptionMessages();
		if( msgFileName== null || msgFileName.length()<=0){
			// reset it to default
			cm.setOptionMessages(DEFAULT_LOAD_MSG_FILE);	
		}
		String msgFile = cm.getOptionMessages();
		CommonTrace.write(trace,"Message files: '"+msgFile+"'");
		return (String)CommonTrace.exit( trace, msgFile );
	}
	public boolean getSourceTargetTableInSameSource()
	{
		return false;		
	}
	public boolean getSourceTargetTableIsSame()
	{
		return false;
	}
	public int getNumberOfInputLinks()
	{
		return 1;
	}	
	public int getNumberOfOutputLinks()
	{
		return 1;
	}
	/**
	 * Files are accepted as sources (validateSourceFile checks them) but a file is never offered
	 * as output.
	 */
	public boolean getTakeFileAsSource()
	{
		return true;
	}
	public boolean getTakeFileAsOutput()
	{
		return false;
	}	
	public boolean getSupportEditions()
	{
		return false;
	}
	public int getSupportsAppendMode()
	{
		return 16;
	}
	public boolean canColumnOrderChange(){  return false; }
	
	/**
	 * Returns null together with supportsColumnMapping returning false, so no column mapping is
	 * exposed; any mapping lives in the command model arrays filled by uiModelFromContext.
	 */
	public Vector getMappableColumns()
	{
		return null;
	}
	public boolean supportsColumnMapping()
	{
		return false;
	}

	public int getNumericID()
	{
		return NUMERIC_ID;
	}
	/**
	 * True only when no target exists yet and the source has at least one column, which is exactly
	 * what createDefaultTargetTables needs, since it copies the source's column list without
	 * checking it.
	 */
	public boolean supportsDefaultTargetCreation()
	{
		return ( (getTargetTable()==null)
					&& (getSourceTable() != null)
					&& (((DataResource)getSourceTable()).getColumnList()!=null)
					&& (((DataResource)getSourceTable()).getColumnList().size()>0)) ;
	}
	/**
	 * With valOpt 1 only the base checks run. Otherwise the command model is filled or corrected to
	 * match the current source and target.
	 */
	public VWRC validateData( int valOpt )
	{	
		CommonTrace trace = null;
		if( CommonTrace.isTrace() )
			trace = CommonTrace.create(thisPkg, thisClass, this, "validateData(int type)",
								new Object[] {new Integer(valOpt)});		

		// The base result is the accumulator: validateFile and validateTable add their own
		// contexts to it, and its hasError() decides whether they store the model.
		VWRC totalRC = super.validateData( valOpt );
		
		if ( valOpt != 1 )
		{
			Table tgtTbl = (Table)getTargetTable();
			DataResource source = (DataResource)getSourceTable();
			LoadTableUIModel uiModel = (LoadTableUIModel)getUIModel();
			LoadTableCommandModel cm = uiModel.getModel();
			
			// A null FROM list means defaults were never generated. With no source it stays null,
			// and the checks below are skipped in this pass.
			if (cm.getFrom() == null) {
				if (source != null) {
					generateDefault(source, uiModel);
					storeParameters();
				}
			}
			// Tested again so that defaults generated just above are validated in the same pass. A
			// table source leaves an empty but non-null FROM list, so it also enters this block.
			// The command model's table and schema are refreshed here, before validateTable runs,
			// when the target was renamed or swapped.
			if (cm.getFrom() != null) {
				// update the table name if the target table has changed
				if ( tgtTbl != null &&
					  (!tgtTbl.getName().equals(cm.getTableName()) ||
				       !tgtTbl.getSchemaName().equals(cm.getSchemaName())) ) {

					CommonTrace.write(trace, "Update CommandModel with new table");
					cm.setTableName ( tgtTbl.getName() );
					cm.setSchemaName( tgtTbl.getSchemaName() );
					updateUIModel(uiModel, tgtTbl);
					storeParameters();
				}

				// check if the file was deleted from VW
				if (source == null || source instanceof File) {
					// A null source still gets here so that validateFile can clear a stale FROM
					// list. A table or view source skips the file checks, and the cast of null to
					// File is legal.
					validateFile ((File)source, uiModel, totalRC);
				}
				// Runs whenever FROM is set, including with a null target, so that a removed
				// target is cleared from the command model.
				validateTable (tgtTbl, uiModel, totalRC );
			}

			// Runs even when FROM is still null; a null source leaves the function flags as they
			// were.
			updateUIModelWithSource(uiModel, source);
		}

		CommonTrace.write(trace, totalRC);
		return (VWRC)CommonTrace.exit( trace, totalRC );
	}
	public void notifyTableAdded( boolean setOrClear, DataResource tbl )
	{
		// Only a positive notification (setOrClear true) does anything. A file link regenerates
		// defaults only when the model was built for a cursor, and a table link only when it was
		// not, so a link of the same kind keeps the user's existing settings.
		LoadTableUIModel uiModel = (LoadTableUIModel)getUIModel();
		LoadTableCommandModel cm = uiModel.getModel();

		if ( setOrClear ) {
			if ( tbl instanceof File ) {
				if (cm.getFileType() == LoadTableCommandModel.FileType.CURSOR) {
					generateDefaultFromFileSource ((File)tbl, uiModel);							
					storeParameters();
				}
				updateUIModelWithSource(uiModel, tbl);
			}
			else {
				if (cm.getFileType() != LoadTableCommandModel.FileType.CURSOR) {
					generateDefaultFromTableSource (tbl, uiModel);
					storeParameters();
				}
			}
		}
	}

	private void validateFile (File file, LoadTableUIModel uiModel, VWRC totalRC ) {
		CommonTrace trace = null;
		if( CommonTrace.isTrace() )
			trace = CommonTrace.create(thisPkg, thisClass, this, "validateFile(File file, LoadTableUIModel uiModel, VWRC totalRC)",
								new Object[] {file, uiModel, totalRC});

		// Every correction below is paired with a VWRC of code -1 added to totalRC, so the caller
		// sees why the model changed.
		LoadTableCommandModel cm = uiModel.getModel();
		
		if (file != null) {
			// The FROM entries are joined with ", ", so any list other than the single current
			// file name counts as a mismatch. For example, FROM [a.del, b.del] joins to "a.del,
			// b.del", which is not equal to "a.del", so FROM is replaced by [a.del].
			String currentFiles = CommandModel.generateSeparatedString (cm.getFrom(), ", ");
			if (currentFiles.length() == 0 ||
				(currentFiles.length() > 0 && !currentFiles.equals(file.getName()))) {
				ArrayList fromList = new ArrayList();
				fromList.add(file.getName());
				cm.setFrom(fromList);
				CommonTrace.write(trace, "Update file name to "+file.getName());

				VWRC rc = new VWRC();
				rc.addMessageText(DVW1StringPool.get(514));
				rc.setCode(-1);
				totalRC.addContext(rc);
				CommonTrace.write(trace, totalRC);
			}

			// file type 2: fixed record
			if ( file.getFileType() == 2 ) {
				CommonTrace.write(trace, "File Format is of type Fixed");
				// A fixed-record file with a DEL load type is reported and regenerated;
				// generateDefaultFromFileSource then sets ASC. IXF or CURSOR types are left alone.
				if ( cm.getFileType() == LoadTableCommandModel.FileType.DEL ) {

					CommonTrace.write(trace, "File Type is DEL");
					VWRC rc = new VWRC();
					rc.addMessageText(DVW1StringPool.get(517));
					rc.setCode(-1);
					totalRC.addContext(rc);
					CommonTrace.write(trace, totalRC);
					generateDefault(file, uiModel);
				}
			}
			else {
				CommonTrace.write(trace, "File Format is of type Character");
				// A character-format file with an ASC type is regenerated the same way, which sets
				// DEL.
				if ( cm.getFileType() == LoadTableCommandModel.FileType.ASC ) {
					CommonTrace.write(trace, "File Type is ASC");
					VWRC rc = new VWRC();
					rc.addMessageText(DVW1StringPool.get(516));
					rc.setCode(-1);
					totalRC.addContext(rc);
					generateDefault(file, uiModel);
				}
			}
		}
		else {
			// The source file was unlinked. Clearing FROM to null makes the next validateData pass
			// treat the model as ungenerated and rebuild defaults once a new source is linked.
			if ((cm.getFromAsString() != null) && 
				(cm.getFromAsString().length() > 0)) {
				cm.setFrom(null);
				CommonTrace.write(trace, "Reset file to 'null' in command model");
				
				VWRC rc = new VWRC();				
				rc.setCode(-1);
				rc.addMessageText(DVW1StringPool.get(515));
				totalRC.addContext(rc);
				CommonTrace.write(trace, totalRC);
			}
		}

		// Persistence depends on totalRC.hasError() rather than on whether this method changed
		// anything, so errors already accumulated by earlier checks also trigger a store.
		if ( totalRC.hasError() )
			storeParameters();

		CommonTrace.exit( trace );
	}

	private void validateTable (Table table, LoadTableUIModel uiModel, VWRC totalRC ) {
		CommonTrace trace = null;
		if( CommonTrace.isTrace() )
			trace = CommonTrace.create(thisPkg, thisClass, this, "validateTable(Table table, LoadTableUIModel uiModel, VWRC totalRC)",
								new Object[] {table, uiModel, totalRC});

		// Same pattern as validateFile, applied to the command model's table and schema names.
		LoadTableCommandModel cm = uiModel.getModel();
		
		if (table != null) {
			// This comparison uses table.getSchema(); on a mismatch both names are copied over and
			// a fresh wrapper is attached to the UI model.
			if ( !cm.getTableName().equals(table.getName()) ||
				 !cm.getSchemaName().equals(table.getSchema()) ) {
				CommonTrace.write (trace, "table name or schema mismatched");
				cm.setTableName (table.getName());
				cm.setSchemaName (table.getSchema());

				updateUIModel(uiModel, table);

				VWRC rc = new VWRC();
				rc.setCode(-1);
				rc.addMessageText(DVW1StringPool.get(518));
				totalRC.addContext(rc);
			}
		}
		else {
			// The target was unlinked while the command model still names one, so both names are
			// cleared. updateUIModel ignores a null table, so the UI model's current wrapper is
			// left in place.
			if (cm.getTableName () != null && !cm.getTableName().equals("")) {
				// target table removed!!
				CommonTrace.write( trace, "target table removed");
				cm.setTableName (null);
				cm.setSchemaName (null);

				updateUIModel (uiModel, table);

				VWRC rc = new VWRC();
				rc.setCode(-1);
				rc.addMessageText(DVW1StringPool.get(519));
				totalRC.addContext(rc);
			}
		}

		if (totalRC.hasError())
			storeParameters();

		CommonTrace.write(trace, totalRC);
		CommonTrace.exit( trace );
	}

	private void generateDefault (DataResource source, LoadTableUIModel uiModel) {

		// Anything that is not a File, such as a table or view, is loaded through a cursor.
		if ( source instanceof File ) {
			generateDefaultFromFileSource ((File)source, uiModel);						
		}
		else {				
			generateDefaultFromTableSource(source, uiModel);
		}
	}

	private void generateDefaultFromTableSource(DataResource source, LoadTableUIModel uiModel) {

		LoadTableCommandModel cm = uiModel.getModel();

		// A table source is loaded as a CURSOR with method P on the inbound columns.
		cm.setFileType(LoadTableCommandModel.FileType.CURSOR);
		// select method 'P'
		uiModel.getInboundColumnsAdapter().setOptionMethod(InboundColumnsAdapter.Method.P);

		// blank list, not null
		cm.setFrom (new ArrayList());

		// For example, a source whose qualified name is S.T gives the cursor query "SELECT * FROM
		// S.T".
		uiModel.getDeclareCursorModel().setSelectStatement("SELECT * FROM " + source.getQualifiedName());
	}

	/**
	 * FROM becomes the single file name, and the load type follows the file format.
	 */
	private void generateDefaultFromFileSource(File file, LoadTableUIModel uiModel){
		
		LoadTableCommandModel cm = uiModel.getModel();
		CommonTrace trace = null;
		if( CommonTrace.isTrace() )
			trace = CommonTrace.create(thisPkg, thisClass, this, "generateDefaultFromFileSource(File file, LoadTableUIModel uiModel)",
								new Object[] {file, cm});		

		//setting file name
		ArrayList from = new ArrayList();
		from.add(file.getName());
		cm.setFrom( from );
		CommonTrace.write (trace, "File name: "+file.getName());

		//setting file type
		if (file.getFileType() == 2) {
			cm.setFileType(LoadTableCommandModel.FileType.ASC);
			CommonTrace.write(trace, "File type: ASC");
		}
		else {
			cm.setFileType(LoadTableCommandModel.FileType.DEL);
			CommonTrace.write(trace, "File type: DEL");
		}

		CommonTrace.exit( trace );
	}
				
	private void updateUIModelWithSource(LoadTableUIModel uiModel,
										 DataResource tbl) {
		// Flags 4 and 3 are set to opposite values depending on whether the source is a file; a
		// null source changes neither.
		if (tbl != null) {
			boolean isFileSource = tbl instanceof File;
			uiModel.setFunction(4, isFileSource);
			uiModel.setFunction(3, !isFileSource);
		}
	}

	/**
	 * checks that the source is a file, a table or a view.
	 * @param inputObj			input object.
	 * @return					validation result.
	 */
	public VWRC validateSource( Object inputObj )
	{
		// Files are checked by validateSourceFile. Any other input, null included, gets an error
		// unless it is a Table or a View.
		if ( inputObj instanceof File )
			return validateSourceFile( inputObj );

		VWRC totalRC = dummyVWRC();
		
		if ( !(inputObj instanceof Table) && !(inputObj instanceof View) )
		{
			totalRC.addMessageText( DVW1StringPool.get(108) );
			totalRC.setCode( -1 );
		}
		return totalRC;
	}
	public Vector createDefaultTargetTables(InfoResource schema,
											VWRC totalRC)
	{
		CommonTrace trace = null;
		if( CommonTrace.isTrace() )
			trace = CommonTrace.create(thisPkg, thisClass, this, "createDefaultTargetTables(InfoResource infoResource, VWRC rc)",
								new Object[] {schema, totalRC});		

		// The table is built only once and cached in targetTable, so later calls return the same
		// object and ignore the schema argument. It starts with an empty name and a copy, made
		// with getSimpleCopy(schema), of each source column. A source without a column list would
		// fail here, which supportsDefaultTargetCreation rules out. The returned vector always
		// holds exactly one table.
		Vector tables = new Vector();
		if ( targetTable == null ) {
			targetTable = new Table(null, new String() );
			Vector srcTableCols = ((DataResource)getSourceTable()).getColumnList();
			Vector tableCols = new Vector(srcTableCols.size() );
			for ( int i = 0; i < srcTableCols.size(); i++ ) {
				tableCols.addElement( ((Attribute)srcTableCols.elementAt(i)).getSimpleCopy( schema ) );
			}
			targetTable.setColumnList( tableCols );
		}
		CommonTrace.write(trace, "Table name: "+targetTable.getName());
		CommonTrace.write(trace, "Number of columns in table = "+targetTable.getColumnList().size());
		tables.addElement( targetTable );

		return (Vector)CommonTrace.exit( trace, tables );
	}
	public void setDefaultTargetTables( Vector tables )
	{
		CommonTrace trace = null;
		if( CommonTrace.isTrace() )
			trace = CommonTrace.create(thisPkg, thisClass, this, "setDefaultTargetTables(Vector tables)",
								new Object[] {tables});		

		super.setDefaultTargetTables( tables );
		LoadTableUIModel uiModel = (LoadTableUIModel)getUIModel();
		LoadTableCommandModel cm = uiModel.getModel();

		// Only the first element is used, and elementAt(0) throws on an empty vector, so callers
		// must pass at least one table. Its name and schema go into the command model, and the
		// wrapper is rebuilt before the model is stored.
		Table tbl = (Table)tables.elementAt(0);
		cm.setTableName( tbl.getName() );
		cm.setSchemaName( tbl.getSchema() );
		CommonTrace.write (trace, "Table name: "+tbl.getName()+" , Table schema: "+tbl.getSchema());

		updateUIModel(uiModel, tbl );
		storeParameters();
		CommonTrace.exit( trace );
	}
	/**
	 * The display name and description are message texts looked up in DVW1StringPool.
	 */
	public static String getTransformationName()
	{
		return DVW1StringPool.get( 505 );
	}
  	public static String getTransformationDescription()
	{
		return DVW1StringPool.get( 506 );
	}

	protected byte[] blobFromUIModel( UIModel uiModel )
	{
		CommonTrace trace = null;
		if( CommonTrace.isTrace() )
			trace = CommonTrace.create(thisPkg, thisClass, this, "blobFromUIModel(UIModel deserializedUI)",
								new Object[] { uiModel });
		// Tracing only; the script is logged only when a source is linked.
		if (getSourceTable() != null) {
			CommonTrace.write(trace, "script is " +uiModel.getScriptStatement());
		}
		else
			CommonTrace.write(trace, "no source file at this time");

		XMLSerializerDriver xsd = new XMLSerializerDriver();

		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		// create DB2UDBLoadStruct 
		DB2UDBLoadStruct uiStruct = new DB2UDBLoadStruct();
		uiStruct.uiModel = uiModel;
		uiStruct.isPartitioned = isPartitioned;
		uiStruct.isPartitionedAdvanced = isPartitionedAdvanced;

		try {
			xsd.XMLWrite(uiStruct, stream);
		} 
		catch (Exception e) {
			// On a write failure the bytes already in the stream, possibly none, are still
			// returned rather than null.
			CommonTrace.catchBlock( trace );
			CommonTrace.write(trace, "XMLWrite LoadTableUIModel failed with: " +e);
			return (byte[])CommonTrace.exit( trace, stream.toByteArray() );
		}

		CommonTrace.write(trace, "Successful serializing LoadTableUIModel");
		return (byte[])CommonTrace.exit( trace, stream.toByteArray() );
	}

	protected UIModel makeUIModel()
	{
		CommonTrace trace = null;
		if( CommonTrace.isTrace() )
			trace = CommonTrace.create(thisPkg, thisClass, this, "makeUIModel()");		
			
		// A fresh model is not connecting, has function 2 off and uses INSERT, and starts with no
		// statistics and the default delimiters. The target table wrapper is attached last, if a
		// target exists.
		LoadTableUIModel uiModel = new LoadTableUIModel();
		uiModel.setConnecting(false);
		uiModel.setFunction(2,false);
		
		LoadTableCommandModel cm = uiModel.getModel();
		cm.setActionType(LoadTableCommandModel.ActionType.INSERT);
		
		// no table or index statistics
		cm.setOptionTableStatistics(0);
		cm.setOptionIndexStatistics(0);

		// default delimiters
		cm.setOptionColDel(delColumn);
		cm.setOptionCharDel(delCharString);
		cm.setOptionDecPt(delDecPoint);
			
		// update the UI model with the target table
		updateUIModel( uiModel );

		return (UIModel)CommonTrace.exit( trace, uiModel );
	}
	protected UIModel uiModelFromBLOB( byte[] serLoadUIModel)
	{
		CommonTrace trace = null;
		if( CommonTrace.isTrace() )
			trace = CommonTrace.create(thisPkg, thisClass, this, "uiModelFromBLOB(byte[] serializedUI)",
								new Object[] {serLoadUIModel});		
		
		// A null blob or a failed read returns null.
		if ( serLoadUIModel == null ) {
			CommonTrace.write(trace, "Error: BLOB is null");
			return (UIModel)CommonTrace.exit(trace, null);
		}
		LoadTableUIModel deserializedUI = null;
		XMLSerializerDriver xsd = new XMLSerializerDriver();
		ByteArrayInputStream stream = new ByteArrayInputStream(serLoadUIModel);
	
		try {
			// Both casts come before the flags are assigned, so a blob of the wrong type leaves
			// this bean's partition flags unchanged.
			DB2UDBLoadStruct uiStruct = (DB2UDBLoadStruct)xsd.XMLRead(stream);
			deserializedUI = (LoadTableUIModel)uiStruct.uiModel;
			isPartitioned = uiStruct.isPartitioned;
			isPartitionedAdvanced = uiStruct.isPartitionedAdvanced;
		}
		catch (Exception e){
			CommonTrace.catchBlock( trace ); 
			CommonTrace.write(trace, "Exception caught during deserialization of uiModel: " +e);
			return (UIModel)CommonTrace.exit( trace, null );
		}
		// The wrapper is rebuilt from the current target table and the current isPartitioned
		// value, and function 2 is forced off again as in makeUIModel.
		updateUIModel(deserializedUI);
		deserializedUI.setFunction(2, false);
		CommonTrace.write(trace, "Successful getting LoadTableUIModel from BLOB" );

		return (UIModel)CommonTrace.exit( trace, deserializedUI );
	}
	protected UIModel uiModelFromContext( DB2UDBTableContext context )
	{
		CommonTrace trace = null;
		if( CommonTrace.isTrace() )
			trace = CommonTrace.create(thisPkg, thisClass, this, "uiModelFromContext(DB2UDBTableContext context)",
								new Object[] {context});		
		
		// Builds a model from workflow parameters. Only options present in the context (non-null,
		// non-empty or positive) are set, so everything else keeps the new model's defaults. The
		// delimiter defaults of makeUIModel are not applied here.
		LoadTableUIModel uiModel = new LoadTableUIModel();
		LoadTableCommandModel cm = uiModel.getModel();
		CommonTrace.write(trace, "Created new LoadTableUIModel object");

		uiModel.setConnecting(false);
		uiModel.setFunction(2,false);

		cm.setOptionClient(context.isRemoteLoad);

		if (context.loadFilesParm != null) {
			ArrayList filesList = new ArrayList();
			for ( int i = 0; i < context.loadFilesParm.length; i++ ) {
				filesList.add(context.loadFilesParm[i]);
			}
			cm.setFrom(filesList);
		}
 
		// I, A and D select IXF, ASC and DEL; any other code leaves the file type unchanged. This
		// field is dereferenced without a null check, so it must be set.
		if (context.loadFileTypeParm.equals("I")) {
			cm.setFileType(LoadTableCommandModel.FileType.IXF);
		}
		else if (context.loadFileTypeParm.equals("A")) { 
			cm.setFileType(LoadTableCommandModel.FileType.ASC);
		}
		else if (context.loadFileTypeParm.equals("D")) {
			cm.setFileType(LoadTableCommandModel.FileType.DEL);
		}
		
		// LOBS FROM is filled only when LOB paths exist and the modifier string names lobsinfile.
		if (context.loadLobPathsParm != null &&
		    context.loadLobPathsParm.length > 0 &&
		    context.loadFileTypeModParm != null &&
		    context.loadFileTypeModParm.indexOf("lobsinfile") != -1) {
			ArrayList lobsFromList = new ArrayList();
			for ( int i = 0; i < context.loadLobPathsParm.length; i++ ) {
				lobsFromList.add(context.loadLobPathsParm[i]);
			}
			cm.setOptionLobsFrom(lobsFromList);
		}
		
		if (context.loadFileTypeModParm != null && context.loadFileTypeModParm.length() > 0) {
			setModifierOptions(cm, context);
		}

		CommonTrace.write(trace, "loadColMethodParm " +context.loadColMethodParm );
		// The method codes L, N and P map directly; an unknown or null code leaves the method
		// unset.
		if (context.loadColMethodParm != null) {
			if (context.loadColMethodParm.equals("L")) {
				cm.setOptionMethod(LoadTableCommandModel.Method.L);
			}
			else if (context.loadColMethodParm.equals("N")) {
				cm.setOptionMethod(LoadTableCommandModel.Method.N);
			}
			else if (context.loadColMethodParm.equals("P")) {
				cm.setOptionMethod(LoadTableCommandModel.Method.P);
			}
		}

		// list of MappedColumnByIndex objects
		if (context.loadStartPosParm != null &&
			context.loadStartPosParm.length > 0 &&
			context.loadEndPosParm != null &&
			context.loadEndPosParm.length == context.loadStartPosParm.length) {

			// Target names come from the action string and are checked against the target table.
			// Names not found there come back as "", and only the shorter of the two lists is
			// used. Example: start positions [1,6,11] with names [A, "", C] give two mapped
			// columns, one for position 1 named A and one for position 11 named C.
			Vector columnNames = parseLoadActionStringParm(context.loadActionStringParm, context.loadStartPosParm.length);
			CommonTrace.write(trace, "in method L clause, loadStartPosParm.length " +context.loadStartPosParm.length+ " columnNames " +columnNames.size());
			int validDataEntries = Math.min(context.loadStartPosParm.length, columnNames.size() );   
			Vector vHoldMappedColumnByIndex = new Vector(validDataEntries);
			for (int i = 0; i < validDataEntries; i++) {
				String targetColumnName = (String) columnNames.elementAt(i);
				if(targetColumnName.equals(""))
				{
					//ignore column, do not add to Statement
					continue;
				}
				MappedColumnByIndex mc = new MappedColumnByIndex();
				mc.setStartIndex(context.loadStartPosParm[i]);
				mc.setEndIndex(context.loadEndPosParm[i]);
				mc.setTargetColumnName(targetColumnName);
				CommonTrace.write(trace, "MappedColumnByIndex, start " +mc.getStartIndex()+ " end " +mc.getEndIndex()+ " target column " +mc.getTargetColumnName());
				vHoldMappedColumnByIndex.addElement(mc);
			}

			// The array holds only the kept columns, so its indexes no longer match the context
			// arrays; this is why j is used below.
			MappedColumnByIndex mappedColumns[] = new MappedColumnByIndex[vHoldMappedColumnByIndex.size()];  
			vHoldMappedColumnByIndex.copyInto(mappedColumns) ;

			//loadNullIndParm could be null or blank
			if (context.loadNullIndParm != null &&
				context.loadNullIndParm.length > 0 ) {
				// the indicators go with the columns kept, skipping those of the columns ignored
				int validNullIndicatorMathes = Math.min(context.loadNullIndParm.length, validDataEntries );
				// Continuing the example, null indicators [0,7,12] give A indicator 0 and C
				// indicator 12, and 7 is dropped with the ignored column.
				for (int i = 0, j = 0; i < validNullIndicatorMathes;i ++){
					if (!columnNames.elementAt(i).equals(""))
						mappedColumns[j++].setNullIndicatorIndex(context.loadNullIndParm[i]);
				}
			}
			cm.setMappedColumnByIndexArray(mappedColumns);
		}

		// Method N follows the same pattern, pairing input column names with target names. Each of
		// these three blocks runs when its own array is present, whatever method code was given.
		if (context.loadDataColsParm != null &&
			context.loadDataColsParm.length > 0 ) {

			Vector columnNames = parseLoadActionStringParm(context.loadActionStringParm, context.loadDataColsParm.length);
			CommonTrace.write(trace, "in method N clause, loadDataColsParm.length " +context.loadDataColsParm.length+ " columnNames " +columnNames.size());
			int validDataEntries = Math.min(context.loadDataColsParm.length, columnNames.size() );   
			Vector vHoldMappedColumnByName = new Vector(validDataEntries);
			for (int i = 0; i < validDataEntries; i++) {
				String targetColumnName = (String) columnNames.elementAt(i);
				if(targetColumnName.equals(""))
				{
					//ignore column, do not add to Statement
					continue;
				}
				MappedColumnByName mc = new MappedColumnByName();
				mc.setInputColumnName(context.loadDataColsParm[i]);
				mc.setTargetColumnName(targetColumnName);
				CommonTrace.write(trace, "MappedColumnByName, input column name " +mc.getInputColumnName()+ " target column " +mc.getTargetColumnName());
				vHoldMappedColumnByName.addElement(mc);
			}

			MappedColumnByName mappedColumns[] = new MappedColumnByName[vHoldMappedColumnByName.size()];
			vHoldMappedColumnByName.copyInto(mappedColumns) ;
			cm.setMappedColumnByNameArray(mappedColumns);
		}

		if (context.loadColPosParm != null &&
			context.loadColPosParm.length > 0) {
			// Method P follows the same pattern, using input column positions.
			Vector columnNames = parseLoadActionStringParm(context.loadActionStringParm, context.loadColPosParm.length);
			CommonTrace.write(trace, "in method P clause, loadColPosParm.length " +context.loadColPosParm.length+ " columnNames " +columnNames.size());
			int validDataEntries = Math.min(context.loadColPosParm.length, columnNames.size() );   
			Vector vHoldMappedColumnByPosition = new Vector(validDataEntries);
			for (int i = 0; i < validDataEntries; i++) {
				String targetColumnName = (String) columnNames.elementAt(i);
				if(targetColumnName.equals(""))
				{
					//ignore column, do not add to Statement
					continue;
				}
				MappedColumnByPosition mc = new MappedColumnByPosition();
				mc.setInputColumnPosition(context.loadColPosParm[i]);
				mc.setTargetColumnName(targetColumnName);
				CommonTrace.write(trace, "MappedColumnByPosition, input col pos " +mc.getInputColumnPosition()+ " target column " +mc.getTargetColumnName());
				vHoldMappedColumnByPosition.addElement(mc);
			}
			MappedColumnByPosition mappedColumns[] = new MappedColumnByPosition[vHoldMappedColumnByPosition.size()];
			vHoldMappedColumnByPosition.copyInto(mappedColumns) ;
			cm.setMappedColumnByPositionArray(mappedColumns);
		}

		// Zero or negative counts leave the model's defaults in place.
		if (context.loadSaveCountParm > 0)
			cm.setOptionSaveCount(context.loadSaveCountParm);

		if (context.loadRowCountParm > 0)
			cm.setOptionRowCount(context.loadRowCountParm);

		if (context.loadWarningCountParm > 0)
			cm.setOptionWarningCount(context.loadWarningCountParm);

		if (context.loadMsgFileParm != null &&
			context.loadMsgFileParm.length() > 0)
			cm.setOptionMessages(context.loadMsgFileParm);

		// Only these four exact uppercase strings are recognised; any other value leaves the
		// action type unchanged.
		if (context.loadLoadModeParm != null &&
			context.loadLoadModeParm.length() > 0) {
			if (context.loadLoadModeParm.equals("INSERT")) {
				cm.setActionType(LoadTableCommandModel.ActionType.INSERT);
			}
			else if (context.loadLoadModeParm.equals("REPLACE")) {
				cm.setActionType(LoadTableCommandModel.ActionType.REPLACE);
			}
			else if (context.loadLoadModeParm.equals("RESTART")) {
				cm.setActionType(LoadTableCommandModel.ActionType.RESTART);
			}
			else if (context.loadLoadModeParm.equals("TERMINATE")) {
				cm.setActionType(LoadTableCommandModel.ActionType.TERMINATE);
			}
		}

		if (context.loadStatsParm != null &&
			context.loadStatsParm.length() > 0) {
			setStatisticsOptions(cm, context);
		}

		// Only the exact value "Y" turns the option on; any other value leaves it off.
		if ( context.loadNonRecovParm != null &&
			 context.loadNonRecovParm.equals("Y")) {
			cm.setOptionNonRecoverable (true);
		}

		if (context.loadCopyTypeParm != null &&
			context.loadCopyTypeParm.length() > 0) {
			setCopyOptions(cm, context);
		}

		if (context.loadExceptionTableName != null &&
			context.loadExceptionTableName.length() > 0) {
			// The schema, when given, qualifies the table name: schema S and table EXC give
			// "S.EXC", and no schema gives "EXC".
			String exceptSchema = "";
			if (context.loadExceptionSchema != null &&
				context.loadExceptionSchema.length() > 0) {
				exceptSchema = context.loadExceptionSchema + '.';
			}
			cm.setOptionForException (exceptSchema+context.loadExceptionTableName);
		}

		if (context.loadHoldQuiesceParm != null &&
			context.loadHoldQuiesceParm.equals("Y")) {
			cm.setOptionHoldQuiesce (true);
		}

		if (context.loadDataBuffSizeParm > 0) {
			cm.setOptionDataBuffer (context.loadDataBuffSizeParm);
		}

		if (context.loadCPUParellelParm > 0) {
			cm.setOptionCPUParallelism (context.loadCPUParellelParm);
		}

		if (context.loadDiskParellelParm > 0) {
			cm.setOptionDiskParallelism (context.loadDiskParellelParm);
		}

		// Indexing modes 0 to 3 map in order to AUTOSELECT, REBUILD, INCREMENTAL and DEFERRED;
		// other values leave the mode unset.
		if (context.loadIndexingModeParm == 0) {
			cm.setOptionIndexingMode(LoadTableCommandModel.IndexingMode.AUTOSELECT);
		}
		else if (context.loadIndexingModeParm == 1) {
			cm.setOptionIndexingMode(LoadTableCommandModel.IndexingMode.REBUILD);
		}
		else if (context.loadIndexingModeParm == 2) {
			cm.setOptionIndexingMode(LoadTableCommandModel.IndexingMode.INCREMENTAL);
		}
		else if (context.loadIndexingModeParm == 3) {
			cm.setOptionIndexingMode(LoadTableCommandModel.IndexingMode.DEFERRED);
		}

		// The target table wrapper is attached last, as in makeUIModel.
		updateUIModel(uiModel);
 
		return (UIModel)CommonTrace.exit( trace, uiModel );
	}

	// helper function to extract target column names from workflow (propset)
	private Vector parseLoadActionStringParm(String loadAction, int n)
	{
		// With no target table the result is empty, so every mapping block above builds an empty
		// array. Otherwise the method discards tokens up to the first "(", splits the next token
		// on commas, and trims each name. A name is kept if it exactly matches a target column and
		// becomes "" if it does not. The result has one entry per listed name, not n entries; n
		// only sizes the vector. For example, a list "A, B ,Z" against columns A and B yields A, B
		// and "". With no "(" the result is empty.
		CommonTrace trace = null;
		if( CommonTrace.isTrace() )
			trace = CommonTrace.create(thisPkg, thisClass, this, "parseLoadActionStringParm(String loadAction, int n)",
								new Object[] {loadAction,new Integer(n)});
		
		CommonTrace.write(trace, "loadAction string " +loadAction);

		DataResource tablePtr = (DataResource)getTargetTable();
		if ( tablePtr == null)
			return (Vector)CommonTrace.exit( trace, new Vector(0));
		Vector tblCols = tablePtr.getColumnList();
		//new lookup table
		HashMap colNamesHash = new HashMap();
		for ( int i = tblCols.size()-1; i >= 0; i-- ) {
			Attribute colPtr = (Attribute)tblCols.elementAt(i);
			String colName = colPtr.getName();
			colNamesHash.put(colName, null);
			CommonTrace.write(trace, "populating " +colName);
		}
		Vector vHoldStrings = new Vector(n);
		XfStringTokenizer actionTokenizer;
		actionTokenizer = new XfStringTokenizer(loadAction, "()", true);
		// throw away all tokens before first '('
		while (actionTokenizer.hasMoreTokens()) {
			if ( actionTokenizer.nextToken().trim().equals("(") ) 
				break;
		}
		if ( actionTokenizer.hasMoreTokens() ) {
			XfStringTokenizer columnTokenizer = new XfStringTokenizer(actionTokenizer.nextToken().trim(), ",");
			while (columnTokenizer.hasMoreTokens()) {
				String currColName = columnTokenizer.nextToken().trim();

				if ( colNamesHash.containsKey(currColName ) ) {
					CommonTrace.write(trace, "found " +currColName);
					vHoldStrings.addElement(currColName);
				}
				else {
					// column name from propset does not match with any in this table ignore column/return blank string
					CommonTrace.write(trace, "could not find " +currColName);
					// add empty string
					vHoldStrings.addElement("");
				}
			}
				
		}
				
		return (Vector)CommonTrace.exit(trace, vHoldStrings);
	}


	/**
	 * Reads the digits that follow the first occurrence of modString, up to the next space or the
	 * end of the string. For "anyorder reclen=80 noheader" and "reclen=", the text "80" gives 80.
	 * A parse or bounds failure gives 0.
	 */
	private int getNumberValueAfterString (String loadModifier, String modString) {
		int strLength = loadModifier.length();
		int index = loadModifier.indexOf(modString) +modString.length();
		int spaceIndex = loadModifier.indexOf(" ", index);
		if (spaceIndex == -1)
		  spaceIndex = strLength;
		
		try {
		  return Integer.parseInt(loadModifier.substring(index, spaceIndex));
		}
		catch (Exception e) {
		  return 0;
		}
	}

	/**
	 * Same scan as getNumberValueAfterString, but the text is returned trimmed; for "codepage=1208
	 * x" the result is "1208". A bounds failure gives "".
	 */
	private String getStringValueAfterString (String loadModifier, String modString) {
		int strLength = loadModifier.length();
		int index = loadModifier.indexOf(modString) +modString.length();
		int spaceIndex = loadModifier.indexOf(" ",index);
		if (spaceIndex == -1)
		  spaceIndex = strLength;
		
		try {
			return loadModifier.substring(index, spaceIndex).trim();
		}
		catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * Returns only the single character directly after modString, with no space scan. For
	 * "coldel;" and "coldel" the result is ';'. An index past the end gives a space character.
	 */
	private char getCharValueAfterString (String loadModifier, String modString) {
		int strLength = loadModifier.length();
		int index = loadModifier.indexOf(modString) +modString.length();
		
		try {
			return loadModifier.charAt(index);
		}
		catch (Exception e) {
			return ' ';
		} 
	}

	// statistics values: 0 = no, 1 = yes, 2 = yes extended
	private void setStatisticsOptions (LoadTableCommandModel cm, DB2UDBTableContext context) {
		// Only the first character counts; the caller guarantees it exists. The letters map to
		// (table, index) levels as follows: B(1,1), C(2,2), D(2,0), E(0,2), I(0,1), J(1,2),
		// N(0,0), T(1,0), U(2,1). Any other letter keeps the model's settings.
		char loadStats = context.loadStatsParm.charAt(0);
		
		switch (loadStats){
			case 'B':
			  cm.setOptionTableStatistics(1);
			  cm.setOptionIndexStatistics(1);
			  break;
			case 'C':
			  cm.setOptionTableStatistics(2);
			  cm.setOptionIndexStatistics(2);
			  break;
			case 'D':
			  cm.setOptionTableStatistics(2);
			  cm.setOptionIndexStatistics(0);
			  break;
			case 'E':
			  cm.setOptionTableStatistics(0);
			  cm.setOptionIndexStatistics(2);
			  break;
			case 'I':
			  cm.setOptionTableStatistics(0);
			  cm.setOptionIndexStatistics(1);
			  break;
			case 'J':
			  cm.setOptionTableStatistics(1);
			  cm.setOptionIndexStatistics(2);
			  break;
			case 'N':
			  cm.setOptionTableStatistics(0);
			  cm.setOptionIndexStatistics(0);
			  break;
			case 'T':
			  cm.setOptionTableStatistics(1);
			  cm.setOptionIndexStatistics(0);
			  break;
			case 'U':
			  cm.setOptionTableStatistics(2);
			  cm.setOptionIndexStatistics(1);
			  break;
		}
	}

	/**
	 * Each keyword is tested separately as a case-sensitive substring, so several can apply at
	 * once. For the generated and identity behaviors the later test wins: a string with both
	 * generatedignore and generatedoverride ends as OVERRIDE.
	 */
	private void setModifierOptions (LoadTableCommandModel cm, DB2UDBTableContext context)
	{
		String loadModifier = context.loadFileTypeModParm;

		if (loadModifier.indexOf("anyorder") != -1) {
			cm.setOptionAnyOrder(true);
		}
		if (loadModifier.indexOf("fastparse") != -1) {
			cm.setOptionFastParse(true);
		}
		if (loadModifier.indexOf("generatedignore") != -1) {
			cm.setOptionGeneratedColumnBehavior(LoadTableCommandModel.GeneratedColumnBehavior.IGNORE);
		}
		if (loadModifier.indexOf("generatedmissing") != -1) {
			cm.setOptionGeneratedColumnBehavior(LoadTableCommandModel.GeneratedColumnBehavior.MISSING);
		}
		if (loadModifier.indexOf("generatedoverride") != -1) {
			cm.setOptionGeneratedColumnBehavior(LoadTableCommandModel.GeneratedColumnBehavior.OVERRIDE);
		}
		if (loadModifier.indexOf("identityignore") != -1) {
			cm.setOptionIdentityColumnBehavior(LoadTableCommandModel.IdentityColumnBehavior.IGNORE);
		}
		if (loadModifier.indexOf("identitymissing") != -1) {
			cm.setOptionIdentityColumnBehavior(LoadTableCommandModel.IdentityColumnBehavior.MISSING);
		}	
		if (loadModifier.indexOf("identityoverride") != -1) {
			cm.setOptionIdentityColumnBehavior(LoadTableCommandModel.IdentityColumnBehavior.OVERRIDE);
		}
		if (loadModifier.indexOf("indexfreespace") != -1) {
			// For example, "indexfreespace=10" sets 10; a value that does not parse sets 0.
			cm.setOptionIndexFreeSpace(getNumberValueAfterString(loadModifier, "indexfreespace="));
		}
		if (loadModifier.indexOf("lobsinfile") != -1) {
			cm.setOptionLobsInFile(true);
		}
		if (loadModifier.indexOf("noheader") != -1) {
			cm.setOptionNoHeader(true);
		}
		if (loadModifier.indexOf("norowwarnings") != -1) {
			cm.setOptionNoRowWarnings(true);
		}
		if (loadModifier.indexOf("pagefreespace") != -1) {
			cm.setOptionPageFreeSpace(getNumberValueAfterString(loadModifier, "pagefreespace="));
		}
		if (loadModifier.indexOf("totalfreespace") != -1) {
			cm.setOptionTotalFreeSpace(getNumberValueAfterString(loadModifier, "totalfreespace="));
		}
		if (loadModifier.indexOf("usedefaults") != -1) {
			cm.setOptionUseDefaults(true);
		}
		if (loadModifier.indexOf("codepage") != -1) {
			// The code page is set only when a non-empty value follows "codepage=".
			if (getStringValueAfterString(loadModifier, "codepage=").length() > 0) {
				cm.setOptionCodePage(getStringValueAfterString(loadModifier, "codepage="));
			}
		}
		if (loadModifier.indexOf("dateformat") != -1) {
			if (getStringValueAfterString(loadModifier, "dateformat=").length() > 0) {
				cm.setOptionDateFormat(getStringValueAfterString(loadModifier, "dateformat="));
			}
		}
		if (loadModifier.indexOf("dumpFile") != -1) {
			if (getStringValueAfterString(loadModifier, "dumpFile=").length() > 0) {
				cm.setOptionDumpFile(getStringValueAfterString(loadModifier, "dumpFile="));
			}
		}
		if (loadModifier.indexOf("implieddecimal") != -1) {
			cm.setOptionImpliedDecimal(true);
		}
		if (loadModifier.indexOf("timeformat") != -1) {
			if (getStringValueAfterString(loadModifier, "timeformat=").length() > 0) {
				cm.setOptionTimeFormat(getStringValueAfterString(loadModifier, "timeformat="));
			}
		}
		if (loadModifier.indexOf("timestampformat") != -1) {
			cm.setOptionTimestampFormat(getStringValueAfterString(loadModifier, "timestampformat="));
		}
		if (loadModifier.indexOf("noeofchar") != -1) {
			cm.setOptionNoEOFChar(true);
		}
		if (loadModifier.indexOf("binarynumerics") != -1) {
			cm.setOptionBinaryNumerics(true);
		}
		if (loadModifier.indexOf("nochecklengths") != -1) {
			cm.setOptionNoCheckLengths(true);
		}
		if (loadModifier.indexOf("nullindchar") != -1) {
			// For example, "nullindchar=#" sets "#".
			cm.setOptionNullIndChar(""+getCharValueAfterString(loadModifier, "nullindchar="));
		}
		if (loadModifier.indexOf("packeddecimal") != -1) {
			cm.setOptionPackedDecimal(true);
		}
		if (loadModifier.indexOf("reclen") != -1) {
			cm.setOptionRecLen(getNumberValueAfterString(loadModifier, "reclen="));
		}
		if (loadModifier.indexOf("striptblanks") != -1) {
			cm.setOptionStriptBlanks(true);
		}
		if (loadModifier.indexOf("striptnulls") != -1) {
			cm.setOptionStriptNulls(true);
		}
		if (loadModifier.indexOf("zoneddecimal") != -1) {
			cm.setOptionZonedDecimal(true);
		}
		if (loadModifier.indexOf("chardel") != -1) {
			// The delimiter character follows the keyword directly, so "chardel'" sets "'". The
			// same applies to coldel, decpt and dldel below.
			cm.setOptionCharDel(""+getCharValueAfterString(loadModifier, "chardel"));
		}
		if (loadModifier.indexOf("coldel") != -1) {
			cm.setOptionColDel(""+getCharValueAfterString(loadModifier, "coldel"));
		}
		if (loadModifier.indexOf("datesiso") != -1) {
			cm.setOptionDatesISO(true);
		}
		if (loadModifier.indexOf("decplusblank") != -1) {
			cm.setOptionDecPlusBlank(true);
		}
		if (loadModifier.indexOf("decpt") != -1) {
			cm.setOptionDecPt(""+getCharValueAfterString(loadModifier, "decpt"));
		}
		if (loadModifier.indexOf("delprioritychar") != -1) {
			cm.setOptionDelPriorityChar(true);
		}
		if (loadModifier.indexOf("dldel") != -1) {
			cm.setOptionDlDel(""+getCharValueAfterString(loadModifier, "dldel"));
		}
		if (loadModifier.indexOf("keepblanks") != -1) {
			cm.setOptionKeepBlanks(true);
		}
		if (loadModifier.indexOf("nodoubledel") != -1) {
			cm.setOptionNoDoubleDel(true);
		}
		if (loadModifier.indexOf("forcein") != -1) {
			cm.setOptionForceIn(true);
		}
		if (loadModifier.indexOf("nochecklengths") != -1) {
			cm.setOptionNoCheckLengths(true);
		}
	}

	private void setCopyOptions (LoadTableCommandModel cm, DB2UDBTableContext context)
	{
		// A selects XBSA, and L writes copies to the listed destinations. N sets COPY NO, and V
		// uses the first copy target as a load library name. Open sessions are set only when the
		// count is positive, and any other letter changes nothing.
		char loadCopyType = context.loadCopyTypeParm.charAt(0);
		switch (loadCopyType) {
			case 'A':
				cm.setOptionCopyYesMethod (LoadTableCommandModel.CopyYesMethod.XBSA);
				if (context.loadNumOfCopyTargetsParm > 0)	
					cm.setOptionCopyYesOpenSessions (context.loadNumOfCopyTargetsParm);
			break;
			case 'L':
				cm.setOptionCopyYesMethod (LoadTableCommandModel.CopyYesMethod.TO);
				if (context.loadCopyTargetsParm != null && context.loadCopyTargetsParm.length > 0) {
					ArrayList arrayList = new ArrayList();
					for ( int i = 0; i < context.loadCopyTargetsParm.length; i++ ) {
						arrayList.add(context.loadCopyTargetsParm[i]);
					}
					cm.setOptionCopyYesToDestinations(arrayList);
				}
			break;
			case 'N':
				cm.setOptionCopyNo(true);
			break;
			case 'V':
				cm.setOptionCopyYesMethod (LoadTableCommandModel.CopyYesMethod.LOAD);
				if (context.loadCopyTargetsParm != null && context.loadCopyTargetsParm.length > 0) {
					cm.setOptionCopyYesLoadLibname (context.loadCopyTargetsParm[0]);
				}
				if (context.loadNumOfCopyTargetsParm > 0)	
					cm.setOptionCopyYesOpenSessions (context.loadNumOfCopyTargetsParm);
				
			break;
		}
	}
			

	private void updateUIModel( LoadTableUIModel uiModel, Table tbl )
	{
		// The parent of the table supplies the database name, which is stored in uppercase. A new
		// wrapper is built on every call, carrying the current isPartitioned value, and a null
		// table leaves both the UI model and the wrapper field untouched.
		if ( tbl != null ) {
			uiModel.setCommonDatabase(((InfoResource)tbl.getParentObject()).getDatabaseName().toUpperCase() );

			wrapper = new DWCUDBTable(tbl); 
			wrapper.setIsPartitioned(isPartitioned);
			uiModel.setTable(wrapper);
		}
	}
	private void updateUIModel( LoadTableUIModel uiModel )
	{
		// Attaches the wrapper for whatever target is currently linked, or does nothing when there
		// is none.
		Table tbl = (Table)getTargetTable();
		updateUIModel( uiModel, tbl );
	}

	public VWRC validateSourceFile( Object inputObj )
	{
		CommonTrace trace = null;
		if( CommonTrace.isTrace() )
			trace = CommonTrace.create(thisPkg, thisClass, this, "validateSourceFile(Object source)",
								new Object[] {inputObj});

		VWRC totalRC = null;
		// A non-zero code from validateIsFile returns at once. Otherwise the same VWRC is reused,
		// so the subtype error is added to it.
		totalRC = validateIsFile( inputObj );
		if ( totalRC.getCode() != 0 )
		{
			CommonTrace.write(trace, "Source is not a file");
			return (VWRC)CommonTrace.exit( trace, totalRC );
		}

		File fileIn = (File)inputObj;
		int fileType = fileIn.getDatabaseSubType();
		// subtype 70: local file system
		if ( fileType != 70 ) { 
			totalRC.addMessageText( DVW1StringPool.get( 77 ));
			totalRC.setCode( -1 );
			CommonTrace.write(trace, "Source is not a local file");
		}
		return (VWRC)CommonTrace.exit( trace, totalRC );
	}
	public boolean getIsPartitioned() {
	 	return ( this.isPartitioned );
	}
	
	public void setIsPartitioned(boolean isPartitioned) {
		// The current wrapper is updated too, so a table already attached to the UI model reflects
		// the change at once; later wrappers read the field.
		this.isPartitioned = isPartitioned;
		if (this.wrapper !=null)
			this.wrapper.setIsPartitioned(isPartitioned);
	}

	public boolean getIsPartitionedAdvanced() {
	 	return ( this.isPartitionedAdvanced );
	}
	
	public void setIsPartitionedAdvanced(boolean isPartitionedAdvanced) {
		this.isPartitionedAdvanced = isPartitionedAdvanced;
	}
	
	/**
	 * The base reset replaces the UI model, so it is fetched again before the defaults are
	 * regenerated from the source, when one is linked. The message file is the one setting
	 * carried over.
	 */
	public void resetUIModel() {
		LoadTableUIModel uiModel = (LoadTableUIModel)getUIModel();
		LoadTableCommandModel cm = uiModel.getModel();
		// Read before the base reset, because the reset replaces the UI model and this setting
		// would otherwise be lost.
		String logMessageFile = cm.getOptionMessages();			
		super.resetUIModel();
		uiModel = (LoadTableUIModel)getUIModel();
		if (getSourceTable() != null)
			generateDefault((DataResource) getSourceTable(), uiModel);
		// Fetched again after generateDefault so that the message file is written into the new
		// model, not the discarded one.
		cm = uiModel.getModel();
		cm.setOptionMessages(logMessageFile);
	}

	public String removeCRLF(String str) {
		LoadTableUIModel uiModel = (LoadTableUIModel)getUIModel();
		// A cursor load script has its LOAD statement on its own line after the cursor
		// declaration. Only the last "\nLOAD " is used as the split point, and each part is
		// flattened separately so the two statements stay on separate lines. For "X\nY\nLOAD Z"
		// the parts are "X\nY" and "LOAD Z"; substring(n+1) drops the newline and the '\n'
		// appended below restores it. When no "\nLOAD " is found, the text is returned without any
		// line-break removal.
		if (uiModel.getModel().getFileType() == LoadTableCommandModel.FileType.CURSOR) {
			int n = str.lastIndexOf("\nLOAD ");
			if (n < 0) {
				return str;
			}
			else {
				String firstStatement = str.substring(0, n);
				String secondStatement = str.substring(n+1);
				String retStr;
				retStr = super.removeCRLF(firstStatement) +'\n';
				retStr = retStr + super.removeCRLF(secondStatement);
				return retStr;
			}
		}
		else {
			return super.removeCRLF(str);
		}
	}
}
