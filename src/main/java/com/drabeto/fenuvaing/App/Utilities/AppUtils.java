/*
 * Static helpers shared by the app's screens: a date format, folders in app-specific external
 * storage, showing and hiding the soft keyboard, a private SharedPreferences file, custom toasts
 * and the location permission request. Every preference method goes through preferences(), so all
 * keys live in the one file FenUvaPreferences. saveConfigISO stores the digits count that
 * DigitsForInputLogin reads back, and that method gives 8 until a config has been saved.
 */
package com.drabeto.fenuvaing.App.Utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.drabeto.fenuvaing.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppUtils {

    private static final String PREFERENCES = "FenUvaPreferences";
    private static final String KEY_DIGITS = "digits";
    private static final int DEFAULT_DIGITS = 8;

    //Date of an evaluation (HEADER.fecha)
    public static SimpleDateFormat formatDate() {
        // Returns a new instance on each call, because SimpleDateFormat keeps mutable state and is
        // not safe to share across threads. The pattern gives year, month and day joined by
        // hyphens.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    public static String pictureFolder(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable; String.valueOf then
        // yields the text "null" instead of throwing.
        return String.valueOf(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    public static File appParentFolder(Context context) {
        return context.getExternalFilesDir(null);
    }

    public static void HideSoftKeyBoard(Activity activity) {
        // Only a focused view gives a window token to hide the keyboard from; with no focus,
        // nothing is done.
        View view = activity.getCurrentFocus();
        if (view != null) {
            HideSoftKeyBoardFromContext(view);
        }
    }

    public static void ShowSoftKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void HideSoftKeyBoardFromContext(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void HideSoftKeyBoardFromContextAndClearFocus(View view) {
        HideSoftKeyBoardFromContext(view);
        view.clearFocus();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        // apply() writes in the background and returns at once, so the caller never learns whether
        // the write failed.
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean returnSavedBool(Context context, String key) {
        // A key that was never saved reads as false; returnSavedString below gives an empty string
        // in that case.
        return preferences(context).getBoolean(key, false);
    }

    public static String returnSavedString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    //Stores the ISO configuration of the app: the name of the worker's ID document and its digits
    public static void saveConfigISO(JSONObject isoConfig, Context context) throws JSONException {
        // getString and getInt throw JSONException when a key is missing or has the wrong type.
        // That happens before apply(), so nothing at all is stored then.
        preferences(context).edit()
                .putString("countryID", isoConfig.getString("countryID"))
                .putInt(KEY_DIGITS, isoConfig.getInt(KEY_DIGITS))
                .apply();
    }

    public static int DigitsForInputLogin(Context context) {
        return preferences(context).getInt(KEY_DIGITS, DEFAULT_DIGITS);
    }

    public static Toast CustomToast(Context context, String message, int gravity, int duration, int xOffset, int yOffset) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
        ((TextView) view.findViewById(R.id.customToastMessage)).setText(message);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.setDuration(duration);
        return toast;
    }

    public static void ChangeToastColors(Toast toast, @ColorRes int textColor, @ColorRes int backgroundColor) {
        // Works only on a toast built by CustomToast, whose view holds customToastMessage. Both
        // color arguments are resource ids, resolved here to colors.
        View view = toast.getView();
        Context context = view.getContext();
        view.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
        ((TextView) view.findViewById(R.id.customToastMessage)).setTextColor(ContextCompat.getColor(context, textColor));
    }

    public static void CHECKPERMISSIONS(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The cast needs an Activity context. Both location permissions are requested whenever
            // fine location is missing, and request code 100 comes back in the activity's
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions((Activity) context, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        }
    }
}
