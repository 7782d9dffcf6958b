-- Control database of the warehouse centre: the warehouse's metadata in schema IWH.
-- Every row is keyed by its IWHID (a character key taken from IWH.IWHID_SEQ); links between
-- rows are RELATIONSHIP rows.

CREATE SCHEMA IWH;

CREATE SEQUENCE IWH.IWHID_SEQ AS BIGINT START WITH 1000;

-- links between objects: RELATION_NAME from SOURCE_IWHID to TARGET_IWHID
-- (e.g. Process_TO_BV, Process_TO_SG, User_TO_SecGr_Rel, UDP_TO_Grouping, BV_POSTCASCADE_TO_BV,
-- BV_POSTCAS_TO_BVFAIL, BV_POSTCAS_TO_BVCOMP, Subject_TO_Process,
-- Process_TO_BVShortcut, Process_TO_DR, IR_TO_DR, DR_TO_FK, DR_TO_Attr, StarSchema_TO_DR,
-- StarSchema_TO_AttrLink, BV_TO_AttrLink, AgentSite_TO_BV, BV_TO_ProgParm, BV_TO_SourceDR,
-- BV_TO_TargetDR)
CREATE TABLE IWH.RELATIONSHIP (
  RELATION_NAME VARCHAR(80) NOT NULL,
  SOURCE_IWHID VARCHAR(40) NOT NULL,
  TARGET_IWHID VARCHAR(40) NOT NULL,
  PRIMARY KEY (RELATION_NAME, SOURCE_IWHID, TARGET_IWHID)
);

-- warehouse users
CREATE TABLE IWH.VWUSER (
  IWHID VARCHAR(40) NOT NULL PRIMARY KEY,
  NAME VARCHAR(80) NOT NULL UNIQUE,
  DESCRIPTION VARCHAR(254),
  EMAIL VARCHAR(254),
  PASSWORD VARCHAR(80),
  ACTIVE SMALLINT DEFAULT 1
);

-- runs (editions) of steps and processes, written by the kernel
CREATE TABLE IWH.EDITION (
  BUSINESSVIEW VARCHAR(80),
  BUSINESSVIEWID VARCHAR(40),
  BVTYPE INTEGER,
  EDITIONNUMBER INTEGER NOT NULL,
  STATUS INTEGER,
  SCHEDULETS TIMESTAMP,
  COMPLETEDTS TIMESTAMP,
  SOURCEIRTYPE INTEGER,
  SOURCEIRNAME VARCHAR(80),
  TARGETIRTYPE INTEGER,
  TARGETIRNAME VARCHAR(80),
  RETRIES INTEGER,
  AGENTSITENAME VARCHAR(80),
  TARGETIRDDDNAME VARCHAR(80),
  STEPGROUPTYPE INTEGER,
  PROCESSNAME VARCHAR(80),
  ROWCOUNT INTEGER
);

-- the log entries of the runs, written by the kernel
CREATE TABLE IWH.EDITIONLOG (
  EDITIONNUMBER INTEGER NOT NULL,
  LOGTS TIMESTAMP,
  MESSAGE VARCHAR(254)
);

-- program groups
CREATE TABLE IWH.UDPGROUP (
  IWHID VARCHAR(40) NOT NULL PRIMARY KEY,
  GROUPTYPE INTEGER,
  NAME VARCHAR(80)
);

-- program functions (programs); BEANCLASS: the class of the bean of their steps (e.g.
-- zallatec.SQLUpdStep, zallatec.StagingTable, zallatec.DB2UDBLoad), NULL for a plain step
CREATE TABLE IWH.PROGFUNC (
  IWHID VARCHAR(40) NOT NULL PRIMARY KEY,
  NAME VARCHAR(80),
  DESCRIPTION VARCHAR(254),
  EXECUTABLE VARCHAR(254),
  IBMDEFINED SMALLINT DEFAULT 0,
  BEANCLASS VARCHAR(254)
);

