package zallatec_ddd;

import zallatec_com.VWRC;

import java.sql.Timestamp;

/**
 * A table, view or file (data resource): table DATARESOURCE. It belongs to an information
 * resource through IR_TO_DR and to star schemas through StarSchema_TO_DR; its columns are
 * DR_TO_Attr and its foreign keys DR_TO_FK relationships.
 */
public class DDDDataResource extends DDDDIRBase
{
   protected String getTableName()
   {
      return "DATARESOURCE";
   }

   /** the data resources of the information resource of this name */
   public VWRC listFirstIR(String irName)
   {
      return listFirstWhere("IWHID IN (SELECT TARGET_IWHID FROM " + qualify("RELATIONSHIP")
                            + " WHERE RELATION_NAME = 'IR_TO_DR' AND SOURCE_IWHID IN (SELECT IWHID FROM "
                            + qualify("INFORMATIONRESOURCE") + " WHERE NAME = ?))", new Object[]{irName});
   }

   /** the data resources of one type (DRTYPE) of an information resource, by name */
   public VWRC listFirstByIR(DDDDIRId irId, int drType)
   {
      return listFirstWhere("DRTYPE = ? AND IWHID IN (SELECT TARGET_IWHID FROM " + qualify("RELATIONSHIP")
                            + " WHERE RELATION_NAME = 'IR_TO_DR' AND SOURCE_IWHID = ?) ORDER BY SCHEMANAME, NAME",
                            new Object[]{new Integer(drType), irId});
   }

   /** 0 when another data resource of the information resource has this schema and name */
   public VWRC listFirstSameName(DDDDIRId irId, String schema, String name, DDDDIRId self)
   {
      return listFirstWhere("NAME = ? AND COALESCE(SCHEMANAME, '') = ? AND IWHID <> ? AND IWHID IN (SELECT TARGET_IWHID FROM "
                            + qualify("RELATIONSHIP") + " WHERE RELATION_NAME = 'IR_TO_DR' AND SOURCE_IWHID = ?)",
                            new Object[]{name, schema == null ? "" : schema, self == null ? "" : self.toString(), irId});
   }

   /** the information resource this data resource belongs to */
   public VWRC retrieveIR(DDDInformationResource ir)
   {
      return ir.listFirstSourceOf("IR_TO_DR", getDIRId());
   }

   /** all data resources by name (relationName null), else the targets of relationName from source */
   public VWRC listFirstRelated(String relationName, DDDDIRId source)
   {
      return relationName == null ? listFirstWhere("1 = 1 ORDER BY NAME", null) : listFirstTargetOf(relationName, source);
   }

   /** the data resources of a star schema */
   public VWRC listFirstStarSchema(DDDDIRId starSchemaId)
   {
      return listFirstTargetOf("StarSchema_TO_DR", starSchemaId);
   }

   /** destroyId, with the columns and foreign keys; flag is not used (its callers pass false) */
   public static VWRC destroyID(DDDDIRId id, boolean withRelationships, boolean flag)
   {
      DDDAttribute attr = new DDDAttribute();
      for (VWRC rc = attr.listFirstByDR(id); rc.getCode() == 0; rc = attr.listNext())
         destroyId(attr.getDIRId(), true);
      DDDForeignKey fk = new DDDForeignKey();
      for (VWRC rc = fk.listFirstByDR(id); rc.getCode() == 0; rc = fk.listNext())
         destroyId(fk.getDIRId(), true);
      return destroyId(id, withRelationships);
   }

   public String getSchemaName()
   {
      return getString("SCHEMANAME");
   }

   public void setSchemaName(String schema)
   {
      setValue("SCHEMANAME", schema);
   }

   public String getDesc()
   {
      return getString("DESCRIPTION");
   }

   public void setDesc(String description)
   {
      setValue("DESCRIPTION", description);
   }

   /** 1 table, 2 view, 3 file, 4 data import */
   public int getDRType()
   {
      return getInt("DRTYPE");
   }

   public void setDRType(int type)
   {
      setValue("DRTYPE", new Integer(type));
   }

   /** of a file: 2 fixed-length records, otherwise character */
   public int getFileType()
   {
      return getInt("FILETYPE");
   }

   public void setFileType(int type)
   {
      setValue("FILETYPE", new Integer(type));
   }

   /** 1 development, 2 test, 4 production */
   public int getStatus()
   {
      return getInt("STATUS");
   }

   public int getNumEditions()
   {
      return getInt("NUMEDITIONS");
   }

   public String getSQLStmt()
   {
      return getString("SQLSTMT");
   }

   public void setSQLStmt(String sql)
   {
      setValue("SQLSTMT", sql);
   }

   /** true while the SQL that creates the table is generated */
   public boolean getSQLAuto()
   {
      return row.get("SQLAUTO") == null || getBoolean("SQLAUTO");
   }

   public void setSQLAuto(boolean b)
   {
      setBoolean("SQLAUTO", b);
   }

   public String getPKeyName()
   {
      return getString("PKEYNAME");
   }

   public void setPKeyName(String name)
   {
      setValue("PKEYNAME", name);
   }

   /** of a replication source: its capture schema, capture server level, before-image prefix */
   public String getCaptureSchema()
   {
      return getString("CAPTURESCHEMA");
   }

   public String getArchLevel()
   {
      return getString("ARCHLEVEL");
   }

   public String getCDPrefixChar()
   {
      return getString("CDPREFIXCHAR");
   }

   public Timestamp getCreated()
   {
      return (Timestamp)row.get("CREATEDTS");
   }

   public Timestamp getUpdated()
   {
      return (Timestamp)row.get("UPDATEDTS");
   }

   /** sets the update time stamp, and the creation one of a new row */
   public void touch()
   {
      Timestamp now = new Timestamp(System.currentTimeMillis());
      if (getDIRId() == null)
         setValue("CREATEDTS", now);
      setValue("UPDATEDTS", now);
   }
}
