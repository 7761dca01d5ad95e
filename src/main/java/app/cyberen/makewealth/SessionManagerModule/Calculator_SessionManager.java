/*
 * Stores one calculator text string in the "calc_pref" preferences file and reads it back, reusing
 * the editor created in the constructor for each write.
 */
package app.cyberen.makewealth.SessionManagerModule;

import android.content.Context;
import android.content.SharedPreferences;

public class Calculator_SessionManager {
    private static final String PREF_NAME = "calc_pref";
    public static final String KEY_ONCLICK_FLAG_TEXT = "calc_text";
    /**
     * Zero is the value of Context.MODE_PRIVATE.
     */
    int PRIVATE_MODE = 0;
    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public Calculator_SessionManager(Context context) {
        this.context = context;

        pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void PutCalculatorOnClickText(String string) {
        editor.putString(KEY_ONCLICK_FLAG_TEXT, string);
        // commit writes synchronously before returning.
        editor.commit();
    }

    public String GetCalculatorOnClickText(){
        // Gives an empty string until a value is saved.
        return pref.getString(KEY_ONCLICK_FLAG_TEXT,"");
    }
}
