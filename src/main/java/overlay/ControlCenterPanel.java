/*
 * Builds a rounded card that grows out of the floating menu button. The card holds three pads
 * stacked at its centre: one filled from the home list, one from the favourites list and one from
 * the device list. expand records the button's footprint as the card's starting transform and
 * animates the card to its resting spot; collapse animates back using those saved values, so
 * expand must run before collapse. Picks arrive through onSelected, which opens a sub pad,
 * launches an app or hands the item to performItemAction. That method switches on the item's type,
 * and its return value decides whether the panel collapses or stays open for another tap.
 */
package overlay;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.assistive.DeviceActions;
import app.assistive.Prefs;
import app.assistive.ControlCenterChecker;
import app.assistive.UiUtils;
import app.assistive.ui.ActionItemView;
import app.assistive.ui.ItemSelectListener;
import app.task.BackgroundTask;
import app.model.AppInfo;
import app.ui.OverlayController;

import com.elsanor.assistivetouch.phone.ios.R;
import com.elsanor.assistivetouch.phone.ios.service.ServiceControl;
import com.elsanor.assistivetouch.phone.ios.start_page.SplashActivity;
import com.elsanor.assistivetouch.phone.ios.views.MainActivity;

import java.util.Iterator;
import java.util.List;

import anim.Easing;
import callback.BackCallback;
import actions.EndActionRunnable;
import panel.ActionTarget;
import panel.DevicePad;
import panel.SubPad;

public final class ControlCenterPanel extends RelativeLayout implements ItemSelectListener {
   /**
    * Item whose action is running: onSelected stores it before calling performItemAction, and
    * every exit path of that pair clears it, so by the end of a selection it is null again.
    */
   public ActionItemView item;
   /**
    * Context used for launches and handed to the pads' setup; it is assigned from outside and must
    * be set before expand or any selection that starts an activity.
    */
   public ServiceControl service;
   public final WifiManager wifiManager;
   public final BluetoothAdapter bluetoothAdapter;
   /**
    * scale, translateX and translateY hold the starting transform set by expand, so collapse can
    * shrink the card back onto the button's footprint.
    */
   public float scale;
   public float translateX;
   public float translateY;
   public final CardView card;
   public final RelativeLayout container;
   public final ActionTarget appPad;
   public final SubPad backPad;
   /**
    * Button the card grew from; expand fades it out and collapse fades it back in, so collapse
    * depends on expand having set it.
    */
   public View anchorView;
   public WindowManager windowManager;
   public final int panelSize;
   public final DevicePad menuPad;
   public OverlayBase listener;
   public final AudioManager audioManager;

   /**
    * Reads the stored home colour list: a single colour is painted flat on the container, any
    * other count is turned into a gradient drawable.
    */
   public void applyBackground() {
      int[] c = Prefs.getAssistiveColorHome(this.getContext()).getColors();
      if (c.length == 1) {
         this.container.setBackgroundColor(c[0]);
      } else {
         this.container.setBackground(UiUtils.createGradientDrawable(c));
      }

   }

