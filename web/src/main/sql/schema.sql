-- Schema of the open API gateway: mariadb < web/src/main/sql/schema.sql
CREATE DATABASE IF NOT EXISTS open_api DEFAULT CHARACTER SET utf8mb4;
USE open_api;

-- 卡BIN表
CREATE TABLE IF NOT EXISTS t_bank_bin_inf (
	ins_id_cd VARCHAR(16),
	acc1_len VARCHAR(4),
	bin_len VARCHAR(4),
	bin_sta_no VARCHAR(20) NOT NULL PRIMARY KEY,
	card_tp VARCHAR(2),
	card_dis VARCHAR(128)
);

-- 卡BIN版本，一行
CREATE TABLE IF NOT EXISTS t_bank_bin_version (
	bank_bin_version VARCHAR(32) NOT NULL
);

-- 发卡机构表
CREATE TABLE IF NOT EXISTS t_issuer (
	issuer_id VARCHAR(16) NOT NULL PRIMARY KEY,
	issuer_type VARCHAR(8),
	issuer_nm VARCHAR(128),
	issuer_nm_en VARCHAR(128),
	bak VARCHAR(256),
	create_timestamp TIMESTAMP NULL,
	update_timestamp TIMESTAMP NULL
);

-- 推送绑定：别名（商户号）绑定到某平台的客户端
CREATE TABLE IF NOT EXISTS push_bind_alias (
	alias VARCHAR(64) NOT NULL,
	client_id VARCHAR(64) NOT NULL,
	platform SMALLINT NOT NULL,
	PRIMARY KEY (alias, client_id, platform)
);

-- 推送消息记录；status: 0未发送 1待回执 2已回执 3已过期
CREATE TABLE IF NOT EXISTS push_msg (
	msg_id BIGINT NOT NULL PRIMARY KEY,
	status SMALLINT NOT NULL,
	msg_content TEXT,
	created_time DATETIME NOT NULL,
	msg_target VARCHAR(64)
);
