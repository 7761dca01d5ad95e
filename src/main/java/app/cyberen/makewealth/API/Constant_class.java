package app.cyberen.makewealth.API;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shared helpers: the Retrofit clients for the REST backend (with or without the login token in the
 * headers), snackbars, fonts, the list animation and the simple spinner dropdown.
 */
public class Constant_class {

    /**
     * One client for the whole app, so every call shares its connection pool and threads; the
     * per-call header sets are added on copies of it.
     */
    private static final OkHttpClient baseClient = new OkHttpClient();

    public static RetrofitInterface getRetrofitInterface_Header_Common() {
        return createInterface(new LinkedHashMap<String, String>());
    }

    public static RetrofitInterface getRetrofitInterfaceWithHeaderToken(String token) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Authorization", token);
        return createInterface(headers);
    }

    /**
     * Same headers as getRetrofitInterfaceWithHeaderToken; the multipart content type comes from the
     * @Multipart method itself.
     */
    public static RetrofitInterface getRetrofitInterfaceWithHeaderToken_MultiPart(String token) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Authorization", token);
        return createInterface(headers);
    }

    /**
     * getDividendOptionFlag has no parameters, so the scheme and AMC codes travel as headers.
     */
    public static RetrofitInterface getRetrofitInterfaceWithHeaderTokenandDivOption(String token, String schemeCode, String amcCode) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Authorization", token);
        headers.put("SchemeCode", schemeCode);
        headers.put("AmcCode", amcCode);
        return createInterface(headers);
    }

    private static RetrofitInterface createInterface(final Map<String, String> headers) {
        headers.put("Accept", "application/json");
        OkHttpClient client = baseClient.newBuilder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        builder.header(header.getKey(), header.getValue());
                    }
                    return chain.proceed(builder.build());
                })
                .build();

        // The base URL is a setting, read on every call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("makewealth.baseUrl", "http://localhost:8080/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                // Callbacks touch views, so they always run on the main thread.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit.create(RetrofitInterface.class);
    }

    public static void setSnackBar(View parent, String msg) {
        Snackbar.make(parent, msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Gives every TextView (buttons and edit texts included) under the view the app's font, keeping
     * its bold or italic style.
     */
    public static void overrideFonts(Context context, View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                overrideFonts(context, viewGroup.getChildAt(i));
            }
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            int style = textView.getTypeface() != null ? textView.getTypeface().getStyle() : Typeface.NORMAL;
            textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL), style);
        }
    }

    public static void setFontFamilyExtraBoldTextView(Context context, TextView textView) {
        textView.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
    }

    /**
     * Fades the rows in and slides them up a little, one after another.
     */
    public static void runLayoutAnimation(RecyclerView recyclerView) {
        AnimationSet animationSet = new AnimationSet(true);
        Animation fade = new AlphaAnimation(0f, 1f);
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.2f, Animation.RELATIVE_TO_SELF, 0f);
        animationSet.addAnimation(fade);
        animationSet.addAnimation(slide);
        animationSet.setDuration(300);

        recyclerView.setLayoutAnimation(new LayoutAnimationController(animationSet, 0.15f));
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Shows the items in the spinner; the selected item's text takes the theme colour.
     */
    public static void documentTypeDropDown(Context context, Spinner spinner, String[] items, String themeColor) {
        final int textColor = Color.parseColor(themeColor);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view).setTextColor(textColor);
                return view;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }
}