-- parameters of programs and steps (a program's: ProgFunc_TO_ProgParm, in SEQNO order, with
-- their defaults; a step's values: BV_TO_ProgParm, SEQNO = the parameter's index)
CREATE TABLE IWH.PROGPARM (
  IWHID VARCHAR(40) NOT NULL PRIMARY KEY,
  NAME VARCHAR(80),
  SEQNO INTEGER,
  PARMDATA VARCHAR(32672)
);

-- subject areas
CREATE TABLE IWH.SUBJECT (
  IWHID VARCHAR(40) NOT NULL PRIMARY KEY,
  NAME VARCHAR(80)
);

-- processes
CREATE TABLE IWH.PROCESS (
  IWHID VARCHAR(40) NOT NULL PRIMARY KEY,
  NAME VARCHAR(80),
  DESCRIPTION VARCHAR(254),
  CONTACT VARCHAR(254),
  UPDATETS TIMESTAMP
);

-- where the process modeler shows the steps and tables (OBJECTID) of a process
CREATE TABLE IWH.NODEPOSITION (
  PROCESSID VARCHAR(40) NOT NULL,
  OBJECTID VARCHAR(40) NOT NULL,
  XPOS INTEGER,
  YPOS INTEGER,
  PRIMARY KEY (PROCESSID, OBJECTID)
);

-- steps
CREATE TABLE IWH.BUSINESSVIEW (
  IWHID VARCHAR(40) NOT NULL PRIMARY KEY,
  NAME VARCHAR(80),
  PROGFUNCID VARCHAR(40),
  STATUS INTEGER DEFAULT 1,
  USERGENUPDSTMT SMALLINT DEFAULT 0,
  UPDATESTMT VARCHAR(32672),
  DESCRIPTION VARCHAR(254),
  CONTACT VARCHAR(254),
  UPDATETS TIMESTAMP
);

-- schedules of steps and processes (OBJECTID): start and frequency (0 once, 1 hourly, 2 daily,
-- 3 weekly, 4 monthly)
CREATE TABLE IWH.SCHEDULE (
  IWHID VARCHAR(40) NOT NULL PRIMARY KEY,
  NAME VARCHAR(80),
  OBJECTID VARCHAR(40),
  STARTTS TIMESTAMP,
  FREQUENCY INTEGER
);

-- who (NAME: an address) is told of which outcome (0 success, 1 failure, 2 completion) of a
-- step or process (OBJECTID)
CREATE TABLE IWH.NOTIFICATION (
  IWHID VARCHAR(40) NOT NULL PRIMARY KEY,
  NAME VARCHAR(254),
  OBJECTID VARCHAR(40),
  OUTCOME INTEGER
);

-- sources and warehouse targets
CREATE TABLE IWH.INFORMATIONRESOURCE (
  IWHID VARCHAR(40) NOT NULL PRIMARY KEY,
  NAME VARCHAR(80),
  DESCRIPTION VARCHAR(254),
  ISWAREHOUSE SMALLINT DEFAULT 0,
  ADMINCONTACT VARCHAR(254),
  DBNAME VARCHAR(80),
  USERID VARCHAR(80),
  PASSWORD VARCHAR(80),
  SUBDBTYPE INTEGER DEFAULT 0
);

-- tables, views and files (DRTYPE 1 table, 2 view, 3 file, 4 data import); their columns are
-- DR_TO_Attr relationships. A replication source keeps its capture schema, the architecture
-- level of its capture server and the prefix of the before-image columns of its CD table.
CREATE TABLE IWH.DATARESOURCE (
  IWHID VARCHAR(40) NOT NULL PRIMARY KEY,
  NAME VARCHAR(80),
  SCHEMANAME VARCHAR(128),
  DESCRIPTION VARCHAR(254),
  DRTYPE INTEGER DEFAULT 1,
  FILETYPE INTEGER DEFAULT 0,
  STATUS INTEGER DEFAULT 1,
  NUMEDITIONS INTEGER DEFAULT 0,
  SQLSTMT VARCHAR(32672),
  SQLAUTO SMALLINT DEFAULT 1,
  PKEYNAME VARCHAR(128),
  CAPTURESCHEMA VARCHAR(128) DEFAULT 'ASN',
  ARCHLEVEL VARCHAR(4) DEFAULT '0801',
  CDPREFIXCHAR CHAR(1) DEFAULT 'X',
  CREATEDTS TIMESTAMP,
  UPDATEDTS TIMESTAMP
);

