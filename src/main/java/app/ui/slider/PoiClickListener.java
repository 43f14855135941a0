/*
 * Forwards a click on a POI row to the adapter's clickListener with the position fixed at bind
 * time; that listener must already be set.
 */
package app.ui.slider;

import android.view.View;

public class PoiClickListener implements View.OnClickListener {
    public final PoiListAdapter adapter;
    public final int position;

    public PoiClickListener(PoiListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.clickListener.onPoiClick(position);
    }
}