   /**
    * x, y and size describe the button's square footprint on screen; the card is first shrunk and
    * moved to cover it exactly, then animated to full size at its target spot.
    */
   public void expand(int x, int y, int size, View menu) {
      this.appPad.setup(this.service, wifiManager, bluetoothAdapter, audioManager);
      anchorView = menu;
      // The card pivots at its centre, so scaling by size/panelSize shrinks it around that point,
      // and subtracting the offset moves the shrunk card's visible top-left onto (x, y). Example:
      // panelSize 600 and size 150 give scale 0.25 and offset 225, so x = 40 yields translationX
      // -185 and a visible left edge of -185 + 225 = 40.
      scale = (float) size / this.panelSize;
      this.card.setScaleX(scale);
      this.card.setScaleY(scale);
      float offset = (float) (this.panelSize - size) / 2.0F;
      translateX = (float) x - offset;
      translateY = (float) y - offset;
      this.card.setTranslationX(translateX);
      this.card.setTranslationY(translateY);
      float panelX;
      float targetY;
      Point realSize = new Point();
      windowManager.getDefaultDisplay().getRealSize(realSize);
      int rotation = windowManager.getDefaultDisplay().getRotation();
      // Horizontally the card ends centred on the real display size, which includes the system
      // bars.
      panelX = (float) (realSize.x - panelSize) / 2.0F;
      // A rotated display centres the card vertically; in the natural orientation the card's
      // centre lines up with the button's centre and is clamped a tenth of the screen height from
      // each edge. Example: height 2000 and panelSize 600 give margin 200 and a lowest top of
      // 1200, so a raw target of 10 becomes 200 and 1500 becomes 1200.
      if (rotation != 0) {
         targetY = (float) (realSize.y - panelSize) / 2.0F;
      } else {
         float margin = (float) realSize.y / 10.0F;
         targetY = (float) y - offset;
         if (targetY < margin) {
            targetY = margin;
         } else if (targetY > (float) realSize.y - ((float) panelSize + margin)) {
            targetY = (float) realSize.y - ((float) panelSize + margin);
         }
      }

      // Opening a sub pad fades the main pad, so opacity is restored here and each item is put
      // back through restorePosition before the card grows.
      if (this.appPad.items != null && this.appPad.items.size() != 0) {
         if (this.appPad.getAlpha() != 1.0F) {
            this.appPad.setAlpha(1.0F);
         }

         Iterator<ActionItemView> target = this.appPad.items.iterator();

         while (target.hasNext()) {
            ActionItemView item = target.next();
            item.restorePosition();
         }
      }

      menu.animate().alpha(0.0F).setDuration(200L).start();
      // The card grows to scale 1 and full opacity over 250 ms while the button fades over 200 ms.
      this.card.animate().scaleX(1.0F).scaleY(1.0F).alpha(1.0F).translationX(panelX).translationY(targetY).setDuration(250L).withEndAction(null).setInterpolator(Easing.cubicBezier(0.185, 0.64, 0.42)).start();
   }

   /**
    * Resets the main pad, brings the button back over 230 ms, and shrinks and fades the card onto
    * the transform saved by expand over 280 ms before running EndActionRunnable with this panel.
    */
   public void collapse() {
      this.appPad.reset();
      this.anchorView.animate().alpha(1.0F).setDuration(230L).start();
      this.card.animate().scaleX(scale).scaleY(scale).translationX(translateX).translationY(translateY).alpha(0.0F).setDuration(280L).withEndAction(new EndActionRunnable(this, 3)).start();
   }

   /**
    * Builds the card and all three pads up front; only the main pad starts visible.
    */
   public ControlCenterPanel(Context context) {
      super(context);
      int minSize = UiUtils.getMinScreenSize(context);
      // Sizes come from the shorter screen side. Example: 1080 gives an 810 px card, a corner
      // radius of about 77 px, an elevation of 32.4 px and 777 px pads.
      this.panelSize = minSize * 75 / 100;
      this.card = new CardView(this.getContext(), null);
      this.card.setCardBackgroundColor(Color.TRANSPARENT);
      this.card.setRadius((float) minSize / 14.0F);
      this.card.setCardElevation((float) minSize * 3.0F / 100.0F);
      // A centre pivot lets expand and collapse scale the card around its middle, which the offset
      // maths in expand depends on.
      float radius = (float) this.panelSize / 2.0F;
      this.card.setPivotY(radius);
      this.card.setPivotX(radius);
      this.card.setAlpha(0.0F);
      this.container = new RelativeLayout(context);
      this.applyBackground();
      // The container fills the card.
      this.card.addView(this.container, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      this.addView(this.card, this.panelSize, this.panelSize);
      int backPadSize = minSize * 72 / 100;
      this.appPad = new ActionTarget(context);
      // Fixed ids let onSelected tell which pad a picked item came from.
      this.appPad.setId(123);
      this.appPad.setItemClickResult(this);
      LayoutParams appPadParams = new LayoutParams(backPadSize, backPadSize);
      // All three pads share the card centre.
      appPadParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      this.container.addView(this.appPad, appPadParams);
      this.appPad.setItems(Prefs.getHomeAssistiveList(context));
      this.appPad.reset();

      this.backPad = new SubPad(context);
      this.backPad.setId(124);
      this.backPad.setBackResult(new BackCallback(this));
      this.backPad.setItemClickResult(this);
      // From here radius is half the pad size and serves as the pivot for both sub pads.
      radius = (float) backPadSize / 2.0F;
      this.backPad.setPivotY(radius);
      this.backPad.setPivotX(radius);
      // Sub pads start gone, transparent and at a third of full scale around their centre, so they
      // are neither drawn nor laid out until made visible.
      this.backPad.setScaleX(0.33333334F);
      this.backPad.setScaleY(0.33333334F);
      this.backPad.setAlpha(0.0F);
      this.backPad.setVisibility(View.GONE);
      LayoutParams backPadParams = new LayoutParams(backPadSize, backPadSize);
      backPadParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      this.container.addView(this.backPad, backPadParams);
      this.backPad.setFavorites(Prefs.getFavAssistiveList(context));

      this.menuPad = new DevicePad(context);
      this.menuPad.setId(125);

      menuPad.setBackResult(new BackCallback(this));
      menuPad.setItemClickResult(this);

      this.menuPad.setPivotY(radius);
      this.menuPad.setPivotX(radius);
      this.menuPad.setScaleX(0.33333334F);
      this.menuPad.setScaleY(0.33333334F);
      this.menuPad.setAlpha(0.0F);
      this.menuPad.setVisibility(View.GONE);
      LayoutParams menuPadParams = new LayoutParams(backPadSize, backPadSize);
      menuPadParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      this.container.addView(menuPad, menuPadParams);
      menuPad.setItems(Prefs.getDeviceAssistiveList(context));

      this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
      this.audioManager = (AudioManager) context.getSystemService("audio");
      BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService("bluetooth");
      // From Android 12 the adapter comes from BluetoothManager; older versions use the static
      // default adapter.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
         this.bluetoothAdapter = bluetoothManager.getAdapter();
      } else {
         this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
      }

   }

