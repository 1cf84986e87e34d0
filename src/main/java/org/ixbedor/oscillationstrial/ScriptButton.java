package org.ixbedor.oscillationstrial;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Button;

/**
 * A button that a page's script may click: the WebView lets a script reach only the methods that
 * are marked with JavascriptInterface.
 */
public class ScriptButton extends Button {
	public ScriptButton(Context context) {
		super(context);
	}

	@JavascriptInterface
	@Override
	public boolean performClick() {
		return super.performClick();
	}
}
