/*
 * Shows the rate layout with setup, rate and exit buttons. Setup asks the system to preview
 * LiveWallpaperService. Rate, exit and the back key hand off to the Adv helper created in
 * onCreate, so advShower must exist before any handler runs.
 */
package talsaria.lwp.japanesegarden3d;

import adv.Adv;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class MainActivity extends Activity {
	Adv advShower = null;

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the back key does not close the activity by
		// itself.
		advShower.showBackAdv();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate);
		advShower = new Adv(this);
		Button btnSetup = findViewById(R.id.buttonSet);

		btnSetup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The direct preview intent is tried first. If starting it throws, the generic
				// live wallpaper chooser opens and a toast asks the user to pick this app from the
				// list.
				try {
					final ComponentName componentName = new ComponentName(
							MainActivity.this, LiveWallpaperService.class);
					final Intent intent = new Intent(
							WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
					intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
							componentName);
					startActivity(intent);
					finish();
				} catch (Exception e) {
					try {
						final Intent intent = new Intent();
						intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
						startActivity(intent);

						Toast.makeText(getApplicationContext(),
								getString(R.string.choose) + " "
										+ getString(R.string.app_name) + " "
										+ getString(R.string.fromlist), Toast.LENGTH_LONG).show();

						finish();
					} catch (Exception ex) {

						// Both launches failed, so the activity stays open and shows an error
						// toast.
						Toast.makeText(getApplicationContext(),
								getString(R.string.setup_err),
								Toast.LENGTH_LONG).show();
					}

				}

			}
		});
		Button btnRate = findViewById(R.id.buttonRate);

		btnRate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				advShower.showAdv();
			}
		});

		Button btnExit = findViewById(R.id.buttonExit);

		btnExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				advShower.showBackAdv();
			}
		});

	}
}