   @Override
   public final void onSelected(ActionTarget target, ActionItemView item) {
      if (target.getId() == this.backPad.getId()) {
         if (item.getApp() != null) {
            Context context = this.getContext();
            AppInfo app = item.getApp();

            try {
               // On Android 8 and later with a user handle, the app starts through LauncherApps
               // for that user; only the activity whose component string matches the stored one is
               // started, and if none matches nothing starts.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && app.user != null) {
                  LauncherApps launcherApps = (LauncherApps) context.getSystemService("launcherapps");
                  List<LauncherActivityInfo> profiles = launcherApps.getActivityList(app.getPackageName(), app.user);

                  for (int index = 0; index < profiles.size(); ++index) {
                     if (app.getComponentString().equals(profiles.get(index).getComponentName().toString())) {
                        launcherApps.startMainActivity(profiles.get(index).getComponentName(), app.user, null, null);
                        break;
                     }
                  }
               } else {
                  // Without a user handle, or before Android 8, an explicit launcher intent is
                  // sent in a new task.
                  Intent intent = new Intent("android.intent.action.MAIN");
                  intent.addCategory("android.intent.category.LAUNCHER");
                  intent.setComponent(new ComponentName(app.getPackageName(), app.getClassName()));
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                  context.startActivity(intent);
               }
            } catch (ActivityNotFoundException e) {
               // Only a missing activity is caught, and it becomes a short toast.
               Toast.makeText(context, R.string.not_app, Toast.LENGTH_SHORT).show();
            }
         } else {
            // An entry with no app opens SplashActivity.
            Context context = this.service;
            Intent intent = new Intent(context, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
         }

         this.collapse();
      } else {
         if (item.getType() == 22) {
            this.menuPad.setup(this.service, this.wifiManager, this.bluetoothAdapter, this.audioManager);
            this.menuPad.setPoint(item.getLocation());
            this.menuPad.show();
            // The main pad fades over 300 ms under the opened sub pad; showIcons undoes this.
            this.appPad.animate().alpha(0.0F).setDuration(300L).start();
         } else if (item.getType() == 18) {
            this.backPad.setPoint(item.getLocation());
            this.backPad.show();
            this.appPad.animate().alpha(0.0F).setDuration(300L).start();
         } else {
            // true means the action is done and the panel closes; false means the item was toggled
            // in place and the panel stays open for more taps.
            this.item = item;
            if (this.performItemAction()) {
               this.collapse();
            } else {
               this.item = null;
            }
         }

      }
   }

   /**
    * Fades the main pad back to full opacity, undoing the fade applied when a sub pad opened.
    */
   public void showIcons() {
      this.appPad.animate().alpha(1.0F).setDuration(300L).start();
   }

