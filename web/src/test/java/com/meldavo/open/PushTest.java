/*
 * Tests the push path. PushJmsSender records a push_msg row with status 1 and queues a JSON text
 * that holds the merchant's bound clients, and MessageHandleTask resends older records and expires
 * stale ones. Queued texts are read back with a JmsTemplate on the app's own broker, and rows are
 * checked through JDBC. Test rows use TEST-prefixed aliases and targets, so the cleanup removes
 * only them.
 */
package com.meldavo.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meldavo.open.push.jms.dao.PushMsgDao;
import com.meldavo.open.push.jms.model.PushMsg;
import com.meldavo.open.push.jms.msg.PushEvent;
import com.meldavo.open.push.jms.send.PushJmsSender;
import com.meldavo.open.push.jms.util.MessageHandleTask;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.TextMessage;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jms.core.JmsTemplate;

public class PushTest extends AppTestSupport {

	private JmsTemplate receiver;

	@Before
	public void cleanRows() {
		jdbc.update("DELETE FROM push_bind_alias WHERE alias LIKE 'TEST%'");
		jdbc.update("DELETE FROM push_msg WHERE msg_target LIKE 'TEST%'");
		receiver = new JmsTemplate(context.getBean(ConnectionFactory.class));
		// With no message, a receive returns null after three seconds, which is what the
		// assertNull checks rely on.
		receiver.setReceiveTimeout(3000);
	}

	/** The text of the first message on the push queue that holds the message id, or null. */
	private String receive(long msgId) throws Exception {
		TextMessage message;
		// Messages that don't match are taken off the queue and thrown away, so a text left by
		// another test is never taken for the one sought.
		while ((message = (TextMessage) receiver.receive(context.getBean(Destination.class))) != null) {
			if (message.getText().contains("\"msgId\":\"" + msgId + "\"")) {
				return message.getText();
			}
		}
		return null;
	}

	private static PushEvent event(long msgId, String merId) {
		PushEvent event = new PushEvent();
		event.setMsgId(String.valueOf(msgId));
		event.setMerId(merId);
		event.setData("paid");
		return event;
	}

	private void insertRecord(long msgId, int secondsAgo, String content) {
		// Values go by column position: id, status 1, content, creation time secondsAgo before
		// now, and target TEST-M3.
		jdbc.update("INSERT INTO push_msg VALUES (?, 1, ?, NOW() - INTERVAL ? SECOND, 'TEST-M3')", msgId, content, secondsAgo);
	}

	private int status(long msgId) {
		return jdbc.queryForInt("SELECT status FROM push_msg WHERE msg_id = ?", msgId);
	}

	@Test
	public void eventForBoundClientsIsRecordedAndQueued() throws Exception {
		// One client on platform 1 and two on platform 2; the queued text groups the client ids
		// under their platform.
		jdbc.update("INSERT INTO push_bind_alias VALUES ('TEST-M1', 'c-ios', 1), ('TEST-M1', 'c-and1', 2), ('TEST-M1', 'c-and2', 2)");
		context.getBean(PushJmsSender.class).sendPushEvent(event(9001001, "TEST-M1"));

		assertEquals(1, status(9001001));
		String text = receive(9001001);
		assertTrue(text, text.contains("\"clientMap\":{\"1\":[\"c-ios\"],\"2\":[\"c-and1\",\"c-and2\"]}"));
	}

	@Test
	public void eventWithoutBindingIsDropped() throws Exception {
		context.getBean(PushJmsSender.class).sendPushEvent(event(9001002, "TEST-M2"));

		// A merchant with no bound client gets no row and no queued text.
		assertEquals(0, jdbc.queryForInt("SELECT COUNT(*) FROM push_msg WHERE msg_id = 9001002"));
		assertNull(receive(9001002));
	}

	@Test
	public void retryTaskResendsDueRecords() throws Exception {
		// Stored records hold the client map that the sender had set
		String clientMap = ",\"clientMap\":{\"1\":[\"c-ios\"]}}";
		// replaceFirst swaps the event JSON's closing brace for the clientMap field plus a new
		// brace, which adds that field to the object.
		insertRecord(9001003, 90, PushEvent.toJson(event(9001003, "TEST-M3")).replaceFirst("}$", clientMap));
		insertRecord(9001004, 10, PushEvent.toJson(event(9001004, "TEST-M3")).replaceFirst("}$", clientMap));
		context.getBean(MessageHandleTask.class).retryNotArriveMsg();

		assertTrue(receive(9001003).contains("\"clientMap\":{\"1\":[\"c-ios\"]}"));
		// The record that is 90 seconds old is resent and the one that is 10 seconds old is not,
		// so the retry age lies between the two.
		assertNull(receive(9001004));
	}

	@Test
	public void expiryTaskMarksStaleRecordsExpired() {
		insertRecord(9001005, 7200, "{}");
		insertRecord(9001006, 90, "{}");
		context.getBean(MessageHandleTask.class).updateExpiredRecordStatus();

		// A record two hours old becomes 3; one 90 seconds old stays 1.
		assertEquals(3, status(9001005));
		assertEquals(1, status(9001006));
	}

	@Test
	public void updateStatusChangesTheRecord() {
		insertRecord(9001007, 0, "{}");
		PushMsg received = new PushMsg();
		received.setMsgId(9001007L);
		received.setStatus((short) 2);
		// updateStatus returns the number of rows changed, one here.
		assertEquals(1, context.getBean(PushMsgDao.class).updateStatus(received));
		assertEquals(2, status(9001007));
	}
}
