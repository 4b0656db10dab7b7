/*
 * Checks how the app and its JSON helper cope when the course server is stopped, answers 500 or
 * returns text that is not JSON. The network tests stop the shared server and restart it on port
 * 8765 in a finally block, so later tests find one running. The retry test binds its own
 * HttpServer to that port, counting every request and answering 500 to each.
 */
package com.hc.goldtraining;

import android.content.Intent;
import android.view.View;

import com.hc.goldtraining.model.entity.CourseInfoEntity;
import com.hc.goldtraining.model.entity.NewsClearEntity;
import com.hc.goldtraining.model.nets.FastJsonTools;
import com.hc.goldtraining.view.activity.CourseListActivity;
import com.hc.goldtraining.view.activity.WelcomeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.CourseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** What the network layer gives the presenters when the server can't be reached or answers no JSON. */
public class NetworkTest extends AppTestBase {

	@Test
	public void anUnreachableServerGivesThePresentersMessage() {
		server.stop();
		try {
			CourseListActivity courses = open(CourseListActivity.class,
					new Intent(app, CourseListActivity.class).putExtra("cate_id", "1"));
			waitForToast("网络连接失败");
			// The progress view stays visible because no list ever arrived.
			assertEquals(View.VISIBLE, courses.findViewById(R.id.progress).getVisibility());
		} finally {
			// start makes a new server here, since stop cleared the running instance.
			server = CourseServer.start(8765);
		}
	}

	@Test
	public void theWelcomeScreenRetriesAfterAPauseWhileItIsOpen() throws Exception {
		AtomicInteger calls = new AtomicInteger();
		server.stop();
		// Same address and port as the course server so the app reaches it unchanged; binding only
		// works once that server has stopped.
		HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 8765), 0);
		failing.createContext("/", exchange -> {
			calls.incrementAndGet();
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		failing.start();
		try {
			WelcomeActivity welcome = open(WelcomeActivity.class);
			Thread.sleep(300);
			int settled = calls.get();
			Thread.sleep(300);
			// Waiting alone must not bring a retry; the count may move only once idle lets the
			// pause pass.
			assertEquals("no retry before the pause", settled, calls.get());
			idle(1000);
			waitFor("a retry", () -> calls.get() > settled);

			destroy(welcome);
			idle(1000);
			Thread.sleep(300);
			int closed = calls.get();
			idle(1000);
			Thread.sleep(300);
			// After destroy, two more rounds of idle and waiting bring no further requests.
			assertEquals("no retry once closed", closed, calls.get());
		} finally {
			failing.stop(0);
			server = CourseServer.start(8765);
		}
	}

	@Test
	public void textThatDoesNotParseGivesNull() {
		assertNull(FastJsonTools.getBean("<html>502 Bad Gateway</html>", CourseInfoEntity.class));
		// An HTML error page and an empty string both give null instead of throwing, while valid
		// JSON still fills sts.
		assertNull(FastJsonTools.getBean("", NewsClearEntity.class));
		assertEquals("1", FastJsonTools.getBean("{\"sts\":\"1\",\"msg\":\"ok\"}", NewsClearEntity.class).getSts());
	}
}
