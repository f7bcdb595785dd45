/*
 * Tests the dictionary lists in XML and JSON, plus the iBatis data cache in front of them. The
 * lists are bank BINs, filtered by BIN version, and issuers, filtered by code. Every test starts
 * from the same rows, written straight into the tables through JDBC.
 */
package com.meldavo.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.meldavo.open.dict.service.TissuerManager;

import org.junit.Before;
import org.junit.Test;

public class DictTest extends AppTestSupport {

	private static final String BIN_LIST = "/dict/bankBin/list";
	private static final String ISSUER_LIST = "/dict/issuer/list";

	@Before
	public void loadRows() throws Exception {
		// Rows are cleared and loaded again before each test, so every count below stays at two;
		// padding in the first BIN row tests the trimming.
		jdbc.update("DELETE FROM t_bank_bin_inf");
		jdbc.update("DELETE FROM t_bank_bin_version");
		jdbc.update("DELETE FROM t_issuer");
		jdbc.update("INSERT INTO t_bank_bin_version VALUES ('v7')");
		jdbc.update("INSERT INTO t_bank_bin_inf VALUES (' 0102 ', '19', '6', ' 622202', '1', ' 工行借记卡 ')");
		jdbc.update("INSERT INTO t_bank_bin_inf VALUES ('0105', '16', '6', '436742', '2', '建行信用卡')");
		jdbc.update("INSERT INTO t_issuer (issuer_id, issuer_nm, issuer_nm_en) VALUES ('0102', '工商银行', 'ICBC')");
		jdbc.update("INSERT INTO t_issuer (issuer_id, issuer_nm, issuer_nm_en) VALUES ('0105', '建设银行', 'CCB')");
		// Flushing drops answers cached by earlier tests, which would otherwise hide the new rows.
		context.getBean(SqlMapClient.class).flushDataCache();
	}

	@Test
	public void binListInXmlHoldsEveryRowTrimmed() {
		// With no format field the reply is XML; v6 differs from the stored v7, so both rows come
		// back, their elements in name order with padding removed.
		String xml = call(BIN_LIST, "bankBin.list", "bank_bin_version", "v6");
		assertTrue(xml, xml.contains("<rsp_code>0000</rsp_code><ret_msg>成功</ret_msg><totalSize>2</totalSize>"
				+ "<bankBinVersion>v7</bankBinVersion><recordList><acc1Len>19</acc1Len><binLen>6</binLen>"
				+ "<binNo>622202</binNo><cardDis>工行借记卡</cardDis><cardTp>1</cardTp><insIdCd>0102</insIdCd></recordList>"
				+ "<recordList><acc1Len>16</acc1Len>"));
	}

	@Test
	public void binListInJsonHasTheSameNames() {
		// JSON uses the same names as XML, but the record fields come in another order, starting
		// with insIdCd.
		String json = call(BIN_LIST, "bankBin.list", "format", "json");
		assertTrue(json, json.startsWith("{\"aop_response\":{\"rsp_code\":\"0000\",\"ret_msg\":\"成功\",\"totalSize\":\"2\","
				+ "\"bankBinVersion\":\"v7\",\"recordList\":[{\"insIdCd\":\"0102\",\"acc1Len\":\"19\",\"binLen\":\"6\","
				+ "\"binNo\":\"622202\",\"cardTp\":\"1\",\"cardDis\":\"工行借记卡\"},{\"insIdCd\":\"0105\""));
	}

	@Test
	public void sameBinVersionGivesNoRecords() {
		// When the client already has version v7, no records are sent and the reply has no
		// ret_msg.
		String json = call(BIN_LIST, "bankBin.list", "format", "json", "bank_bin_version", "v7");
		assertEquals("{\"aop_response\":{\"rsp_code\":\"0000\",\"totalSize\":\"0\",\"bankBinVersion\":\"v7\"}}", json);
	}

	@Test
	public void issuerListIsFilteredByCode() {
		String one = call(ISSUER_LIST, "issuer.list", "format", "json", "code", "0105");
		assertEquals("{\"aop_response\":{\"rsp_code\":\"0000\",\"ret_msg\":\"成功\",\"totalSize\":\"1\","
				+ "\"recordList\":[{\"code\":\"0105\",\"name\":\"建设银行\",\"nameEn\":\"CCB\"}]}}", one);
		String all = call(ISSUER_LIST, "issuer.list");
		assertTrue(all, all.contains("<totalSize>2</totalSize><recordList><code>0102</code><name>工商银行</name>"));
	}

	@Test
	public void issuerGetById() {
		assertEquals("ICBC", context.getBean(TissuerManager.class).getById("0102").getIssuerNmEn());
	}

	@Test
	public void repeatedQueryIsAnsweredFromMemcached() throws Exception {
		assertTrue(call(ISSUER_LIST, "issuer.list", "code", "0102").contains("<name>工商银行</name>"));
		jdbc.update("UPDATE t_issuer SET issuer_nm = '工行' WHERE issuer_id = '0102'");
		// The query still gives the old name after the UPDATE, because it is answered from the
		// cache; the new name shows only after the flush.
		assertTrue(call(ISSUER_LIST, "issuer.list", "code", "0102").contains("<name>工商银行</name>"));
		context.getBean(SqlMapClient.class).flushDataCache();
		assertTrue(call(ISSUER_LIST, "issuer.list", "code", "0102").contains("<name>工行</name>"));
	}
}
