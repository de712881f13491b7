/*
 * Full-screen loading dialog whose window background, status bar and navigation bar all share one
 * color. On Android 9 and later its content also extends into short-edge display cutouts.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.elsanor.assistivetouch.phone.ios.R;

public final class LoadingAdsDialog extends Dialog {
	public LoadingAdsDialog(Context context) {
		super(context, android.R.style.Theme_Material_NoActionBar_Fullscreen);
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.dialog_max_loading_ads);
		Window window = getWindow();
		if(window != null) {
			// Status and navigation bar colors take effect only when the window draws the system
			// bar backgrounds.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// The window fills the screen in both directions.
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			int color = getContext().getColor(R.color.bg_dialog_loading_ads);
			window.setBackgroundDrawable(new ColorDrawable(color));
			window.setNavigationBarColor(color);
			window.setStatusBarColor(color);
			// layoutInDisplayCutoutMode exists only from API 28, so older versions skip it.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			}
		}
	}
}
