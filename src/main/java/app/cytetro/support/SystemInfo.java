/*
 * Static helpers that read device facts: the package of the default home launcher, a lower-case
 * manufacturer brand folded into parent brands, and system properties as text or as a number.
 * getSystemPropertyVersion builds on getSystemProperty, which runs the getprop command first and
 * falls back to reflection on android.os.SystemProperties.
 */
package app.cytetro.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SystemInfo {
    /**
     * An empty value means not yet resolved; a failed lookup leaves it empty, so the next call
     * tries again.
     */
    public static String cachedHomePackage = "";

    public static String getDefaultLauncherPackage(Context context) {
        try {
            if (cachedHomePackage == null || cachedHomePackage.equals("")) {
                final Intent matchAll = new Intent("android.intent.action.MAIN");
                matchAll.addCategory("android.intent.category.HOME");
                // If no HOME activity resolves, the null result makes the dereference throw; the
                // catch then returns the cache unchanged.
                final ResolveInfo applicationInfo = context.getPackageManager().resolveActivity(matchAll, PackageManager.MATCH_DEFAULT_ONLY);
                String packageName = applicationInfo.activityInfo.packageName;
                cachedHomePackage = "" + packageName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cachedHomePackage;
    }

    public static String getManufacturerBrand() {
        String brand = Build.MANUFACTURER;
        // A manufacturer of "unknown" falls back to Build.BRAND; lower-casing with Locale.ENGLISH
        // keeps the comparisons stable under any default locale.
        if ("unknown".equals(brand)) {
            brand = Build.BRAND;
        }
        if (brand == null) {
            brand = "";
        } else {
            brand = brand.toLowerCase(Locale.ENGLISH);
        }
        // Exact matches and substring checks fold sub-brands into a parent name; e.g. "HMD Global"
        // becomes "hmd global", contains "hmd" and returns "nokia".
        if (TextUtils.equals("realme", brand)) {
            brand = "oppo";
        } else if (TextUtils.equals("blackshark", brand)) {
            brand = "xiaomi";
        } else if (brand.contains("hmd")) {
            brand = "nokia";
        } else if (brand.contains("infinix") || brand.contains("tecno")) {
            brand = "infinix";
        }
        return brand;
    }

    /**
     * 获取系统属性
     *
     * @param propName 属性名字
     * @return 属性值
     */
    public static String getSystemProperty(final String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Runs getprop and keeps only the first line of its output.
            final Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (final IOException ex) {
            line = null;
            ex.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A null line, from an IOException or from empty output, falls through to reflection; an
        // empty first line is returned as "".
        if (line != null) {
            return line;
        } else {
            // 后备重载方式
            try {
                final Class<?> mClassType = Class.forName("android.os.SystemProperties");
                final Method getMethod = mClassType.getDeclaredMethod("get", new Class<?>[]{String.class});
                // The class object is passed as receiver; for a static method the receiver is
                // ignored.
                return (String) getMethod.invoke(mClassType, new Object[]{propName});
            } catch (final ClassNotFoundException e) {
                e.printStackTrace();
            } catch (final NoSuchMethodException e) {
                e.printStackTrace();
            } catch (final IllegalAccessException e) {
                e.printStackTrace();
            } catch (final InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // Reached only when reflection throws one of the four caught exceptions.
        return "1.0.0";
    }

    /**
     * 获取系统版本
     */
    public static int getSystemPropertyVersion(final String propName, final Pattern p) {
        // Returns group 1 of the first match as an int, or 0 if nothing matches or the group does
        // not parse; e.g. with the pattern (\d+), the "1.0.0" default gives 1.
        int version = 0;
        final String sysVersion = getSystemProperty(propName);
        final Matcher m = p.matcher(sysVersion);
        if (m.find()) {
            try {
                version = Integer.parseInt(m.group(1));
            } catch (final Throwable e) {
            }
        }
        return version;
    }

}
