package org.ixbedor.oscillationstrial;

import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric, as the phone, launches LaunchActivity the way the launcher does and
 * prints the labels that its grid shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		LaunchActivity activity = Phone.launch();
		ListAdapter grid = ((GridView) activity.findViewById(R.id.gv01)).getAdapter();
		for (int i = 0; i < grid.getCount(); i++)
			System.out.println(i + ": " + ((Button) grid.getView(i, null, null)).getText().toString().replace('\n', ' '));
	}
}