-- columns (PKEYSEQ: place in the primary key, 0 when not in it; REPLBEFORE, REPLAFTER: replicated
-- with its before image, after image)
CREATE TABLE IWH.ATTRIBUTE (
  IWHID VARCHAR(40) NOT NULL PRIMARY KEY,
  NAME VARCHAR(80),
  DATATYPE VARCHAR(40),
  LENGTH INTEGER DEFAULT 0,
  SCALE INTEGER DEFAULT 0,
  ALLOWNULLS SMALLINT DEFAULT 1,
  SEQNUM INTEGER DEFAULT 0,
  PKEYSEQ INTEGER DEFAULT 0,
  REPLBEFORE SMALLINT DEFAULT 0,
  REPLAFTER SMALLINT DEFAULT 1
);

-- links between two columns
CREATE TABLE IWH.ATTRIBUTELINK (
  IWHID VARCHAR(40) NOT NULL PRIMARY KEY,
  NAME VARCHAR(80),
  OPERATOREXP VARCHAR(254),
  LINKTYPE INTEGER,
  ATTRIBUTE1ID VARCHAR(40),
  ATTRIBUTE2ID VARCHAR(40)
);

-- foreign keys (COLUMNS: the key's column names, separated by commas)
CREATE TABLE IWH.FOREIGNKEY (
  IWHID VARCHAR(40) NOT NULL PRIMARY KEY,
  NAME VARCHAR(80),
  COLUMNS VARCHAR(1000),
  PARENTTABLE VARCHAR(254)
);

-- star schemas (warehouse schemas): their tables are StarSchema_TO_DR, their joins
-- StarSchema_TO_AttrLink relationships
CREATE TABLE IWH.STARSCHEMA (
  IWHID VARCHAR(40) NOT NULL PRIMARY KEY,
  NAME VARCHAR(80),
  DESCRIPTION VARCHAR(254),
  CONTACT VARCHAR(254)
);

-- agent sites
CREATE TABLE IWH.AGENTSITE (
  IWHID VARCHAR(40) NOT NULL PRIMARY KEY,
  NAME VARCHAR(80),
  DESCRIPTION VARCHAR(254),
  HOSTNAME VARCHAR(254),
  OPSYS INTEGER,
  USERID VARCHAR(80),
  PASSWORD VARCHAR(80)
);

-- warehouse user groups: their users (User_TO_SecGr_Rel) and processes (Process_TO_SG)
CREATE TABLE IWH.SECURITYGROUP (
  IWHID VARCHAR(40) NOT NULL PRIMARY KEY,
  NAME VARCHAR(80),
  DESCRIPTION VARCHAR(254)
);

-- configuration values of the warehouse, by name
CREATE TABLE IWH.CONFIG (
  IWHID VARCHAR(40) NOT NULL PRIMARY KEY,
  NAME VARCHAR(80) NOT NULL UNIQUE,
  CONFIGVALUE VARCHAR(254)
);

-- The warehouse's own program groups and programs. Group types: 3 DB2 programs, 6 SQL,
-- 7 replication (the tens of their beans' numeric ids), 8 publishing; 11 user-defined.
INSERT INTO IWH.UDPGROUP (IWHID, GROUPTYPE, NAME) VALUES
  ('GRP3', 3, 'DB2 UDB'), ('GRP6', 6, 'SQL'), ('GRP7', 7, 'Replication'), ('GRP8', 8, 'Publishing');
INSERT INTO IWH.PROGFUNC (IWHID, NAME, EXECUTABLE, IBMDEFINED, BEANCLASS) VALUES
  ('PF31', 'DB2 UDB Load', NULL, 1, 'zallatec.DB2UDBLoad'),
  ('PF61', 'SQL Update', NULL, 1, 'zallatec.SQLUpdStep'),
  ('PF71', 'User Copy', NULL, 1, 'zallatec.UserCopy'),
  ('PF72', 'Point-in-Time', NULL, 1, 'zallatec.PointInTime'),
  ('PF73', 'Staging Table', NULL, 1, 'zallatec.StagingTable'),
  ('PF74', 'Base Aggregate', NULL, 1, 'zallatec.BaseAggregate'),
  ('PF75', 'Change Aggregate', NULL, 1, 'zallatec.ChangeAggregate'),
  ('PF81', 'Publish Metadata', 'FLGNXVW', 1, NULL),
  ('PF82', 'Publish OLAP Metadata', 'FLGNXOLN', 1, NULL);
-- their parameters (SQL Update's are its program's own): replication as ReplicationStepBean
-- lists them, the staging table's flags and the seven ReplStepHandler writes (STG...)
INSERT INTO IWH.PROGPARM (IWHID, NAME, SEQNO) VALUES
  ('RPL00', 'WHERE clause', 0), ('RPL01', 'GROUP BY clause', 1), ('RPL02', 'Subscription set name', 2),
  ('RPL03', 'Apply qualifier', 3), ('RPL04', 'Event name', 4), ('RPL05', 'Blocking factor (minutes)', 5),
  ('RPL06', 'Replication control database', 6), ('RPL07', 'User ID', 7), ('RPL08', 'Password', 8),
  ('RPL09', 'Capture schema', 9), ('RPL10', 'Control server level', 10), ('RPL11', 'Capture server level', 11),
  ('RPL12', 'Create SQL', 12), ('RPL13', 'Create SQL columns', 13), ('RPL14', 'Delete SQL', 14),
  ('RPL15', 'Delete SQL columns', 15),
  ('STG14', 'Capture schema', 14), ('STG15', 'Control server level', 15), ('STG16', 'Capture server level', 16),
  ('STG17', 'Create SQL', 17), ('STG18', 'Create SQL columns', 18), ('STG19', 'Delete SQL', 19),
  ('STG20', 'Delete SQL columns', 20),
  ('LOAD0', 'Load settings', 0), ('PUB0', 'Information catalog', 0), ('PUB1', 'Log file', 1);
INSERT INTO IWH.PROGPARM (IWHID, NAME, SEQNO, PARMDATA) VALUES
  ('STG09', 'Complete CCD', 9, 'N'), ('STG10', 'Condensed CCD', 10, 'N'),
  ('STG11', 'Register as external source', 11, 'N'), ('STG12', 'Register as internal source', 12, 'N'),
  ('STG13', 'Unit-of-work columns', 13, 'N');
INSERT INTO IWH.RELATIONSHIP VALUES
  ('UDP_TO_Grouping', 'PF31', 'GRP3'), ('UDP_TO_Grouping', 'PF61', 'GRP6'), ('UDP_TO_Grouping', 'PF71', 'GRP7'),
  ('UDP_TO_Grouping', 'PF72', 'GRP7'), ('UDP_TO_Grouping', 'PF73', 'GRP7'), ('UDP_TO_Grouping', 'PF74', 'GRP7'),
  ('UDP_TO_Grouping', 'PF75', 'GRP7'), ('UDP_TO_Grouping', 'PF81', 'GRP8'), ('UDP_TO_Grouping', 'PF82', 'GRP8'),
  ('ProgFunc_TO_ProgParm', 'PF31', 'LOAD0'), ('ProgFunc_TO_ProgParm', 'PF81', 'PUB0'),
  ('ProgFunc_TO_ProgParm', 'PF81', 'PUB1'), ('ProgFunc_TO_ProgParm', 'PF82', 'PUB0'),
  ('ProgFunc_TO_ProgParm', 'PF82', 'PUB1');
INSERT INTO IWH.RELATIONSHIP SELECT 'ProgFunc_TO_ProgParm', F.IWHID, P.IWHID FROM IWH.PROGFUNC F, IWH.PROGPARM P
  WHERE F.IWHID IN ('PF71', 'PF72', 'PF74', 'PF75') AND P.IWHID LIKE 'RPL%';
INSERT INTO IWH.RELATIONSHIP SELECT 'ProgFunc_TO_ProgParm', 'PF73', IWHID FROM IWH.PROGPARM
  WHERE IWHID LIKE 'STG%' OR IWHID LIKE 'RPL%' AND SEQNO < 9;
