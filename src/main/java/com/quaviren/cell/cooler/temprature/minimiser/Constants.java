package com.quaviren.cell.cooler.temprature.minimiser;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewConfiguration;

import dialogs.CustomDialog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Locale;

public class Constants {
	
	public final static String LANGUAGE1 = "";
	
	/**
	 * Input is in tenths of a degree Celsius, e.g. 355 -> 35.5 °C -> 95.9 °F.
	 */
	public static float FornHite(float tempratureValue) {
		return (float) ((tempratureValue / 10f) * (9.0 / 5) + 32);
	}
	/**
	 * Tenths of a degree to degrees, e.g. 355 -> 35.5.
	 */
	public static float CentiGrade(float tempratureValue) {
		return tempratureValue / 10f;
	}
	
    /**
     * Returns a dialog when invoked shows two buttons one for accepting and another for rejecting,
     * Shows the content in form of arguments provided.
     *
     * @param context          context from where the method is called.
     * @param titleContent     the title text value to be displayed on the dialog.
     * @param messageContent   the message to be displayed on the dialog.
     * @return it returns dialog.
     */
    public static CustomDialog dialogDoubleButton(Context context, String titleContent, String messageContent) {
        // The positive button is labelled R.string.ok and the negative R.string.cancel.
        CustomDialog.Builder builder = new CustomDialog.Builder(context, titleContent, context.getString(R.string.ok));
        builder.content(messageContent);
        builder.negativeText(context.getString(R.string.cancel));
		builder.typeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf"));

        return builder.build();
    }

    /**
     * Returns a dialog when invoked shows a single accepting button,
     * Shows the content in form of arguments provided.
     *
     * @param context          context from where the method is called.
     * @param titleContent     the title text value to be displayed on the dialog.
     * @param messageContent   the message to be displayed on the dialog.
     * @return it returns dialog.
     */
    public static CustomDialog dialogSingleButton(Context context, String titleContent, String messageContent) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context, titleContent, context.getString(R.string.ok));
        builder.content(messageContent);
		builder.typeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf"));

        return builder.build();
    }

	public static long availableRAMMemory(Context context) {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		// Bytes to whole MB, truncated, e.g. 2147483648 -> 2048.
		long availableMegs = mi.availMem / 1048576L;
		return availableMegs;
	}

	/**
	 * Reads only the first line of /proc/meminfo, e.g. "MemTotal:  2048000 kB". Splitting on
	 * whitespace puts the kB value at index 1, and 2048000 / 1024 gives 2000 MB. Returns -1 when
	 * the file cannot be read.
	 */
	public static long getTotalMemoryRAM() {
		String path = "/proc/meminfo";
		String firstLine;
		String[] fields;
		long totalMemory = 0;
		try {
			FileReader fileReader = new FileReader(path);
			BufferedReader reader = new BufferedReader(fileReader, 8192);
			firstLine = reader.readLine();// meminfo
			fields = firstLine.split("\\s+");

			totalMemory = Integer.parseInt(fields[1]) / 1024;
			reader.close();

		} catch (IOException e) {
			return -1;
		}

		return totalMemory;// return Ram in MB

	}

	/**
	 * size is in KB. The value is truncated, not rounded, e.g. 1536 -> "1 MB" and 2097152 -> "2
	 * GB". Locale.US keeps the digits ASCII.
	 */
	public static String formatSize(float size) {
		String suffix = "KB";

		if (size >= 1024) {
			suffix = "MB";
			size /= 1024;
			if (size >= 1024) {
				suffix = "GB";
				size /= 1024;
			}
		}

		return String.format(Locale.US, "%d %s", (int) size, suffix);
	}
	/**
	 * Clears the framework's private permanent-menu-key flag through reflection so the action bar
	 * shows the overflow menu. Any failure is only logged.
	 */
	public static void getOverflowMenu(Context activity) {

		try {
			ViewConfiguration config = ViewConfiguration.get(activity);
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Joins all lines with no separators, because readLine strips line breaks. On a read error it
	 * returns what was read so far, and the stream is closed through the reader.
	 */
	public static String getStringFromInputStream(InputStream is) {
		BufferedReader br = null;
		StringBuilder sb = new StringBuilder();
		String line;
		try {
			br = new BufferedReader(new InputStreamReader(is));
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();

	}
}
