-- The system database, run by DBHelper on the first connection of the JVM.
CREATE SEQUENCE IF NOT EXISTS BFS_SEQ START WITH 1000;

CREATE TABLE IF NOT EXISTS BFS_NAMESPACE (id VARCHAR PRIMARY KEY, name VARCHAR, displayOrder VARCHAR,
	parentId VARCHAR, domainId VARCHAR);

CREATE TABLE IF NOT EXISTS BFS_BUSIPACK (id VARCHAR PRIMARY KEY, name VARCHAR, chName VARCHAR, description VARCHAR,
	packType VARCHAR, nameSpaceId VARCHAR, domainId VARCHAR);

CREATE TABLE IF NOT EXISTS BFS_USER (userId VARCHAR PRIMARY KEY, uName VARCHAR, uPass VARCHAR, chName VARCHAR);

CREATE TABLE IF NOT EXISTS BFS_GROUP (id VARCHAR PRIMARY KEY, name VARCHAR, description VARCHAR, parentId VARCHAR);

CREATE TABLE IF NOT EXISTS BFS_GROUP_USER (groupId VARCHAR, userId VARCHAR);

CREATE TABLE IF NOT EXISTS BFS_GROUP_POPEDOM (groupId VARCHAR, popedomId VARCHAR);

CREATE TABLE IF NOT EXISTS BFS_FUNCTION (id VARCHAR PRIMARY KEY, funChName VARCHAR, javaOrJs VARCHAR, funType VARCHAR,
	sysFun VARCHAR, funUrl VARCHAR, params VARCHAR);

CREATE TABLE IF NOT EXISTS BFS_WINDOW (id VARCHAR PRIMARY KEY, windowName VARCHAR, windowUrl VARCHAR, params VARCHAR);

CREATE TABLE IF NOT EXISTS BFS_VAR (id VARCHAR PRIMARY KEY, name VARCHAR, type VARCHAR, reflector VARCHAR,
	params VARCHAR, nameSpaceId VARCHAR, formDefId VARCHAR);

CREATE TABLE IF NOT EXISTS BFS_DATAFUN (id VARCHAR PRIMARY KEY, name VARCHAR, flag VARCHAR, dataFunUrl VARCHAR,
	params VARCHAR, type VARCHAR, busiPackId VARCHAR, nameSpaceId VARCHAR);

CREATE TABLE IF NOT EXISTS BFS_DATASOURCE (id VARCHAR PRIMARY KEY, name VARCHAR, type VARCHAR, driver VARCHAR,
	url VARCHAR, user VARCHAR, password VARCHAR, nameSpaceId VARCHAR);

CREATE TABLE IF NOT EXISTS BFS_BODEF (id VARCHAR PRIMARY KEY, name VARCHAR, chName VARCHAR, version INT,
	type VARCHAR, description VARCHAR, boXml VARCHAR, dbBoXml VARCHAR, dataSourceName VARCHAR, erDefId VARCHAR,
	busiPackId VARCHAR, domainId VARCHAR,
	nameSpaceId VARCHAR);

CREATE TABLE IF NOT EXISTS BFS_ERDEF (id VARCHAR PRIMARY KEY, name VARCHAR, version INT, type VARCHAR, state VARCHAR,
	erXml VARCHAR, dbXml VARCHAR, nameSpaceId VARCHAR, domainId VARCHAR);

CREATE TABLE IF NOT EXISTS BFS_FORMDEF (id VARCHAR PRIMARY KEY, name VARCHAR, chName VARCHAR, version INT,
	type VARCHAR, description VARCHAR, versionDesc VARCHAR, extra VARCHAR, status VARCHAR, testDb VARCHAR,
	runtimeLib VARCHAR, defXml VARCHAR, boDefId VARCHAR, busiPackId VARCHAR, nameSpaceId VARCHAR,
	dataSourceName VARCHAR, domainId VARCHAR);

CREATE TABLE IF NOT EXISTS BFS_FORMINST (id VARCHAR PRIMARY KEY, formDefId VARCHAR, formDefName VARCHAR,
	dataXml VARCHAR, userId VARCHAR, test VARCHAR,
	serviceNo VARCHAR);

CREATE TABLE IF NOT EXISTS BFS_DIC (id VARCHAR PRIMARY KEY, typeName VARCHAR, itemName VARCHAR, parentId VARCHAR);

CREATE TABLE IF NOT EXISTS BFS_JSPATTERN (id VARCHAR PRIMARY KEY, name VARCHAR, busiPackId VARCHAR, content VARCHAR,
	params VARCHAR);

-- A form definition's links: refType bo, rule, var or fun, refId the linked record's id.
CREATE TABLE IF NOT EXISTS BFS_FORMDEF_REF (formDefId VARCHAR, refType VARCHAR, refId VARCHAR);

-- Seeded designer data: dictionary types (city items under province items) and two shared JS patterns.
MERGE INTO BFS_DIC KEY(id) VALUES ('dic-1', 'gender', 'Male', NULL), ('dic-2', 'gender', 'Female', NULL),
	('dic-3', 'province', 'Zhejiang', NULL), ('dic-4', 'province', 'Jiangsu', NULL), ('dic-5', 'city', 'Hangzhou', 'dic-3'),
	('dic-6', 'city', 'Ningbo', 'dic-3'), ('dic-7', 'city', 'Nanjing', 'dic-4');
MERGE INTO BFS_JSPATTERN KEY(id) VALUES ('jsp-1', 'required', '',
	'if (!document.getElementsByName(field)[0].value) alert(message)', 'field,message'),
	('jsp-2', 'copyValue', '', 'document.getElementsByName(target)[0].value = document.getElementsByName(source)[0].value',
	'source,target');
