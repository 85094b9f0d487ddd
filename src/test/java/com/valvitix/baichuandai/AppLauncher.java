/*
 * Runs MainActivity once under Robolectric with native graphics and reports what it shows. start()
 * picks the server (the shared BackendServer through AppTestSupport.backend(), or the address in
 * the base_url system property), builds the activity and polls the main looper until the about-us
 * text arrives. It then walks the view tree with collect() to print the visible texts, and draws
 * the decor view into a PNG file.
 */
package com.valvitix.baichuandai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.valvitix.baichuandai.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * Starts the app under Robolectric (run by name, see README): uses the backend stand-in at
 * -Dbase_url when given, else starts one; prints the main screen's texts and writes its picture
 * to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        String baseUrl = System.getProperty("base_url");
        // An empty property counts as absent, so -Dbase_url= also starts the local server.
        if (baseUrl == null || baseUrl.isEmpty()) {
            AppTestSupport.backend();
        } else {
            SPUtils.getInstance().put("base_url", baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        // the about-us text is the main screen's reply from the backend
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppTestSupport.text(root, R.id.tv_about_us).length() > 0;
            }
        });
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("main screen:" + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    /**
     * Walks depth-first in layout order. A view that is not VISIBLE is skipped along with its
     * whole subtree, and each TextView with text adds " [text]".
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
