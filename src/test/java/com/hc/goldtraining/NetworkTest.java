package com.hc.goldtraining;

import android.content.Intent;
import android.view.View;

import com.hc.goldtraining.model.entity.CourseInfoEntity;
import com.hc.goldtraining.model.entity.NewsClearEntity;
import com.hc.goldtraining.model.nets.FastJsonTools;
import com.hc.goldtraining.view.activity.CourseListActivity;

import org.junit.Test;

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
			assertEquals(View.VISIBLE, courses.findViewById(R.id.progress).getVisibility());
		} finally {
			server = CourseServer.start(8765);
		}
	}

	@Test
	public void textThatDoesNotParseGivesNull() {
		assertNull(FastJsonTools.getBean("<html>502 Bad Gateway</html>", CourseInfoEntity.class));
		assertNull(FastJsonTools.getBean("", NewsClearEntity.class));
		assertEquals("1", FastJsonTools.getBean("{\"sts\":\"1\",\"msg\":\"ok\"}", NewsClearEntity.class).getSts());
	}
}
