/* Stand-in for the tool library's replication API: builds the SQL that creates or drops a subscription set, as ReplScripts per server type. */
package com.ibm.db2.tools.repl.replapis.admin;

import com.ibm.db2.tools.repl.replapis.repldata.ColumnInfo;
import com.ibm.db2.tools.repl.replapis.repldata.DBServerInfo;
import com.ibm.db2.tools.repl.replapis.repldata.ReplException;
import com.ibm.db2.tools.repl.replapis.repldata.ReplScript;
import com.ibm.db2.tools.repl.replapis.repldata.SubscriptionMemInfo;
import com.ibm.db2.tools.repl.replapis.repldata.SubscriptionSetInfo;
import com.ibm.db2.tools.repl.replapis.repldata.SubscriptionSetInputParms;
import com.ibm.db2.tools.repl.replapis.repldata.TblViewNickInfo;

import java.util.Vector;

public class ReplSubscriptionSet
{
	/**
	 * The control server's script (2) inserts the set, its members and their columns into the
	 * ASN control tables; the target server's script (3) registers each CCD target that registers
	 * itself: an internal CCD in the source's register row, an external one as a new source.
	 */
	public Vector createReplSubscriptionSet(DBServerInfo sourceServer, DBServerInfo controlServer,
			DBServerInfo targetServer, SubscriptionSetInfo setInfo, Vector members, boolean b)
			throws ReplException
	{
		ReplScript control = new ReplScript(2);
		ReplScript target = new ReplScript(3);
		String set = ReplScript.literal(setInfo.getApplyQual()) + ", " + ReplScript.literal(setInfo.getSetName())
				+ ", " + ReplScript.literal(new Character(setInfo.getWhosOnFirst()));
		control.addSqlStmt("INSERT INTO ASN.IBMSNAP_SUBS_SET (APPLY_QUAL, SET_NAME, WHOS_ON_FIRST, ACTIVATE,"
				+ " SOURCE_SERVER, SOURCE_ALIAS, TARGET_SERVER, TARGET_ALIAS, REFRESH_TYPE, EVENT_NAME,"
				+ " MAX_SYNCH_MINUTES, CAPTURE_SCHEMA, TGT_CAPTURE_SCHEMA, ARCH_LEVEL) VALUES (" + set + ", "
				+ setInfo.getSActivate() + ", " + ReplScript.literal(setInfo.getSrcServer()) + ", "
				+ ReplScript.literal(setInfo.getSrcServerAlias()) + ", " + ReplScript.literal(setInfo.getTargServer())
				+ ", " + ReplScript.literal(setInfo.getTargServerAlias()) + ", 'E', " + ReplScript.literal(setInfo.getEventName())
				+ ", " + setInfo.getBlockingMinutes() + ", " + ReplScript.literal(setInfo.getCaptureSchema()) + ", "
				+ ReplScript.literal(setInfo.getTrgCaptureSchema()) + ", " + ReplScript.literal(setInfo.getArchLevel()) + ")");
		for (int i = 0; i < members.size(); i++)
		{
			SubscriptionMemInfo member = (SubscriptionMemInfo)members.elementAt(i);
			TblViewNickInfo src = member.getSrcObject();
			TblViewNickInfo trg = member.getTrgInfo();
			String trgTable = ReplScript.literal(trg.getTvnOwner()) + ", " + ReplScript.literal(trg.getTvnName());
			String condensed = ReplScript.literal(new Character(trg.getTableCondensed()));
			String complete = ReplScript.literal(new Character(trg.getTableComplete()));
			control.addSqlStmt("INSERT INTO ASN.IBMSNAP_SUBS_MEMBR (APPLY_QUAL, SET_NAME, WHOS_ON_FIRST,"
					+ " SOURCE_OWNER, SOURCE_TABLE, TARGET_OWNER, TARGET_TABLE, TARGET_STRUCTURE, TARGET_CONDENSED,"
					+ " TARGET_COMPLETE, PREDICATES) VALUES (" + set + ", " + ReplScript.literal(src.getTvnOwner()) + ", "
					+ ReplScript.literal(src.getTvnName()) + ", " + trgTable + ", " + trg.getTvnReplType() + ", " + condensed
					+ ", " + complete + ", " + ReplScript.literal(member.getPredicate()) + ")");
			Vector columns = trg.getTvnColObjs();
			for (int j = 0; columns != null && j < columns.size(); j++)
			{
				ColumnInfo col = (ColumnInfo)columns.elementAt(j);
				control.addSqlStmt("INSERT INTO ASN.IBMSNAP_SUBS_COLS (APPLY_QUAL, SET_NAME, WHOS_ON_FIRST,"
						+ " TARGET_OWNER, TARGET_TABLE, COL_TYPE, TARGET_NAME, IS_KEY, COLNO, EXPRESSION) VALUES ("
						+ set + ", " + trgTable + ", '" + col.getCdFlag() + "', " + ReplScript.literal(col.getColName())
						+ ", '" + col.getPkMark() + "', " + col.getColSeq() + ", " + ReplScript.literal(col.getCdField()) + ")");
			}
			if (!member.getIsCCDAutoRegistered())
				continue;
			if (member.getIsIntCCD())
				target.addSqlStmt("UPDATE " + setInfo.getCaptureSchema() + ".IBMSNAP_REGISTER SET CCD_OWNER = "
						+ ReplScript.literal(trg.getTvnOwner()) + ", CCD_TABLE = " + ReplScript.literal(trg.getTvnName())
						+ ", CCD_CONDENSED = " + condensed + ", CCD_COMPLETE = " + complete + " WHERE SOURCE_OWNER = "
						+ ReplScript.literal(src.getTvnOwner()) + " AND SOURCE_TABLE = " + ReplScript.literal(src.getTvnName()));
			else
				target.addSqlStmt("INSERT INTO " + setInfo.getTrgCaptureSchema() + ".IBMSNAP_REGISTER (SOURCE_OWNER,"
						+ " SOURCE_TABLE, SOURCE_STRUCTURE, SOURCE_CONDENSED, SOURCE_COMPLETE, ARCH_LEVEL) VALUES ("
						+ trgTable + ", 3, " + condensed + ", " + complete + ", " + ReplScript.literal(setInfo.getArchLevel()) + ")");
		}
		Vector scripts = new Vector();
		scripts.addElement(control);
		scripts.addElement(target);
		return scripts;
	}

	/** The control server's script (2) deletes the set's columns, members and the set. */
	public Vector dropReplSubscriptionSet(DBServerInfo controlServer,
			SubscriptionSetInputParms parms, boolean dropOrPrune, boolean b) throws ReplException
	{
		SubscriptionSetInfo setInfo = parms.getSubScriptionSetInfo();
		String where = " WHERE APPLY_QUAL = " + ReplScript.literal(setInfo.getApplyQual()) + " AND SET_NAME = "
				+ ReplScript.literal(setInfo.getSetName());
		ReplScript control = new ReplScript(2);
		control.addSqlStmt("DELETE FROM ASN.IBMSNAP_SUBS_COLS" + where);
		control.addSqlStmt("DELETE FROM ASN.IBMSNAP_SUBS_MEMBR" + where);
		control.addSqlStmt("DELETE FROM ASN.IBMSNAP_SUBS_SET" + where);
		Vector scripts = new Vector();
		scripts.addElement(control);
		return scripts;
	}
}
