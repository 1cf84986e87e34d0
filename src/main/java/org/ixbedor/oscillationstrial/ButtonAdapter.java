package org.ixbedor.oscillationstrial;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;

/**
 * Hands the launcher's ready-made buttons to the GridView, one cell per button.
 */
public class ButtonAdapter extends BaseAdapter {
	ArrayList<Button> btnAL;

	/** context is what LaunchActivity hands in; the buttons already carry it. */
	public ButtonAdapter(Context context, ArrayList<Button> btnAL) {
		this.btnAL = btnAL;
	}

	@Override
	public int getCount() {
		return btnAL.size();
	}

	@Override
	public Object getItem(int position) {
		return btnAL.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return btnAL.get(position);
	}
}
