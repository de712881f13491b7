/*
 * Draws and animates a pill-shaped toggle switch by hand, and on release ties its state to the
 * app's enabled preference and a service. onSizeChanged derives all geometry from the view size.
 * onDraw paints the track, a white inner overlay and the knob, and steps two animation counters
 * down on each draw until both reach zero. A tap moves OFF or ON through a release state, and the
 * knob's path is chosen from the difference between switchState and previousState. A tap also
 * checks a permission through the MainActivity listener, shows a consent dialog when it is
 * missing, and then starts ServiceControl.
 */
package com.elsanor.assistivetouch.phone.ios.views.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elsanor.assistivetouch.phone.ios.R;
import com.elsanor.assistivetouch.phone.ios.service.ServiceControl;
import com.elsanor.assistivetouch.phone.ios.views.MainActivity;

import app.assistive.Prefs;
import helpers.ServiceChecker;

import app.ui.listeners.AccessibilityClickListener;
import app.ui.listeners.DialogDismissClickListener;
import app.ui.listeners.PrivacyPolicySpan;

import helpers.AppHelper;

public class SwitchViews extends View {

    public final AccelerateInterpolator interpolator;
    public float centerX;
    public float centerY;
    public final Paint paint;
    public float viewWidth;
    public float trackHeight;
    public float trackWidth;
    public float innerHeight;
    public float offsetY;
    public float thumbSize;
    public float innerRadius;
    public float cornerRadius;
    public float strokeWidth;
    public float scaleFactor;
    public float travelDistance;
    public float offEndX;
    /**
     * Holds one of the four state constants at the end of the class; previousState is the state
     * held before the last changeState.
     */
    public int switchState;
    public int previousState;
    public int onColor;
    public int offColor;
    public boolean checked;
    /**
     * Animation counter for the track fill and the white overlay. It is set to 1 when a change
     * crosses between the off and on sides, then lowered by 0.1 on each draw.
     */
    public float progress;
    /**
     * Animation counter for the knob's position and stretch. It is set to 1 by every
     * animateToState and on release, then lowered by 0.1 on each draw.
     */
    public float releaseProgress;
    public RadialGradient shadowGradient;
    public final Path trackPath;
    public final Path switchPath;
    public final RectF rect;
    /**
     * Only the presence of this listener is tested; onTouchEvent casts it to MainActivity, so any
     * other implementation throws ClassCastException on release.
     */
    public CheckedChangeListener checkedChangeListener;

    /**
     * A switchChecked of true starts in ON while previousState stays OFF, so onDraw sees a
     * difference of 3 and, with releaseProgress at 0, draws the knob at travelDistance.
     */
    public SwitchViews(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        onColor = 0xFF53D769;
        offColor = 0xFFE3E3E3;
        paint = new Paint();
        trackPath = new Path();
        switchPath = new Path();
        rect = new RectF();
        interpolator = new AccelerateInterpolator(2f);
        switchState = STATE_OFF;
        previousState = STATE_OFF;
        checked = false;

        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SwitchViews);
        try {
            onColor = typedArray.getColor(R.styleable.SwitchViews_switchOnColor, 0xFF53D769);
            offColor = typedArray.getColor(R.styleable.SwitchViews_switchOffColor, 0xFFE3E3E3);
            checked = typedArray.getBoolean(R.styleable.SwitchViews_switchChecked, false);
            switchState = checked ? STATE_ON : STATE_OFF;
        } finally {
            // recycle runs even if reading an attribute throws.
            typedArray.recycle();
        }
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Sets the state without touching either animation counter. checked changes only for STATE_ON
     * or STATE_OFF, so release states keep the old value. postInvalidate allows calls from any
     * thread.
     */
    public final void changeState(final int state) {
        if (!checked && state == STATE_ON) {
            checked = true;
        } else if (checked && state == STATE_OFF) {
            checked = false;
        }
        previousState = switchState;
        switchState = state;
        postInvalidate();
    }

