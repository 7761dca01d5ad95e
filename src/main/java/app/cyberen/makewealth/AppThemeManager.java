/*
 * Applies one theme colour, read from SessionManager_Module as a colour string, to many kinds of
 * views: icons, layout backgrounds, buttons, tabs, seek bars, check boxes, radio buttons and the
 * status bar. Most setters read the colour afresh through GetAppThemeSchemeColorOne and parse it
 * with Color.parseColor, so a newly stored colour shows on the next call, and a string parseColor
 * rejects makes that setter throw. Rounded or bordered looks come from a new GradientDrawable
 * built on each call. Checked-state widgets get a two-entry ColorStateList that pairs the theme
 * colour with a grey. The class also holds currency formatting and pixel conversion helpers.
 */
package app.cyberen.makewealth;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.github.clans.fab.FloatingActionMenu;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class AppThemeManager{

    /**
     * Used for resources such as R.color.unselected_grey and for display density; callers pass an
     * Activity.
     */
    private Context context;
    SessionManager_Module sessionManager_module;

    public AppThemeManager(Context context, String colorCode){
        this.context = context;
        // The session manager is given the application context, while the passed Context is kept
        // separately for resource lookups.
        sessionManager_module = new SessionManager_Module(context.getApplicationContext());
    }

    // Function to get colorcode from sessionManager
    public String GetColorCode(){
        return sessionManager_module.GetAppThemeSchemeColorOne();
    }

    // Function to convert color of image into colorcode theme.

    public void setIconColor(ImageView image){
        // setColorFilter with a single colour uses SRC_ATOP, so the opaque pixels of the icon take
        // the theme colour and transparent areas stay clear.
        image.setColorFilter(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }

    public void setImageViewBg(ImageView image){
        image.setBackgroundColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }

    // Function to convert background of button into colorcode theme.

    public void setButtonColor(Button btnName) {
        // A new drawable is built on each call so buttons never share one mutable background; the
        // corner radius of 10 is in pixels.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        shape.setCornerRadius(10);
        btnName.setBackground(shape);
    }

    // Function to convert layout background color into colorcode theme.
    public void setLinearLayoutBackground(LinearLayout layoutName){
        layoutName.setBackgroundColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }

    public void setRelativeLayoutBackground(RelativeLayout layoutName){
        layoutName.setBackgroundColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }



    // Function to convert text color of textview into colorcode theme.

    public void setTextViewColor(TextView textViewname) {
        textViewname.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }

    public void setToolbarColor(Toolbar toolbar){
        toolbar.setBackgroundColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }

    public void setViewBottomColor(View view){
        view.setBackgroundColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }

    // ********* Function for Bottom Navigation ***********//

    //Function to convert Icon color of Bottom navigation drawer into colorcode theme.
    public void setBottomNavigationDrawerIconColor(BottomNavigationView navigationview){
        ColorStateList csl = null;
        // State sets are matched in order, so checked items get the theme colour and all other
        // items get the grey. The same list drives both the item text and the icon tint.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{-android.R.attr.state_checked}, // unchecked


        };

        int[] colors = new int[]{
                Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()),
                ResourcesCompat.getColor(context.getResources(), R.color.unselected_grey, null)


        };

        csl = new ColorStateList(states, colors);
        navigationview.setItemTextColor(csl);
        navigationview.setItemIconTintList(csl);
    }

    // ***** change colorcode for Icons of Dashboard ***** //
    public void setDashboardIconColor(ImageView image){
        image.setColorFilter(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }


    //Function to convert Tab Text Color of TabLayout into colorcode theme.
    public void setTabLayoutTextColor(TabLayout tab){
        // Sets a white bar and an indicator 2 dp high: the density is multiplied by 2 and cast, so
        // a density of 3 gives a 6 px indicator. Unselected tab text is grey #aaaaaa and selected
        // text uses the theme colour.
        tab.setBackgroundColor(context.getResources().getColor(R.color.white));
        tab.setSelectedTabIndicatorColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        tab.setSelectedTabIndicatorHeight((int) (2 * context.getResources().getDisplayMetrics().density));
        tab.setTabTextColors(Color.parseColor("#aaaaaa"), Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));

    }


    // Fixed grey and red colors, independent of the theme.

    public void setImageView_ItemColor(ImageView image){
        image.setColorFilter(Color.parseColor("#aaaaaa"));
    }

    public void setRedTextView_Color(TextView textview){
        textview.setTextColor(Color.parseColor("#D50000"));
    }



    // Function to set Status Bar color as colorcode theme.

    public void setstatusBarColor(Activity toolbarColor){

        // Set Status bar color as Theme color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Colouring the status bar needs API 21 or later, so older devices keep their default.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
            Window window = toolbarColor.getWindow();

            // let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        }

    }

    // Function to change color of SeekBar UI
    public void setSeekbarSelectedColor(CrystalSeekbar seekbarName){
        // The track is light grey, and the highlighted part of the bar and the left thumb, in both
        // its normal and pressed states, use the theme colour.
        seekbarName.setBarColor(Color.parseColor("#ededed"));
        seekbarName.setBarHighlightColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        seekbarName.setLeftThumbColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        seekbarName.setLeftThumbHighlightColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }

    // Function to change Color of FAB Icon.
    public void setFABColor(FloatingActionButton FABbtnName){
        // ColorStateList.valueOf gives the same colour in every state, so pressing the button does
        // not change its tint.
        FABbtnName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne())));

    }

    // Function to change color of radio button

    public void setRadioButtonColor(AppCompatRadioButton radioButtonName){
        ColorStateList csl = null;
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{-android.R.attr.state_checked}, // unchecked


        };

        int[] colors = new int[]{
                Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()),
                ResourcesCompat.getColor(context.getResources(), R.color.unselected_grey, null)

        };

        csl = new ColorStateList(states, colors);
        // Any exception is printed and swallowed, so a failed tint leaves the radio button with
        // its default look.
        try {
            radioButtonName.setSupportButtonTintList(csl);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Shows the numeric string as en-IN currency with no fraction digits, in a white rounded box
     * with a 4 px theme-coloured border and theme-coloured text. Because of HALF_DOWN, 1234.5
     * rounds to 1234 and 1234.6 rounds to 1235. Double.valueOf throws on null or non-numeric text,
     * and that exception is not caught here.
     */
    public void setTextViewBorder(TextView textview, String textvalue){

        // Setting Currency format.
        NumberFormat formatter1 = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        formatter1.setRoundingMode(RoundingMode.HALF_DOWN);
        formatter1.setMinimumFractionDigits(0);
        formatter1.setMaximumFractionDigits(0);

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        shape.setCornerRadius(5);
        shape.setStroke(4, Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        textview.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        textview.setBackground(shape);
        textview.setText(formatter1.format(Double.valueOf(textvalue)));
    }

    /**
     * Uses the same formatting as setTextViewBorder with the colours swapped: a theme-coloured
     * fill and border with white text.
     */
    public void setTextViewFill(TextView textView, String textvalue){

        // Setting Currency format.
        NumberFormat formatter = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        formatter.setRoundingMode(RoundingMode.HALF_DOWN);
        formatter.setMinimumFractionDigits(0);
        formatter.setMaximumFractionDigits(0);

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        shape.setCornerRadius(5);
        shape.setStroke(4, Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setBackground(shape);
        textView.setText(formatter.format(Double.valueOf(textvalue)));
    }



    /**
     * Border-only styling that leaves the text unchanged; setTextViewSipDatesfillColor below gives
     * the filled counterpart with white text.
     */
    public void setTextViewSipDatesBorder(TextView textView){
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        shape.setCornerRadius(5);
        shape.setStroke(4, Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        textView.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        textView.setBackground(shape);
    }

    public void setTextViewSipDatesfillColor(TextView textView){
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        shape.setCornerRadius(5);
        shape.setStroke(4, Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setBackground(shape);
    }

    /**
     * The normal and pressed colours are the same, so pressing the menu button shows no colour
     * change.
     */
    public void setFabMenuColor(FloatingActionMenu fabMenu){
        fabMenu.setMenuButtonColorNormal(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        fabMenu.setMenuButtonColorPressed(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }

    public void setFabButtonColor(com.github.clans.fab.FloatingActionButton fabBtn){
        fabBtn.setColorNormal(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        fabBtn.setColorPressed(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }

    public void setViewBgColor(View view){
        view.setBackgroundColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }

    /**
     * Sets private TextInputLayout fields through reflection. focusedTextColor is looked up on the
     * runtime class and defaultHintTextColor on TextInputLayout itself, then
     * updateLabelState(true) is invoked so the label redraws in the new colour. These names must
     * exist in the support library in use. If any lookup or call fails, the exception is printed
     * and the remaining steps are skipped.
     */
    public void setInputTextLayoutColor(TextInputLayout edtTxtLayout){
        try{
            Field fDefaultTextColor = edtTxtLayout.getClass().getDeclaredField("focusedTextColor");
            fDefaultTextColor.setAccessible(true);
            // A single empty state set matches every state, and ColorStateList picks the first
            // match, so only the theme colour is ever returned.
            int[][] states = new int[][]{
                    new int[]{}
            };
            int[] colors = new int[]{
                    Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()),
                    Color.parseColor("#C3C3C3")
            };
            ColorStateList editTextActualColor = new ColorStateList(states,colors);

            fDefaultTextColor.set(edtTxtLayout,editTextActualColor);

            Field fDefaultHintColor = TextInputLayout.class.getDeclaredField("defaultHintTextColor");
            fDefaultHintColor.setAccessible(true);
            fDefaultHintColor.set(edtTxtLayout,editTextActualColor);

            Method m = edtTxtLayout.getClass().getDeclaredMethod("updateLabelState", boolean.class);
            m.setAccessible(true);
            m.invoke(edtTxtLayout,true);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setCheckBoxColor(AppCompatCheckBox checkboxColor){

        ColorStateList csl = null;
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{-android.R.attr.state_checked} // unchecked


        };

        int[] colors = new int[]{
                Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()),
                ResourcesCompat.getColor(context.getResources(), R.color.unselected_grey, null)

        };

        csl = new ColorStateList(states, colors);
        try {
            // As in setRadioButtonColor, a failed tint is only printed and the check box keeps its
            // default colours.
            checkboxColor.setSupportButtonTintList(csl);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fixed white tint that does not depend on the theme.
     */
    public void setIconUccColorWhite(ImageView image){
        image.setColorFilter(Color.parseColor("#FFFFFF"));
    }

    /**
     * Rounded fill and 4 px border, both in the theme colour, so the border blends into the fill.
     */
    public void setLinearLayoutBackgroundUccDoc(LinearLayout view){

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        shape.setCornerRadius(5);
        shape.setStroke(4, Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        view.setBackground(shape);

    }


    /**
     * Selected style: theme fill with a 2 px theme border. SetRelativeGrossItemUnSelected keeps
     * the same border and switches the fill to white, so toggling between the two changes only the
     * fill.
     */
    public void SetRelativeGrossItemSelected(RelativeLayout layout){

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        shape.setCornerRadius(5);
        shape.setStroke(2, Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        layout.setBackground(shape);
    }


    public void SetRelativeGrossItemUnSelected(RelativeLayout layout){
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#FFFFFF"));
        shape.setCornerRadius(5);
        shape.setStroke(2, Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        layout.setBackground(shape);
    }



    /**
     * A stroke width of 0 draws no border, so this produces the same look as
     * setFilterButtonFillColor: a theme fill, corner radius 8 and white text.
     */
    public void setButtonBackground(Button button){
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        shape.setCornerRadius(8);
        shape.setStroke(0, Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        button.setTextColor(Color.parseColor("#FFFFFF"));
        button.setBackground(shape);
    }

    public void setFilterButtonFillColor(AppCompatButton button){
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        shape.setCornerRadius(8);
        shape.setStroke(0, Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        button.setTextColor(Color.parseColor("#FFFFFF"));
        button.setBackground(shape);
    }

    /**
     * Outline counterpart of setFilterButtonFillColor, with a white fill, a 5 px theme border and
     * theme-coloured text.
     */
    public void setFilterButtonBorderColor(AppCompatButton button){
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#FFFFFF"));
        shape.setCornerRadius(8);
        shape.setStroke(5, Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        button.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        button.setBackground(shape);
    }


    /**
     * Divides by scaledDensity, which includes the user's font scale, then adds 0.5 before
     * truncating, which rounds positive values to the nearest whole number. For example, 50 px at
     * a scaledDensity of 3 gives 16.67 + 0.5 = 17.17, so 17.
     */
    public int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }


    /**
     * Replaces whatever layout params the view had with match-parent width and wrap-content
     * height, then sets each margin through convertPixelsToDp; for example, at 480 dpi a margin
     * argument of 30 becomes 10.
     */
    public void SetLinearMargin (LinearLayout llname, int topMargin, int bottomMargin, int leftMargin, int rightMargin) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.topMargin = convertPixelsToDp(topMargin);
        layoutParams.bottomMargin = convertPixelsToDp(bottomMargin);
        layoutParams.leftMargin = convertPixelsToDp(leftMargin);
        layoutParams.rightMargin = convertPixelsToDp(rightMargin);

        llname.setLayoutParams(layoutParams);
    }

    // Divides by the density multiplier (densityDpi / 160).
    public static int convertPixelsToDp(int px) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Logs the density and the result at error level on every call.
        Log.e("Density ", String.valueOf(metrics.densityDpi));
        // Uses the system display metrics, not the Context's metrics. 480 dpi gives 3 and 420 dpi
        // gives 2.625.
        float dpi = (metrics.densityDpi / 160f);
        // Math.round rounds to the nearest whole dp. For example, 10 px at 480 dpi gives 3.
        float dp =  px /dpi;
        Log.e("DP ", String.valueOf(Math.round(dp)));
        return Math.round(dp);
    }

    public void setTextInputLayoutPasswordToggle(TextInputLayout passwordToggle){

        ColorStateList csl = null;
        // Both states carry the theme colour, so the password toggle icon keeps that colour
        // whether or not it is checked.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{-android.R.attr.state_checked} // unchecked


        };

        int[] colors = new int[]{
                Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()),
                Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne())

        };

        csl = new ColorStateList(states, colors);
        try {
            passwordToggle.setPasswordVisibilityToggleTintList(csl);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
