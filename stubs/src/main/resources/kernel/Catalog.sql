-- Stand-in for the DB2 server's catalog views and replication control level that the programs
-- read, as plain tables. Derby reserves the schemas SYS...: the stand-in driver
-- COM.ibm.db2.jdbc.app.DB2Driver reads SYSIBM.SYSTABLES and SYSCAT.* from DB2SYSIBM and DB2SYSCAT.

-- tables, views and nicknames (TYPE 'N')
CREATE TABLE DB2SYSIBM.SYSTABLES (
  CREATOR VARCHAR(128),
  NAME VARCHAR(128),
  TYPE CHAR(1)
);

-- federated servers, and the options of nicknames (OPTION 'SERVER': the server of a nickname;
-- OPTION is a reserved word of Derby)
CREATE TABLE DB2SYSCAT.SERVERS (
  SERVERNAME VARCHAR(128),
  SERVERTYPE VARCHAR(30)
);

CREATE TABLE DB2SYSCAT.TABOPTIONS (
  TABSCHEMA VARCHAR(128),
  TABNAME VARCHAR(128),
  "OPTION" VARCHAR(128),
  SETTING VARCHAR(2048)
);

-- the database is a replication control server of architecture level 0801
CREATE TABLE ASN.IBMSNAP_APPLEVEL (
  ARCH_LEVEL CHAR(4)
);

INSERT INTO ASN.IBMSNAP_APPLEVEL VALUES ('0801');
