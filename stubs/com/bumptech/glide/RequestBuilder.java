package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for Glide's RequestBuilder: loads one URL (over OkHttp, decoded on a worker thread) or
 * drawable resource into an ImageView on the main thread and tells its listeners (plain
 * replacement, not the library).
 */
public class RequestBuilder extends BaseRequestOptions {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(task -> {
        Thread t = new Thread(task, "image-load");
        t.setDaemon(true);
        return t;
    });
    // The load each view is waiting for; used on the main thread only.
    static final Map<View, Object> CURRENT = new WeakHashMap<>();

    /** Listeners of this request; null means none. */
    public List<RequestListener<Drawable>> requestListeners;

    private final Context context;
    private final Object model;
    private ImageView.ScaleType scaleType;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder addListener(RequestListener<Drawable> listener) {
        if (requestListeners == null) {
            requestListeners = new ArrayList<>();
        }
        requestListeners.add(listener);
        return this;
    }

    /** Centre-crop display. */
    public RequestBuilder centerCrop() {
        scaleType = ImageView.ScaleType.CENTER_CROP;
        return this;
    }

    /** Fit-centre display. */
    public RequestBuilder fitCenter() {
        scaleType = ImageView.ScaleType.FIT_CENTER;
        return this;
    }

    /** Starts loading into the view; replaces any load the view was waiting for. */
    public void into(ImageView view) {
        // Nothing checks the calling thread here, unlike Glide, which throws when into() is called
        // off the main thread.
        Object token = new Object();
        CURRENT.put(view, token);
        // The scale type is set on the view and the bitmap is left as decoded, whereas Glide crops
        // or scales the bitmap itself.
        if (scaleType != null) {
            view.setScaleType(scaleType);
        }
        List<RequestListener<Drawable>> listeners = requestListeners == null ? new ArrayList<>() : new ArrayList<>(requestListeners);
        Handler main = new Handler(Looper.getMainLooper());
        // Resources are read on the main thread here, while Glide decodes them on its own threads.
        if (model instanceof Integer) {
            // App resources are read on the main thread when the post runs.
            main.post(() -> deliver(view, token, listeners, load()));
        } else {
            WORKERS.execute(() -> {
                Object result = load();
                main.post(() -> deliver(view, token, listeners, result));
            });
        }
    }

    /** The drawable, or the GlideException saying why it could not be loaded. */
    private Object load() {
        try {
            if (model instanceof Integer) {
                return context.getDrawable((Integer) model);
            }
            // Every URL load goes to the network, with none of Glide's memory or disk caching.
            Request request = new Request.Builder().url((String) model).build();
            try (Response response = HTTP.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                byte[] bytes = response.body().bytes();
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    throw new IOException("not an image");
                }
                return new BitmapDrawable(context.getResources(), bitmap);
            }
        } catch (Exception e) {
            return new GlideException("Failed to load " + model, e);
        }
    }

    private void deliver(ImageView view, Object token, List<RequestListener<Drawable>> listeners, Object result) {
        if (CURRENT.get(view) != token) {
            return; // cleared or replaced meanwhile
        }
        CURRENT.remove(view);
        Target<Drawable> target = view::setImageDrawable;
        if (!(result instanceof Drawable)) {
            GlideException error = result instanceof GlideException ? (GlideException) result : new GlideException("No drawable for " + model, null);
            for (RequestListener<Drawable> listener : listeners) {
                // The listeners' return values are ignored here.
                listener.onLoadFailed(error, model, target, true);
            }
            return; // the view stays unset
        }
        Drawable drawable = (Drawable) result;
        DataSource source = model instanceof Integer ? DataSource.LOCAL : DataSource.REMOTE;
        boolean handled = false;
        for (RequestListener<Drawable> listener : listeners) {
            handled |= listener.onResourceReady(drawable, model, target, source, true);
        }
        if (!handled) {
            target.onResourceReady(drawable);
        }
    }
}
