// Stand-in for Vitamio (io.vov.vitamio), which no registry serves: hands on to the platform's media classes.
package io.vov.vitamio.widget;

import android.content.Context;

public class MediaController extends android.widget.MediaController {

	public MediaController(Context context) {
		super(context);
	}
}
