/*
 * Draws a horizontal slider with a rounded track, a filled part up to the thumb (except in mode
 * 2), and a round thumb, for progress values from 0 to max. Mode 0 uses theme colors and a thumb
 * that grows while dragging. Mode 1 adds a white shadowed thumb. Mode 2 fills the track with a
 * gradient from transparent to endColor. A horizontal drag beyond 30 px updates progress on each
 * move and notifies DisplaySettingsView. Lifting the finger sets the final value, saves the size
 * or alpha to shared preferences, and starts the service. The listener must be a
 * DisplaySettingsView, because it is cast to that class.
 */
package app.assistive.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import app.assistive.UiUtils;

public final class SliderView extends View {
    public boolean dark;
    public float downX;
    public float downY;
    public int endColor;
    public LinearGradient gradient;
    /**
     * True while a touch is updating progress. setProgress ignores outside updates during that
     * time, and mode 0 draws the larger thumb.
     */
    public boolean dragging;
    public long max;
    public OnValueChangeListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public long progress;
    /**
     * 0 means the direction is not yet decided, 1 means a horizontal drag that updates progress,
     * and 2 means a vertical gesture whose moves are ignored.
     */
    public int touchMode;
    public int mode = 0;

    public SliderView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        max = 100;
        progress = 50;
        dark = true;
    }

    public long getMax() {
        return max;
    }

    public long getProgress() {
        return progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float pos;
        super.onDraw(canvas);
        if (mode != 0) {
            // In modes 1 and 2 this is both the track inset and the thumb radius, 3.1% of the
            // shorter side (33.48 px at 1080). Mode 0 runs the track edge to edge.
            pos = (UiUtils.getMinScreenSize(getContext()) * 3.1f) / 100f;
        } else {
            pos = 0f;
        }
        // The track thickness, also used as its corner radius: 1.1% of the shorter side, which is
        // 11.88 px at 1080.
        float height = (UiUtils.getMinScreenSize(getContext()) * 1.1f) / 100f;
        paint.clearShadowLayer();
        if (mode == 2) {
            if (gradient == null) {
                // The gradient is created on the first draw that has a real width. setColorSeekbar
                // builds it early only when the width is already known.
                gradient = new LinearGradient(0f, 0f, (float) getWidth(), 0f, 0, endColor, Shader.TileMode.CLAMP);
            }
            paint.setShader(gradient);
        } else if (dark) {
            paint.setColor(Color.parseColor("#45000000"));
        } else {
            paint.setColor(Color.parseColor("#45ffffff"));
        }
        canvas.drawRoundRect(pos, ((float) getHeight() - height) / 2f, (float) getWidth() - pos, ((float) getHeight() + height) / 2f, height, height, this.paint);
        paint.setShader(null);
        if (dark) {
            paint.setColor(Color.BLACK);
        } else {
            paint.setColor(Color.WHITE);
        }
        // The thumb centre x. For example, with progress 50, max 100 and width 600 it is 300. It
        // is then held between 2*pos and width-pos.
        float scale = (progress * ((float) getWidth())) / max;
        if (scale < 2f * pos) {
            scale = 2f * pos;
        } else if (scale > ((float) getWidth()) - pos) {
            scale = ((float) getWidth()) - pos;
        }
        if (mode != 2) {
            // The fill stops half a radius before the thumb centre.
            canvas.drawRoundRect(pos, (((float) getHeight()) - height) / 2f, scale - (pos / 2f), (((float) getHeight()) + height) / 2f, height, height, this.paint);
        }
        if (mode == 0) {
            // In mode 0 the thumb radius is 3.1% of the shorter side while dragging and the track
            // thickness otherwise. The x position is re-clamped so that the whole circle stays
            // inside the view.
            if (dragging) {
                pos = (UiUtils.getMinScreenSize(getContext()) * 3.1f) / 100f;
            } else {
                pos = height;
            }
            if (scale < pos) {
                scale = pos;
            } else if (scale > ((float) getWidth()) - pos) {
                scale = ((float) getWidth()) - pos;
            }
        } else {
            if (mode == 1) {
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(endColor);
            }
            paint.setShadowLayer(2f * height, 0f, 0f, Color.parseColor("#30000000"));
            // Near the right end the thumb is pulled left to width-pos-2*height. For example, with
            // width 600 that is 600-33.48-23.76 = 542.76.
            if (scale >= pos + (2f * height) && scale > ((float) getWidth()) - pos - (2f * height)) {
                scale = (((float) getWidth()) - pos) - (2f * height);
            }
        }
        canvas.drawCircle(scale, ((float) getHeight()) / 2f, pos, this.paint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 0;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    dragging = true;
                }
                // Maps x onto 0..max and truncates the result. For example, with max 100, width
                // 600 and x 450, progress is 75. A finger outside the view gives a value below 0
                // or above max, which is then clamped.
                progress = ((long) ((int) ((((float) max) * ev.getX()) / ((float) getWidth()))));
                if (progress < 0) {
                    progress = 0;
                } else if (progress > max) {
                    progress = max;
                }
                invalidate();
                if (listener != null) {
                    ((DisplaySettingsView) listener).onSliderChanged(this, progress);
                }
                if (listener != null) {
                    DisplaySettingsView settingsView = (DisplaySettingsView) listener;
                    int assistive_size;
                    float assistive_alpha;
                    // View id 123 marks the size slider. Any other id saves alpha.
                    if (getId() == 123) {
                        // Saves the value that DisplaySettingsView holds after the onSliderChanged
                        // call above, so that call has to come first.
                        assistive_size = settingsView.iconSize;
                        settingsView.getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit().putInt("assistive_size", assistive_size).apply();
                    } else {
                        assistive_alpha = settingsView.alpha;
                        settingsView.getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit().putFloat("assistive_alpha", assistive_alpha).apply();
                    }
                    // The service is started with intent code 22 right after the preference is
                    // written.
                    settingsView.getContext().startService(settingsView.createServiceIntent(22));
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The first move beyond 30 px on either axis decides the direction: mostly
                // horizontal gives 1, otherwise 2. The event that makes this decision does not
                // change progress itself.
                if (touchMode == 0) {
                    float x = Math.abs(ev.getX() - downX);
                    float y = Math.abs(ev.getY() - downY);
                    if (!(x <= 30f && y <= 30f)) {
                        if (x >= y) {
                            touchMode = 1;
                            break;
                        }
                        touchMode = 2;
                        break;
                    }
                } else if (touchMode != 1) {
                    break;
                } else {
                    if (!dragging) {
                        dragging = true;
                    }
                    progress = ((long) ((int) ((((float) max) * ev.getX()) / ((float) getWidth()))));
                    if (progress < 0) {
                        progress = 0;
                    } else if (progress > max) {
                        progress = max;
                    }
                    invalidate();
                    if (listener != null) {
                        ((DisplaySettingsView) listener).onSliderChanged(this, progress);
                        break;
                    }
                }
                break;
        }
        return true;
    }

    public void setColorSeekbar(int color) {
        endColor = color;
        if (getWidth() > 0) {
            gradient = new LinearGradient(0f, 0f, (float) getWidth(), 0f, 0, endColor, Shader.TileMode.CLAMP);
        }
        invalidate();
    }

    public void setMax(long max) {
        this.max = max;
        invalidate();
    }

    public void setOnSeekBarChange(OnValueChangeListener l) {
        listener = l;
    }

    public void setProgress(long progress) {
        // Ignored while a drag is in progress, so outside updates cannot move the thumb away from
        // the finger.
        if (!dragging) {
            this.progress = progress;
            invalidate();
        }
    }

    public void setTheme(boolean dark) {
        this.dark = dark;
        invalidate();
    }

    public interface OnValueChangeListener {
        void onSliderChanged(View view, long value);
    }
}
