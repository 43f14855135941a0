/*
 * Forwards a tap on a sponsor slide to the owning adapter's clickListener with the slide position;
 * that listener must already be set.
 */
package app.ui.slider;

import android.view.View;

public class SponsorClickListener implements View.OnClickListener {
    public final SponsorAdapter owner;
    public final int position;

    public SponsorClickListener(SponsorAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.owner.clickListener.onSponsorClick(position);
    }
}