   @SuppressLint({"MissingPermission"})
   public boolean performItemAction() {
      if (this.item != null) {
         int type = this.item.getType();
         boolean rotationOn = true;
         boolean allowed;
         Context context;
         Intent intent;
         ActionItemView target;
         switch (type) {
            case 1:
            case 2:
            case 3:
            case 8:
            case 20:
            case 31:
               // These types are passed unchanged to OverlayController.performAction.
               OverlayController.performAction(this.service, this.item.getType());
               break;
            case 4:
               // If the airplane mode screen cannot be started, any exception falls back to the
               // wireless settings.
               try {
                  context = this.service;
                  intent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
                  context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
               } catch (Exception e) {
                  DeviceActions.openWirelessSettings(this.service);
               }
               break;
            case 5:
               // Android 12 and later need BLUETOOTH_CONNECT, older versions fine location;
               // without it MainActivity opens with a request_permission extra instead.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                  allowed = ContextCompat.checkSelfPermission(this.service, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED;
               } else {
                  allowed = ContextCompat.checkSelfPermission(this.service, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
               }

               if (!allowed) {
                  context = this.service;
                  intent = new Intent(this.service, MainActivity.class);
                  context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("request_permission", "request_bluetooth"));
               } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                  if (this.bluetoothAdapter.isEnabled()) {
                     context = this.getContext();

                     try {
                        intent = new Intent("android.bluetooth.adapter.action.REQUEST_DISABLE");
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                     } catch (Exception e) {
                        Toast.makeText(context, "Error disable bluetooth!", Toast.LENGTH_SHORT).show();
                     }
                  } else {
                     context = this.getContext();

                     try {
                        intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                     } catch (Exception e) {
                        Toast.makeText(context, "Error enable bluetooth!", Toast.LENGTH_SHORT).show();
                     }
                  }
               } else if (this.bluetoothAdapter.isEnabled()) {
                  // Before Android 13 the adapter is switched directly.
                  this.bluetoothAdapter.disable();
               } else {
                  this.bluetoothAdapter.enable();
               }
               break;
            case 6:
               // Writing system settings needs the grant; without it the grant screen opens and
               // true is returned so the panel closes.
               if (!Settings.System.canWrite(this.getContext())) {
                  DeviceActions.openWriteSettings(this.getContext());
                  this.item = null;
                  return true;
               }

               target = this.item;
               context = this.getContext();

               // The brightness mode flips between 0 and 1; an unreadable mode counts as 1, so 0
               // is written.
               int modeNum;
               try {
                  modeNum = Settings.System.getInt(context.getContentResolver(), "screen_brightness_mode");
               } catch (Exception e) {
                  modeNum = 1;
               }

               if (modeNum == 0) {
                  Settings.System.putInt(context.getContentResolver(), "screen_brightness_mode", 1);
               } else {
                  Settings.System.putInt(context.getContentResolver(), "screen_brightness_mode", 0);
               }

               // The mode is read back after the write so the item's opacity shows the stored
               // value: full for 1, half otherwise.
               context = this.getContext();

               int currentMode;
               try {
                  currentMode = Settings.System.getInt(context.getContentResolver(), "screen_brightness_mode");
               } catch (Exception e) {
                  currentMode = 1;
               }

               if (currentMode == 1) {
                  target.setAlpha(1.0F);
               } else {
                  target.setAlpha(0.5F);
               }

               return false;
            case 7:
               context = this.service;
               intent = new Intent(this.service, SplashActivity.class);
               context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
               break;
            case 9:
               this.service.toggleTorch();
               // Opacity follows torchController.flag after the toggle: full when set, half when
               // clear.
               boolean value = this.service.torchController.flag;
               target = this.item;
               if (value) {
                  target.setAlpha(1.0F);
               } else {
                  target.setAlpha(0.5F);
               }

               return false;
            case 10:
               // Android 9 and later go through OverlayController.performAction; older versions
               // call DeviceActions.lockScreen.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                  OverlayController.performAction(this.service, this.item.getType());
               } else {
                  DeviceActions.lockScreen(this.service);
               }
               break;
            case 11:
            case 12:
               if (!Settings.System.canWrite(this.getContext())) {
                  DeviceActions.openWriteSettings(this.getContext());
                  this.item = null;
                  return true;
               }

               // rotationOn holds the value before the toggle; anything other than 1, or a missing
               // setting, counts as off.
               if (Settings.System.getInt(this.getContext().getContentResolver(), "accelerometer_rotation", 0) != 1) {
                  rotationOn = false;
               }

