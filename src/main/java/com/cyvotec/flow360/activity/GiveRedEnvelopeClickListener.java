/*
 * Closes the GiveRedEnvelope popup by calling its dismissPopup method on each click.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

class GiveRedEnvelopeClickListener implements View.OnClickListener {

	final GiveRedEnvelope envelope;

	GiveRedEnvelopeClickListener(GiveRedEnvelope envelope) {
		this.envelope = envelope;
	}

	@Override
	public void onClick(View v) {
		envelope.dismissPopup();
	}

}
