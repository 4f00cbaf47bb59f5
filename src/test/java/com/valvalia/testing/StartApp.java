/*
 * Runs the app from its launcher entry and reports what it shows. It resolves the launcher
 * activity through the package manager, launches it, and accepts a consent dialog if one is
 * showing. It then launches each activity the app asks to start, in turn, until none is pending.
 * The consent dialog and the last screen reached are printed as text lines and saved as PNG files
 * under target/. Native graphics and a 360x760 dp screen make the drawing produce real pixels.
 */
package com.valvalia.testing;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the backend stand-in, launches the app from its launcher as a
 * phone would, agrees to the privacy terms, and shows each screen it reaches: its visible texts
 * printed, a PNG screenshot under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class StartApp extends AppTestCase {

    @Test
    public void start() throws IOException {
        // ACTION_MAIN with CATEGORY_LAUNCHER, limited to the app's own package, finds its entry
        // activity; get(0) takes the first match and throws if there is none.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // The copy gets an explicit component, since launch reads the class name from it.
        Activity screen = launch(new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // Captured before the click below dismisses the dialog.
            show("consent", dialog.getWindow().getDecorView());
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // A condition that is always true makes await idle the main looper once, so the work
            // the click posted runs.
            await(() -> true);
        }
        Intent next;
        // Each call consumes one pending start, so the loop ends when the newest screen starts
        // nothing more; only the last screen is kept for show.
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            screen = launch(next);
            await(() -> true);
        }
        show(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent) {
        try {
            // A class name that is not an Activity passes this unchecked cast and fails only when
            // used.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent).get();
        } catch (ClassNotFoundException e) {
            // Wrapped unchecked because the test method declares only IOException.
            throw new IllegalStateException(e);
        }
    }

    private void show(String name, View root) throws IOException {
        System.out.println("=== screen: " + name);
        print(root);
        // A root never laid out has width and height 0, so it falls back to 1080x1920 pixels;
        // EXACTLY forces that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() > 0 ? root.getWidth() : 1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight() > 0 ? root.getHeight() : 1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getMeasuredWidth(), root.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved from the working directory; FileOutputStream throws if target/
        // does not exist.
        File file = new File("target/start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + file.getAbsolutePath());
    }

    private void print(View view) {
        // A hidden or gone view is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Non-empty text prints as is; an empty EditText prints its hint in brackets, e.g.
            // hint Phone gives [Phone]; other empty text prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : view instanceof EditText && text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
