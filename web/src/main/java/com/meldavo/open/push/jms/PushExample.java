package com.meldavo.open.push.jms;

import com.meldavo.open.push.jms.msg.PushEvent;
import com.meldavo.open.push.jms.send.PushJmsSender;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.TextMessage;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jms.core.JmsTemplate;

/**
 * README example: sends a PushEvent through the app's own PushJmsSender, then prints the texts that
 * arrive on the push queue of the running app's broker. Arguments: merchant id, message id, data.
 */
public class PushExample {

	public static void main(String[] args) throws Exception {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(
				"spring/applicationContext.xml", "spring/applicationContext-jms.xml");
		try {
			PushEvent event = new PushEvent();
			event.setMerId(args[0]);
			event.setMsgId(args[1]);
			event.setData(args[2]);
			event.setTimestamp(System.currentTimeMillis());
			context.getBean(PushJmsSender.class).sendPushEvent(event);

			JmsTemplate receiver = new JmsTemplate(context.getBean(ConnectionFactory.class));
			receiver.setReceiveTimeout(2000);
			TextMessage message;
			while ((message = (TextMessage) receiver.receive(context.getBean(Destination.class))) != null) {
				System.out.println("queue: " + message.getText());
			}
		} finally {
			context.close();
		}
		// The memcached clients of the iBatis cache models keep their own threads running
		System.exit(0);
	}
}
