package melvilor.sleeptracker.sleep.sleepmusic;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would under Robolectric: the launcher activity from the manifest, then
 * each activity the app starts in turn, with the main looper run on. Used by StartTest and by the
 * README's start command.
 */
final class StartApp {
    final List<Activity> started = new ArrayList<>();
    final Map<Class<?>, Service> services = new HashMap<>();

    Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The activities bind SoundService: the binding hands them the real service's binder.
        Service sound = service(SoundService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, SoundService.class), sound.onBind(new Intent(app, SoundService.class)));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(app, info.activityInfo.name);
        return open(main);
    }

    /**
     * Opens the activity the intent names, then follows the activities it starts while the looper
     * runs, until the app ends its own process (Process.killProcess), as Android would stop it.
     */
    Activity open(Intent intent) throws Exception {
        Activity current = create(intent);
        for (int step = 0; step < 40 && !ended(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                Service service = service(Class.forName(started.getComponent().getClassName()));
                service.onStartCommand(started, 0, 1);
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null && !ended()) {
                current = create(next);
            }
        }
        return current;
    }

    /** Whether the app has ended its process. */
    boolean ended() {
        return ShadowProcess.wasKilled(Process.myPid());
    }

    /** The app's service of that class, created as Android creates it on its first start or bind. */
    Service service(Class<?> type) {
        return services.computeIfAbsent(type, t -> {
            ServiceController<? extends Service> controller = Robolectric.buildService(t.asSubclass(Service.class));
            System.out.println("service: " + t.getName());
            return controller.create().get();
        });
    }

    private Activity create(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller.get());
        System.out.println("started: " + type.getName());
        return controller.get();
    }

    static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    static void writePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
