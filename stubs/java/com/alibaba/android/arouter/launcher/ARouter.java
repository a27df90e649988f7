// Stand-in for ARouter: routes registered from the @Route classes; opens activities, creates fragments and providers.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();
    private static Context sContext;
    private static final Map<String, Class<?>> ROUTES = new HashMap<>();
    private static final Map<Class<?>, IProvider> PROVIDERS = new HashMap<>();

    private ARouter() {
    }

    public static synchronized void init(Application application) {
        sContext = application;
        PROVIDERS.clear();
    }

    /**
     * Works before init here, whereas ARouter's getInstance throws until init has been called.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** Registers each class under its @Route path (the part of ARouter's generated index). */
    public static synchronized void register(Class<?>... routed) {
        for (Class<?> c : routed) {
            Route route = c.getAnnotation(Route.class);
            if (route == null) throw new IllegalArgumentException(c.getName() + " has no @Route");
            ROUTES.put(route.path(), c);
        }
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Fills the @Autowired fields through the generated {@code <Class>$$ARouter$$Autowired}, when there is one. */
    public void inject(Object thiz) {
        try {
            Class<?> syringe = Class.forName(thiz.getClass().getName() + "$$ARouter$$Autowired");
            ((ISyringe) syringe.getConstructor().newInstance()).inject(thiz);
        } catch (ClassNotFoundException e) {
            // nothing to inject
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The provider that implements {@code service}, or null when none is routed. */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        Class<?> found = null;
        synchronized (ARouter.class) {
            for (Class<?> c : ROUTES.values()) {
                if (IProvider.class.isAssignableFrom(c) && service.isAssignableFrom(c)) found = c;
            }
        }
        return found == null ? null : (T) provider(found);
    }

    /**
     * No interceptors run here before an activity opens, unlike ARouter, which runs them unless
     * the postcard has a green channel.
     */
    public Object navigation(Context context, Postcard postcard, int requestCode) {
        Class<?> target;
        synchronized (ARouter.class) {
            target = ROUTES.get(postcard.getPath());
        }
        if (target == null) {
            // A path with no route is only logged here and gives null. ARouter would also pass it
            // to a registered DegradeService.
            Log.w(TAG, "There's no route matched! Path = [" + postcard.getPath() + "]");
            return null;
        }
        try {
            if (Activity.class.isAssignableFrom(target)) {
                Context ctx = context != null ? context : sContext;
                Intent intent = new Intent(ctx, target).putExtras(postcard.getExtras());
                if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Runnable start = () -> {
                    if (requestCode >= 0 && ctx instanceof Activity) ((Activity) ctx).startActivityForResult(intent, requestCode);
                    else ctx.startActivity(intent);
                };
                if (Looper.myLooper() == Looper.getMainLooper()) start.run();
                else new Handler(Looper.getMainLooper()).post(start);
                return null;
            }
            if (IProvider.class.isAssignableFrom(target)) return provider(target);
            if (Fragment.class.isAssignableFrom(target)) {
                Fragment fragment = (Fragment) target.getConstructor().newInstance();
                fragment.setArguments(postcard.getExtras());
                return fragment;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't create " + target.getName(), e);
        }
        Log.w(TAG, "Route " + postcard.getPath() + " is neither an activity, a fragment nor a provider");
        return null;
    }

    private static synchronized IProvider provider(Class<?> c) {
        IProvider provider = PROVIDERS.get(c);
        if (provider == null) {
            try {
                provider = (IProvider) c.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Can't create " + c.getName(), e);
            }
            provider.init(sContext);
            PROVIDERS.put(c, provider);
        }
        return provider;
    }
}
