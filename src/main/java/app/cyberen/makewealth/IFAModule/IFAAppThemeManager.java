/*
 * Applies a distributor's theme colour to views, the status bar and widgets. Each method reads the
 * colour string from the session at call time and converts it with Color.parseColor. A changed
 * session value therefore takes effect on the next call, and a string parseColor cannot read
 * throws IllegalArgumentException back to the caller. The class keeps no state besides the
 * context, which is used for resources, and its session object. Methods can be called in any
 * order, and each changes only the view or window passed in. A few methods use fixed greys, white
 * or red instead of the theme colour.
 */
package app.cyberen.makewealth.IFAModule;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.github.clans.fab.FloatingActionMenu;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class IFAAppThemeManager {

    //This class is for setting different theme as per distributor

     Context context;
    SessionManager_Module sessionManager_module;

    /**
     * The session is built on the application context, while the given context is kept for reading
     * resources such as R.color.unselected_grey and the display density.
     */
    public IFAAppThemeManager(Context context){
        this.context=context;
        sessionManager_module=new SessionManager_Module(context.getApplicationContext());
    }

    // Get color code of distributor
    public String GetColorCode(){
        // Returns the stored colour string unparsed, so callers receive it in whatever form the
        // session holds.
        return sessionManager_module.GetAppThemeSchemeColorOne();
    }

    //ImageIcons with distributor Color
    public void setIconColor(ImageView imageView){
        // A colour filter tints the image's own pixels, whereas setImageViewBg colours the area
        // behind the image.
        imageView.setColorFilter(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }

    //ImageView background with distributor Color
    public void setImageViewBg(ImageView imageView){
        imageView.setBackgroundColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }

    //Button background with distributor Color
    public void setButtonColor(Button button){
        button.setBackgroundColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));

    }

    //background color of linearlayout
    public void setLinearLayoutBackground(LinearLayout linearLayout){
        linearLayout.setBackgroundColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }

    //background color of RelativeLayout
    public void setRelativeLayoutBackground(RelativeLayout relativeLayout){
        relativeLayout.setBackgroundColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }

    //text color of TextView
    public void setTextViewColor(TextView textView){
        textView.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }

    //background color of Toolbar
    public void setToolbarColor(Toolbar toolbar){
        toolbar.setBackgroundColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }

    //color for view bottom
    public void setViewBottomColor(View view){
        view.setBackgroundColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }

    //bottomNavigationView drawer icon color
    public void setBottomNavigationDrawerIconColor(BottomNavigationView bottomNavigationView){
        // ColorStateList picks the first spec that matches the view's state. A checked item
        // matches the first spec and gets the theme colour, and any other item matches the negated
        // spec and gets unselected_grey.
        int[][] states=new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked},

        };
        int[] colors=new int[]{
                Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()),
                ResourcesCompat.getColor(context.getResources(),R.color.unselected_grey,null),

        };

        ColorStateList colorStateList =new ColorStateList(states,colors);
        // The same list is used for item text and icons, so both switch colour together when the
        // selection changes.
        bottomNavigationView.setItemTextColor(colorStateList);
        bottomNavigationView.setItemIconTintList(colorStateList);
    }

    //Dashboard icon color
    public void setDashboardIconColor(ImageView imageView){
        imageView.setColorFilter(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }

    //Tablayout indicator text color
    public void setTabLayoutTextColor(TabLayout tabLayout){
        // Unselected tabs show "#aaaaaa" text and the selected tab shows the theme colour, over a
        // white background.
        tabLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        // The indicator is 2 dp converted to pixels: density 3.0 gives 6 px and density 1.5 gives
        // 3 px. The int cast drops any fraction.
        tabLayout.setSelectedTabIndicatorHeight((int) (2 * context.getResources().getDisplayMetrics().density));
        tabLayout.setTabTextColors(Color.parseColor("#aaaaaa"),Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }

    //DashboardList Icon Color
    public void setImageView_ItemColor(ImageView imageView){
        // Uses the fixed grey "#aaaaaa", the same grey as unselected tab text, whatever the theme
        // is.
        imageView.setColorFilter(Color.parseColor("#aaaaaa"));
    }

    //Text Color Red
    public void setRedTextView_Color(TextView textView){
        textView.setTextColor(Color.parseColor("#D50000"));
    }

    public void setstatusBarColor(Activity activity) {
        //status bar color
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        }
    }

    public void setSeekbarSelectedColor(CrystalSeekbar seekbar1){

        // The unfilled bar is light grey, while the highlight and both states of the left thumb
        // use the theme colour.
        seekbar1.setBarColor(Color.parseColor("#ededed"));
        seekbar1.setBarHighlightColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        seekbar1.setLeftThumbColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        seekbar1.setLeftThumbHighlightColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }

    //set FAB Color //floating action button
    public void setFABColor(FloatingActionButton floatingActionButton){
        // ColorStateList.valueOf gives one colour for every state, so the button keeps the theme
        // tint when pressed or disabled.
        floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne())));
    }

    //RadioButton Color
    public void setRadioButtonColor(AppCompatRadioButton appCompatRadioButton){
        // Uses the same checked-then-unchecked order as the bottom navigation list: the theme
        // colour when checked, unselected_grey otherwise.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked}, // checked
                new int[] {-android.R.attr.state_checked}, // unchecked

        };

        int[] colors = new int[] {
                Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()),
                ResourcesCompat.getColor(context.getResources(),R.color.unselected_grey,null),

        };

        ColorStateList colorStateList=new ColorStateList(states,colors);

        // If setting the tint fails, the error is only logged and the button keeps its previous
        // tint.
        try{
            appCompatRadioButton.setSupportButtonTintList(colorStateList);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    //TextView with Border of distributor color
    public void setTextViewBorder(TextView textView, String sip_amount){

        // Formats the amount as currency for the en-IN locale with no decimals. HALF_DOWN rounds
        // an exact half down, so "1500.5" shows 1500 and "1500.51" shows 1501. A non-numeric
        // sip_amount makes Double.valueOf throw NumberFormatException.
        NumberFormat numberFormat=NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);

        // White fill with a 4 px theme-coloured stroke and 5 px corners. GradientDrawable takes
        // these sizes in pixels, so the border looks thinner on denser screens.
        GradientDrawable shape=new GradientDrawable();
        shape.setColor(Color.WHITE);
        shape.setCornerRadius(5);
        shape.setStroke(4,Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        textView.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        textView.setBackground(shape);
        textView.setText(numberFormat.format(Double.valueOf(sip_amount)));

    }

    //SIP Date Button background color
    public void setTextViewSipDatesBorder(TextView textView){

        // Gives the same border and text colour as setTextViewBorder but leaves the text
        // unchanged.
        GradientDrawable shape=new GradientDrawable();
        shape.setColor(Color.WHITE);
        shape.setCornerRadius(5);
        shape.setStroke(4,Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        textView.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        textView.setBackground(shape);

    }

    //Floating Action Menu
    public void setFabMenuColor(FloatingActionMenu floatingActionMenu){

        // The normal and pressed colours are the same, so pressing the menu button shows no colour
        // change.
        floatingActionMenu.setMenuButtonColorNormal(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        floatingActionMenu.setMenuButtonColorPressed(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));

    }

    public void setFabButtonColor(com.github.clans.fab.FloatingActionButton fabButton){

        // As with the menu button, normal and pressed share the theme colour.
        fabButton.setColorNormal(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        fabButton.setColorPressed(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }

    public void setViewBgColor(View viewColor){

        viewColor.setBackgroundColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }

    //TextInputLayout Color
    public void setInputTextLayoutColor(TextInputLayout textInputLayout){

            // Works through reflection on private members of TextInputLayout, looked up by name:
            // the focusedTextColor and defaultHintTextColor fields and the
            // updateLabelState(boolean) method.
            try {

                Field focused_field_el= textInputLayout.getClass().getDeclaredField("focusedTextColor");
                focused_field_el.setAccessible(true);

                // A state spec with no entries matches every state, so this list always yields its
                // first colour, the theme colour.
                int[][] states=new int[][] {

                        new int[] {
                        }
                };

                int[] colors=new int[] {

                        Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()),//focused color
                        Color.parseColor("#C3C3C3"),
                };

                ColorStateList colorStateList1=new ColorStateList(states,colors);
                focused_field_el.set(textInputLayout,colorStateList1);

            Field default_filed=TextInputLayout.class.getDeclaredField("defaultHintTextColor");
            default_filed.setAccessible(true);
            // The focused and default hint colours both get the same list, so the hint shows the
            // theme colour whether or not the field has focus.
            default_filed.set(textInputLayout,colorStateList1);

            Method updateLabelState_el =textInputLayout.getClass().getDeclaredMethod("updateLabelState",boolean.class);
            updateLabelState_el.setAccessible(true);
            updateLabelState_el.invoke(textInputLayout,true);

        }catch (Exception e){

        // A lookup or call that fails, for example when no member of that name exists, jumps here
        // and is only logged. Steps already completed stay in effect.
        e.printStackTrace();
        }

    }

    //CheckBox color
    public void setCheckBoxColor(AppCompatCheckBox checkBox){
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked}, // checked
                new int[] {-android.R.attr.state_checked}, // unchecked

        };

        // Mirrors setRadioButtonColor: the theme colour when checked, unselected_grey otherwise,
        // and any failure to apply the tint is only logged.
        int[] colors = new int[] {
                Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()),
                ResourcesCompat.getColor(context.getResources(),R.color.unselected_grey,null),

        };

        ColorStateList colorStateList=new ColorStateList(states,colors);

        try{
            checkBox.setSupportButtonTintList(colorStateList);
        }catch (Exception ex){

            ex.printStackTrace();
        }
    }

    //Ucc docs Load icon
    public void setIconUccColorWhite(ImageView imageView){
        // Uses fixed white rather than the theme colour, so the icon stays visible on a
        // theme-coloured background.
        imageView.setColorFilter(Color.parseColor("#FFFFFF"));
    }

    //setLinearLayout Background color
    public void setLinearLayoutBackgroundUccDoc(LinearLayout linearLayout){

        // The fill and the 4 px stroke are both the theme colour, so the border blends into the
        // fill and only the 5 px rounded corners set the shape apart.
        GradientDrawable shape=new GradientDrawable();
        shape.setColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        shape.setCornerRadius(5);
        shape.setStroke(4,Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        linearLayout.setBackground(shape);
    }
}
