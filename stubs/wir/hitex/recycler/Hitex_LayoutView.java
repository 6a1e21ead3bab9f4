// Replaces the Hitex_LayoutView library for this project: a grid whose cells the activity's subs make and fill.
package wir.hitex.recycler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class Hitex_LayoutView extends ViewWrapper<GridView> {
	private BA ba;
	private String event;
	private int columns;

	public Hitex_LayoutView Initializer(BA ba, String eventName) {
		this.ba = ba;
		this.event = eventName.toLowerCase(BA.cul);
		return this;
	}

	public Hitex_LayoutView GridView(int columns) {
		this.columns = columns;
		return this;
	}

	public void Build() {
		// A GridView with a BaseAdapter stands in here for the RecyclerView that the library's
		// view-holder events come from.
		GridView grid = new GridView(ba.activity);
		grid.setNumColumns(columns);
		grid.setOnItemClickListener((parent, view, position, id) -> ba.raiseEvent(this, event + "_itemclick", panel(view), position));
		setObject(grid);
	}

	/** The count comes from event_getitemcount; cells are made by event_oncreateviewholder and
	 * filled by event_onbindviewholder. */
	public void Show() {
		getObject().setAdapter(new BaseAdapter() {
			public int getCount() {
				return (Integer) ba.raiseEvent2(Hitex_LayoutView.this, true, event + "_getitemcount", false);
			}

			public Object getItem(int position) {
				return position;
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				PanelWrapper cell = panel(convertView);
				if (convertView == null) {
					cell.setObject(new BALayout(ba.activity));
					cell.getObject().setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
					ba.raiseEvent2(Hitex_LayoutView.this, true, event + "_oncreateviewholder", false, cell, position);
				}
				ba.raiseEvent2(Hitex_LayoutView.this, true, event + "_onbindviewholder", false, cell, position);
				return cell.getObject();
			}
		});
	}

	private static PanelWrapper panel(View view) {
		PanelWrapper panel = new PanelWrapper();
		panel.setObject((ViewGroup) view);
		return panel;
	}
}
