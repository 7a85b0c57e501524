/*
 * Sends the user to this app's store page through a market: view intent; the "rate" opt-in written
 * after it ends the offers from showBackAdv.
 */
package adv;

import talsaria.lwp.japanesegarden3d.App;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * The main screen's advert: the app's own page in the store, for rating.
 */
public class Adv {

	Activity activity;

	public Adv(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the store page. On a device with no store app nothing opens.
	 */
	public void showAdv() {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
			// Reached only when startActivity did not throw, so a device without a store records
			// nothing and keeps being offered the page.
			App.writeOptIn(activity, "rate");
		} catch (Exception e) {
		}
	}

	/**
	 * On a repeat run, a user who has not been to the store page sees it first. The screen closes
	 * in every case.
	 */
	public void showBackAdv() {
		if (App.WriteRunCount(activity) && !App.checkIsOptIn(activity, "rate")) {
			showAdv();
		}
		activity.finish();
	}
}
