/*
 * Checks that the app's manifest entries, resource ids and resource values resolve to fixed
 * expected results when read through R. The context and resources fields are shared by the tests,
 * which can run in any order. One test walks every nested class of R by reflection. The others
 * look up specific ids and compare against literal values.
 */
package tech.cyrobex.budgetify.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Robolectric boots the app from its packaged manifest and resources; each test reads them through R. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
  /**
   * JUnit builds a fresh instance per test, so these fields are re-read for each test.
   */
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources resources = context.getResources();

  @Test
  public void startsFromItsManifest() {
    ApplicationInfo info = context.getApplicationInfo();
    assertEquals("tech.cyrobex.budgetify.preview", context.getPackageName());
    assertEquals(R.string.app_name, info.labelRes);
    // loadLabel resolves labelRes to its string, so this checks the text behind app_name.
    assertEquals("Preview", info.loadLabel(context.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdInRNamesItsResource() throws IllegalAccessException {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // R turns dots in style names into underscores, so Theme_App_SplashScreen is compared as
        // Theme.App.SplashScreen.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        // getResourceName returns package:type/name, matching the string built here; getInt(null)
        // reads the static id.
        assertEquals(context.getPackageName() + ":" + type.getSimpleName() + "/" + name,
            resources.getResourceName(field.getInt(null)));
      }
    }
  }

  @Test
  public void valuesReadThroughR() {
    assertEquals("1.0.0", context.getString(R.string.expo_runtime_version));
    assertEquals("contain", context.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("automatic", context.getString(R.string.expo_system_ui_user_interface_style));
    assertEquals("localhost", context.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
    // Colors are ARGB ints, so the leading FF means fully opaque.
    assertEquals(0xFF023C69, context.getColor(R.color.colorPrimary));
    assertEquals(0xFFFFFFFF, context.getColor(R.color.iconBackground));
    assertEquals(0xFFFFFFFF, context.getColor(R.color.splashscreen_background));
    TypedArray splash = context.obtainStyledAttributes(R.style.Theme_App_SplashScreen,
        new int[] {android.R.attr.colorPrimary, android.R.attr.windowBackground});
    // The second argument, 0, is returned if the style leaves the attribute unset.
    assertEquals(0xFF023C69, splash.getColor(0, 0));
    assertEquals(0xFFFFFFFF, splash.getColor(1, 0));
  }

  @Test
  public void assetsOpenThroughR() throws Exception {
    assertEquals(1, context.getDrawable(R.drawable.splashscreen_logo).getIntrinsicWidth());
    assertEquals(1, context.getDrawable(R.mipmap.ic_launcher_round).getIntrinsicWidth());
    try (InputStream keep = resources.openRawResource(R.raw.keep)) {
      // read returns -1 only at end of stream, so this asserts the raw file is not empty.
      assertTrue(keep.read() != -1);
    }
  }
}
