/*
 * Lists the image files in the assets folder icons as a grid of tappable cells, marking the one
 * whose path equals the saved custom assistive icon. The constructor gathers the asset URLs
 * synchronously, then starts a background BitmapLoader. That loader fills squareBitmap and
 * circleBitmap through drawIcon and asks the main thread to rebind positions 0 and 1. Glide loads
 * each cell's image from its asset URL, and a tap goes to ClickListener kind 0.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.assistive.Prefs;

import com.elsanor.assistivetouch.phone.ios.R;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;

public final class EmojiAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<String> emojiPaths;
    public final ReportTarget host;
    /**
     * Null until the background loader has drawn them; both are assigned on that thread.
     */
    public Bitmap squareBitmap;
    public Bitmap circleBitmap;

    public final class EmojiViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the click listener.
        final EmojiAdapter adapter = EmojiAdapter.this;
        public final ImageView emojiImage;
        public final LinearLayout rootView;

        public EmojiViewHolder(View itemView) {
            super(itemView);
            this.rootView = (LinearLayout) itemView.findViewById(R.id.rootView);
            // Example on a 1080 px wide screen: the image is 18 * 1080 / 100 = 194 px square with
            // 32 px of padding on each side.
            int emojiSize = 18 * itemView.getResources().getDisplayMetrics().widthPixels / 100;
            int padding = emojiSize / 6;
            this.emojiImage = (ImageView) itemView.findViewById(R.id.im_emoji);
            this.emojiImage.setPadding(padding, padding, padding, padding);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(emojiSize, emojiSize);
            this.emojiImage.setLayoutParams(params);
            itemView.findViewById(R.id.im_emoji).setOnClickListener(new ClickListener(this, 0));
        }
    }

    public EmojiAdapter(Context context, ReportTarget host) {
        this.context = context;
        this.host = host;
        this.emojiPaths = new ArrayList<>();
        try {
            String[] assets = this.context.getAssets().list("icons");
            for (String name : assets) {
                this.emojiPaths.add("file:///android_asset/icons/" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Started only after emojiPaths is filled, so the rebind that the loader later posts
        // covers existing rows.
        new Thread(new BitmapLoader(this, context, 0)).start();
    }

    /**
     * Paints a size-by-size preview: a background in the given colours, then three concentric
     * white circles. The paint is changed in place and ends with no shader, white colour and alpha
     * 220, so each call sets its own colour or shader on entry.
     */
    public static void drawIcon(Canvas canvas, Paint paint, int size, boolean isCircle, int[] colors) {
        if (colors.length == 1) {
            paint.setColor(colors[0]);
        } else {
            // The gradient runs diagonally from the top-left to the bottom-right. Null positions
            // spread the colours evenly, and CLAMP extends the edge colours.
            paint.setShader(new LinearGradient(0.0f, 0.0f, (float) size, (float) size, colors, null, Shader.TileMode.CLAMP));
        }
        if (isCircle) {
            float radius = ((float) size) / 2.0f;
            canvas.drawCircle(radius, radius, radius, paint);
        } else {
            RectF rect = new RectF(0.0f, 0.0f, (float) size, (float) size);
            // The corner radius is a quarter of the side, for example 30 px on a 120 px icon.
            float radius = ((float) size) / 4.0f;
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        // Translucent white rings with an opaque centre on top of the background.
        paint.setShader(null);
        paint.setColor(-1);
        paint.setAlpha(90);
        // Example for size 120: step is 10 and centre is 60, so the two alpha-90 circles have
        // radii 45 and 37 and the alpha-220 disc has radius 29. The band from 37 to 45 gets one
        // translucent layer and everything inside 37 gets more, so whiteness rises towards the
        // middle.
        float step = ((float) size) / 12.0f;
        float center = ((float) size) / 2.0f;
        canvas.drawCircle(center, center, center - (1.5f * step), paint);
        canvas.drawCircle(center, center, center - (2.3f * step), paint);
        paint.setAlpha(220);
        canvas.drawCircle(center, center, center - (step * 3.1f), paint);
    }


    @Override
    public int getItemCount() {
        return this.emojiPaths.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmojiViewHolder emojiHolder = (EmojiViewHolder) holder;
        String path = this.emojiPaths.get(position);
        // The comparison runs on every bind, so after the saved value changes a full notify is
        // enough to move the highlight.
        if (path.equals(Prefs.getCustomAssistive(this.context))) {
            emojiHolder.rootView.setBackgroundResource(R.drawable.bg_btn_got_it);
        } else {
            emojiHolder.rootView.setBackground(null);
        }
        // The Glide request is tied to the image view's context, so loading follows that context's
        // lifecycle.
        Glide
                .with(emojiHolder.emojiImage.getContext())
                .load(path)
                .into(emojiHolder.emojiImage);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmojiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false));
    }
}