    /**
     * Accepts only the two final states. progress restarts only if previousState is on the other
     * side, for example OFF or RELEASE_STATE_OFF going to ON, so the track recolor runs once per
     * real flip; releaseProgress always restarts.
     */
    public final synchronized void animateToState(final int state) {
        if (state != STATE_ON && state != STATE_OFF) {
            return;
        }
        if ((state == STATE_ON && (previousState == STATE_OFF || previousState == RELEASE_STATE_OFF)) ||
                (state == STATE_OFF && (previousState == STATE_ON || previousState == RELEASE_STATE_ON))) {
            progress = 1f;
        }
        releaseProgress = 1f;
        changeState(state);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // paint.reset at the end of each draw clears anti-aliasing, so it is enabled again on
        // every frame.
        paint.setAntiAlias(true);

        // Release states count with the side they came from, so the track keeps its color until
        // the final state is set.
        final boolean isOn = switchState == STATE_ON || switchState == RELEASE_STATE_ON;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isOn ? onColor : offColor);
        canvas.drawPath(trackPath, paint);

        // Speed follows the frame rate: from 1, each counter reaches 0 after about ten draws.
        progress = (progress - 0.1f) > 0 ? (progress - 0.1f) : 0;
        releaseProgress = (releaseProgress - 0.1f) > 0 ? (releaseProgress - 0.1f) : 0;

        // AccelerateInterpolator(2) raises its input to the fourth power, so 0.5 becomes 0.0625
        // and motion slows as it nears the end.
        final float interpolatedProgress = interpolator.getInterpolation(progress);
        final float interpolatedReleaseProgress = interpolator.getInterpolation(releaseProgress);

        // The overlay scale runs toward 0 when on and toward scaleFactor (0.95) when off. The
        // pivot moves between centerX and innerRadius + travelDistance, so the white shrinks into,
        // or grows out of, the right-hand knob position. With progress at 0, an on switch shows
        // only the colored track.
        final float scale = scaleFactor * (isOn ? interpolatedProgress : 1f - interpolatedProgress);
        final float offset = isOn ? (1f - interpolatedProgress) * (innerRadius + travelDistance - centerX)
                : interpolatedProgress * (innerRadius + travelDistance - centerX);

        canvas.save();
        canvas.scale(scale, scale, centerX + offset, centerY);
        paint.setColor(0xFFFFFFFF);
        canvas.drawPath(trackPath, paint);
        canvas.restore();

        float translateX;
        canvas.save();

        // Knob position depends on the transition between the previous and the current state
        switch (switchState - previousState) {
            // -3 means ON to OFF directly, as from setChecked(false). The knob slides from
            // travelDistance to 0, or sits at 0 at once when releaseProgress is already 0.
            case -3:
                translateX = (travelDistance - 0f) * interpolatedReleaseProgress + 0f;
                break;
            // -2 is the last step of a release. After RELEASE_STATE_ON the knob goes from offEndX
            // to 0; RELEASE_STATE_OFF coming from ON goes from travelDistance to 0.
            case -2:
                if (switchState == STATE_OFF) {
                    translateX = (offEndX - 0f) * interpolatedReleaseProgress + 0f;
                } else if (switchState == RELEASE_STATE_OFF) {
                    translateX = (travelDistance - 0f) * interpolatedReleaseProgress + 0f;
                } else {
                    translateX = 0f;
                }
                break;
            // -1 with RELEASE_STATE_ON means the knob eases from travelDistance to offEndX,
            // pulling in by cornerRadius.
            case -1:
                if (switchState == RELEASE_STATE_ON) {
                    translateX = (travelDistance - offEndX) * interpolatedReleaseProgress + offEndX;
                } else if (switchState == STATE_OFF) {
                    translateX = interpolatedReleaseProgress * 0f + 0f;
                } else {
                    translateX = 0f;
                }
                break;
            // 1 with STATE_ON after RELEASE_STATE_ON returns the knob from offEndX to
            // travelDistance.
            case 1:
                if (switchState == RELEASE_STATE_OFF) {
                    translateX = 0f - interpolatedReleaseProgress * 0f;
                } else if (switchState == STATE_ON) {
                    translateX = travelDistance - (travelDistance - offEndX) * interpolatedReleaseProgress;
                } else {
                    translateX = 0f;
                }
                break;
            // 2 is a tap from OFF (1, then 2, then 4), so the knob slides from 0 to
            // travelDistance. Worked example: travelDistance 40.85 and an interpolated 0.0625 give
            // 38.30.
            case 2:
                if (switchState == STATE_ON) {
                    translateX = travelDistance - (travelDistance - 0f) * interpolatedReleaseProgress;
                } else if (switchState == STATE_ON) {
                    translateX = offEndX - (offEndX - 0f) * interpolatedReleaseProgress;
                } else {
                    translateX = 0f;
                }
                break;
            // 3 means OFF to ON directly, as from setChecked(true). The knob goes from 0 to
            // travelDistance, or appears there at once when releaseProgress is 0.
            case 3:
                translateX = travelDistance - (travelDistance - 0f) * interpolatedReleaseProgress;
                break;
            default:
                translateX = 0f;
        }