               context = this.getContext();
               allowed = Settings.System.canWrite(context);
               if (!allowed) {
                  intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                  context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(Uri.parse(new StringBuilder("package:").append(context.getPackageName()).toString())));
               }

               if (allowed) {
                  // Writes the opposite of the old value, then retypes the item to 12 when
                  // rotation was on and 11 when it was off; both types share this case.
                  Settings.System.putInt(this.getContext().getContentResolver(), "accelerometer_rotation", !rotationOn ? 1 : 0);
               }

               if (rotationOn) {
                  this.item.setType(12);
               } else {
                  this.item.setType(11);
               }

               return false;
            case 13:
            case 26:
            case 27:
            case 28:
               // All four ringer types share one cycle and need notification policy access;
               // without it the access screen opens and the panel closes.
               if (!((NotificationManager) this.service.getSystemService("notification")).isNotificationPolicyAccessGranted()) {
                  context = this.service;
                  intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                  context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                  this.item = null;
                  return true;
               }

               // Cycle: silent goes to vibrate (type 28), vibrate to normal (13), and any other
               // mode to silent (27); the new type records the new mode on the item.
               if (this.audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                  this.audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                  this.item.setType(28);
               } else if (this.audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                  this.audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                  this.item.setType(13);
               } else {
                  this.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                  this.item.setType(27);
               }

               return false;
            case 14:
               // Volume steps show the system volume UI and vibrate, and the panel stays open for
               // repeated presses.
               this.audioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_VIBRATE);
               return false;
            case 15:
               this.audioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_VIBRATE);
               return false;
            case 16:
               try {
                  context = this.service;
                  // Android 10 and later open the Wi-Fi settings panel, older versions the
                  // wireless settings.
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                     intent = new Intent("android.settings.panel.action.WIFI");
                  } else {
                     intent = new Intent("android.settings.WIRELESS_SETTINGS");
                  }

                  context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
               } catch (Exception e) {
                  DeviceActions.openWirelessSettings(this.service);
               }

               // Opacity comes from the Wi-Fi state read right after the screen is launched: half
               // when enabled, full when disabled; BackgroundTask then runs on a new thread.
               if (this.wifiManager.isWifiEnabled()) {
                  this.item.setAlpha(0.5F);
               } else {
                  this.item.setAlpha(1.0F);
               }

               (new Thread(new BackgroundTask(this, 3))).start();
               break;
            case 17:
               try {
                  DeviceActions.openDataUsage(this.service);
               } catch (Exception e) {
                  DeviceActions.openWirelessSettings(this.service);
               }
               break;
            case 19:
               if (!Settings.System.canWrite(this.getContext())) {
                  DeviceActions.openWriteSettings(this.getContext());
                  this.item = null;
                  return true;
               }

               // The timeout is read in milliseconds (30000 if unset), cut to whole seconds and
               // mapped to the next step of 15, 30, 60, 120, 300, 600, 1800 and back to 15.
               // Example: 45000 ms is 45 s, not below 40 but below 70, so 120000 is written.
               int seconds = Settings.System.getInt(this.getContext().getContentResolver(), "screen_off_timeout", 30000);
               seconds /= 1000;
               int time;
               if (seconds < 20) {
                  time = 30;
               } else if (seconds < 40) {
                  time = 60;
               } else if (seconds < 70) {
                  time = 120;
               } else if (seconds < 150) {
                  time = 300;
               } else if (seconds < 350) {
                  time = 600;
               } else if (seconds < 650) {
                  time = 1800;
               } else {
                  time = 15;
               }

               Settings.System.putInt(this.getContext().getContentResolver(), "screen_off_timeout", time * 1000);
               ActionTarget.updateTimeout(this.getContext(), this.item);
               return false;
            case 21:
               try {
                  context = this.service;
                  intent = new Intent("android.intent.action.MAIN", null);
                  intent.addCategory("android.intent.category.LAUNCHER");
                  // Tethering uses an explicit Settings component; if it cannot be started, any
                  // exception falls back to the wireless settings.
                  intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
                  context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
               } catch (Exception e) {
                  DeviceActions.openWirelessSettings(this.service);
               }
               break;
            case 30:
               DeviceActions.openCamera(this.service);
               break;
            case 32:
               // When ControlCenterChecker reports it missing, MainActivity opens with a
               // download_control extra instead.
               if (ControlCenterChecker.isControlCenterInstalled(this.service)) {
                  DeviceActions.openControlCenter(this.service);
               } else {
                  context = this.service;
                  intent = new Intent(this.service, MainActivity.class);
                  context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("download_control", "download_control"));
               }
               break;
            // Unlisted types do nothing and reach the shared return true.
            default:
               break;
         }
      }

      // Every action that reaches here closes the panel, so item is cleared first.
      this.item = null;
      return true;
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      // getAction() is never negative, so any touch event reaching the panel's own onTouchEvent
      // collapses it.
      if (event.getAction() >= 0) {
         this.collapse();
      }

      return super.onTouchEvent(event);
   }
}
