package e.b.a;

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

import e.b.a.o.n.r;
import e.b.a.s.e_2;
import e.b.a.s.j.i_2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for Glide's RequestBuilder: loads one URL (over OkHttp, decoded on a worker thread) or
 * drawable resource into an ImageView on the main thread and tells its listeners (plain
 * replacement, not the library).
 */
public class j_2 extends e.b.a.s.a {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(task -> {
        Thread t = new Thread(task, "image-load");
        t.setDaemon(true);
        return t;
    });
    // The load each view is waiting for; used on the main thread only.
    static final Map<View, Object> CURRENT = new WeakHashMap<>();

    /** Listeners of this request; null means none. */
    public List<e_2<Drawable>> I;

    private final Context context;
    private final Object model;
    private ImageView.ScaleType scaleType;

    j_2(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public j_2 a(e_2<Drawable> listener) {
        if (I == null) {
            I = new ArrayList<>();
        }
        I.add(listener);
        return this;
    }

    /** Centre-crop display. */
    public j_2 a() {
        scaleType = ImageView.ScaleType.CENTER_CROP;
        return this;
    }

    /** Fit-centre display. */
    public j_2 b() {
        scaleType = ImageView.ScaleType.FIT_CENTER;
        return this;
    }

    public void into(ImageView view) {
        a(view);
    }

    /** Starts loading into the view; replaces any load the view was waiting for. */
    public void a(ImageView view) {
        Object token = new Object();
        CURRENT.put(view, token);
        if (scaleType != null) {
            view.setScaleType(scaleType);
        }
        List<e_2<Drawable>> listeners = I == null ? new ArrayList<>() : new ArrayList<>(I);
        Handler main = new Handler(Looper.getMainLooper());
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

    /** The drawable, or the r exception saying why it could not be loaded. */
    private Object load() {
        try {
            if (model instanceof Integer) {
                return context.getDrawable((Integer) model);
            }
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
            return new r("Failed to load " + model, e);
        }
    }

    private void deliver(ImageView view, Object token, List<e_2<Drawable>> listeners, Object result) {
        if (CURRENT.get(view) != token) {
            return; // cleared or replaced meanwhile
        }
        CURRENT.remove(view);
        i_2<Drawable> target = view::setImageDrawable;
        if (!(result instanceof Drawable)) {
            r error = result instanceof r ? (r) result : new r("No drawable for " + model, null);
            for (e_2<Drawable> listener : listeners) {
                listener.a(error, model, target, true);
            }
            return; // the view stays unset
        }
        Drawable drawable = (Drawable) result;
        e.b.a.o.a source = model instanceof Integer ? e.b.a.o.a.LOCAL : e.b.a.o.a.REMOTE;
        boolean handled = false;
        for (e_2<Drawable> listener : listeners) {
            handled |= listener.a(drawable, model, target, source, true);
        }
        if (!handled) {
            target.a(drawable);
        }
    }
}