        // The shift down by offsetY places the shadow drawn next below the knob; the later
        // translate by -offsetY lifts the knob itself back up.
        canvas.translate(translateX - 0f, offsetY);

        // Stretch of the knob's right half. It grows from 0 toward cornerRadius while in a release
        // state and shrinks back to 0 otherwise, at most 5.62 px for a 100 px wide switch.
        final float rectOffset = (switchState == RELEASE_STATE_ON || switchState == RELEASE_STATE_OFF)
                ? (1f - interpolatedReleaseProgress) * cornerRadius : interpolatedReleaseProgress * cornerRadius;

        // The knob is a pill: a left semicircle over the circle's box, then a right semicircle
        // moved right by rectOffset. Top and bottom come from rect as set in onSizeChanged,
        // because only left and right are rewritten here.
        switchPath.reset();

        rect.left = 0f + strokeWidth / 2f;
        rect.right = trackWidth - strokeWidth / 2f;
        switchPath.arcTo(rect, 90f, 180f);

        rect.left = 0f + rectOffset + strokeWidth / 2f;
        rect.right = trackWidth + rectOffset - strokeWidth / 2f;
        switchPath.arcTo(rect, 270f, 180f);
        switchPath.close();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF333333);
        // The gradient fades from black at the knob's center to transparent at its edge. The
        // shader is cleared afterward so that later fills are solid.
        paint.setShader(shadowGradient);
        canvas.drawPath(switchPath, paint);
        paint.setShader(null);

        canvas.translate(0f, -offsetY);
        // Drawing the knob at 98% of its size about its center leaves a thin rim of shadow around
        // it.
        canvas.scale(0.98f, 0.98f, thumbSize / 2f, thumbSize / 2f);
        paint.setStyle(Paint.Style.FILL);
        // The knob fill is white when on and a fixed other color when off. It is outlined in the
        // track color at half strokeWidth.
        paint.setColor(isOn ? 0xFFFFFFFF : 0xFFEA4F3D);
        canvas.drawPath(switchPath, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth * 0.5f);
        paint.setColor(isOn ? onColor : offColor);
        canvas.drawPath(switchPath, paint);
        canvas.restore();
        paint.reset();

        // Requests further frames while either counter is above 0; this is the only animation
        // loop, with no timer.
        if (progress > 0 || releaseProgress > 0) {
            invalidate();
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored and height is 0.65 of the width, so a width of 100 gives a
        // height of 65.
        int height = (int) (width * 0.65f);
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onRestoreInstanceState(final Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState. Only checked is restored;
        // previousState and both counters keep their current values.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        checked = ss.checked;
        switchState = checked ? STATE_ON : STATE_OFF;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.checked = checked;
        return ss;
    }

    @Override
    public final void onSizeChanged(final int width, final int height, final int oldw, final int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);

        // Worked example for 100 by 65: trackHeight is 59.15, offsetY 5.85, thumbSize 59.15,
        // innerRadius 28.10, cornerRadius 5.62, strokeWidth 2.96, travelDistance 40.85 and offEndX
        // 35.23. strokeWidth is always 5% of thumbSize, so scaleFactor is always 0.95.
        viewWidth = width;
        trackHeight = height * 0.91f;
        centerX = (viewWidth + 0f) / 2f;
        centerY = (trackHeight + 0f) / 2f;

        offsetY = height - trackHeight;
        innerHeight = trackHeight;
        trackWidth = trackHeight;
        thumbSize = trackHeight - 0f;
        innerRadius = (thumbSize / 2f) * 0.95f;
        cornerRadius = innerRadius * 0.2f;
        strokeWidth = (thumbSize / 2f - innerRadius) * 2f;
        travelDistance = (viewWidth - 0f) - thumbSize;
        offEndX = travelDistance - cornerRadius;
        scaleFactor = 1f - (strokeWidth / thumbSize);

        // The track spans the full width and trackHeight, with semicircle ends whose diameter is
        // trackHeight. The bottom offsetY strip is left for the knob's shadow.
        trackPath.reset();
        RectF tempRect = new RectF(0f, 0f, trackHeight, trackHeight);
        trackPath.arcTo(tempRect, 90f, 180f);
        tempRect.left = viewWidth - trackHeight;
        tempRect.right = viewWidth;
        trackPath.arcTo(tempRect, 270f, 180f);
        trackPath.close();

        // Only here does rect get its vertical span, inset by half strokeWidth. onDraw relies on
        // these top and bottom values.
        rect.left = 0f;
        rect.right = trackWidth;
        rect.top = 0f + (strokeWidth / 2f);
        rect.bottom = innerHeight - (strokeWidth / 2f);

        // The gradient is in knob-local coordinates, so it moves with the canvas translation in
        // onDraw.
        shadowGradient = new RadialGradient(thumbSize / 2f, thumbSize / 2f, thumbSize / 2f, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP);
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // Taps act only in a resting ON or OFF state and once at least one counter is 0; other
        // events go straight to super.
        if ((switchState == STATE_ON || switchState == STATE_OFF) && progress * releaseProgress == 0) {
            switch (event.getAction()) {
                // Returning true claims the gesture, so ACTION_UP reaches this view.
                case MotionEvent.ACTION_DOWN:
                    return true;
                // A release first enters the release state, then animateToState targets the
                // opposite side. This leaves previousState at the release state and checked
                // flipped.
                case MotionEvent.ACTION_UP:
                    previousState = switchState;
                    if (switchState == STATE_OFF) {
                        changeState(RELEASE_STATE_OFF);
                    } else if (switchState == STATE_ON) {
                        changeState(RELEASE_STATE_ON);
                    }
                    releaseProgress = 1f;
                    invalidate();
                    if (switchState == RELEASE_STATE_OFF) {
                        animateToState(STATE_ON);
                    } else if (switchState == RELEASE_STATE_ON) {
                        animateToState(STATE_OFF);
                    }
                    if (checkedChangeListener != null) {
                        // animateToState has already flipped checked, so isChecked is the new
                        // value.
                        final boolean isChecked = checked;
                        // The listener must be the MainActivity itself. It serves as the Context,
                        // the preference target and the holder of checkBox.
                        MainActivity activity = (MainActivity) checkedChangeListener;
                        if (!ServiceChecker.hasPermission(activity)) {
                            // Without the permission the switch goes back off and a dialog asks for it
                            setChecked(false);
                            Prefs.setEnabled(activity, false);
                            Dialog dialog = new Dialog(activity);
                            AppHelper.prepare(activity);
                            dialog.setContentView(R.layout.permission_require_dialog);
                            int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
                            int widthPercent = activity.getResources().getInteger(R.integer.dialog_default_width);
                            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                            params.copyFrom(activity.getWindow().getAttributes());
                            // The dialog width is that percentage of the screen width, so 1080 px
                            // at 85 gives 918 px.
                            params.width = widthPixels * widthPercent / 100;
                            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            params.dimAmount = 0.5f;
                            dialog.getWindow().setAttributes(params);
                            // The transparent window background leaves only the layout's own
                            // background visible.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            activity.checkBox = dialog.findViewById(R.id.agree_policy);
                            Button acceptButton = dialog.findViewById(R.id.accept_button);
                            ((CheckBox) dialog.findViewById(R.id.agree_policy))
                                    .setOnCheckedChangeListener(new app.ui.listeners.CheckedChangeListener(acceptButton, 0));
                            acceptButton.setOnClickListener(new AccessibilityClickListener(activity, dialog));
                            dialog.findViewById(R.id.cancel_button).setOnClickListener(new DialogDismissClickListener(activity, dialog));
                            PrivacyPolicySpan policySpan = new PrivacyPolicySpan(activity);
                            SpannableString agreeText = new SpannableString(activity.getString(R.string.content_agree_policy));
                            String policyText = activity.getString(R.string.policy_app);
                            // The span runs from the first occurrence of policyText to the last
                            // occurrence of its final character anywhere in the text. If
                            // policyText is absent, indexOf gives -1 and setSpan throws.
                            agreeText.setSpan(policySpan, agreeText.toString().indexOf(policyText),
                                    agreeText.toString().lastIndexOf(policyText.charAt(policyText.length() - 1)) + 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            activity.checkBox.setText(agreeText, TextView.BufferType.SPANNABLE);
                            // LinkMovementMethod lets the span inside the checkbox text receive
                            // clicks.
                            activity.checkBox.setMovementMethod(LinkMovementMethod.getInstance());
                            // Avoids adding a dialog window for an activity that is going away.
                            if (!activity.isDestroyed() && !activity.isFinishing()) {
                                dialog.show();
                            }
                        } else {
                            Prefs.setEnabled(activity, isChecked);
                        }
                        // Both branches then start ServiceControl with this extra, so the service
                        // is started after every accepted tap, with or without the permission.
                        Intent intent = new Intent(activity, ServiceControl.class);
                        intent.putExtra("data_id_notification", 19);
                        activity.startService(intent);
                    }
                    break;
            }
        }
        // ACTION_UP also reaches super, so normal click handling still runs.
        return super.onTouchEvent(event);
    }

    /**
     * Neither counter is reset, so when no animation is running the switch jumps straight to its
     * new position.
     */
    public void setChecked(final boolean checked) {
        changeState(checked ? STATE_ON : STATE_OFF);
    }

    public void setOnCheckedChangeListener(final CheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    /**
     * Has no methods and only marks the listener, which onTouchEvent casts to MainActivity.
     */
    public interface CheckedChangeListener {
    }

    /**
     * Carries only checked, written as 1 or 0 after the superclass state; the Parcel constructor
     * reads it back in the same order.
     */
    public static final class SavedState extends BaseSavedState {
        public boolean checked;

        public SavedState(final Parcelable superState) {
            super(superState);
        }

        public SavedState(final Parcel in) {
            super(in);
            checked = 1 == in.readInt();
        }

        @Override
        public final void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(checked ? 1 : 0);
        }

        /**
         * Parcelable looks up this field to rebuild SavedState from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * onDraw keys the knob's position on switchState - previousState, so changing these values
     * changes which branch each transition takes.
     */
    private static final int STATE_OFF = 1;
    private static final int STATE_ON = 4;
    private static final int RELEASE_STATE_OFF = 2;
    private static final int RELEASE_STATE_ON = 3;
}
