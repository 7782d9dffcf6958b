/*
 * Builds the SQL that creates or drops a replication subscription set for one source-to-target
 * table step, taking every setting from the step bean held in the single field. The two public
 * script methods first build server descriptors for the control, source and target databases, with
 * server types 2, 1 and 3. They hand these, together with set and member descriptors, to the
 * replication admin library. They then sort the returned script statements into a control-server
 * list and a source-server list, dropping comment lines. Failures and non-informational library
 * messages are reported through the VWRC passed in, whose code is set to -1. Helpers map target
 * columns, look up primary key order, find a host name among cataloged systems, and query the
 * source database over JDBC for nickname and remote server details.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.conn.Context;
import com.ibm.db2.tools.repl.replapis.admin.ReplAdmin;
import com.ibm.db2.tools.repl.replapis.admin.ReplRegistration;
import com.ibm.db2.tools.repl.replapis.admin.ReplSubscriptionSet;
import com.ibm.db2.tools.repl.replapis.repldata.ColumnInfo;
import com.ibm.db2.tools.repl.replapis.repldata.DBServerInfo;
import com.ibm.db2.tools.repl.replapis.repldata.DDLInfo;
import com.ibm.db2.tools.repl.replapis.repldata.IndexInfoOS390;
import com.ibm.db2.tools.repl.replapis.repldata.IndexInfoUNO;
import com.ibm.db2.tools.repl.replapis.repldata.KeyColNames;
import com.ibm.db2.tools.repl.replapis.repldata.ReplException;
import com.ibm.db2.tools.repl.replapis.repldata.ReplScript;
import com.ibm.db2.tools.repl.replapis.repldata.SubscriptionMemInfo;
import com.ibm.db2.tools.repl.replapis.repldata.SubscriptionSetInfo;
import com.ibm.db2.tools.repl.replapis.repldata.SubscriptionSetInputParms;
import com.ibm.db2.tools.repl.replapis.repldata.TblViewNickInfo;
import com.ibm.db2.tools.repl.replapis.repldata.WarnErr;

import common.DB2id;
import common.GenericObjectVector;

import db2_udb.DB2System;
import db2_udb.Database;
import db2_udb.DatabaseFolder;
import db2_udb.Host;
import db2_udb.Instance;

import zallatec_com.VWRC;

import zallatec_ddd.DDDInformationResource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

public class ReplicationSQL {

  /**
   * Step description read by every method; its runtime class (UserCopy, PointInTime,
   * BaseAggregate, ChangeAggregate, otherwise StagingTable) decides the replication type and the
   * CCD options.
   */
  private ReplicationStepBean bean;

  public ReplicationSQL(ReplicationStepBean bean) {
    this.bean = bean;
  }

  /**
   * Appends to cSql the statements of server-type-2 scripts (the type given to the control server)
   * and to sSql those of type 1 (the source), plus some type-3 statements for staging-table beans.
   * Neither vector is cleared first. If source setup or the primary key lookup fails, it returns
   * before any statement is added, so callers must check vwrc afterwards.
   */
  public void getCreateSubscriptionSQL(Vector cSql, Vector sSql, VWRC vwrc) {
    DataResource sourceTable,targetTable;
    DBServerInfo controlServer;
    DBServerInfo sourceServer;
    DBServerInfo targetServer;
    SubscriptionSetInfo setInfo;
    Vector subMembers;
    SubscriptionMemInfo subscriptionMem;
    TblViewNickInfo srcTvn,trgTvn;
    ReplAdmin admin;
    ReplSubscriptionSet subscriptionSetObj;

    CommonTrace Tracer=null;
		if (CommonTrace.isTrace())
			Tracer = CommonTrace.create("zallatec","getCreateSubscriptionSQL",this,
				 "getCreateSubscriptionSQL(Vector cSql, Vector sSql, VWRC rc)",
					new Object[]{cSql,sSql,vwrc});
		
// SETUP DATA
    sourceTable = (DataResource)bean.getSourceTable();
    targetTable = (DataResource)bean.getTargetTable();
		// The target descriptor is built only after the source setup succeeds, because the source
		// setup is the only one that opens connections and can report an error.
		controlServer = setupControlServer();
    sourceServer = setupSourceServer(vwrc);
		if (vwrc.hasError()) {
		    CommonTrace.write(Tracer,"setupSourceServer returns rc = " + 
					vwrc.getCode());
				CommonTrace.exit(Tracer);
				return;
		}
    targetServer = setupTargetServer();

    setInfo = new SubscriptionSetInfo();
    setInfo.setSetName(bean.getSubscriptionSetName());
    setInfo.setApplyQual(bean.getApplyQualifier());
    // The set's capture schema comes from the source table, not the target.
    setInfo.setCaptureSchema(sourceTable.getCaptureSchema());
    setInfo.setWhosOnFirst('S');
    setInfo.setSrcServerAlias(sourceServer.getServerAlias());
    setInfo.setSrcServer(sourceServer.getServerName());
    setInfo.setTargServerAlias(targetServer.getServerAlias());
    setInfo.setTargServer(targetServer.getServerName());
    setInfo.setArchLevel("0801");
    setInfo.setSActivate((short)0); // 0 = false
    setInfo.setFActivate((short)0); // 0 = false
    setInfo.setBlockingMinutes(new Integer(bean.getBlockingFactor()));
    setInfo.setTimingOption(2); // event based
    setInfo.setEventName(bean.getEventName());

    subMembers = new Vector(1);
    subscriptionMem = new SubscriptionMemInfo();
    srcTvn = new TblViewNickInfo();
    trgTvn = new TblViewNickInfo();

		// The table's delimiter string is removed from both ends of the schema and the name, so
		// the library receives bare identifiers.
		String sourceDelm = sourceTable.getDelmStr();

    srcTvn.setTvnOwner(DB2id.undelimited(sourceTable.getSchema(),
		    sourceDelm,sourceDelm));
    srcTvn.setTvnName(DB2id.undelimited(sourceTable.getTableName(),
				sourceDelm,sourceDelm));

    CommonTrace.write(Tracer,"Source schema names is " + 
		    srcTvn.getTvnOwner());	
    CommonTrace.write(Tracer,"Source table names is " + 
				srcTvn.getTvnName());	


		// The source column list stays null; only the target side carries column descriptors,
		// built by getReplTrgColumns.
		srcTvn.setTvnColObjs(null);

    String targetDelm = targetTable.getDelmStr();		

    trgTvn.setTvnOwner(DB2id.undelimited(targetTable.getSchema(),
		    targetDelm,targetDelm));
    trgTvn.setTvnName(DB2id.undelimited(targetTable.getTableName(),
				targetDelm,targetDelm));
		
    CommonTrace.write(Tracer,"Target schema names is " + 
		    trgTvn.getTvnOwner());	
    CommonTrace.write(Tracer,"Target table names is " + 
				trgTvn.getTvnName());	

    trgTvn.setTvnColObjs(getReplTrgColumns());
    // For sub-database types 4 and 5 an empty DDLInfo is attached at once; for the other types it
    // stays null unless the primary key branch below creates one.
    if ((((InfoResource)targetTable.getParentObject()).getSubdbType() == 4) || 
			 (((InfoResource)targetTable.getParentObject()).getSubdbType() == 5))

       trgTvn.setTvnDDLInfoObj(new DDLInfo());	
    else
       trgTvn.setTvnDDLInfoObj(null);	

    trgTvn.setTblSpcExist(false);
		trgTvn.setReuseTblSpc(false);
		trgTvn.setNewTblSpc(false);
    
    // Only for a target that already exists and whose primary key is not new. The existing key
    // columns are passed as one unique ('U') index so the library knows the key. Created tables or
    // new keys skip this.
    if ((!(((Table)targetTable).isCreatedTable())) &&
				(!(targetTable.isNewPKey()))) {
			CommonTrace.write(Tracer,"Existing table with primary key...setting up IndexInfo object");
			Vector indexInfoObjs = new Vector();
			Vector keyCols = new Vector();
		  Vector primaryKeyColumnsList = targetTable.getPrimaryKeyColumnsList(vwrc);
			if (vwrc.hasError()) {
		  	CommonTrace.write(Tracer,"getPrimaryKeyColumnList returns rc = " + 
				vwrc.getCode());
    		CommonTrace.exit(Tracer);
    		return;
	    }
			for (int i = 0; i < primaryKeyColumnsList.size(); i++) {
			  // Each key column is flagged true, in the order returned by the key column list.
			  keyCols.addElement(new KeyColNames(true,((Attribute)
				    primaryKeyColumnsList.elementAt(i)).getName()));
			}
			int subDBType = ((InfoResource)targetTable.getParentObject())
					.getSubdbType();
			Object indexInfo;

			// The listed sub-database types get the IndexInfoUNO form and every other type gets
			// the IndexInfoOS390 form. Both carry the same key columns, constraint name, schema
			// and 'U' kind.
			if ((subDBType == 6) || 
				  (subDBType == 7) ||
				  (subDBType == 8) ||
				  (subDBType == 100) || 
					(subDBType == 11) || (subDBType == 14) || (subDBType == 13) ||
					(subDBType == 9))	{
      		indexInfo = new IndexInfoUNO(keyCols,targetTable.getPKeyConstraint(),
			           targetTable.getSchema(),'U',0,0); 
			}  else {  
        indexInfo = new IndexInfoOS390(keyCols,targetTable.getPKeyConstraint(),
						 targetTable.getSchema(),'U',null,null,null,0,' ',0,' ');
			}
			indexInfoObjs.addElement(indexInfo);
			// The DDLInfo attached for types 4 and 5 is reused, so the index list is added to it
			// rather than replacing it.
			DDLInfo ddlInfo = trgTvn.getTvnDDLInfoObj();
			if (ddlInfo == null)
				ddlInfo = new DDLInfo();
			ddlInfo.setIndexInfoObjs(indexInfoObjs);
			trgTvn.setTvnDDLInfoObj(ddlInfo);
	  } 

    // Replication type is chosen by the bean's class, and the first match wins. The last branch
    // casts to StagingTable, so any other bean class throws ClassCastException here.
    if (bean instanceof UserCopy) {
      trgTvn.setTvnReplType(8);
    } else if (bean instanceof PointInTime)
      trgTvn.setTvnReplType(4);
    else if (bean instanceof BaseAggregate)
      trgTvn.setTvnReplType(5);
    else if (bean instanceof ChangeAggregate)
      trgTvn.setTvnReplType(6);
    else {
	    trgTvn.setTvnReplType(3);
      trgTvn.setTableComplete(((StagingTable)bean).getCompleteCCD()?'Y':'N');
      trgTvn.setTableCondensed(((StagingTable)bean).getCondensedCCD()?'Y':'N');

			// Internal registration takes precedence when both flags are set. External
			// registration needs a target capture schema, which falls back to the source table's
			// capture schema when the target's is null or empty.
			if ( ((StagingTable)bean).getRegisterInt() || 
					 ((StagingTable)bean).getRegisterExt() )	{ 
	      subscriptionMem.setIsCCDAutoRegistered(true);
				if (((StagingTable)bean).getRegisterInt()) {
	          subscriptionMem.setIsIntCCD(true);
				} else {
	          subscriptionMem.setIsIntCCD(false);
    	      String capSchema = targetTable.getCaptureSchema();
						if ((capSchema == null) || (capSchema.equals("")))
  	          capSchema = sourceTable.getCaptureSchema();
    	      setInfo.setTrgCaptureSchema(capSchema);
				}
 			} else {
	      subscriptionMem.setIsCCDAutoRegistered(false);
			}
	    // A single flag sets all five unit-of-work member flags together, either all true or all
	    // false.
	    if (((StagingTable)bean).getUOWColumns())	{
	      subscriptionMem.setIsIbmSnapAQSet(true);
	      subscriptionMem.setIsIbmSnapAuthIdSet(true);
	      subscriptionMem.setIsIbmSnapAuthTknSet(true);
	      subscriptionMem.setIsIbmSnapRejCodeSet(true);
	      subscriptionMem.setIsIbmSnapUowIdSet(true);
  	  } else {
    	  subscriptionMem.setIsIbmSnapAQSet(false);
    	  subscriptionMem.setIsIbmSnapAuthIdSet(false);
    	  subscriptionMem.setIsIbmSnapAuthTknSet(false);
    	  subscriptionMem.setIsIbmSnapRejCodeSet(false);
    	  subscriptionMem.setIsIbmSnapUowIdSet(false);
  		}
    }

	  subscriptionMem.setSrcObject(srcTvn);
	  subscriptionMem.setTrgInfo(trgTvn);	
		subscriptionMem.setPkUpdate('N');

      // The WHERE text and the GROUP BY text are concatenated with no separator, so each must
      // carry its own leading spacing.
      subscriptionMem.setPredicate(bean.getWHEREStatement()+
				bean.getGROUPBYStatement());

	  subMembers.addElement(subscriptionMem);
		admin = new ReplAdmin();
    subscriptionSetObj = admin.getSubscriptionSetObj();
    try {

      // May throw ReplException, which is caught at the end; statements already appended to the
      // vectors by then stay in place.
      Vector scripts = subscriptionSetObj.createReplSubscriptionSet(sourceServer,
				  controlServer,targetServer,setInfo,subMembers,false);
	
	
	// loop thru the scripts and collect the SQL statements for the
	// appropriate server
	
      for (int i=0;i<scripts.size();i++) {					
        // Each script's server type decides which output list its statements join.
        ReplScript script = (ReplScript)scripts.elementAt(i);
        int serverType = script.getServerType();
        // Type 2 matches the descriptor built by setupControlServer. Each statement is trimmed,
        // and any that starts with "--" is dropped as a comment.
        if (serverType == 2) {		
  		    Vector terminatedSqlStmts = script.getTerminatedSqlStmts();
			    for (int iSqlStmt=0;iSqlStmt<terminatedSqlStmts.size();
						iSqlStmt++) {
			      String sql = ((String)terminatedSqlStmts.elementAt(iSqlStmt)).trim();
				    if (!sql.startsWith("--")) {
				      cSql.addElement(sql);
				    }
          }		
	        Vector warnErrMsgs = script.getFilteredWarnErrMsgs();
          if (warnErrMsgs.size() != 0) {
		        for (int iMsg=0;iMsg<warnErrMsgs.size();iMsg++) { 
   		        WarnErr warnErr = (WarnErr)warnErrMsgs.elementAt(iMsg);
      	    	if (warnErr.getMsgType() != 'I') {
					    vwrc.addMessageText(warnErr.getMessage());
	            if (warnErr.getMsgType() == 'E')
						    vwrc.setCode(-1);
      		    }
		      }
				}	
			} else if (serverType == 1) {
  		  // Source-server statements go to sSql with the same trimming and comment filtering.
  		  Vector terminatedSqlStmts = script.getTerminatedSqlStmts();
		    for (int iSqlStmt=0;iSqlStmt<terminatedSqlStmts.size();
						iSqlStmt++) {
			    String sql = ((String)terminatedSqlStmts.elementAt(iSqlStmt)).trim();
				    if (!sql.startsWith("--")) {
				      sSql.addElement(sql);
				    }
        }		
        Vector warnErrMsgs = script.getFilteredWarnErrMsgs();
        if (warnErrMsgs.size() != 0) {
		      for (int iMsg=0;iMsg<warnErrMsgs.size();iMsg++) { 
   	        WarnErr warnErr = (WarnErr)warnErrMsgs.elementAt(iMsg);
      		  if (warnErr.getMsgType() != 'I') {
				        vwrc.addMessageText(warnErr.getMessage());
	            if (warnErr.getMsgType() == 'E')
						    vwrc.setCode(-1);
      		    }
			    }
				}	
			} else if ((serverType == 3) && (bean instanceof StagingTable)) {
			  Vector terminatedSqlStmts = script.getTerminatedSqlStmts();
				for (int iSqlStmt=0;iSqlStmt<terminatedSqlStmts.size();
						iSqlStmt++) {
			    String sql = ((String)terminatedSqlStmts.elementAt(iSqlStmt)).trim();
				  if (!sql.startsWith("--")) {
					if ((((StagingTable)bean).getCompleteCCD()) && 
						(((StagingTable)bean).getRegisterExt())) {
				      if (sql.startsWith("INSERT INTO"))
					    sSql.addElement(sql);
				    } else if ((!((StagingTable)bean).getCompleteCCD()) &&   
								        ((StagingTable)bean).getRegisterInt()) {
				      if (sql.startsWith("UPDATE"))
					    sSql.addElement(sql);
					  }
				  }
        }		
        Vector warnErrMsgs = script.getFilteredWarnErrMsgs();
        if (warnErrMsgs.size() != 0) {
		      for (int iMsg=0;iMsg<warnErrMsgs.size();iMsg++) { 
   	        WarnErr warnErr = (WarnErr)warnErrMsgs.elementAt(iMsg);
      		  if (warnErr.getMsgType() != 'I') {
				        vwrc.addMessageText(warnErr.getMessage());
	            if (warnErr.getMsgType() == 'E')
						    vwrc.setCode(-1);
      		    }
			    }
			  }
			}
		}
    } catch (ReplException e) {
      vwrc.addMessageText(e.getLocalizedMessage());
      vwrc.setCode(-1);
    }	
		CommonTrace.write(Tracer,"getCreateSubscriptionSQL returns rc = " + 
				vwrc.getCode());
    CommonTrace.exit(Tracer);
  }

  /**
   * Uses the same server setup and statement sorting as the create method. The set is identified
   * only by its name and apply qualifier, and library warning messages are not read. For a
   * complete CCD registered externally, it also appends the DELETE statements from dropping the
   * target table's registration to sSql.
   */
  public void getDeleteSubscriptionSQL(Vector cSql, Vector sSql, VWRC vwrc) {
    DataResource targetTable;
    DBServerInfo controlServer;
    DBServerInfo sourceServer;
    DBServerInfo targetServer;
    SubscriptionSetInfo setInfo;
    TblViewNickInfo trgTvn;
    ReplAdmin admin;
    ReplSubscriptionSet subscriptionSetObj;
		SubscriptionSetInputParms subscriptionSetInputParms;

		CommonTrace Tracer=null;
		if (CommonTrace.isTrace())
			Tracer = CommonTrace.create("zallatec","getDeleteSubscriptionSQL",this,
				 "getDeleteSubscriptionSQL(Vector cSql, Vector sSql, VWRC rc)",
					new Object[]{cSql,sSql,vwrc});

    controlServer = setupControlServer();
    sourceServer = setupSourceServer(vwrc);
		// On a source setup error the method returns before anything is added to the vectors.
		if (vwrc.hasError()) return;
    targetServer = setupTargetServer();


    setInfo = new SubscriptionSetInfo();
    setInfo.setSetName(bean.getSubscriptionSetName());
    setInfo.setApplyQual(bean.getApplyQualifier());
		subscriptionSetInputParms = new SubscriptionSetInputParms();
		subscriptionSetInputParms.setSrcServer(sourceServer);
		subscriptionSetInputParms.setTargServer(targetServer);
		subscriptionSetInputParms.setSubScriptionSetInfo(setInfo);

    admin = new ReplAdmin();
    subscriptionSetObj = admin.getSubscriptionSetObj();
    try {
			// Passed to the library as its drop-or-prune flag, set to true.
			boolean bDropOrPrune = true;
      Vector scripts = subscriptionSetObj.dropReplSubscriptionSet(controlServer,
			    subscriptionSetInputParms, bDropOrPrune, false);
      for (int i=0;i<scripts.size();i++) {					
        ReplScript script = (ReplScript)scripts.elementAt(i);
        int serverType = script.getServerType();
        if (serverType == 2) {		
  		    Vector terminatedSqlStmts = script.getTerminatedSqlStmts();
			    for (int iSqlStmt=0;iSqlStmt<terminatedSqlStmts.size();
						iSqlStmt++) {
			      String sql = ((String)terminatedSqlStmts.elementAt(iSqlStmt)).trim();
				    if (!sql.startsWith("--")) {
				      cSql.addElement(sql);
				    }
          }		
			} else if (serverType == 1) {
  		  Vector terminatedSqlStmts = script.getTerminatedSqlStmts();
		    for (int iSqlStmt=0;iSqlStmt<terminatedSqlStmts.size();
						iSqlStmt++) {
			    String sql = ((String)terminatedSqlStmts.elementAt(iSqlStmt)).trim();
				    if (!sql.startsWith("--")) {
				      sSql.addElement(sql);
           }
        }		
			}
		}
		// Extra step only for staging-table beans that are both complete and externally
		// registered, the same combination that kept INSERT INTO statements at create time.
		if ((bean instanceof StagingTable) && ((StagingTable)bean).getCompleteCCD()&&
				    ((StagingTable)bean).getRegisterExt()) {
      targetTable = (DataResource)bean.getTargetTable();
  		trgTvn = new TblViewNickInfo();

  		String targetDelm = targetTable.getDelmStr();

  		trgTvn.setTvnOwner(DB2id.undelimited(targetTable.getSchema(),
	  			targetDelm,targetDelm));
	  	trgTvn.setTvnName(DB2id.undelimited(targetTable.getTableName(),
				targetDelm,targetDelm));

  	  CommonTrace.write(Tracer,"Target schema names is " +
		    trgTvn.getTvnOwner());
      CommonTrace.write(Tracer,"Target table names is " +
				trgTvn.getTvnName());

    	// Rebuilds the target descriptor as in the create method, with no columns and replication
    	// type 3, so the registration can be matched.
    	trgTvn.setTvnColObjs(null);
			trgTvn.setTvnReplType(3);
      trgTvn.setTableComplete(((StagingTable)bean).getCompleteCCD()?'Y':'N');
      trgTvn.setTableCondensed(((StagingTable)bean).getCondensedCCD()?'Y':'N');
		  Vector trgTvns = new Vector();
			trgTvns.addElement(trgTvn);

			ReplRegistration registrationObj = admin.getRegistrationObj();	
			// The target descriptor's server type is switched to 1 so the registration drop treats
			// the target as a source server. This runs after the set drop script was generated, so
			// that script still saw type 3.
			targetServer.setServerType(1);

			// Uses the target table's own capture schema, with no fallback to the source's as at
			// create time.
			ReplScript regScript = registrationObj.dropReplRegistrations(targetServer,
				  trgTvns,targetTable.getCaptureSchema(),false);
  		Vector terminatedSqlStmts = regScript.getTerminatedSqlStmts();
      for (int i=0;i<terminatedSqlStmts.size();i++) {
    	  String sql = ((String)terminatedSqlStmts.elementAt(i)).trim();
      	// From the registration drop script only DELETE statements are kept; all others are
      	// discarded.
      	if (!sql.startsWith("--")) 
  				if(sql.startsWith("DELETE"))
					  sSql.addElement(sql);
        }
      }
    } catch (ReplException e) {
      vwrc.addMessageText(e.getLocalizedMessage());
      vwrc.setCode(-1);
    }	
		CommonTrace.write(Tracer,"getDeleteSubscriptionSQL returns rc = " +
				vwrc.getCode());
    CommonTrace.exit(Tracer);
  }
	
	/**
	 * Name and alias are both the control database name from the bean, and the credentials come
	 * from the bean rather than from a database object.
	 */
	private DBServerInfo setupControlServer() {
		CommonTrace Tracer=null;
		if (CommonTrace.isTrace())
			Tracer = CommonTrace.create("zallatec","ReplicationSQL",this,
				"setupControlServer()");

	  DBServerInfo dBServerInfo = new DBServerInfo();
    dBServerInfo.setServerName(bean.getReplicationCntrlDB());
    dBServerInfo.setServerAlias(bean.getReplicationCntrlDB());
    dBServerInfo.setServerType(2);
    dBServerInfo.setUserId(bean.getUserID());
    dBServerInfo.setPassWord(bean.getPassword());
    // Types 4 and 5 take the host name from a catalog lookup of the
    // control database alias.
    int subDbType = DDDInformationResource.sdbTypeFromString(bean.getSubDBType());
    
    // these database types need the AS/400 host name
    if ( (subDbType == 4)
        || (subDbType == 5) ) {
      // getHostName returns null when the alias is not cataloged, and that null is stored as the
      // host.
      dBServerInfo.setHostAS400(getHostName(bean.getReplicationCntrlDB()));
    }

		return (DBServerInfo)CommonTrace.exit(Tracer,dBServerInfo);
	}

  /**
   * The nickname check runs only for Table sources, and each check opens its own JDBC connection.
   * On error it returns the descriptor without credentials or host, and the caller must test vwrc.
   */
  private DBServerInfo setupSourceServer(VWRC vwrc) {
		CommonTrace Tracer=null;
		if (CommonTrace.isTrace())
			Tracer = CommonTrace.create("zallatec","ReplicationSQL",this,
				"setupSourceServer(VWRC rc)",new Object[]{vwrc});

    DataResource sourceTable = (DataResource)bean.getSourceTable();
    InfoResource sDb = (InfoResource)sourceTable.getParentObject();
    DBServerInfo dBServerInfo = new DBServerInfo();
    dBServerInfo.setServerName(sDb.getDbName());
    dBServerInfo.setServerAlias(sDb.getDbName());
    dBServerInfo.setServerType(1);

    if (sourceTable instanceof Table) {
      // The hasError test keeps getRemoteServerName from running after isNickName has failed.
      if (isNickName((Table)sourceTable,vwrc)&&!vwrc.hasError()) {
        dBServerInfo.setRemoteServerName(getRemoteServerName(sDb.getDbName(),
					sourceTable.getSchema(),sourceTable.getName(),vwrc));
      } 
    }

    if (vwrc.hasError()) 
		    return (DBServerInfo)CommonTrace.exit(Tracer,dBServerInfo);
    
		dBServerInfo.setUserId(sDb.getUserid());
		dBServerInfo.setPassWord(sDb.getPassword());
    // For types 4 and 5 the host comes from the database's system name, falling back to a catalog
    // search by database name when the system name is null or empty.
    if ( (sDb.getSubdbType() == 4)
        || (sDb.getSubdbType() == 5) ) {
      String hostName = sDb.getSystemName();
      if ( (hostName == null) || hostName.equals("") ) 
        hostName = getHostName(sDb.getDatabaseName());
      dBServerInfo.setHostAS400(hostName);
    }
		return (DBServerInfo)CommonTrace.exit(Tracer,dBServerInfo);
	}

  /**
   * Same pattern as the source setup with server type 3, but with no nickname handling and no
   * error path.
   */
  private DBServerInfo setupTargetServer() {
		CommonTrace Tracer=null;
		if (CommonTrace.isTrace())
			Tracer = CommonTrace.create("zallatec","ReplicationSQL",this,
				"setupTargetServer()");

    DataResource targetTable = (DataResource)bean.getTargetTable();
    InfoResource tDb = (InfoResource)targetTable.getParentObject();
    DBServerInfo dBServerInfo = new DBServerInfo();
    dBServerInfo.setServerName(tDb.getDbName());
    dBServerInfo.setServerAlias(tDb.getDbName());
    dBServerInfo.setServerType(3);
    dBServerInfo.setUserId(tDb.getUserid());
    dBServerInfo.setPassWord(tDb.getPassword());
    if ( (tDb.getSubdbType() == 4)
        || (tDb.getSubdbType() == 5) ) {
      String hostName = tDb.getSystemName();
      if ( (hostName == null) || hostName.equals("") ) 
        hostName = getHostName(tDb.getDatabaseName());
      dBServerInfo.setHostAS400(hostName);
    }

		return (DBServerInfo)CommonTrace.exit(Tracer,dBServerInfo);
	}

	/**
	 * Walks every system, then every instance, then every database folder, asking each call to
	 * refresh (the true flags). It returns the full name of the first system holding a database
	 * whose alias equals dbName exactly, case included. Returns null when no system or alias
	 * matches. Example: an alias found only under the second system returns that system's full
	 * name. dbName must not be null.
	 */
	private String getHostName(String dbName)
	{
		CommonTrace tracer = null;

		if (CommonTrace.isTrace())
		{
			tracer = CommonTrace.create("zallatec", "ReplicationSQL", this, "getHostName(String dbName)", 
				new Object[] { dbName });
		}

		GenericObjectVector databases = null;
		GenericObjectVector subSystems = null;
		GenericObjectVector instances = null;
		DB2System system = null;
		Instance instance = null;
		Database db = null;
		String systemName = null;
		Context context = new Context();

		subSystems = Host.getSingleInstance().getSystems(true, context);

		if (subSystems != null)
		{
			for (int iSystem = 0; iSystem < subSystems.size(); iSystem++)
			{
				system = (DB2System) subSystems.elementAt(iSystem);
				systemName = system.getFullName();

				instances = Instance.getInstances(system, true, context);
				// Assumes getInstances returns a non-null collection for each system.
				Vector vecInstances = instances.getVectorContents();
				for (int iInstance = 0; iInstance < vecInstances.size(); iInstance++)
				{
					instance = (Instance) vecInstances.elementAt(iInstance);
					DatabaseFolder folder = new DatabaseFolder(instance, "");
					databases = folder.getDatabases(null, true);
					Vector vecDbs = databases.getVectorContents();
					for (int iDb = 0; iDb < vecDbs.size(); iDb++)
					{
						db = (Database) vecDbs.elementAt(iDb);
						if (dbName.equals(db.getAlias()))
						{
							systemName = (String) CommonTrace.exit(tracer, systemName);
							return systemName;
						}
					}
				}
				// Reached only when the system had no matching alias.
				CommonTrace.write(tracer, "Host name(" + iSystem + ") is " + systemName);
			}
		}
		systemName = null;
		CommonTrace.write(tracer, "Database alias not found in all cataloged systems");
		return (String) CommonTrace.exit(tracer, systemName);
	}

  /**
   * Builds one ColumnInfo per source attribute in the mapping whose target resolves, in the order
   * the mapping enumerates its sources. Primary key sequence numbers come from the key map list
   * prepared first.
   */
  private Vector getReplTrgColumns() {
		CommonTrace Tracer=null;
		if (CommonTrace.isTrace())
			Tracer = CommonTrace.create("zallatec","ReplicationSQL",this,
				"getReplTrgColumns()");
    ColumnMapping cm = bean.getColumnMapping();
    Enumeration attrs = cm.sources();

    Vector replColumns = new Vector();
    Attribute src,trg;
    DataResource targetTable = (Table)bean.getTargetTable();
    DataResource sourceTable = (DataResource)bean.getSourceTable();
    Vector trgColumns = targetTable.getColumnList(); 
    Vector pKeyMapList = null;
    PrimaryKey pKey = targetTable.getPKey();
		VWRC vwrc = new VWRC();
    // The primary key is initialized lazily. If initialization fails or the key is new, the map
    // list is empty, so every key column gets sequence 0 from getPKeySeqNo.
    if (pKey==null) {
			vwrc = targetTable.initPKey();
			pKey = targetTable.getPKey();
	  } 
 	  if ((!vwrc.hasError()) && (!targetTable.isNewPKey())) {
	    pKeyMapList = pKey.getKeyMapList();                  
	  } else {
			if (vwrc.hasError()) 
		  	CommonTrace.write(Tracer,"initPKey returns rc = " + vwrc.getCode());
			pKeyMapList = new Vector();
	  } 
    while (attrs.hasMoreElements()) {
      src = (Attribute)attrs.nextElement();
      Attribute trgCol = cm.getMapFrom(src);
      // Swaps the mapped attribute for the matching entry in the target's own column list so that
      // sequence number, type and key flags come from the real column.
      trg = this.getRealTrgColumn(trgCol,trgColumns);
      if (src != null && trg != null) {			
        boolean isPKeyCol = trg.getIsPKeyCol();
        String targetName = trg.getNonReplName();
        String targetDelm = targetTable.getDelmStr();
        targetName = Attribute.getUndelimitedName(targetName,
            targetDelm);
        String sourceName = Attribute.getUndelimitedName(src.getNonReplName(),
            sourceTable.getDelmStr());
        // Calculated columns and source columns replicated as after-images use the plain source
        // name; others get the source table's CD prefix character in front. Example: prefix X on a
        // before-image column AMT gives XAMT.
        String CDColName;
        if (trg.isCalculatedColumn())
           CDColName = sourceName;
        else if (src.getReplAfter())
           CDColName = sourceName;
        else
           CDColName = sourceTable.getCDPrefixChar() + sourceName;
        // For numeric targets the precision is sent as length along with the scale; for others the
        // length is sent with scale 0. CDFLAG is 'A' when the target column replicates the
        // after-image, otherwise 'B'.
        ColumnInfo replColumn = new ColumnInfo(targetName,      // COLNAME
                 trg.getSeqNum(),                               // COLSEQ
                 trg.getDataType(),                             // COLTYPE
                 (trg.isNumeric())
				           ? trg.getPrecision() : trg.getLength(),// LENGTH
                 (trg.isNumeric()) ? trg.getScale() : 0,        // SCALE
                 (trg.getAllowNulls())? 'Y' : 'N',              // NULLS
                 (trg.getReplAfter()) ? 'A' : 'B',              // CDFLAG
                 (isPKeyCol) ? 'Y' : 'N',                       // PKmark
                 CDColName,                                       // CDField
                 ((isPKeyCol) ? (int)getPKeySeqNo(pKeyMapList,trg) : 0),// PKeySequence
                 (trg.getIsFKeyCol()) ? 'Y' : 'N',
                 0,                                               // PositionId
                 null,                                            // DefaultValue
                 null,                                            // DefaultValueA
                 null);                                           // rexpDefault

        replColumns.addElement(replColumn);
      }
    }
    return replColumns;
  }

  /**
   * Linear search by equals in which the first match wins. The calculated flag is copied onto the
   * matched list entry, changing that shared column object. When nothing matches, the given
   * attribute is returned unchanged, including null, which the caller then skips.
   */
  private Attribute getRealTrgColumn(Attribute trgAttr, Vector colObjs) {
    Attribute val = null;
    for (int iObj=0;iObj<colObjs.size();iObj++) {
      val = (Attribute)colObjs.elementAt(iObj);

        if (val.equals(trgAttr)) { 
				  if (trgAttr.isCalculatedColumn())
				    val.setCalculatedColumn(true);
          return val;		
			  }
    }
    return trgAttr;
  }

  /**
   * Returns the sequence number of the first key map entry whose column equals trgCol, or 0 when
   * there is none, as with an empty list.
   */
  private long getPKeySeqNo(Vector pKeyMapList, Attribute trgCol) {
		CommonTrace Tracer=null;
		if (CommonTrace.isTrace())
			Tracer = CommonTrace.create("zallatec","ReplicationSQL",this,
				"getPKeySeqNo(Vector keyMaps, Attribute trgCol)",
				new Object[]{pKeyMapList,trgCol});

    VWKeyMap keyMap = null;
    for (int i=0;i<pKeyMapList.size();i++) {
      keyMap = (VWKeyMap)pKeyMapList.elementAt(i);
      if (keyMap.getColumn().equals(trgCol)) {
		    return (long)CommonTrace.exit(Tracer,keyMap.getSeqNo());
      }		
    }
    CommonTrace.write(Tracer,"No matching column found!");
		return CommonTrace.exit(Tracer,0);
  }
	
	/**
	 * Opens its own connection to "jdbc:db2:" plus the source database name, using that database's
	 * credentials. It reads the catalog TYPE rows for the table's schema and name and returns true
	 * if any row is "N". A connection failure adds message 1835 with the alias, sets code 23022
	 * and returns false. A query failure sets RC 23067 and returns false.
	 */
	public boolean isNickName(Table tbl, VWRC vwrc) {
		CommonTrace Tracer=null;
		if (CommonTrace.isTrace())
			Tracer = CommonTrace.create("zallatec","ReplicationSQL",this,
				"isNickName(Table tbl, VWRC rc)",new Object[]{tbl,vwrc});
      
		boolean bNick = false;
    Connection conn = null;

    InfoResource sourceDB = (InfoResource)tbl.getParentObject();
    String conURL = "jdbc:db2:" + sourceDB.getDbName();
    try { 
			conn = DriverManager.getConnection(conURL,sourceDB.getUserid(),
        sourceDB.getPassword());
    } catch (Exception e) {
			CommonTrace.catchBlock(Tracer);
      String szDBAlias = sourceDB.getDbName();
		  CommonTrace.write(Tracer,"Get connection failed. " +
				  "DB Name = " + szDBAlias);
      vwrc.addMessageText(MessageFormat.format(DVWStringPool.get(1835),
				  new Object[] { szDBAlias } ));
      vwrc.setCode(-1);
    }
    // Also taken when vwrc already held an error on entry, in which case no query runs and the
    // code becomes 23022.
    if (vwrc.hasError()) {
		  CommonTrace.write(Tracer,"Error getting connection from SQLAccess");
			vwrc.setCode(23022); 
			CommonTrace.exit(Tracer);
			return bNick;
		}
    try {
      String select = "SELECT TYPE FROM SYSIBM.SYSTABLES " +
        "WHERE CREATOR = ? AND NAME = ?";
      CommonTrace.write(Tracer,select);
      PreparedStatement stmt = conn.prepareStatement(select);
      stmt.setString(1, tbl.getSchema());
      stmt.setString(2, tbl.getName());
      ResultSet rs = stmt.executeQuery();
      // Stays empty when no row matches, so the result stays false.
      String szType = "";
      while (rs.next()) {
        szType = rs.getString("TYPE");    
        if (szType.equals("N")) {
          bNick = true;
          break;
        }
      }
      rs.close();
      stmt.close();
	  } catch (SQLException e) {
			CommonTrace.catchBlock(Tracer);
      CommonTrace.write(Tracer,
					"Exception caught reading SYSIBM.SYSTABLES table");
  		CommonTrace.write(Tracer,e);
      vwrc.setRC(23067);
		}
    // The nested try makes close run even if rollback throws, ending the read-only unit of work;
    // failures here are only traced and do not touch vwrc.
    try {
      try {
        conn.rollback();
      } finally {
        conn.close();
      }
		} catch(Exception e) {
			CommonTrace.catchBlock(Tracer);
      CommonTrace.write(Tracer,
					"Error on rollback and/or close connection");
		}
    
    CommonTrace.exit(Tracer);
	  return bNick;
  }

	/**
	 * Connects to dbAlias but with the credentials of the bean's source table database, so dbAlias
	 * should name that same database. It reads the nickname's SERVER option from the table options
	 * catalog and returns the matching server name from the servers catalog. Returns null when
	 * there is no row or on any failure.
	 */
	public String getRemoteServerName(String dbAlias, String schema, String nickname, 
		VWRC vwrc) {
		CommonTrace Tracer=null;
		if (CommonTrace.isTrace())
			Tracer = CommonTrace.create("zallatec","ReplicationSQL",this,
				"getRemoteServerName(String dbName, String schema, String tableName, " +
				"VWRC rc)",new Object[]{dbAlias,schema,nickname,vwrc});
    
		String serverName = null;
    String serverType = null;
    Connection conn = null;

    String conURL = "jdbc:db2:" + dbAlias;
		DataResource sourceTable = (DataResource)bean.getSourceTable();
    InfoResource iResource = (InfoResource)sourceTable.getParentObject();
    try { 
			conn = DriverManager.getConnection(conURL,iResource.getUserid(),
        iResource.getPassword());
    } catch (Exception e) {
			CommonTrace.catchBlock(Tracer);
			CommonTrace.write(Tracer,"Get connection failed. " +
				  "DB Name = " + dbAlias);
      vwrc.addMessageText(MessageFormat.format(DVWStringPool.get(1835),
				  new Object[] { dbAlias } ));
      vwrc.setCode(-1);
    }
    // As in isNickName, an error already on vwrc also leads here and returns null with code 23022.
    if (vwrc.hasError()) {
		  CommonTrace.write(Tracer,"Error getting connection from SQLAccess");
      vwrc.setCode(23022); 
			return (String)CommonTrace.exit(Tracer,serverName);
		}
    try {
      ResultSet rs = null;

      StringBuffer select = 
				new StringBuffer("SELECT SERVERNAME, SERVERTYPE FROM ");
			select.append("SYSCAT.SERVERS ").append("WHERE SERVERNAME IN ");
			select.append("(SELECT SETTING FROM SYSCAT.TABOPTIONS ");
			select.append("WHERE TABSCHEMA = ?");
	    select.append(" AND TABNAME = ?");

			select.append(" AND OPTION = 'SERVER')");
      PreparedStatement stmt = conn.prepareStatement(select.toString());
      stmt.setString(1, schema);
      stmt.setString(2, nickname);
			rs = stmt.executeQuery();	

      // Only the first row is read; the server name stays null when the query returns nothing.
      if (rs.next()) {
        serverName = rs.getString("SERVERNAME");    
        serverType = rs.getString("SERVERTYPE");    
      }
      rs.close();
      stmt.close();
	  } catch (Exception e) {
			CommonTrace.catchBlock(Tracer);
      CommonTrace.write(Tracer,
					"Exception caught reading ASN.IBMSNAP_SUBS_SET table");
  		CommonTrace.write(Tracer,e);
  		vwrc.addMessageText(DVWStringPool.get(1836));
  		vwrc.setRC(23067);
		}
    // Same rollback-then-close pattern as isNickName, with close guaranteed by the finally block.
    try {
      try {
        conn.rollback();
      } finally {
        conn.close();
      }
		} catch(Exception e) {
			CommonTrace.catchBlock(Tracer);
      CommonTrace.write(Tracer,
					"Error on rollback and/or close connection");
		}
    
    return (String)CommonTrace.exit(Tracer,serverName);
	}	
}
