package com.example.myextras.helper;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Small helpers shared by the screens: the base request, field checks and date formats.
 */
public class Helper {

    /**
     * Sent with every request, as the multipart calls send them beside their own fields.
     */
    private static final String MSE_TOKEN = "YOUR_MSE_TOKEN";
    private static final String DEVICE_TYPE = "android";

    public static JSONObject getBaseJsonObject() {
        JSONObject object = new JSONObject();
        try {
            object.put("msetoken", MSE_TOKEN);
            object.put("device_type", DEVICE_TYPE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * True when the field holds at least minLength characters, spaces around them not counted.
     * With showError the field shows the rule while it is not met.
     */
    public static boolean isValidated(Context context, TextInputLayout inputLayout, int minLength, boolean showError) {
        boolean valid = inputLayout.getEditText().getText().toString().trim().length() >= minLength;
        if (showError) {
            inputLayout.setError(valid ? null : "Enter at least " + minLength + " characters");
        }
        return valid;
    }

    /**
     * Rewrites a date from one pattern to another. A date that does not parse strictly in the
     * from pattern, such as the server's unset "0000-00-00", comes back unchanged.
     */
    public static String dateFormatExchange(String date, String fromPattern, String toPattern) {
        SimpleDateFormat from = new SimpleDateFormat(fromPattern);
        from.setLenient(false);
        try {
            return new SimpleDateFormat(toPattern).format(from.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Parses the server's yyyy-MM-dd form; an unreadable date gives today.
     */
    public static Date dbDateFromString(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            return new Date();
        }
    }
}
